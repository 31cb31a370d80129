/*
 * Request body for exchanging an Apple ID token at the OAuth token endpoint, adding the Apple
 * token, Apple client id, scope and access type to the inherited grant type and client
 * credentials; null fields are left out of the JSON.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;
import com.synorix.api.utils.Utils;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Set;

/**
 * Because callSuper is false, equals and hashCode compare only the fields declared here and ignore
 * the inherited credentials.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
public class AppleTokenRequest extends OauthTokenRequest {
    public AppleTokenRequest() {
    }

    /**
     * Fills in the Apple grant type, so callers supply only the client credentials.
     */
    public AppleTokenRequest(String clientId, String clientSecret) {
        super(OauthGrantType.APPLE_TOKEN.toString(), clientId, clientSecret);
    }

    public AppleTokenRequest(String grantType, String clientId, String clientSecret) {
        super(grantType, clientId, clientSecret);
    }

    @JsonProperty("apple_id_token")
    private String appleIdToken;
    @JsonProperty("apple_client_id")
    private String appleClientId;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("access_type")
    private String accessType;
    /**
     * NON_DEFAULT leaves the flag out of the JSON while it is false.
     */
    @JsonProperty("sso_token")
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private boolean ssoToken;

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Joins the set with single spaces, so a set of openid and email becomes one two-word scope
     * string in the set's iteration order.
     */
    public void setScope(Set<String> scopes) {
        this.scope = Utils.join(scopes, " ");
    }
}
