package com.synorix.api.enums;

/**
 * approval_prompt / social_prompt of the authorize URL; toString() is the wire form.
 */
public enum OauthApprovalPrompt {
    AUTO,
    FORCE;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
