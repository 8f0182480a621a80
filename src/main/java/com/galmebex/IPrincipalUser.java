/*
 * Reads and writes auth data strings addressed by an int param and an int type.
 */
package com.galmebex;

/**
 * interface IPrincipalUser.
 */
public interface IPrincipalUser extends IObject {

    String getAuthData(final int param, final int type);

    int setAuthData(final int param, final int type, final String str);

}
