/*
 * Models the error body of a failed OAuth token reply as a serializable bean.
 */
package com.synorix.api.model.oauth;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
@Data
public class OauthTokenErrorResponse implements Serializable
{
    @JsonProperty("error")
    private String error;

    @JsonProperty("error_description")
    private String errorDesc;

    @JsonProperty("error_uri")
    private String errorUri;

    /**
     * Leaves errorUri null; since no field is final, the Lombok required-args constructor is the
     * no-argument one.
     */
    public OauthTokenErrorResponse(String error, String errorDesc)
    {
        this.error = error;
        this.errorDesc = errorDesc;
    }
}
