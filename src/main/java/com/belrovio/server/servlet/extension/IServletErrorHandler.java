package com.belrovio.server.servlet.extension;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This interface is used to specify a custom error handler that
 * overrides the default behavior. To do this, create a class that
 * implements this interface and call setServletErrorHandler() on the
 * <code>HttpServletRequest2</code> object.
 */

public interface IServletErrorHandler {
    /**
     * The constant to be returned by the methods of this class, when
     * the error handling was performed successfully. It means that
     * the program can resume in a safe manner and the problem has
     * been solved.
     */
    public final static int SUCCESS = 0;

    /**
     * The code returned by the implementation of this interface, when
     * the error handler failed, but it wants to stream the error to
     * the client.
     */
    public final static int FAIL_STREAM_ERROR = 2;

    /**
     * The return code returned by the implementation of the interface
     * denoting a critical error that can't be recovered and that
     * can't be reported to the client.
     */
    public final static int FAIL_DONT_STREAM_ERROR = -1;

    /**
     * Constant that represents the missing template error type.
     *
     */
    public final static int ERROR_NO_SUCH_TEMPLATE = 1;

    /**
     * Constant that represents the exception occurrence error type.
     *
     */
    public final static int ERROR_EXCEPTION_THROWN = 2;

    /**
     * Constant that represents the validation error type.
     *
     */
    public final static int ERROR_VALIDATION_FAILED = 3;

    /**
     * Constant that represents the template error type.
     *
     */
    public final static int ERROR_TEMPLATE_FAILED = 4;

    /**
     * This method's execution is triggered by an input value error.
     *
     * @param req a <code>HttpServletRequest</code> object
     * @param display a template display
     * @param errorType the type of the specified error
     * @return the outcome of the error handling
     */
    public int handleInputValueError(HttpServletRequest req, String display, int errorType);

    /**
     * This method's execution is triggered by session error
     * @param req a <code>HttpServletRequest</code> object
     * @param display a template display
     * @param errorType the type of the specified error
     * @return the outcome of the error handling
     */
    public int handleSessionVariableError(HttpServletRequest req, String display, int errorType);

    /**
     * Stream the error object onto the given response and return.
     *
     * @param req the <code>HttpServletRequest</code> object
     * @param res the <code>HttpServletResponse</code> object to stream onto
     * @param error the error that needs to be streamed to the client
     * @param errorType the type of the specified error
     * @return the outcome of the error handling
     */
    public int streamError(HttpServletRequest req, HttpServletResponse res, Object error, int errorType)
	throws IOException, ServletException;
}
