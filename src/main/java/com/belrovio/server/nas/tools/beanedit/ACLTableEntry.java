/*
 * Holds one access control entry for display in the ACL editor together with a text form of its
 * allowed identities. The text is computed only when the entry is set through a constructor or
 * setAccessControlEntry, so changes made directly to the held entry are not seen by getUsersString
 * until the entry is set again.
 */
package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBAccessControlEntry;
import com.galmebex.eb.EBMethod;

import java.security.Identity;

/******************************************************************************
 * An entry to show in the ACL editor
 ******************************************************************************/
public class ACLTableEntry {

/*******************************************************
 * Constructors
 *******************************************************/
  public ACLTableEntry(EBAccessControlEntry ace) {
	m_accessControlEntry = ace;
	m_usersString = makeUsersString();
  }

  public ACLTableEntry(EBMethod method) {
	// A fresh entry is built for the method, and its allowed identities decide the cached text.
	m_accessControlEntry = new EBAccessControlEntry(method);
	m_usersString = makeUsersString();
  }

/*******************************************************
 * Accessors
 *******************************************************/
  public EBAccessControlEntry getAccessControlEntry() {
	return m_accessControlEntry;
  }

  public void setAccessControlEntry(EBAccessControlEntry ace) {
	m_accessControlEntry = ace;
	m_usersString        = makeUsersString();
  }

  public EBMethod getMethod() {
	return m_accessControlEntry.getMethod();
  }

  public String getUsersString() {
	return m_usersString;
  }

/*******************************************************
 * Private members
 *******************************************************/

  private String m_usersString;
  private EBAccessControlEntry m_accessControlEntry;

  private String makeUsersString() {
	Identity[] users = m_accessControlEntry.getAllowedIdentities();
	String   usersStr = "";

	// Both a null array and an empty one mean no restriction, so the fixed text is shown instead
	// of an empty list.
	if ((users == null) || (users.length == 0))
	  return "All Users Have Access";

	int i;
	for (i = 0; i < users.length; i++)
	  usersStr = usersStr.concat(users[i].getName() + ", ");

	// Each name was followed by ", ", so the last two characters are cut: identities A and B give
	// "A, B, " and then "A, B".
	return usersStr.substring(0, usersStr.length() - 2);
  }

}
