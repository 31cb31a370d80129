/*
 * Holds an OAuth token reply as a Jackson bean, with Lombok generating the plain accessors. Custom
 * setters turn incoming strings into the token, access and type enums, and copy scopes into a set.
 * The stored expires value is an absolute instant in epoch milliseconds. isExpired compares it to
 * the current clock, and getExpiresIn derives the expires_in seconds countdown from it.
 */
package com.synorix.api.model.oauth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.AccessTokenType;
import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.enums.OauthTokenType;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class OauthAccessToken implements Serializable
{
    @JsonProperty("access_token")
    private String accessToken;

    @JsonProperty("id_token")
    private String idToken;

    @JsonProperty("refresh_token")
    private String refreshToken;

    @JsonProperty("type")
    private AccessTokenType type;

    @JsonProperty("token_type")
    private OauthTokenType tokenType;

    /**
     * This is an absolute expiry time in milliseconds since the epoch, not a duration, so it is
     * compared directly with System.currentTimeMillis.
     */
    @JsonProperty("expires")
    private long expires;

    @JsonProperty("issued_to")
    private String issuedTo;

    @JsonProperty("scopes")
    private Set<String> scopes;

    @JsonProperty("access_type")
    private OauthAccessType accessType;

    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("proj_id")
    private String projId;

    @JsonProperty("sso_token")
    private String ssoToken;

    public OauthAccessToken()
    {
    }

    @JsonProperty("token_type")
    public void setTokenType(String tokenType)
    {
        this.tokenType = OauthTokenType.getType(tokenType);
    }

    @JsonProperty("type")
    public void setType(String type)
    {
        this.type = AccessTokenType.fromValue(type);
    }

    @JsonProperty("access_type")
    public void setAccessType(String accessType)
    {
        this.accessType = OauthAccessType.getType(accessType);
    }

    @JsonProperty("scopes")
    public void setScopes(Collection<String> scopes)
    {
        // A null argument leaves the current scopes untouched instead of clearing them.
        if(scopes != null)
        {
            // Copying into a new HashSet drops duplicate scopes and detaches the field from the
            // caller's collection.
            this.scopes = new HashSet<>(scopes);
        }
    }

    @JsonProperty("expires_in")
    public long getExpiresIn()
    {
        // Integer division truncates, so 4,500 ms left yields 4; an expired token reports 0 rather
        // than a negative count.
        return isExpired() ? 0 : (expires - System.currentTimeMillis()) / 1000;
    }

    @JsonIgnore
    public boolean isExpired()
    {
        // The comparison is strictly greater-than, so a token still counts as valid at exactly the
        // expires instant.
        return System.currentTimeMillis() > expires;
    }
}
