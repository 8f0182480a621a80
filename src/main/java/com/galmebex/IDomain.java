/*
 * Gives a domain's name and looks up related domains and members, each lookup taking a permission
 * and a timeout. getDomainRelative returns another IDomain, getDomainMember returns an
 * IDomainMember and enumDomainMember returns an IEnumObject.
 */
package com.galmebex;

public interface IDomain extends IObject
{
	public String getDomainName();
	public IDomain getDomainRelative(int relation, int permission, int timeout);
	public boolean isDomainMember(String memberName, int permission, int timeout);
	public IDomainMember getDomainMember(String memberName, int permission, int timeout);
	public IEnumObject enumDomainMember(String memberName, int permission, int timeout);
}
