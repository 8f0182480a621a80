/*
 * Leads from a member back to an IDomain, either by member name or by ordinal, and removes members
 * by name.
 */
package com.galmebex;

public interface IDomainMember extends IObject
{
	public IDomain getDomain(String memberName);
	public IDomain getDomainByOrd(int ord);
	public String getMemberName(String memberName);
	public int removeMember(String memberName);
}
