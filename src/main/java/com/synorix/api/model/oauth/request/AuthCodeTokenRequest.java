/*
 * Builds an authorization-code token request by adding the code and redirect_uri fields to the
 * base client credentials. The two-argument constructor supplies the AUTHORIZATION_CODE grant
 * type, while the three-argument one takes any grant type. Null fields are left out of the JSON.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class AuthCodeTokenRequest extends OauthTokenRequest
{
    @JsonProperty("code")
    private String code;

    @JsonProperty("redirect_uri")
    private String redirectUri;

    public AuthCodeTokenRequest()
    {
    }

    public AuthCodeTokenRequest(String clientId, String clientSecret)
    {
        this(OauthGrantType.AUTHORIZATION_CODE.toString(), clientId, clientSecret);
    }

    public AuthCodeTokenRequest(String grantType, String clientId, String clientSecret)
    {
        super(grantType, clientId, clientSecret);
    }
}
