package com.synorix.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * The user from GET /o/v1/user/me. No caller reads a field yet, so none is declared; unknown
 * properties are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class IdentityUser implements Serializable {
}
