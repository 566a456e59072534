package net.zenvevik.api;

import java.util.Map;

/**
 * A successful API call: the parsed body with the HTTP status and response headers.
 */
public class ApiResponse<T> {

    private T data;
    private int httpStatusCode;
    private Map<String, String> headers;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    /**
     * Null when the response did not come over HTTP (a mock task sets only data).
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

}
