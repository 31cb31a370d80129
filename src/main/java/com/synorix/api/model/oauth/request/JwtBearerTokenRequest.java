/*
 * Models a token request that carries a signed JWT on top of the scoped request base, serialised
 * with Jackson under the jwt property, with null fields left out and unknown properties ignored on
 * read.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.FieldDefaults;

@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
public class JwtBearerTokenRequest extends AbstractOauthTokenWithScopeRequest {
	@JsonProperty("jwt")
	String jwt;

	/**
	 * Presets the JWT bearer grant type so that instances built by Jackson or by callers carry it
	 * unless the setter later overwrites it.
	 */
	public JwtBearerTokenRequest() {
		this.setGrantType(OauthGrantType.JWT_BEARER.toString());
	}
}
