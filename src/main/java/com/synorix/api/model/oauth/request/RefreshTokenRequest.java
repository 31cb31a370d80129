/*
 * Request for exchanging a refresh token, adding the token and an expiry type to the inherited
 * client credentials and grant type.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * With callSuper set to false, equals and hashCode compare only the refresh token and expiry type,
 * so two requests that differ only in client credentials or grant type compare equal.
 */
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
public class RefreshTokenRequest extends OauthTokenRequest {
	@JsonProperty("refresh_token")
	String refreshToken;

	@JsonProperty("expiry_type")
	String expiryType;

	/**
	 * Fixes the grant type to the refresh-token grant, while the next constructor accepts any
	 * grant string.
	 */
	public RefreshTokenRequest(String clientId, String clientSecret) {
		super(OauthGrantType.REFRESH_TOKEN.toString(), clientId, clientSecret);
	}

	public RefreshTokenRequest(String grantType, String clientId, String clientSecret) {
		super(grantType, clientId, clientSecret);
	}
}
