package com.galmebex.eb;

import com.galmebex.IContext;
import com.galmebex.IEBACL;
import com.galmebex.IEBMetaControl;
import com.galmebex.IEBMetaDeployment;
import com.galmebex.IEBMetaMgr;
import com.galmebex.IEBMetaSession;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;

import java.security.Identity;
import java.util.Enumeration;
import java.util.Properties;

/**
 * EB Admin utility class
 */

public class EBAdminUtil
{
    /**
     * Creates an instance of EBAdminUtil
     * @param ctx 	This is the EB server context. It is used to access the meta 
     * 				information mgr.
     */
    public EBAdminUtil (IContext ctx, EBMetaUtil mutil)
    {
		// The meta manager is looked up once here from the context dictionary and is used by both
		// descriptor delta methods to fetch stored session and entity descriptors.
		m_ctx = ctx;
		m_mutil = mutil;
		m_mmgr = (IEBMetaMgr)Util.dictionaryGet ((COM)ctx, "com.galmebex.IEBMetaMgr");
    }

    private IEBMetaMgr m_mmgr;
	private IContext   m_ctx;
	private EBMetaUtil m_mutil;

    /**
     * Deltas the control descriptors from the containers.
     * @param meta The Meta data interface
     * @param basecds The Control descriptors, as deployed
     * @param newcds  The Control descriptors from the deployment descriptor.
     * @exception EBDeployException on error.
     */
    private void deltaControlDescriptors (IEBMetaDeployment meta, 
										  EBControlDescriptor[] basecds,
										  EBControlDescriptor[] newcds) 
	throws EBDeployException
    {
		// rc stays 0 unless a setter actually runs, so the checks below pass when nothing changed.
		int rc = 0;
		boolean[] matched = null;

		// Only the both-null case returns early; a null basecds with non-null newcds skips the
		// matching loop below, so every new descriptor is created.
		if (newcds == null && basecds == null) {
			return;
		}

		// matched[j] records which new descriptors already correspond to a deployed one; whatever
		// stays false is created in the final loop.
		if (newcds != null) {
			matched = new boolean[newcds.length];
			for (int j = 0; j < newcds.length; j++) 
				matched[j] = false;
		}

		Debug.out ("basecds = " + basecds + " length = " + (basecds == null ? 0 : basecds.length));
		for (int i = 0; basecds != null && i < basecds.length; i++) {
			EBControlDescriptor bcd = basecds[i];
			EBMethod bm = bcd.getMethod(), tm;
			int j;

			for (j = 0; newcds != null && j < newcds.length; j++) {
				EBControlDescriptor ncd = newcds[j];

				tm = ncd.getMethod();
				String bms = null, tms = null;
				if (bm != null)
					bms = bm.getMangledName ();
				if (tm != null)
					tms = tm.getMangledName ();

				// A descriptor with no method only matches another with no method; when both have
				// one, the mangled names must be equal.
				if ((bm == null && tm != null) ||
					(bm != null && tm == null))
					continue;

				if (bm != null || tm != null) {
					if (!bms.equals (tms)) 
						continue;
				}

				// Found a matching method..
				// Find the control descriptor..
				IEBMetaControl imc = meta.getControlDescriptorByMethod 
					(bms, null, 0);

				int a = bcd.getRunAsMode(), a2 = ncd.getRunAsMode();
				if (a != a2) {
					rc = imc.setRunAsMode (a2);
				}
				// This check sits outside the if, so it also sees an rc left over from an earlier
				// match; a failure is always raised on the first one, though.
				if (rc != 0) {
					Object[] a3 = { "RunAsMode" };
					throw new EBDeployException (rc, 
											InterUtil.getString("eb", "bad_set",
																a3));
				}
				// The stored index is rewritten only when it has shifted; for example, a base
				// method entry stored at 1 that matches the second method entry of the new set
				// gets index 2.
				int nidx = storedIndex (newcds, j);
				if (nidx != storedIndex (basecds, i)) {
					// Set the index if the ith element is not in the same
					// position
					rc = imc.setIndex (nidx);
					if (rc != 0) {
						Object[] a3 = { "ControlDescriptorIndex" };
						throw new EBDeployException (rc, 
												InterUtil.getString("eb",
																	"bad_set", 
																	a3));
					}
				}
				// found a matching control descriptor.. break out..
				matched[j] = true;
				break;
			}

			// When newcds is null the inner loop never runs, j stays 0 and nothing is deleted, so
			// an empty new set leaves the deployed descriptors as they are.
			if (newcds != null && j == newcds.length) {
				// Not found in new set
				String sm = null;
				if (bm != null)
					sm = bm.getMangledName();

				meta.deleteControlDescriptor (sm, null, 0);
			}
		}

		// Add all not matched descriptors..
		for (int i = 0; newcds != null && i < newcds.length; i++) {
			// New descriptors are created with the index they are stored under in newcds, as given
			// to moved ones above.
			if (matched[i])
				continue;
			IEBMetaControl imc = meta.createControlDescriptor (null, null, 0);
			if (imc == null) {
				Object[] a2 = { "ControlDescriptor" };
				String msg = InterUtil.getString ("eb", "create", a2);
				throw new EBDeployException (msg);
			}
			m_mutil.controlEJBToEBMeta (storedIndex (newcds, i), newcds[i], imc);
		}
	}

