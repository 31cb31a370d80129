// Written from its callers (FullAuthOauthService, FullAuthIdentityService).
package com.synorix.api.http;

public enum HttpMethod {
    GET,
    POST
}
