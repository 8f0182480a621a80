package com.galmebex.eb;

import com.galmebex.util.Debug;
import com.belrovio.server.eb.UncheckedException;

import java.rmi.MarshalException;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;

import javax.transaction.InvalidTransactionException;
import javax.transaction.TransactionRequiredException;
import javax.transaction.TransactionRolledbackException;

/** handler utilities for all kinds of exceptions under EB container.
 */
public class EBExceptionUtility
	{
		public EBExceptionUtility()
			{
			}

		/** wrap an exception into a RemoteException.
		 */
		public static RemoteException substituteRemoteException(Exception ex)
			{
			// A null exception gives a RemoteException with no cause.
			if (ex == null)
				{
				return new RemoteException( "Exception Substitute" );
				}
			return new RemoteException( "Exception Substitute", ex);
			}

		   /**
		    * Helper for converting exception ids into RemoteExceptions
		    */
		public static RemoteException idToSystem(int idlEx)
			{
			RemoteException sysEx = null;

			// Maps numeric exception ids to exception types; an id not listed keeps its number in
			// the message, e.g. 42 gives "SystemException: exid=42".
			switch (idlEx)
				{
			case 0: // unknown
				sysEx = new RemoteException("SystemException: exid=UNKNOWN");
				break;
			case 7: // internal
				sysEx = new RemoteException("SystemException: exid=INTERNAL");
				break;

			case 5: // no such object
				sysEx = new NoSuchObjectException("<mapped>"); 
				break;

			case 8: // marshal
				sysEx = new MarshalException("<mapped>");
				break;

			case 9: // unmarshal
				sysEx = new UnmarshalException("<mapped>");
				break;

         // Unchecked
			case 31:
				sysEx = new UncheckedException("<mapped>");
				break;
			case 30: // security
				sysEx = new RemoteException ("Declarative security violation");
            break;

         // Transaction Exceptions
			case 27:
				sysEx = new TransactionRolledbackException();
				break;

			case 28:
				sysEx = new InvalidTransactionException();
				break;

			case 29:
				sysEx = new TransactionRequiredException();
				break;


			default:
				String msg = new StringBuffer("SystemException: exid=").append(idlEx).toString();
				sysEx = new RemoteException(msg);
			}
			return sysEx;
         }


       /** 
		 * System exception to ID
		 */
		public static int systemToId(Exception ex)
			{
			// Inverse of idToSystem for the types that have their own class; anything else,
			// including null, gives 0. Ids 7 and 30 map to plain RemoteException, so they come
			// back as 0.
			int id = 0;
				
			if (ex instanceof NoSuchObjectException)
					id = 5;

			else if (ex instanceof UncheckedException)
					id = 31;

			// Transaction
			else if (ex instanceof TransactionRequiredException)
					id = 29;

			else if (ex instanceof TransactionRolledbackException)
					id = 27;

			else if (ex instanceof InvalidTransactionException)
					id = 28;
			// Marshal
			else if (ex instanceof MarshalException)
					id = 8;

			else if(ex instanceof UnmarshalException)
				id =  9;
			return id;
			}
		
		/**
		 * Handles run-time exceptions from the bean's implementation.
		 *
		 * @param ex The exception thrown from the bean's implement.
		 * @return an UncheckedException wrapping the exception.
		 */
		public static RemoteException handleUnchecked(Exception ex) 
			{
			// The stack trace is printed only while debugging is on.
			if (Debug.on) 
				{
                    Debug.out (new StringBuffer("handleUnchecked(): ").append(ex).toString());
				ex.printStackTrace();
				}
			return new   UncheckedException("unchecked", ex);
			}
	};