    /**
     * The index the control descriptor at pos is stored under, as EBMetaUtil stores them: the
     * default at 0 and the per-method ones from 1 on, in array order.
     */
    private static int storedIndex (EBControlDescriptor[] cds, int pos)
    {
		if (cds[pos].getMethod() == null)
			return 0;
		int idx = 1;
		for (int k = 0; k < pos; k++)
			if (cds[k].getMethod() != null)
				idx++;
		return idx;
    }

    /**
     * deltaDescriptor - delta the meta deployment descriptor.
     * @param meta		The meta deployment descriptor
     * @param basedd  	Base deployment descriptor as found in the archive
     * @param newdd   	The deployment descriptor that has the new changes
     * @exception EBDeployException on error
     */
    private void deltaDescriptor (IEBMetaDeployment meta, 
								 EBDeploymentDescriptor basedd, 
								 EBDeploymentDescriptor newdd)
        throws EBDeployException
    {
		Debug.out ("Adjusting control descriptors");
		deltaControlDescriptors (meta, basedd.getControlDescriptors (), 
								 newdd.getControlDescriptors ());
    }

    /**
     * Deltas a session descrtiptor.
     * @param basedd  	Base deployment descriptor as found in the archive
     * @param newdd   	The deployment descriptor that has the new changes
     * @exception EBDeployException
     */
    public void deltaDescriptorToEBMeta (EBSessionDescriptor basedd, 
										 EBSessionDescriptor newdd)
	throws EBDeployException
    {
		int rc = 0;

		// Both GUIDs must be present and equal; a descriptor's identity cannot change during a
		// delta.
		GUID baseg = basedd.getGUID ();
		GUID newg  = newdd.getGUID ();

		if (baseg != null && newg != null) {
			if (!baseg.toString().equals (newg.toString())) {
				String msg = InterUtil.getString("eb", "illegal_change");
				throw new EBDeployException (msg);
			}

			// The stored session descriptor is fetched before any change, and all edits go to it
			// and are only persisted by flush at the end.
			IEBMetaSession im = m_mmgr.getSessionDescriptor (baseg, false, 
															 null, 0);
			if (im == null) {
				Object[] oa = { baseg.toString() };
				throw new EBDeployException (InterUtil.getString(
													 "eb", 
													 "unavailable_dd", 
													 oa));
			}

			deltaDescriptor (im, basedd, newdd);

			// Timeout changes
			int a1 = basedd.getSessionTimeout(), a2 = newdd.getSessionTimeout();
			// The timeout is written only when it differs, so rc stays 0 when it is unchanged.
			if (a1 != a2)
				rc = im.setSessionTimeout (a2);
			if (rc != 0) {
					Object[] a3 = { "SessionTimeout" };
					throw new EBDeployException (rc, InterUtil.getString("eb", "bad_set", a3));
			}

			// Environment entries
			Properties entries1;
			entries1  = newdd.getEnvironmentProperties();
			// Environment properties are always written, even when empty, so entries removed from
			// the new descriptor are cleared from the stored one.
			IValList al = GX.CreateValList ();
			if (al == null)
				throw new EBDeployException ("Unable to create vallist instance");
			if (entries1 != null) 
				propertiesToValList (entries1, al);
			rc = im.setProperties (al);
			if (rc != 0) {
					Object[] a3 = { "EnvironmentProperties" };
					throw new EBDeployException (rc, InterUtil.getString("eb", "bad_set", a3));
			}

			// Process Access control entries
			EBMethod[] aclmethods;
			aclmethods  = basedd.getEBMethods();
			// All old ACL entries are removed first: the null-named default entry, then one per
			// method of the base descriptor. The new set is then built from scratch.
			im.deleteACLEntry (null, null, 0);
			if (aclmethods != null) {
				for (int j = 0; j < aclmethods.length; j++) {
					im.deleteACLEntry (aclmethods[j].getMangledName(), null, 0);
				}
			}

			// Now populate the new acl entries
			EBAccessControlEntry[] acls = newdd.getAccessControlEntries ();
			if (acls != null) {
				// Only one default ACL with no method is allowed; a second one fails the whole
				// delta.
				boolean gotdefault = false;
				Debug.out ("Setting ACLs (" + acls.length + ")");
				for (int j = 0; j < acls.length; j++) {
					int rc1 = GXE.FAIL;
					EBMethod em = acls[j].getMethod();
					if (em == null) {
						if (gotdefault) {
							String errmsg = InterUtil.getString("eb", "invalid_acl");
							throw new EBDeployException (errmsg);
						}
						Debug.out ("Creating default acl at index "+j);
						gotdefault = true;
						IEBACL acl = im.createACLEntry (null, null, 0);
						if (acl == null) {
							Object[] oa = { "AccessControlEntry" };
							String msg = InterUtil.getString ("eb", "create", oa);
							throw new EBDeployException (msg);
						}
						aclEJBToEBMeta (j, acls[j], acl);
					}
					else {
						String s = em.getMangledName();
						Debug.out ("Creating AccessControlEntry " + j + " for method " + s);
						IEBACL acl = im.createACLEntry (s, null, 0);
						if (acl == null) {
							Object[] oa = { "AccessControlEntry" };
							String msg = InterUtil.getString ("eb", "create", oa);
							throw new EBDeployException (msg);
						}
						aclEJBToEBMeta (j, acls[j], acl);
					}
				}
			}

			// Nothing is persisted until flush; an exception thrown earlier leaves the stored
			// descriptor unflushed.
			rc = im.flush ();
			if (rc != 0) {
					Object[] a3 = { baseg.toString() };
					throw new EBDeployException (rc, InterUtil.getString("eb", "flush", a3));
			}
		}
		else {
			String msg = InterUtil.getString ("eb", "invalid_guid");
			throw new EBDeployException (msg);
		}
    }

