/*
 * Client that fetches the signed-in user's profile. It sends a bearer-authorised GET to the auth
 * domain and maps the JSON reply to an IdentityUser. Error statuses and I/O failures come back as
 * TokenResponseException.
 */
package com.synorix.api.service.identity;

import com.synorix.api.exception.TokenResponseException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.http.HttpRequest;
import com.synorix.api.http.HttpResponse;
import com.synorix.api.model.IdentityUser;
import com.synorix.api.utils.Preconditions;
import com.synorix.api.utils.Utils;

import java.io.IOException;

public class FullAuthIdentityService extends BaseIdentityService {
    public FullAuthIdentityService(boolean liveMode) {
        super(liveMode);
    }

    public FullAuthIdentityService(boolean liveMode, String authDomain) {
        super(liveMode, authDomain);
    }

    public IdentityUser getUserInfo(String accessToken) throws TokenResponseException {
        Preconditions.check(accessToken == null || accessToken.isEmpty(), "invalid access token");
        try {
            // Builds the user-info endpoint from the live-mode or custom domain held by the base
            // class.
            HttpRequest request = new HttpRequest(baseUrl() + "/o/v1/user/me", HttpMethod.GET);
            request.setAuthorization("Bearer " + accessToken);
            HttpResponse response = makeRequest(request);
            // The result can be null, because safeConvertJson can return null, as the base class's
            // null check shows.
            return Utils.safeConvertJson(response.getResponseContent(), IdentityUser.class);
        } catch (TokenResponseException ex) {
            throw ex;
        } catch (IOException ex) {
            // Other I/O failures are wrapped, keeping their message and cause.
            throw new TokenResponseException("IOException: " + ex.getMessage(), ex);
        }
    }
}
