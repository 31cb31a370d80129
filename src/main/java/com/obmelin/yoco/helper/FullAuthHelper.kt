/*
 * Obtains, refreshes and revokes OAuth tokens through a FullAuthOauthService built from the
 * domain, client id and client secret in Constants. Password and Google-token logins both ask for
 * OFFLINE access with the single FULL_SCOPE. Refresh asks for LONG expiry, and revoke names the
 * token as an access token.
 */
package com.obmelin.yoco.helper

import com.obmelin.yoco.constant.Constants
import com.synorix.api.enums.OauthAccessType
import com.synorix.api.enums.OauthExpiryType
import com.synorix.api.enums.OauthTokenTypeHint
import com.synorix.api.exception.TokenResponseException
import com.synorix.api.model.oauth.OauthAccessToken
import com.synorix.api.service.FullAuthOauthService
import java.io.IOException

class FullAuthHelper {

    private val TAG = "FullAuthHelper"

    @Throws(IOException::class,RuntimeException::class)
    fun getOauthTokenForNormalLogin(pEmail: String, pPassword: String): OauthAccessToken{
        // IOException and RuntimeException are replaced by new instances of the same type with the
        // same message, so callers see the type but not the original stack trace.
        try {
            return getFullAuthService()
                    .requestAccessTokenForResourceCredentials(pEmail, pPassword, getScopes(), OauthAccessType.OFFLINE)
        } catch (e: IOException) {
            throw IOException(e.message)
        } catch (e: RuntimeException) {
            throw RuntimeException(e.message)
        }
    }

    @Throws(IOException::class,RuntimeException::class)
    fun getOauthTokenForGoogleLogin(pGoogleAccessToken:String):OauthAccessToken{
        try {
            return getFullAuthService()
                    .requestAccessTokenForGoogleToken(pGoogleAccessToken, getScopes(), OauthAccessType.OFFLINE)
        } catch (e: IOException) {
            throw IOException(e.message)
        } catch (e: RuntimeException) {
            throw RuntimeException(e.message)
        }
    }

    /**
     * Unlike the other calls, the cause is only printed here. The rethrown TokenResponseException
     * or RuntimeException carries its own fixed text, not the original message.
     */
    @Throws(TokenResponseException::class,Exception::class)
    fun getRefreshToken(pRefreshToken: String): OauthAccessToken {
        try {
            return getFullAuthService().refreshAccessToken(pRefreshToken, OauthExpiryType.LONG)
        } catch (e: TokenResponseException) {
            e.printStackTrace()
            throw TokenResponseException("Refresh Token Failure : ${Unit}")
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("Refresh Token : ${Unit}")
        }
    }

    @Throws(IOException::class,RuntimeException::class)
    fun revokeAccessToken(pAccessToken: String): Boolean {
        try {
            return getFullAuthService().revokeToken(pAccessToken, OauthTokenTypeHint.ACCESS_TOKEN)
        } catch (e: IOException) {
            throw IOException(e.message)
        } catch (e: RuntimeException) {
            throw RuntimeException(e.message)
        }
    }

    /**
     * A new builder runs on each call, so nothing from one request is kept for the next.
     */
    fun getFullAuthService(): FullAuthOauthService{
        return FullAuthOauthService.builder(true)
                .authDomain(Constants.FULL_AUTH_DOMAIN)
                .clientId(Constants.CLIENT_ID)
                .clientSecret(Constants.CLIENT_SECRET)
                .build()
    }

    fun getScopes(): Set<String> {
        return setOf(Constants.FULL_SCOPE)
    }
}
