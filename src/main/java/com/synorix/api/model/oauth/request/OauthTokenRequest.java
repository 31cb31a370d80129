/*
 * Common base for token requests. It holds the client credentials and the grant type, under
 * snake_case JSON names, with null fields omitted. Subclasses add their grant-specific fields and
 * pick the grant type through the three-argument constructor.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.utils.Utils;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

@Data
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class OauthTokenRequest {
	@JsonProperty("client_id")
	String clientId;

	@JsonProperty("client_secret")
	String clientSecret;

	@JsonProperty("grant_type")
	String grantType;

	public OauthTokenRequest(String grantType, String clientId, String clientSecret) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.grantType = grantType;
	}

	/**
	 * Passes the runtime object, which may be a subclass instance, to the shared utility and
	 * returns whatever form string that utility builds.
	 */
	public String toFormParams() {
		return Utils.toFormParams(this);
	}
}
