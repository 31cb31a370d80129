package com.synorix.api.helper;

/**
 * The cache AccessTokenCacheHelper keeps tokens in.
 */
public interface TokenCacher {

    /**
     * The cached value, or null when absent or timed out.
     */
    Object get(String key);

    /**
     * Caches the value for the given number of seconds.
     */
    void put(String key, Object value, int seconds);

    void remove(String key);
}
