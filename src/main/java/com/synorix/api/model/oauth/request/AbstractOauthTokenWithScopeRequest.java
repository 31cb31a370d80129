/*
 * Extends the base token request with scope and access type strings, both left out of the JSON
 * when null. Overloaded setters accept either a set of scopes, which is joined with single spaces,
 * or an OauthAccessType, which is stored as its toString text. The string setters assign values
 * directly.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.utils.Utils;

import java.util.Set;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class AbstractOauthTokenWithScopeRequest extends OauthTokenRequest
{
    @JsonProperty("scope")
    private String scope;

    @JsonProperty("access_type")
    private String accessType;

    public AbstractOauthTokenWithScopeRequest()
    {
    }

    public AbstractOauthTokenWithScopeRequest(String grantType, String clientId, String clientSecret)
    {
        super(grantType, clientId, clientSecret);
    }

    public void setScope(Set<String> scopes)
    {
        // For example, {"read","write"} becomes "read write", in the set's iteration order.
        this.scope = Utils.join(scopes, " ");
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }

    public void setAccessType(OauthAccessType type)
    {
        // A null enum clears the field, so the NON_NULL rule then omits access_type from the JSON.
        this.setAccessType(type == null ? null : type.toString());
    }

    public void setAccessType(String accessType)
    {
        this.accessType = accessType;
    }
}
