package com.synorix.api.service;

import java.util.Collection;

/**
 * A service account that can sign a JWT for the JWT bearer grant.
 */
public interface ServiceAccountCredentials {

    /**
     * A signed JWT asking for the given scopes.
     */
    String jwtString(Collection<String> scopes);

    /**
     * The service account's client id, which the JWT is issued by.
     */
    String getClientId();
}
