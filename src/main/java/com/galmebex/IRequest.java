/*
 * A request with its thread, its manager, a step and input and output data, all typed as IObject.
 * Its CLSID is passed as a GUID argument to both getCLSID and setCLSID.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
 * interface IRequest.
 */
public interface IRequest extends IObject {

    IObject getThread();

    IObject getManager();

    int getCLSID(final GUID o);

    int setCLSID(final GUID o);

    IObject getStep();

    int setStep(final IObject step);

    IObject getDataOut();

    int setDataOut(final IObject dataOut);

    IObject getDataIn();

    int setDataIn(final IObject o);

}
