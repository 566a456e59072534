/*
 * Holds what a failed call reports: an app-level code next to the HTTP status, a message, the raw
 * body, the response headers and the cause.
 */
package net.zenvevik.api;

import java.util.Map;

/**
 * A failed API call. httpStatusCode is -1 when no response arrived, and then cause holds the
 * exception.
 */
public class ApiFailure {

    private int code;
    private int httpStatusCode;
    private String message;
    private String rawContent;
    private Map<String, String> headers;
    private Throwable cause;

    /**
     * Leaves every field at its default, so httpStatusCode stays 0, not -1, until it is set.
     */
    public ApiFailure() {
    }

    /**
     * rawContent and headers stay null here; only their setters fill them.
     */
    public ApiFailure(int code, int httpStatusCode, String message, Throwable cause) {
        this.code = code;
        this.httpStatusCode = httpStatusCode;
        this.message = message;
        this.cause = cause;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRawContent(String rawContent) {
        this.rawContent = rawContent;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

}
