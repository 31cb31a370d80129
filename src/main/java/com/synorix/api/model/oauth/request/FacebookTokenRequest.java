/*
 * Builds a token request that exchanges a Facebook token. It carries the token, a space-joined
 * scope, an access type and an sso_token flag on top of the base client credentials. The
 * two-argument constructor supplies the FACEBOOK_TOKEN grant type, and null fields are omitted.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;
import com.synorix.api.utils.Utils;

import java.util.Set;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class FacebookTokenRequest extends OauthTokenRequest
{
    @JsonProperty("facebook_token")
    private String facebookToken;

    @JsonProperty("scope")
    private String scope;

    @JsonProperty("access_type")
    private String accessType;

    /**
     * NON_DEFAULT leaves the flag out of the JSON while it is false, so sso_token is only sent
     * when true.
     */
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("sso_token")
    private boolean ssoToken;

    public FacebookTokenRequest()
    {
    }

    public FacebookTokenRequest(String clientId, String clientSecret)
    {
        this(OauthGrantType.FACEBOOK_TOKEN.toString(), clientId, clientSecret);
    }

    public FacebookTokenRequest(String grantType, String clientId, String clientSecret)
    {
        super(grantType, clientId, clientSecret);
    }

    public void setScope(Set<String> scopes)
    {
        // The scopes are joined with single spaces, so {"email","profile"} becomes "email
        // profile", in the set's iteration order.
        this.scope = Utils.join(scopes, " ");
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }
}
