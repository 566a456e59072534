package net.zenvevik.api;

/**
 * Receives the outcome of an ApiRequest, once: either onSuccess or onFail.
 */
public interface ApiRequestListener<T> {

    void onSuccess(ApiResponse<T> response);

    void onFail(ApiFailure failure);
}
