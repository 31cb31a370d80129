/*
 * Holds what UrlFetcher.makeRequest sends: a URL and method fixed at construction, headers kept in
 * insertion order, and an optional byte payload.
 */
package com.synorix.api.http;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * One request for UrlFetcher: URL, method, headers and an optional body.
 */
@Getter
public class HttpRequest {
    private final String url;
    private final HttpMethod method;
    /**
     * Setting the same name again replaces the earlier value, so a second setContentType or
     * setAuthorization overrides the first.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    @Setter
    private byte[] payload;

    public HttpRequest(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setContentType(String contentType) {
        addHeader("Content-Type", contentType);
    }

    public void setAuthorization(String authorization) {
        addHeader("Authorization", authorization);
    }
}
