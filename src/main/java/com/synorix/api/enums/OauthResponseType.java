package com.synorix.api.enums;

/**
 * response_type of the authorize URL; toString() is the wire form.
 */
public enum OauthResponseType {
    CODE,
    TOKEN;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
