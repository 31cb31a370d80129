package com.synorix.api.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.synorix.api.model.JacksonObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Map;

public class Utils {

    private static final JacksonObjectMapper MAPPER = new JacksonObjectMapper();

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Joins with the separator; null for a null collection.
     */
    public static String join(Collection<String> values, String separator) {
        return values == null ? null : String.join(separator, values);
    }

    /**
     * x-www-form-urlencoded UTF-8 encoding (a space becomes "+").
     */
    public static String utf8Encode(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON body read as the class, or null when it is blank or does not convert.
     */
    public static <T> T safeConvertJson(String json, Class<T> type) {
        if (isBlank(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An x-www-form-urlencoded body from the object's Jackson-visible properties (their
     * @JsonProperty names and @JsonInclude rules), e.g. "grant_type=password&username=a%40b".
     * Null values are skipped; names and values are URL-encoded.
     */
    public static String toFormParams(Object object) {
        Map<String, Object> properties = MAPPER.convertValue(object, new TypeReference<Map<String, Object>>() {});
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            if (property.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(utf8Encode(property.getKey())).append('=').append(utf8Encode(String.valueOf(property.getValue())));
        }
        return builder.toString();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes (32 characters).
     */
    public static String md5Hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
