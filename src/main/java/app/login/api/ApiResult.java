package app.login.api;

import io.grpc.StatusRuntimeException;

/**
 * ApiClient sets at most one of these fields. data is T, the response type of the call that
 * produced it; a raw ApiResult must cast it.
 */
public class ApiResult<T> {
    public T data;
    public StatusRuntimeException apiError;
    public Exception exception;
}
