package com.synorix.api.enums;

/**
 * access_type of a token request and response; toString() is the wire form ("online", "offline").
 */
public enum OauthAccessType {
    ONLINE,
    OFFLINE;

    @Override
    public String toString() {
        return name().toLowerCase();
    }

    /**
     * Case-insensitive; null for null or an unknown value.
     */
    public static OauthAccessType getType(String value) {
        for (OauthAccessType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
