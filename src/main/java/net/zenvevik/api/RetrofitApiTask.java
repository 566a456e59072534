/*
 * Runs a Retrofit Call synchronously as a Task and turns the outcome into an ApiResponse or an
 * ApiFailure. A 2xx response posts success with its body, status and headers. Any other status
 * posts a failure whose code comes from mapErrorType. A thrown exception posts a failure built
 * from the exception.
 */
package net.zenvevik.api;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import net.zenvevik.core.util.Logger;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitApiTask<T> extends ApiTask<T> {

    private final Call<T> call;

    public RetrofitApiTask(String name, Call<T> call) {
        super(name);
        this.call = call;
    }

    @Override
    protected void onCancel() {
        call.cancel();
    }

    @Override
    protected void onExecute() {
        try {
            Response<T> response = call.execute();

            if (response.isSuccessful()) {
                // on success just return the result
                ApiResponse<T> result = new ApiResponse<>();
                result.setData(response.body());
                result.setHttpStatusCode(response.code());
                result.setHeaders(buildHeaders(response.headers()));
                postSuccess(result);
            } else {
                // on non 2xx status code create error details
                ApiFailure failure = new ApiFailure();
                failure.setCode(mapErrorType(response.code()));
                failure.setHttpStatusCode(response.code());
                failure.setMessage(response.message());
                // string() reads the error body to its end, so its text can be kept as the raw
                // content.
                failure.setRawContent(response.errorBody().string());
                failure.setHeaders(buildHeaders(response.headers()));
                postFailure(failure);
            }

        } catch (Exception exception) {
            // Case failure came from network, server, timeout, various client exceptions etc.
            int errorCode = 0;

            if (exception instanceof SocketTimeoutException) {
                errorCode = 3;
            } else if (exception instanceof UnknownHostException) {
                errorCode = 4;
            } else {
                Logger.e(exception);
            }

            postFailure(new ApiFailure(errorCode, -1, exception.getMessage(), exception));
        }
    }

    /**
     * Copies the headers into a map keyed by name. Headers.get returns the last value for a name,
     * so a repeated header keeps only that value.
     */
    private static Map<String, String> buildHeaders(Headers headers) {
        Map<String, String> headersMap = new HashMap<>();
        for (String name : headers.names()) {
            headersMap.put(name, headers.get(name));
        }
        return headersMap;
    }

    /**
     * 401 and 403 give 1 and 504 gives 4. Every other status that reaches this method, such as 404
     * or 500, gives 2.
     */
    private static int mapErrorType(int httpCode) {
        switch (httpCode) {
            case 401:
            case 403:
                return 1;
            case 504:
                return 4;
            default:
                return 2;
        }
    }

}
