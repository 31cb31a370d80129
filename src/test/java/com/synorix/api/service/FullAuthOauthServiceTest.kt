/*
 * Tests FullAuthOauthService against TestServer through three paths. A password grant with offline
 * access gives tokens, and a refresh of them issues a new access token with the same refresh
 * token. A built authorization URL carries a state containing '&', '=', '/' and '?' unchanged once
 * decoded. A wrong password or unknown refresh token throws TokenResponseException.
 */
package com.synorix.api.service

import com.obmelin.yoco.TestServer
import com.synorix.api.enums.OauthAccessType
import com.synorix.api.enums.OauthResponseType
import com.synorix.api.exception.TokenResponseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class FullAuthOauthServiceTest {

    private lateinit var mService: FullAuthOauthService

    @Before
    fun setUp() {
        // Runs before each test, ahead of building the service.
        TestServer.fresh()
        mService = FullAuthOauthService.builder(true).authDomain("yoco").clientId("client").clientSecret("secret").build()
    }

    @Test
    fun passwordGrantGivesTokensThatRefresh() {
        val lToken = mService.requestAccessTokenForResourceCredentials(
            TestServer.EMAIL, TestServer.PASSWORD, setOf("yoco-api.all"), OauthAccessType.OFFLINE
        )
        assertTrue(lToken.accessToken.isNotEmpty())
        assertFalse(lToken.isExpired())

        val lRefreshed = mService.refreshAccessToken(lToken.refreshToken, com.synorix.api.enums.OauthExpiryType.LONG)
        assertTrue(lRefreshed.accessToken != lToken.accessToken)
        assertEquals(lToken.refreshToken, lRefreshed.refreshToken)
    }

    @Test
    fun authorizationUrlCarriesTheStateWhole() {
        val lState = "next=/reports?week=last&tab=2"
        val lUrl = FullAuthOauthService.builder(true).authDomain("yoco").clientId("client").responseType(OauthResponseType.CODE)
            .redirectUri("https://app.example/back").state(lState).build().generateAuthorizationUrl()
        // Splitting the raw query on '&' before decoding works only if the state was
        // percent-encoded; an unencoded state would give "state" the value
        // "next=/reports?week=last" and leave "tab=2" as a separate key, failing the assertion.
        val lQuery = java.net.URI(lUrl).rawQuery.split("&").associate { it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals(lState, lQuery["state"])
    }

    @Test
    fun wrongPasswordOrUnknownRefreshTokenIsRefused() {
        assertThrows(TokenResponseException::class.java) {
            mService.requestAccessTokenForResourceCredentials(TestServer.EMAIL, "wrong", setOf("yoco-api.all"), OauthAccessType.OFFLINE)
        }
        assertThrows(TokenResponseException::class.java) {
            mService.refreshAccessToken("rt-unknown", com.synorix.api.enums.OauthExpiryType.LONG)
        }
    }
}
