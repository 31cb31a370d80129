/*
 * Request methods for HttpRequest; UrlFetcher passes name() as the connection's method.
 */
package com.synorix.api.http;

public enum HttpMethod {
    GET,
    POST
}
