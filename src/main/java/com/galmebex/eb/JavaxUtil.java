/*
 * Converts bean deployment descriptors in both directions between the javax.ejb.deployment types
 * and this package's EB descriptor types. In each direction the kind of the source, entity or
 * session, is chosen by instanceof, and a private helper copies that kind's own fields. The bean
 * names and environment properties are then copied, and control descriptors and access control
 * entries are converted one element at a time, with reflective Methods wrapped in or unwrapped
 * from EBMethod. Converting to the EB form also sets a GUID, fixes thread safety to false for
 * sessions, and loads the home and remote interface classes to add their methods.
 */
package com.galmebex.eb;

import com.galmebex.types.GUID;

import java.lang.reflect.Method;
import java.security.Identity;

import javax.ejb.deployment.AccessControlEntry;
import javax.ejb.deployment.ControlDescriptor;
import javax.ejb.deployment.DeploymentDescriptor;
import javax.ejb.deployment.EntityDescriptor;
import javax.ejb.deployment.SessionDescriptor;

public class JavaxUtil
{
    /**
     * A descriptor that is not an EBEntityDescriptor is cast to EBSessionDescriptor, so any other
     * subtype raises ClassCastException.
     */
    public static DeploymentDescriptor toDeploymentDescriptor(EBDeploymentDescriptor deployDesc)
    {
        DeploymentDescriptor result;
        if (deployDesc instanceof EBEntityDescriptor)
        {
            result = new EntityDescriptor();
            convertToEntityDescriptor((EntityDescriptor) result, (EBEntityDescriptor)deployDesc);
        }
        else
        {
            result = new SessionDescriptor();
            convertToSessionDescriptor((SessionDescriptor)result, (EBSessionDescriptor)deployDesc);
        }
        result.setBeanHomeName(deployDesc.getBeanHomeName());
        result.setEnterpriseBeanClassName(deployDesc.getEnterpriseBeanClassName());
        result.setHomeInterfaceClassName(deployDesc.getHomeInterfaceClassName());
        result.setRemoteInterfaceClassName(deployDesc.getRemoteInterfaceClassName());
        result.setEnvironmentProperties(deployDesc.getEnvironmentProperties());
        // Control descriptors are required in this direction: their length is read without a null
        // check. Access control entries, by contrast, are converted only when present and are
        // otherwise left unset on the result.
        EBControlDescriptor[] ebControlDescriptors = deployDesc.getControlDescriptors();
        ControlDescriptor[] controlDescriptors = new ControlDescriptor[ebControlDescriptors.length];
        for (int i = 0; i < controlDescriptors.length; i++)
            controlDescriptors[i] = convertToControlDescriptor(ebControlDescriptors[i]);
        result.setControlDescriptors(controlDescriptors);
        EBAccessControlEntry[] ebAccessControlEntries = deployDesc.getAccessControlEntries();
        if (ebAccessControlEntries != null)
        {
            AccessControlEntry[] accessControlEntries = new AccessControlEntry[ebAccessControlEntries.length];
            for (int i = 0; i < accessControlEntries.length; i++)
                accessControlEntries[i] = convertToAccessControlEntry(ebAccessControlEntries[i]);
            result.setAccessControlEntries(accessControlEntries);
        }
        return result;
    }

    private static void convertToEntityDescriptor(EntityDescriptor dest, EBEntityDescriptor src)
    {
        dest.setReentrant(src.getReentrant());
        dest.setPrimaryKeyClassName(src.getPrimaryKeyClassName());
    }

    private static void convertToSessionDescriptor(SessionDescriptor dest, EBSessionDescriptor src)
    {
        dest.setSessionTimeout(src.getSessionTimeout());
        dest.setStateManagementType(src.getStateManagementType());
    }

    /**
     * A null EBMethod gives a descriptor for no method; otherwise the wrapped reflective Method is
     * used. Isolation level, run-as mode, transaction attribute and run-as identity are copied
     * unchanged.
     */
    private static ControlDescriptor convertToControlDescriptor(EBControlDescriptor src)
    {
        ControlDescriptor dest;
        if(src.getMethod() == null)
            dest = new ControlDescriptor(null);
        else
            dest = new ControlDescriptor(src.getMethod().getMethod());
        dest.setIsolationLevel(src.getIsolationLevel());
        dest.setRunAsMode(src.getRunAsMode());
        dest.setTransactionAttribute(src.getTransactionAttribute());
        dest.setRunAsIdentity(src.getRunAsIdentity());
        return dest;
    }

    /**
     * The allowed identities array is handed over as is, and a null EBMethod becomes a null
     * Method.
     */
    private static AccessControlEntry convertToAccessControlEntry(EBAccessControlEntry ebAccessControlEntry)
    {
        EBMethod ebMethod = ebAccessControlEntry.getMethod();
        Method method = null;
        if(ebMethod == null)
            method = null;
        else
            method = ebMethod.getMethod();
        Identity[] allowedIdentities = ebAccessControlEntry.getAllowedIdentities();
        return new AccessControlEntry(method, allowedIdentities);
    }

