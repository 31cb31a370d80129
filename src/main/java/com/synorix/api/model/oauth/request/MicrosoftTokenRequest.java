/*
 * Request body for exchanging a Microsoft token at the OAuth token endpoint, adding the token,
 * scope and access type to the inherited grant type and client credentials; it reads unknown JSON
 * properties without failing.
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

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
public class MicrosoftTokenRequest extends OauthTokenRequest {
    public MicrosoftTokenRequest() {
    }

    public MicrosoftTokenRequest(String clientId, String clientSecret) {
        // Presets the Microsoft grant type; the three-argument constructor lets callers choose
        // another.
        super(OauthGrantType.MICROSOFT_TOKEN.toString(), clientId, clientSecret);
    }

    public MicrosoftTokenRequest(String grantType, String clientId, String clientSecret) {
        super(grantType, clientId, clientSecret);
    }

    @JsonProperty("microsoft_token")
    private String microsoftToken;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("access_type")
    private String accessType;
    /**
     * Written only when true, since NON_DEFAULT skips false.
     */
    @JsonProperty("sso_token")
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private boolean ssoToken;

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Stores the scopes as one space-separated string, the same form the String overload accepts
     * directly.
     */
    public void setScope(Set<String> scopes) {
        this.scope = Utils.join(scopes, " ");
    }
}