    /**
     * Deltas an entity descrtiptor.
     * @param basedd  	Base deployment descriptor as found in the archive
     * @param newdd   	The deployment descriptor that has the new changes
     * @exception EBDeployException
     */
    public void deltaDescriptorToEBMeta (EBEntityDescriptor basedd, EBEntityDescriptor newdd)
	throws EBDeployException
    {
		int rc = 0;

		GUID baseg = basedd.getGUID ();
		GUID newg  = newdd.getGUID ();

		if (baseg != null && newg != null) {
			if (!baseg.toString().equals (newg.toString())) {
				String msg = InterUtil.getString("eb", "illegal_change");
				throw new EBDeployException (msg);
			}

			// This mirrors the session delta, but there is no session timeout and a missing GUID
			// gives a bad_get error instead of invalid_guid.
			IEBMetaDeployment im = m_mmgr.getEntityDescriptor (baseg, false, 
															   null, 0);
			if (im == null) {
				Object[] oa = { baseg.toString() };
				throw new EBDeployException (InterUtil.getString(
													 "eb", 
													 "unavailable_dd", 
													 oa));
			}

			deltaDescriptor (im, basedd, newdd);

			// Environment entries
			Properties entries1;
			entries1  = newdd.getEnvironmentProperties();
			IValList al = GX.CreateValList ();
			if (al == null)
				throw new EBDeployException ("Unable to create vallist instance");
			if (entries1 != null) 
				propertiesToValList (entries1, al);
			rc = im.setProperties (al);
			if (rc != 0) {
					Object[] a3 = { "EnvironmentProperties" };
					throw new EBDeployException (rc, InterUtil.getString("eb", "bad_set", a3));
			}

			// Process Access control entries
			EBMethod[] aclmethods;
			aclmethods  = basedd.getEBMethods();
			// Old ACL entries are cleared, default first, then one per base method, before the new
			// set is created.
			im.deleteACLEntry (null, null, 0);
			if (aclmethods != null) {
				for (int j = 0; j < aclmethods.length; j++) {
					im.deleteACLEntry (aclmethods[j].getMangledName(), null, 0);
				}
			}

			// Now populate the new acl entries
			EBAccessControlEntry[] acls = newdd.getAccessControlEntries ();
			if (acls != null) {
				boolean gotdefault = false;
				Debug.out ("Setting ACLs (" + acls.length + ")");
				for (int j = 0; j < acls.length; j++) {
					int rc1 = GXE.FAIL;
					EBMethod em = acls[j].getMethod();
					if (em == null) {
						if (gotdefault) {
							String errmsg = InterUtil.getString("eb", "invalid_acl");
							throw new EBDeployException (errmsg);
						}
						Debug.out ("Creating default acl at index "+j);
						gotdefault = true;
						IEBACL acl = im.createACLEntry (null, null, 0);
						if (acl == null) {
							Object[] oa = { "AccessControlEntry" };
							String msg = InterUtil.getString ("eb", "create", oa);
							throw new EBDeployException (msg);
						}
						aclEJBToEBMeta (j, acls[j], acl);
					}
					else {
						String s = em.getMangledName();
						Debug.out ("Creating AccessControlEntry " + j + " for method " + s);
						IEBACL acl = im.createACLEntry (s, null, 0);
						if (acl == null) {
							Object[] oa = { "AccessControlEntry" };
							String msg = InterUtil.getString ("eb", "create", oa);
							throw new EBDeployException (msg);
						}
						aclEJBToEBMeta (j, acls[j], acl);
					}
				}
			}

			// The changes become durable only after flush succeeds.
			rc = im.flush ();
			if (rc != 0) {
					Object[] a3 = { baseg.toString() };
					throw new EBDeployException (rc, InterUtil.getString("eb", "flush", a3));
			}
		}
		else {
			Object[] a3 = { "GUID" };
			throw new EBDeployException (InterUtil.getString("eb", "bad_get", a3));
		}
    }

