/*
 * Shared base for identity clients. It holds the live-mode flag and auth domain that build the
 * base URL, and sends requests through the URL fetcher. Each response is checked before it is
 * returned, and any non-OK status becomes a TokenResponseException. Subclasses build requests
 * against baseUrl and call makeRequest.
 */
package com.synorix.api.service.identity;

import com.synorix.api.constants.Constants;
import com.synorix.api.exception.TokenResponseException;
import com.synorix.api.http.HttpRequest;
import com.synorix.api.http.HttpResponse;
import com.synorix.api.http.UrlFetcher;
import com.synorix.api.model.oauth.OauthTokenErrorResponse;
import com.synorix.api.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class BaseIdentityService {
    protected final boolean liveMode;
    protected final String authDomain;

    public BaseIdentityService(boolean liveMode, String authDomain) {
        this.liveMode = liveMode;
        this.authDomain = authDomain;
    }

    /**
     * Package-private shortcut that derives the auth domain from the live-mode flag.
     */
    BaseIdentityService(boolean liveMode) {
        this(liveMode, Constants.getAuthDomain(liveMode));
    }

    public String baseUrl() {
        return Constants.OAuth.rawDomainUrl(liveMode, authDomain, false, true);
    }

    /**
     * Callers receive only HTTP 200 responses; every other status, including other 2xx codes, is
     * thrown by checkErrorResponse.
     */
    public HttpResponse makeRequest(HttpRequest request) throws IOException {
        HttpResponse response = UrlFetcher.makeRequest(request);
        checkErrorResponse(response);
        return response;
    }

    public void checkErrorResponse(HttpResponse response) throws TokenResponseException {
        if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
            // Tries to read the body as a structured OAuth error.
            OauthTokenErrorResponse errorResponse = Utils.safeConvertJson(response.getResponseContent(), OauthTokenErrorResponse.class);
            // A body that does not convert still produces an error, with code json_exception and
            // the raw body as its text.
            if (errorResponse == null) {
                errorResponse = new OauthTokenErrorResponse("json_exception", response.getResponseContent());
            }
            throw new TokenResponseException(errorResponse);
        }
    }

    public boolean isLiveMode() {
        return liveMode;
    }

    public String getAuthDomain() {
        return authDomain;
    }
}
