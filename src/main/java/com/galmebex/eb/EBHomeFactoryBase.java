/*
 * Creates and caches one IEBHome per factory by loading a class by name through EBHelper and
 * instantiating it with its no-argument constructor. initCore records the binder and GUID and adds
 * the factory to the class-wide m_ebHomeFacs table; destroyEBHome drops the cached home and
 * removes the factory from that table.
 */
package com.galmebex.eb;

import com.galmebex.IBindable;
import com.galmebex.IBinder;
import com.galmebex.IContext;
import com.galmebex.IEBHome;
import com.galmebex.IEBHomeFactory;
import com.galmebex.IEBObjectId;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;

import java.util.Hashtable;

public class EBHomeFactoryBase extends COM implements IBindable, IEBHomeFactory {
	static {
		System.loadLibrary("jx2eb");
	}

	/**
	 * Shared by all factories, each stored as both key and value; entries stay until
	 * destroyEBHome.
	 */
	protected static Hashtable m_ebHomeFacs = new Hashtable();

	public EBHomeFactoryBase() {
		super();
	}

	public EBHomeFactoryBase(String ebHomeClassname) {
		this.ebHomeClassname = ebHomeClassname;
	}

	public int destroyEBHome() {
		ebHome = null;
		m_ebHomeFacs.remove(this);
		return 0;
	}

	public int setContext(IContext context) {
		this.context = context;
		return 0;
	}

	/**
	 * Requires initCore first, because guid is dereferenced for the trace before any check. objId
	 * is stored on every call, even when the cached home is returned. Without a class name, as
	 * with the no-argument constructor, null is returned.
	 */
	public IEBHome createEBHome(IEBObjectId objId) {
		this.objId = objId;
		Debug.out(3,new String("EBHomeFactoryBase: createEBHome for " + guid.toString()));

		if (ebHome != null) {
			return ebHome;
		}

		if (ebHomeClassname == null) {
			return null;
		}

		Debug.out(3,new String("EBHomeFactoryBase: createEBHome for " + ebHomeClassname));

		try {
			Class clazz = EBHelper.classForName(ebHomeClassname);
			if (clazz == null) {
				Object args[] = { ebHomeClassname };
				InterUtil.log(EBHelper.getContext(), "eb",
							  "EBHomeFactory_createEBHome: can't load class ", 4,
							  1, args);
				return null;
			}

			ebHome = (IEBHome) clazz.newInstance();
			if (ebHome == null) {
				Object args[] = { ebHomeClassname };
				InterUtil.log(EBHelper.getContext(), "eb",
							  "EBHomeFactory_createEBHome: newInstance failed ",
							  4, 1, args);
				return null;
			}
		}
		catch (Exception ex) {
			Object args[] = { ebHomeClassname };
			InterUtil.log(EBHelper.getContext(), "eb",
						  "EBHomeFactory_createEBHome: exception :" + ex, 4, 1,
						  args);
			EBHelper.logStackTrace(ex);

			return null;
		}

		return ebHome;
	}

	public void initCore(IBinder binder, GUID guid, int type, int block,
						 IObject options) {
		this.guid = guid;
		this.binder = binder;
		m_ebHomeFacs.put(this, this);
	}

	GUID guid;
	IBinder binder;
	String ebHomeClassname;
	IEBHome ebHome;
	IEBObjectId objId;
	IContext context;

    public void finalize() {
        super.finalize();
    }

}
