/*
 * Credential-based token request that carries username, password, scope, access type and an SSO
 * flag on top of the client credentials. Scope can be set either as a ready string or as a set
 * that gets joined into one string.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;
import com.synorix.api.utils.Utils;

import java.util.Set;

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
public class ResourceOwnerTokenRequest extends OauthTokenRequest {
	@JsonProperty("username")
	String username;

	@JsonProperty("password")
	String password;

	@JsonProperty("scope")
	String scope;

	@JsonProperty("access_type")
	String accessType;

	/**
	 * A primitive is never null, so the class-wide NON_NULL rule would always emit this flag, and
	 * NON_DEFAULT overrides that rule for this field.
	 */
	@JsonProperty("sso_token")
	@JsonInclude(JsonInclude.Include.NON_DEFAULT) // only include the field if it has a non default value (false for boolean)
	boolean ssoToken;

	public ResourceOwnerTokenRequest(String clientId, String clientSecret) {
		super(OauthGrantType.RESOURCE_OWNER_CREDENTIAL.toString(), clientId, clientSecret);
	}

	public ResourceOwnerTokenRequest(String grantType, String clientId, String clientSecret) {
		super(grantType, clientId, clientSecret);
	}

	/**
	 * Joins the set with single spaces. For example, {read, write} becomes "read write" or "write
	 * read" depending on the set's iteration order.
	 */
	public void setScope(Set<String> scopes) {
		this.scope = Utils.join(scopes, " ");
	}

	/**
	 * Overload for a scope string that is already formatted, stored exactly as given.
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}
}
