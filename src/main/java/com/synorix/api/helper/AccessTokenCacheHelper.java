/*
 * Caches OAuth token objects in a TokenCacher under short hashed keys, in front of a
 * FullAuthOauthService. getAccessTokenInfo looks up information for a caller-supplied access
 * token, and getServerAccessToken obtains a token for service-account credentials and scopes by
 * sending a JWT. Both build a key, try getTokenFromCache, and only call the service on a miss. A
 * non-null result is then stored. getTokenFromCache evicts entries that report themselves expired,
 * so both paths refetch after expiry.
 */
package com.synorix.api.helper;

import com.synorix.api.model.oauth.OauthAccessToken;
import com.synorix.api.service.FullAuthOauthService;
import com.synorix.api.service.ServiceAccountCredentials;
import com.synorix.api.utils.Preconditions;
import com.synorix.api.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessTokenCacheHelper {

	private static final Logger log = LoggerFactory.getLogger(AccessTokenCacheHelper.class);

	private final TokenCacher cacher;
	private final FullAuthOauthService service;

	public AccessTokenCacheHelper(boolean debug, TokenCacher cacher) {
		// Builds the default service for the given debug mode before delegating.
		this(defaultService(debug), cacher);
	}

	public AccessTokenCacheHelper(FullAuthOauthService service, TokenCacher cacher) {
		this.cacher   = cacher;
		this.service  = service;
		Preconditions.check(service == null, "invalid auth service");
		Preconditions.check( cacher == null, "invalid cacher");
	}

	public static FullAuthOauthService defaultService(boolean debug) {
		// Always turns on useAppspot in the builder.
		return FullAuthOauthService.builder(debug).useAppspot(true).build();
	}

	public OauthAccessToken getAccessTokenInfo(String accessToken) throws IOException {
		// Blank tokens return null before any cache lookup or service call.
		if(Utils.isBlank(accessToken)) {
			return null;
		}
		String cacheKey = generateAccessTokenCacheKey(accessToken);

		OauthAccessToken tokenInfo = getTokenFromCache(cacheKey);

		if(tokenInfo != null) {
			return tokenInfo;
		}

		// On a cache miss, a null result is not cached, so later calls for the same token reach
		// the service again.
		tokenInfo = service.getTokenInfo(accessToken);

		if(tokenInfo != null) {
			// cache for at most one hour
			int cacheDuration = (int)Math.min(tokenInfo.getExpiresIn(), 3600L);
			cacher.put(cacheKey, tokenInfo, cacheDuration);
		}

		return tokenInfo;
	}

	public OauthAccessToken getServerAccessToken(ServiceAccountCredentials credentials, Collection<String> scopes) throws IOException {
		Preconditions.check(credentials == null, "invalid credentials ");
		Preconditions.check(Utils.isNullOrEmpty(scopes), "invalid scopes");

		// The key depends on the credentials' client id and the scopes, so each account keeps its
		// own token.
		String cacheKey = generateServerTokenCacheKey(credentials, scopes);

		OauthAccessToken token = getTokenFromCache(cacheKey);
		if(token != null) {
			return token;
		}

		token = generateServerAccessToken(credentials, scopes);
		if(token != null) {
			// Server tokens are cached for their full expiresIn, with no one-hour ceiling.
			cacher.put(cacheKey, token, (int)token.getExpiresIn());
		}

		return token;
	}

	private OauthAccessToken generateServerAccessToken(ServiceAccountCredentials credentials, Collection<String> scopes) throws IOException {
		return service.requestAccessTokenWithJWT(credentials.jwtString(scopes));
	}

	public static String generateServerTokenCacheKey(ServiceAccountCredentials credentials, Collection<String> scopes) {
		// A null key returned here would make getTokenFromCache throw NullPointerException.
		if(scopes == null || scopes.isEmpty()) {
			return null;
		}
		List<String> scopeList = new ArrayList<>(scopes);
		// Sorting makes scope order irrelevant, so [b, a] and [a, b] give the same key. Duplicates
		// are kept, so [a, a] gives a different key from [a].
		Collections.sort(scopeList);

		// Scopes hold no spaces, so the space keeps client id and scopes apart.
		String rawKey = "_authCache:server:" + credentials.getClientId() + " " + Utils.join(scopeList, ",");

		// Only the first 16 characters of the hash are kept; neither the client id nor the scopes
		// appear in the key itself.
		return Utils.md5Hash(rawKey).substring(0, 16);
	}

	public static String generateAccessTokenCacheKey(String accessToken) {
		if(accessToken == null) {
			return null;
		}
		String rawKey = "_authCache:token:" + accessToken;
		// The raw token does not appear in the key, only the first 16 characters of its hash.
		return Utils.md5Hash(rawKey).substring(0, 16);
	}

	private OauthAccessToken getTokenFromCache(String cacheKey) {
		if(cacheKey == null) {
			throw new NullPointerException("invalid cache key");
		}
		// The cast assumes that only OauthAccessToken values are stored under these keys; any
		// other type would throw ClassCastException.
		OauthAccessToken accessToken = (OauthAccessToken)cacher.get(cacheKey);
		// An entry that isExpired() reports as expired is evicted and treated as a miss.
		if(accessToken != null && accessToken.isExpired()) {
			cacher.remove(cacheKey);
			accessToken = null;
		}
		return accessToken;
	}

	private void removeTokenCache(ServiceAccountCredentials credentials, Collection<String> scopes) {
		// Uses the same key as getServerAccessToken, so it drops exactly that cached entry. It
		// does nothing when the scopes are null or empty.
		String cacheKey = generateServerTokenCacheKey(credentials, scopes);
		if(cacheKey != null) {
			cacher.remove(cacheKey);
		}
	}

}
