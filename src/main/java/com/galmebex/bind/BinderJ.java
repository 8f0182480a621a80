/*
 * Java binder that forwards bind, bindCOM and bindData to another binder captured by initCore,
 * returning null while none is set. init stores the context, picks up the class loader from the
 * context dictionary and publishes itself there as the binder. uninit drops the stored context.
 */
package com.galmebex.bind;

import com.galmebex.IObject;
import com.galmebex.types.GUID;
import com.galmebex.util.Util;

public class BinderJ extends com.galmebex.types.COM implements com.galmebex.IBinder, com.galmebex.IBinderCOM, com.galmebex.IBinderClassLoaderClient, com.galmebex.IBindable, com.galmebex.IModule
{
	static {System.loadLibrary("jx2bind");}

	public BinderJ(){}
	public void finalize(){
loader = null;binder = null;context = null; super.finalize();}


	public com.galmebex.IBinderClassLoader loader = null;
	public com.galmebex.IBinder binder = null;
	public com.galmebex.types.COM context = null;
  public void initCore(com.galmebex.IBinder bd, GUID guid, int reserved, int contextSize, com.galmebex.IObject context)
  {
   	// Only the first call with a COM binder takes effect. Later calls are ignored because binder
   	// is then non-null.
   	if(bd != null && (bd instanceof com.galmebex.types.COM) && binder == null){
   		binder = bd;
   		initCoreInt((com.galmebex.types.COM)binder,guid,reserved,contextSize,context);
   	}
  }
  private native void initCoreInt(com.galmebex.types.COM bd, GUID guid, int reserved, int contextSize, com.galmebex.IObject context);

	public void setBinderClassLoader(com.galmebex.IBinderClassLoader cl)
	{
		loader = cl;
	}
	public com.galmebex.IBinderClassLoader getBinderClassLoader()
	{
		return loader;
	}
  public int init(com.galmebex.IObject context)
  {
  	if(context != null && (context instanceof com.galmebex.types.COM))
  		this.context = (com.galmebex.types.COM)context;
  	// Overwrites any loader set earlier with the dictionary's entry for
  	// "com.galmebex.IBinderClassLoader".
  	loader = (com.galmebex.IBinderClassLoader)Util.dictionaryGet(context,"com.galmebex.IBinderClassLoader");
    Util.dictionaryPut(context, "com.galmebex.IBinder", this);
    Util.dictionaryPut(context, "com.galmebex.IBinder_JAVA", this);
    // Registered under three keys, so lookups by any of those names find this object. init always
    // returns 0.
    Util.contextSetObject(context, "IID_IGXBinder", this);
  	return 0;
  }
  public int uninit(com.galmebex.IObject context)
  {
  	// Compared by reference, so only the context stored by init is cleared.
  	if(this.context == context)this.context = null;
  	return 0;
  }
	public IObject bindCOM(GUID guid, int reserved, int contextSize, IObject context)
	{
		// bindCOM needs the wrapped binder to also implement IBinderCOM; otherwise it returns
		// null.
		if(binder != null && (binder instanceof com.galmebex.IBinderCOM))
			return ((com.galmebex.IBinderCOM)binder).bindCOM(guid, reserved, contextSize, context);
		else
			return null;
	}
	public IObject bind(GUID guid, int reserved, int contextSize, IObject context)
	{
		if(binder == null)
			return null;
    return binder.bind(guid, reserved, contextSize, context);
	}
	public com.galmebex.types.bindDataIBinder bindData(GUID guid, int bindId, int reserved, int dataSize, IObject data)
	{
		if(binder == null)
			return null;
    return binder.bindData(guid, bindId, reserved, dataSize, data);
	}
}
