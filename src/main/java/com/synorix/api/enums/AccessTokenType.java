package com.synorix.api.enums;

/**
 * type of a token response: a user's token or a server (service account) token.
 */
public enum AccessTokenType {
    USER,
    SERVER;

    /**
     * Case-insensitive; null for null or an unknown value.
     */
    public static AccessTokenType fromValue(String value) {
        for (AccessTokenType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
