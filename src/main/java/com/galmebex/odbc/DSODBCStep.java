package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IRequest;
import com.galmebex.IRequestStep;
import com.galmebex.types.COM;

/**
 * Data source ODBCStep
 * 		<p>Implements DataSource ODBCStep.</p>
 */
public class DSODBCStep extends COM implements IRequestStep, ICOMCleanerClient
{
	/**
	 * When null, steps returned by nextStep are not registered with any cleaner.
	 */
	public ICOMCleaner comCleaner;
	/**
	* Executes request
	* @param request Request to execute
	*/
	public native int execStepnative(COM request);
	/**
	* Returns next request step
	* @param request Request
	*/
	public native IRequestStep nextStepnative(COM request);
	/**
	* Initialize next request step
	* @param request Request
	*/
	public native int nextStepInitnative(COM request);
	/**
	* Executes request
	* @param request Request to execute 
	*/
	public int execStep(IRequest request)
	{
		// A null request is passed to the native side as null. A non-COM request returns 0 without
		// executing.
		COM requestTmp = null;
		if(request != null)
		{
			if (!(request instanceof COM))
				return 0;
			requestTmp = (COM)request;
		}
			
		return execStepnative(requestTmp);
	}
	/**
	 *  Returns next request step
	 * @param request Request
	 */
	public IRequestStep nextStep(IRequest request)
	{
		// A non-COM request returns null here instead of 0, since the method returns an object.
		COM requestTmp = null;
		if(request != null)
		{
			if (!(request instanceof COM))
				return null;
			requestTmp = (COM)request;
		}


		// The next step is registered with the cleaner, when one is set. A null result is handed
		// to the cleaner as well.
		IRequestStep rc = nextStepnative(requestTmp);
		if (comCleaner != null) comCleaner.comClearDefer(rc);
		return rc;
	}
	/**
	 * Initialize next request step
	 * @param addReq Request
	 */
	public int nextStepInit(IRequestStep addReq)
	{
		// The parameter is a step, not a request. It is converted to COM under the same null and
		// type rules.
		COM addReqTmp = null;
		if(addReq != null)
		{
			if (!(addReq instanceof COM))
				return 0;
			addReqTmp = (COM)addReq;
		}
		return nextStepInitnative(addReqTmp);
	}
	static
	{
		// Loads the native library once on class initialization.
		System.loadLibrary("jx2odbc");
	}

	public void finalize()
	{
		// Delegates to COM so the native step is released by the base class.
		super.finalize();
	}
	
	/**
	 * Sets a reference to the COM cleaner of the owner object.
	 * @param comCleaner COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner (ICOMCleaner comCleaner)
	{
		// Null is accepted and disables deferred clearing.
		this.comCleaner = comCleaner;
		return 0;
	}
	
	/**
	 * Returns a reference to the COM cleaner of the owner object. 
	 * @return COM cleaner in IObject interface.
	 */
	public ICOMCleaner getCOMCleaner ()
	{
		return this.comCleaner;
	}	
}
