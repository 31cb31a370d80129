/*
 * Carries an auth token under the service-auth grant, built on the scoped request base, with null
 * fields omitted from the JSON.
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

@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
@EqualsAndHashCode(callSuper = false)
public class ServiceAuthTokenRequest extends AbstractOauthTokenWithScopeRequest {
	@JsonProperty("auth_token")
	String authToken;

	/**
	 * Sends the service-auth grant and the credentials up the chain, while the no-arg constructor
	 * sets no grant type here.
	 */
	public ServiceAuthTokenRequest(String clientId, String clientSecret) {
		super(OauthGrantType.SERVICE_AUTH_TOKEN.toString(), clientId, clientSecret);
	}
}
