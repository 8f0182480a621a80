/*
 * Binder that resolves a GUID to an object, first through a pluggable Java class loader and
 * otherwise through native binding. bind asks the loader for a class, then builds and initializes
 * an instance, logging and returning null on failure. When no loader is set or the loader finds no
 * class, the request goes to bindCOM and native code. bindData always goes to native code.
 */
package com.galmebex.bind;

import com.galmebex.IBindable;
import com.galmebex.IBindableAuto;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.bindDataIBinder;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;

public class Binder extends COM implements com.galmebex.IBinder, com.galmebex.IBinderCOM, com.galmebex.IBinderClassLoaderClient
{
	static {System.loadLibrary("jx2bind");}

	public Binder(){}
	public void finalize(){
loader = null; super.finalize();}


	public com.galmebex.IBinderClassLoader loader = null;
	public void setBinderClassLoader(com.galmebex.IBinderClassLoader cl)
	{
		loader = cl;
	}
	public com.galmebex.IBinderClassLoader getBinderClassLoader()
	{
		return loader;
	}

	public native IObject bindnative(GUID guid,int reserved,int contextSize,COM context);
	public  IObject bindCOM(GUID guid,int reserved,int contextSize,IObject context)
	{
		COM com1 = null;
		if(context != null){
			if(!(context instanceof COM))return null;
			com1 = (COM) context;
		}
		return bindnative(guid,reserved,contextSize,com1);
	}
	public  IObject bind(GUID guid,int reserved,int contextSize,IObject context)
	{
    	try{
    		com.galmebex.IBinderClassLoader cl = loader;
        if(cl != null){
          // If this throws, or any later step outside the constructor throws, the outer catch logs
          // "bind_exception" and returns null.
          Class cls = cl.loadClass(this, guid, reserved, contextSize, context);
          if(cls != null){
            // The class loader was replaced while loading; start over with the new one
    			  if(cl != loader)
                return bind(guid,reserved,contextSize,context);
          	Object obj = null;
          	try{
          		// Needs a public no-argument constructor. Any failure is logged as
          		// "constructor_exception" with the GUID and the error text.
          		obj = cls.newInstance();
          	}
          	catch(Exception e){
              Object [] val = {guid.toString(),e.toString()};
              InterUtil.log(GX.GetContext(),"bind","constructor_exception",4,1,val);
              return null;
          	}

          	if(obj != null && obj instanceof IObject){
          		// An object may get both initializations: initCore when it is IBindable, then
          		// Util.initCOM when it is also a COM and IBindableAuto.
          		if(obj instanceof IBindable) {
              	IBindable am = (IBindable)obj;
                if(am != null) {
                  am.initCore(this, guid, reserved, contextSize, context);
                }
              }
              if((obj instanceof COM) && (obj instanceof IBindableAuto)){
          			Util.initCOM((COM)obj,this, guid, reserved, contextSize, context);
              }
          		
          		return (IObject)obj;
            }
            else{
          		String gs = (obj == null) ? "null" : obj.toString();
              Object [] val = {guid.toString(),gs};
              InterUtil.log(GX.GetContext(),"bind","bad_type",4,1,val);
              return null;
          	}
        	}
      	}
      }catch(Exception e){
          Object [] val = {guid.toString(),e.toString()};
          InterUtil.log(GX.GetContext(),"bind","bind_exception",4,1,val);
          return null;
      	}

		// Reached when there is no loader or when loadClass returned null.
		return bindCOM(guid,reserved,contextSize,context);
	}
	public native bindDataIBinder bindDatanative(GUID guid,int bindid,int reserved,int size,COM data);
	public  bindDataIBinder bindData(GUID guid,int bindid,int reserved,int size,IObject data)
	{
		COM com1 = null;
		if(data != null){
			if(!(data instanceof COM))return null;
			com1 = (COM) data;
		}
		return bindDatanative(guid,bindid,reserved,size,com1);
	}
}
