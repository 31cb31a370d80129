/*
 * Ties each kind of token grant to the grant_type string sent on the wire, which toString()
 * returns.
 */
package com.synorix.api.enums;

/**
 * grant_type of a token request; toString() is the wire form.
 */
public enum OauthGrantType {
    AUTHORIZATION_CODE("authorization_code"),
    REFRESH_TOKEN("refresh_token"),
    /**
     * The resource-owner credential grant goes out as "password", so its wire form differs from
     * its name.
     */
    RESOURCE_OWNER_CREDENTIAL("password"),
    GOOGLE_TOKEN("google_token"),
    FACEBOOK_TOKEN("facebook_token"),
    APPLE_TOKEN("apple_token"),
    MICROSOFT_TOKEN("microsoft_token"),
    SERVICE_AUTH_TOKEN("service_auth_token"),
    JWT_BEARER("urn:ietf:params:oauth:grant-type:jwt-bearer");

    private final String value;

    OauthGrantType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
