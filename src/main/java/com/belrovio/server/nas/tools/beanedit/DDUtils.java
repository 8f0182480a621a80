/*
 * Builds EB deployment descriptors filled with default values. The session and entity factories
 * set their type-specific defaults and then pass the descriptor to a shared method. That method
 * fills in placeholder class names, an empty property set, a new GUID, a placeholder home name and
 * one default control descriptor. The four-argument factory starts from one of these defaults and
 * replaces the class names and GUID with real ones. It then derives the bean home name from the
 * implementation class and adds methods from the home and remote interfaces.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBControlDescriptor;
import com.galmebex.eb.EBDeploymentDescriptor;
import com.galmebex.eb.EBEntityDescriptor;
import com.galmebex.eb.EBMetaUtil;
import com.galmebex.eb.EBSessionDescriptor;
import com.galmebex.types.GUID;

import java.util.Properties;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

public class DDUtils {

    /**
     * Written into every new control descriptor by makeDefaultEBControlDescriptor.
     */
    public final static int  TRANSACTION_ATTRIBUTE_DEFAULT = 2;
    public final static int  RUNASMODE_DEFAULT = 2;
    public final static int  ISOLATION_DEFAULT = 2;
    /**
     * A new session descriptor gets a timeout of 0.
     */
    public final static int  SESSION_TIMEOUT_DEFAULT = 0;
    /**
     * "None" holds the place of real names until the four-argument factory or the caller sets
     * them.
     */
    public final static String PRIMARY_KEY_CLASSNAME_DEFAULT = "None";
    public final static boolean IS_REENTRANT_DEFAULT = false;
    public final static String BEAN_HOME_NAME_DEFAULT = "None";
    public final static String REMOTE_INTERFACE_CLASS_NAME_DEFAULT = "None";
    public final static String HOME_INTERFACE_CLASS_NAME_DEFAULT = "None";
    public final static String ENTERPRISE_BEAN_CLASS_NAME_DEFAULT = "None";

    public static EBDeploymentDescriptor makeDefaultEBDeploymentDescriptor() {
	//Just return a session bean as default
	return(makeDefaultEBSessionDescriptor());
    }

    public static EBDeploymentDescriptor makeDefaultEBSessionDescriptor() {
	EBSessionDescriptor sessionDesc = new EBSessionDescriptor();
	sessionDesc.setSessionTimeout(SESSION_TIMEOUT_DEFAULT);
	sessionDesc.setStateManagementType(EBSessionDescriptor.STATELESS_SESSION);
	return(makeDefaultEBDeploymentDescriptor(sessionDesc));
    }

    public static EBDeploymentDescriptor makeDefaultEBEntityDescriptor() {
	EBEntityDescriptor entityDesc = new EBEntityDescriptor();
	entityDesc.setPrimaryKeyClassName(PRIMARY_KEY_CLASSNAME_DEFAULT);
	entityDesc.setReentrant(IS_REENTRANT_DEFAULT);
	return(makeDefaultEBDeploymentDescriptor(entityDesc));
    }

    /**
     * Changes the descriptor it is given and returns that same object, overwriting any values it
     * already held.
     */
    public static EBDeploymentDescriptor makeDefaultEBDeploymentDescriptor(EBDeploymentDescriptor desc) {
	desc.setEnterpriseBeanClassName(ENTERPRISE_BEAN_CLASS_NAME_DEFAULT);
	desc.setEnvironmentProperties(new Properties());
	desc.setHomeInterfaceClassName(HOME_INTERFACE_CLASS_NAME_DEFAULT);
	desc.setRemoteInterfaceClassName(REMOTE_INTERFACE_CLASS_NAME_DEFAULT);
	desc.setGUID(new GUID());
	try {
	    desc.setBeanHomeName(new CompositeName(BEAN_HOME_NAME_DEFAULT));
	} catch(InvalidNameException e) {}

	// The descriptor always starts with exactly one control descriptor, built from the default
	// constants.
	EBControlDescriptor cdArray[] = new EBControlDescriptor[1];
	cdArray[0] = makeDefaultEBControlDescriptor();
	desc.setControlDescriptors(cdArray);
	return(desc);
    }

    /**
     * Chooses session or entity by whether the implementation class, through its own interfaces,
     * superinterfaces or superclasses, implements javax.ejb.SessionBean; any other class is
     * treated as an entity bean.
     */
    public static EBDeploymentDescriptor makeDefaultEBDeploymentDescriptor(Class remote, Class home, Class implementation, GUID guid) {

	EBDeploymentDescriptor desc;
	if(implementsSessionBean(implementation)) {
	    desc = makeDefaultEBSessionDescriptor();
	}
	else {
	    desc = makeDefaultEBEntityDescriptor();
	}

	// These calls replace the "None" placeholders that the default factory just wrote.
	desc.setRemoteInterfaceClassName(remote.getName());
	desc.setHomeInterfaceClassName(home.getName());
	desc.setEnterpriseBeanClassName(implementation.getName());
	desc.setGUID(guid);
	try {
	    // Must run after setEnterpriseBeanClassName, because makeBeanName reads the class name
	    // back from the descriptor.
	    desc.setBeanHomeName(new CompositeName(makeBeanName(desc)));
	} catch (InvalidNameException e) {}
	try {
	    // Any exception while adding methods is printed to standard output, and the descriptor is
	    // still returned without the methods that failed.
	    EBMetaUtil.addMethods(desc, home, remote);
	}
	catch(Exception e) {
	    e.printStackTrace(System.out);
	}

	return(desc);
    }

    /**
     * Takes the simple name of the implementation class and appends "Bean". For example,
     * "shop.CartImpl" gives "CartImplBean", and a class with no package, such as "Cart", gives
     * "CartBean".
     */
    private static String makeBeanName(EBDeploymentDescriptor desc) {
	String temp = desc.getEnterpriseBeanClassName();
	int     index = temp.lastIndexOf('.');
	String cmpName;
	if(index == -1) {
	    cmpName = temp+"Bean";
	}
	else {
	    cmpName = temp.substring(index+1)+"Bean";
	}
	return(cmpName);
    }

    public static EBControlDescriptor makeDefaultEBControlDescriptor() {
	EBControlDescriptor cd = new EBControlDescriptor();
	cd.setRunAsMode(RUNASMODE_DEFAULT);
	cd.setTransactionAttribute(TRANSACTION_ATTRIBUTE_DEFAULT);
	cd.setIsolationLevel(ISOLATION_DEFAULT);
	return(cd);
    }


    private static boolean implementsSessionBean(Class implementation) {

	// getInterfaces returns only interfaces declared directly on this class, so superinterfaces
	// and the superclass are searched as well.
	Class cmpInterfaces[] = implementation.getInterfaces();

	for(int i=0; i<cmpInterfaces.length; i++) {
	    if(cmpInterfaces[i].getName().equals("javax.ejb.SessionBean")
		    || implementsSessionBean(cmpInterfaces[i])) {
		return(true);
	    }
	}

	Class superClass = implementation.getSuperclass();
	// The search ends when getSuperclass returns null, which happens for Object and for
	// interfaces, so those give false unless an interface already matched.
	return(superClass != null && implementsSessionBean(superClass));
    }

}