    /**
     * Checks by name only the interfaces the class declares directly. For example, a class that
     * implements SessionBean only through its superclass yields false.
     */
    private static boolean implementsSessionBean(Class classObject) {
        Class interfaceObjects[] = classObject.getInterfaces();
        for (int i = 0; i < interfaceObjects.length; i++) {
            if (interfaceObjects[i].getName().equals("javax.ejb.SessionBean")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The guid string goes to the GUID constructor. The entity or session subtype is chosen as in
     * the reverse direction, with any non-entity descriptor cast to SessionDescriptor.
     */
    public static EBDeploymentDescriptor toEBDeploymentDescriptor(DeploymentDescriptor deployDesc, String guid)
    {
        EBDeploymentDescriptor result;
        if (deployDesc instanceof EntityDescriptor)
        {
            result = new EBEntityDescriptor();
            convertToEBEntityDescriptor((EBEntityDescriptor) result, (EntityDescriptor)deployDesc);
        }
        else
        {
            result = new EBSessionDescriptor();
            convertToEBSessionDescriptor((EBSessionDescriptor)result, (SessionDescriptor)deployDesc);
        }
        result.setGUID(new GUID(guid));
        result.setBeanHomeName(deployDesc.getBeanHomeName());
        result.setEnterpriseBeanClassName(deployDesc.getEnterpriseBeanClassName());
        result.setHomeInterfaceClassName(deployDesc.getHomeInterfaceClassName());
        result.setRemoteInterfaceClassName(deployDesc.getRemoteInterfaceClassName());
        try
        {
            // Both interface classes must load through Class.forName; if either fails, the
            // conversion fails with an unchecked exception.
            EBMetaUtil.addMethods(
                result,
                Class.forName(deployDesc.getHomeInterfaceClassName()),
                Class.forName(deployDesc.getRemoteInterfaceClassName()));
        }
        catch(Exception e)
        {
            // The cause is chained, and the bean home name in the message shows which bean failed.
            throw new RuntimeException("Cannot add methods for " + deployDesc.getBeanHomeName() + ": " + e, e);
        }
        result.setEnvironmentProperties(deployDesc.getEnvironmentProperties());
        ControlDescriptor[] controlDescriptors = deployDesc.getControlDescriptors();
        // Unlike the reverse direction, a null control descriptor array is accepted here and
        // simply left unset.
        if(controlDescriptors != null)
        {
            EBControlDescriptor[] ebControlDescriptors = new EBControlDescriptor[controlDescriptors.length];
            for (int i = 0; i < controlDescriptors.length; i++)
                ebControlDescriptors[i] = convertToEBControlDescriptor(controlDescriptors[i]);
            result.setControlDescriptors(ebControlDescriptors);
        }
        AccessControlEntry[] accessControlEntries = deployDesc.getAccessControlEntries();
        if (accessControlEntries != null)
        {
            EBAccessControlEntry[] ebAccessControlEntries = new EBAccessControlEntry[accessControlEntries.length];
            for (int i = 0; i < accessControlEntries.length; i++)
                ebAccessControlEntries[i] = convertToEBAccessControlEntry(accessControlEntries[i]);
            result.setAccessControlEntries(ebAccessControlEntries);
        }
        return result;
    }

    private static void convertToEBEntityDescriptor(EBEntityDescriptor dest, EntityDescriptor src)
    {
        dest.setReentrant(src.getReentrant());
        dest.setPrimaryKeyClassName(src.getPrimaryKeyClassName());
    }

    private static void convertToEBSessionDescriptor(EBSessionDescriptor dest, SessionDescriptor src)
    {
        dest.setSessionTimeout(src.getSessionTimeout());
        dest.setStateManagementType(src.getStateManagementType());
        // There is no source value to copy, so every session descriptor converted this way is
        // marked not thread safe.
        dest.setIsThreadSafe(false);
    }

    /**
     * Mirrors convertToControlDescriptor: a null method stays null, and any other Method is
     * wrapped in a new EBMethod before the four control settings are copied.
     */
    private static EBControlDescriptor convertToEBControlDescriptor(ControlDescriptor src)
    {
        EBControlDescriptor dest;
        if(src.getMethod() == null)
            dest = new EBControlDescriptor(null);
        else
            dest = new EBControlDescriptor(new EBMethod(src.getMethod()));
        dest.setIsolationLevel(src.getIsolationLevel());
        dest.setRunAsMode(src.getRunAsMode());
        dest.setTransactionAttribute(src.getTransactionAttribute());
        dest.setRunAsIdentity(src.getRunAsIdentity());
        return dest;
    }

    /**
     * A null method stays null and any other is wrapped in a new EBMethod; the identities array is
     * passed through.
     */
    private static EBAccessControlEntry convertToEBAccessControlEntry(AccessControlEntry accessControlEntry)
    {
        EBMethod method;
        if(accessControlEntry.getMethod() == null)
            method = null;
        else
            method = new EBMethod(accessControlEntry.getMethod());
        Identity[] allowedIdentities = accessControlEntry.getAllowedIdentities();
        return new EBAccessControlEntry(method, allowedIdentities);
    }
}