    /**
     * deltaDeploymentDescriptor - delta the deployment descriptor.
     * @param basedd  Base deployment descriptor as found in the archive
     * @param newdd   The deployment descriptor that has the new changes
     * @exception EBDeployException on error
     */
    public void deltaDescriptorToEBMeta (EBDeploymentDescriptor basedd, 
										 EBDeploymentDescriptor newdd)
        throws EBDeployException
    {
		// Both descriptors must be of the same concrete kind; mixing a session with an entity
		// descriptor is rejected.
		if (basedd instanceof EBSessionDescriptor && 
			newdd instanceof EBSessionDescriptor) {
			deltaDescriptorToEBMeta ((EBSessionDescriptor)basedd,
									 (EBSessionDescriptor)newdd);
			return;
		}
		else if (basedd instanceof EBEntityDescriptor &&
				 newdd instanceof EBEntityDescriptor) {
			deltaDescriptorToEBMeta ((EBEntityDescriptor)basedd,
									 (EBEntityDescriptor)newdd);
			return;
		}
		else {
			throw new IllegalArgumentException("Descriptors have mismatched types");
		}
    }

    /**
     * properties to ValList
     * @param entries The properties
     * @param al the ValList to receive it
     * @exception EBDeployException on error
     */
    public static void propertiesToValList (Properties entries, IValList al) 
        throws EBDeployException
    {
		Enumeration enames;
		// propertyNames also lists keys from the Properties defaults, and getProperty resolves
		// them the same way.
		for (enames = entries.propertyNames(); 
			 enames!= null && enames.hasMoreElements(); ) {
			Object ename;
			ename = enames.nextElement();
			// Any key that is not a String fails the whole conversion, because keys and values are
			// passed on as strings.
			if (ename == null || !(ename instanceof String)) {
				String msg = InterUtil.getString ("eb", "invalid", new Object[] { "EnvironmentEntry" });
				throw new EBDeployException (msg);
			}
			Object value = entries.getProperty ((String)ename);
			if (al.setValString ((String)ename, (String)value) != 0) {
				Object[] a1 = { ename, value };
				String msg = InterUtil.getString ("eb", "bad_env_set", a1);
				throw new EBDeployException (msg);
			}
		}
    }

