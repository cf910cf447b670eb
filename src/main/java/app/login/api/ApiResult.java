package app.login.api;

import f.a.r0;

/**
 * ApiClient sets at most one of these fields. data must be cast to the response type of the call
 * that produced it.
 */
public class ApiResult {
    public Object data;
    public r0 apiError;
    public Exception exception;
}
