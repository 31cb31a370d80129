package com.synorix.api.enums;

/**
 * token_type of a token response ("Bearer").
 */
public enum OauthTokenType {
    BEARER;

    /**
     * Case-insensitive; null for null or an unknown value.
     */
    public static OauthTokenType getType(String value) {
        for (OauthTokenType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
