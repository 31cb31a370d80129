/*
 * Mutable holder with plain getter/setter pairs and no validation or defaults beyond Java's.
 * Strings and the header map start as null, and responseCode starts as 0, until a caller stores
 * them.
 */
package com.obmelin.yoco.JDOs;

import java.util.Map;

/**
 * One HTTP exchange for HttpClient: the request (url, method, content type, payload, headers) and,
 * on the object HttpClient returns, the response body and status code.
 */
public class HttpHelperJDO {
    private String url;
    private String requestMethod;
    private String contentType;
    private String payload;
    /**
     * The setter keeps the caller's map itself, not a copy, so later changes to that map show
     * through here.
     */
    private Map<String, String> header;
    private String response;
    /**
     * Holds 0 until set, which lies outside the range of HTTP status codes, so 0 means no status
     * was stored.
     */
    private int responseCode;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
