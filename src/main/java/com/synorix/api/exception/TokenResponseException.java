package com.synorix.api.exception;

import com.synorix.api.model.oauth.OauthTokenErrorResponse;

import java.io.IOException;

/**
 * An error from the token endpoints. It is an IOException, so callers that catch IOException
 * catch it too.
 */
public class TokenResponseException extends IOException {

    public TokenResponseException(String message) {
        super(message);
    }

    public TokenResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message is "<error>: <error_description>".
     */
    public TokenResponseException(OauthTokenErrorResponse errorResponse) {
        super(errorResponse.getError() + ": " + errorResponse.getErrorDesc());
    }
}