    /**
     * Converts an EBACL to an EBMeta ACL. 
     * @param index	The index of the ACL.
     * @param acl  	The EBACL to convert
     * @param imu  	The EBMeta ACL
     * @exception EBDeployException
     */
    public void aclEJBToEBMeta (int index, EBAccessControlEntry acl, 
							   IEBACL imu) 
	throws EBDeployException
    {
		int rc = 0;
		// Process allowed identities
		Identity[] ids = acl.getAllowedIdentities();
		// An empty or null identity list writes nothing, so the ACL entry keeps no allowed
		// identities.
		if (ids == null || ids.length == 0)
			return;
		for (int i = 0; i < ids.length; i++) {
			Debug.out ("setAllowedIdentity = " + ids[i].getName());
			// Identities are stored by name at consecutive slots starting from 0, which
			// aclEBMetaToJava reads back in order.
			rc = imu.setAllowedIdentity (i, ids[i].getName());
			if (rc != 0) {
				Object[] oa = { "AllowedIdentity" };
				throw new EBDeployException (rc, InterUtil.getString ("eb", "bad_set", oa));
			}
		}
    }

    /**
     * Converts an EBMeta ACL to an EBACL. 
     * @param imu	The EBMeta ACL
     * @param acl	The EBACL to convert to
     * @return 0 on success, GXE.ERROR if the EBMeta ACL has no identities
     * @exception 	EBDeployException
     */
    public int aclEBMetaToEJB (IEBACL imu, EBAccessControlEntry acl)
	throws EBDeployException
    {
		int i;
		// This reads slots 0, 1, 2, ... until the first null, so a gap ends the list early.
		for (i = 0; ; ) {
			// Process allowed identities
			String id = imu.getAllowedIdentity (i);
			if (id == null)
				break;
			Identity iu = new NASIdentity (id);
			acl.setAllowedIdentities (i++, iu);
		}
		// An ACL with no identities reports GXE.ERROR but throws nothing; acl is left unchanged.
		return i == 0 ? GXE.ERROR : 0;
    }
}
