/*
 * Starts a component engine when constructed, loads a fixed list of components into its context,
 * and then finds two modules in that context by interface name. The tool-help module is used to
 * create new GUID strings and to turn principal objects into names. The principal module supplies
 * the group whose members are listed. Every public call depends on the context that the
 * constructor's bootstrap fills in.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.IContext;
import com.galmebex.IEBMetaToolHelp;
import com.galmebex.IEnumObject;
import com.galmebex.IModulePrincipal;
import com.galmebex.IObject;
import com.galmebex.eb.EBMetaToolHelp;
import com.galmebex.engine.Engine;
import com.galmebex.principal.PrincipalGroup;
import com.galmebex.principal.PrincipalModule;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.Util;

import java.util.Vector;

public class BeaneditMetaUtil {

	/**
	 * Set only by bootstrap, and read by both module lookups.
	 */
	IContext m_ctx;

	public static final int PRINCIPAL_GROUP =2;
	public static final int PRINCIPAL_USER =1;

	/**
	 * Each instance builds its own engine and context, so creating several instances repeats the
	 * whole bootstrap.
	 */
	public BeaneditMetaUtil(){
		bootstrap();
	}

	public String generateGUID(){
		// The looked-up module is cast to the concrete EBMetaToolHelp class, so a module
		// registered under that name with another class throws ClassCastException.
		return ((EBMetaToolHelp)getEBMetaToolsHelpModule()).createNewGuid();
	}
	
	/**
	 * Names come back in the order the enumeration yields them, and the vector is empty when the
	 * group has no principals.
	 */
	public Vector getAllPrincipals(){
		Vector principals=new Vector();
		PrincipalModule PrincipalModule=(PrincipalModule)getPrincipalModule();
		EBMetaToolHelp MetaToolsHelpModule=(EBMetaToolHelp)getEBMetaToolsHelpModule();
		// A null argument is passed to fetch the group, and its principals are enumerated with the
		// arguments null, 0, 0.
		PrincipalGroup g = (PrincipalGroup)PrincipalModule.getPrincipalGroup(null);
		IEnumObject principalEnum = g.enumPrincipals(null, 0, 0);
		IObject tmpEnum = null;
		// The loop ends at the first null from enumNext, and the tool-help module converts each
		// object to its name.
		while ((tmpEnum = principalEnum.enumNext()) != null)
		{
		    principals.addElement(MetaToolsHelpModule.getPrincipalName(tmpEnum));
		}
		return principals;
	}

	/**
	 * Enables debug output, creates an engine with a null argument, takes the context of a new
	 * engine class space, and loads twelve components by GUID into that context. The two
	 * dictionary lookups below find their modules only after these loads.
	 */
	private void bootstrap()
	{
		Debug.on = true;
		Engine engine = new Engine(null);
		m_ctx = engine.createEngineClassSpace().getContext();
		Util.loadComponent(m_ctx, new GUID("{7EE76A00-A999-11D1-A16F-006097594151}"));
		Util.loadComponent(m_ctx, new GUID("{91F29740-16E1-11CF-96C8-0020AFED9A65}"));
		Util.loadComponent(m_ctx, new GUID("{91F29620-16E1-11CF-96C8-0020AFED9A65}"));
		Util.loadComponent(m_ctx, new GUID("{ED049D80-B936-1548-E481-080020721767}"));
		Util.loadComponent(m_ctx, new GUID("{A84F0507-A912-11cf-AA6C-524153480000}"));
		Util.loadComponent(m_ctx, new GUID("{C70F2C00-ABEB-11d0-B4E5-00A024E006BE}"));
		Util.loadComponent(m_ctx, new GUID("{C70F2D00-ABEB-11d0-B4E5-00A024E006BE}"));
		Util.loadComponent(m_ctx, new GUID("{C70F1A00-ABEB-11d0-B4E5-00A024E006BE}"));
		Util.loadComponent(m_ctx, new GUID("{35069F7A-0A09-1406-8F1A-0800208055C0}"));
		Util.loadComponent(m_ctx, new GUID("{E7D37500-23BF-11d1-B6C2-0060082BEECF}"));
		Util.loadComponent(m_ctx, new GUID("{E7D37540-23BF-11d1-B6C2-0060082BEECF}"));
		Util.loadComponent(m_ctx, new GUID("{BE5CFDE0-CD9E-11D1-94AA-0060083A5082}"));
	}
	
	private IModulePrincipal getPrincipalModule(){
		// The lookup goes through the context's dictionary under an interface name, so m_ctx must
		// also be a COM for the cast to succeed.
		return (IModulePrincipal)Util.dictionaryGet((COM)m_ctx, "com.galmebex.IPrincipalFactory");
	}

	private IEBMetaToolHelp getEBMetaToolsHelpModule(){
		// The lookup key is the IEBMetaToolHelp interface name, and the result is cast to that
		// interface.
		return (IEBMetaToolHelp)Util.dictionaryGet((COM)m_ctx, "com.galmebex.IEBMetaToolHelp");
	}

}
