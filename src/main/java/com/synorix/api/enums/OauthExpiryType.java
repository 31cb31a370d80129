package com.synorix.api.enums;

/**
 * expiry_type of a refresh request; toString() is the wire form ("short", "long").
 */
public enum OauthExpiryType {
    SHORT,
    LONG;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
