package com.synorix.api.enums;

/**
 * token_type_hint of a revoke request; toString() is the wire form ("access_token", "refresh_token").
 */
public enum OauthTokenTypeHint {
    ACCESS_TOKEN,
    REFRESH_TOKEN;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
