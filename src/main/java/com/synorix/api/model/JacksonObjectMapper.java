/*
 * An ObjectMapper that ignores JSON properties it has no field for, so extra response fields do
 * not make parsing fail.
 */
package com.synorix.api.model;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The library's ObjectMapper: unknown JSON properties are ignored.
 */
public class JacksonObjectMapper extends ObjectMapper {

    private static final long serialVersionUID = 1L;

    public JacksonObjectMapper() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
