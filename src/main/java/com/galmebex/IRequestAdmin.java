/*
 * Admin view of a request: its GXRequestID, an int state with a getter and a setter, and kill with
 * flags. prepRequest takes flags, a type, an IConn, an IStream and an IBuffer, and there is also a
 * doChore call.
 */
package com.galmebex;

import com.galmebex.types.GXRequestID;

/**
 * interface IRequestAdmin.
 */
public interface IRequestAdmin extends IObject {

    GXRequestID getID();

    int getState();

    int setState(final int state);

    int kill(final int flags);

    int prepRequest(final int flags, final int type, final IConn conn,
                    final IStream stream, final IBuffer buffer);

    int doChore();

}
