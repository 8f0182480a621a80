/*
 * Registers a thread module object in the context under several keys, wraps a core finalizer
 * object, and forwards initCore to native code when the core is a COM. The other module methods
 * return fixed values, so no thread is created or slept through this class.
 */
package com.galmebex.thread;

import com.galmebex.IBindable;
import com.galmebex.IBinder;
import com.galmebex.IModuleThread;
import com.galmebex.IObject;
import com.galmebex.IThread;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.Util;

/**
 * Threads realization as class for jni.
 */
public class ModuleThread extends BinderBase
					implements IModuleThread, IBindable{
	static{System.loadLibrary("jx2thread");}

	public ModuleThread(){
		super();
	}
	
	public void finalize(){
		super.finalize();
	}
	
	public int init(IObject ctx){
		// The super result is discarded, and init returns 0 in every case.
		super.init(ctx);
		
		Util.dictionaryPut(ctx, "com.galmebex.IModuleThread", this);
		Util.contextSetObject(ctx, "IID_IGXModuleThread", this);
		Util.dictionaryPut(ctx, "com.galmebex.thread.ModuleThread",
                this);
		// Asks Util to wrap the core object known as IID_IGXJavaFinalizer under the given
		// interface name and Java class name.
		Util.contextWrapCoreObject(ctx, "IID_IGXJavaFinalizer",
					"com.galmebex.IJavaFinalizer", "com.galmebex.thread.JavaFinalizer"
					);
		return 0;
	}
	
	public native int startJavaFinalizer();
	
	public int uninit(IObject ctx){
		return 0;
	}

	public synchronized void initCore(IBinder pCore, GUID remote, int Hint1, int Hint2, IObject ctx){
        // A core that is not a COM is ignored without any error, because the native call only
        // takes a COM handle.
        if (pCore != null && pCore instanceof COM) {
            initCoreInt((COM) pCore, remote, Hint1, Hint2, ctx);
        }
	}
	
	private native void initCoreInt(COM pCore, GUID remote,
				int Hint1, int Hint2, IObject ctx);
	
	public IThread createThread(int Flags, int StackSize){return null;}
	public IThread getCurrentThread(){return null;}      	
	public int sleep(int msec){return GXE.FAIL;}
	public int getOptions(){return 0;}
	public int setOptions(int Flags){return 0;}
}
