/*
 * Obtains, refreshes and revokes OAuth access tokens through FullAuthOauthService. Each method
 * builds its own service from the auth domain and client credentials in Constants, in live mode
 * exactly when Constants.MODE equals "Live". The three login methods exchange a username and
 * password, or a Google or Facebook ID token, together with role-based scopes, for an
 * offline-access token. The token-returning methods print any exception they catch and return
 * null, so callers must check for null. revokeAccessToken instead lets TokenResponseException
 * reach the caller.
 */
package com.obmelin.yoco.helpers;

import com.obmelin.yoco.constant.Constants;
import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.enums.OauthExpiryType;
import com.synorix.api.exception.TokenResponseException;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.synorix.api.service.FullAuthOauthService;

import java.util.Set;

public class FullAuthHelper {
	
	/**
	 * Catches every Exception, so any failure of the password grant yields null, not only
	 * TokenResponseException.
	 */
	public OauthAccessToken getFullAccessTokenForNormalLogin(String userName,String psw,Set<String> roleBasedScopes){
		
		boolean isLive = Constants.MODE.equals("Live")?true:false;
		FullAuthOauthService oauthService = FullAuthOauthService.builder(isLive)
		        .authDomain(Constants.FULL_AUTH_DOMAIN)
		        .clientId(Constants.CLIENT_ID)
		        .clientSecret(Constants.CLIENT_SECRET)
		        .build();
		OauthAccessToken oauthAccessToken = null;
		
		try {
			oauthAccessToken = oauthService.requestAccessTokenForResourceCredentials(
			        userName,
			        psw,
					roleBasedScopes,
			        OauthAccessType.OFFLINE
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return oauthAccessToken;
	}

	/**
	 * Only TokenResponseException is caught here, as in the Facebook and refresh methods. Other
	 * runtime exceptions thrown by the service reach the caller.
	 */
	public OauthAccessToken getFullAccessTokenForGoogleLogin(String idToken,Set<String> roleBasedScopes){

		boolean isLive = Constants.MODE.equals("Live")?true:false;
		FullAuthOauthService oauthService = FullAuthOauthService.builder(isLive)
				.authDomain(Constants.FULL_AUTH_DOMAIN)
				.clientId(Constants.CLIENT_ID)
				.clientSecret(Constants.CLIENT_SECRET)
				.build();
		OauthAccessToken oauthAccessToken = null;

		try {
			oauthAccessToken = oauthService.requestAccessTokenForGoogleToken(
					idToken,
					roleBasedScopes,
					OauthAccessType.OFFLINE
			);
		}
		catch (TokenResponseException e) {
			e.printStackTrace();
		}

		return oauthAccessToken;
	}

	public OauthAccessToken getFullAccessTokenForFacebookLogin(String idToken,Set<String> roleBasedScopes){

		boolean isLive = Constants.MODE.equals("Live")?true:false;
		FullAuthOauthService oauthService = FullAuthOauthService.builder(isLive)
				.authDomain(Constants.FULL_AUTH_DOMAIN)
				.clientId(Constants.CLIENT_ID)
				.clientSecret(Constants.CLIENT_SECRET)
				.build();
		OauthAccessToken oauthAccessToken = null;

		try {
			oauthAccessToken = oauthService.requestAccessTokenForFacebookToken(
					idToken,
					roleBasedScopes,
					OauthAccessType.OFFLINE
			);
		}
		catch (TokenResponseException e) {
			e.printStackTrace();
		}

		return oauthAccessToken;
	}
	
	/**
	 * Exchanges the refresh token for a new access token using the LONG expiry type. Returns null
	 * on TokenResponseException.
	 */
	public OauthAccessToken refreshToken(String refreshToken){
		
		boolean isLive = Constants.MODE.equals("Live")?true:false;
		FullAuthOauthService oauthService = FullAuthOauthService.builder(isLive)
		        .authDomain(Constants.FULL_AUTH_DOMAIN)
		        .clientId(Constants.CLIENT_ID)
		        .clientSecret(Constants.CLIENT_SECRET)
		        .build();

		OauthAccessToken oauthAccessToken=null;
		try {
			oauthAccessToken = oauthService.refreshAccessToken(
					refreshToken,
					OauthExpiryType.LONG
			);
		}
		catch (TokenResponseException e) {
			e.printStackTrace();
		}
		
		return oauthAccessToken;
	}
	
	/**
	 * There is no catch here, so a failed revocation reaches the caller as TokenResponseException.
	 */
	public void revokeAccessToken(String accessToken) throws TokenResponseException{
		
		boolean isLive = Constants.MODE.equals("Live")?true:false;
		FullAuthOauthService oauthService = FullAuthOauthService.builder(isLive)
		        .authDomain(Constants.FULL_AUTH_DOMAIN)
		        .clientId(Constants.CLIENT_ID)
		        .clientSecret(Constants.CLIENT_SECRET)
		        .build();

		oauthService.revokeAccessToken(accessToken);
	}

}
