/*
 * Client for an OAuth authorization server. It builds the browser authorization and SSO setup
 * URLs, exchanges a code, refresh token, user credentials, Google, Facebook, service or JWT token
 * for an access token, and looks up or revokes tokens. Settings come in once through the builder,
 * which presets liveMode and the default auth domain from Constants; the endpoint URLs come from
 * the base class. Each public method first rejects bad input with IllegalArgumentException. Every
 * grant then builds an OauthTokenRequest and goes through makeTokenRequest, which POSTs the form
 * and hands the reply to tokenResponseHandler. Non-200 replies and I/O failures surface as
 * TokenResponseException.
 */
package com.synorix.api.service;

import com.synorix.api.constants.Constants;
import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.enums.OauthApprovalPrompt;
import com.synorix.api.enums.OauthExpiryType;
import com.synorix.api.enums.OauthResponseType;
import com.synorix.api.enums.OauthTokenTypeHint;
import com.synorix.api.exception.TokenResponseException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.http.HttpRequest;
import com.synorix.api.http.HttpResponse;
import com.synorix.api.http.UrlFetcher;
import com.synorix.api.model.JacksonObjectMapper;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.synorix.api.model.oauth.OauthTokenErrorResponse;
import com.synorix.api.model.oauth.request.AuthCodeTokenRequest;
import com.synorix.api.model.oauth.request.FacebookTokenRequest;
import com.synorix.api.model.oauth.request.GoogleTokenRequest;
import com.synorix.api.model.oauth.request.JwtBearerTokenRequest;
import com.synorix.api.model.oauth.request.OauthTokenRequest;
import com.synorix.api.model.oauth.request.RefreshTokenRequest;
import com.synorix.api.model.oauth.request.ResourceOwnerTokenRequest;
import com.synorix.api.model.oauth.request.ServiceAuthTokenRequest;
import com.synorix.api.utils.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import lombok.Singular;
import lombok.ToString;

/**
 * main oauth process utilities
 */

@ToString
@Getter
public class FullAuthOauthService extends AWAuthService{

    /**
     * Sent as response_type in the authorization URL; generateAuthorizationUrl refuses to run
     * while it is null.
     */
    private OauthResponseType responseType;
    /**
     * Required by every grant except the JWT one, and by the authorization URL;
     * defaultClientParamCheck enforces it.
     */
    private String clientId;
    /**
     * Needed only where defaultClientParamCheck(true) runs, that is the token grants; the
     * authorization URL is built without it.
     */
    private String clientSecret;

    /**
     * Joined with spaces into the scope parameter of the authorization URL. The grant methods take
     * their own scope set and ignore this field.
     */
    private Set<String> scopes;
    /**
     * Must be non-blank both for the authorization URL and for the code exchange, which sends this
     * same value again.
     */
    private String redirectUri;

    /**
     * Appended as the encoded state parameter only when non-null.
     */
    private String state;
    private OauthAccessType accessType;
    private OauthApprovalPrompt approvalPrompt;
    /**
     * Uses the same enum as approvalPrompt but is sent under the social_prompt name.
     */
    private OauthApprovalPrompt socialPrompt;

    @Builder
    public FullAuthOauthService(boolean liveMode, String authDomain, boolean isCustomDomain, boolean useAppspot,
                                String project, OauthResponseType responseType, String clientId,
                                String clientSecret, @Singular Set<String> scopes, String redirectUri, String state,
                                OauthAccessType accessType, OauthApprovalPrompt approvalPrompt,
                                OauthApprovalPrompt socialPrompt) {
        super(liveMode, authDomain, isCustomDomain, useAppspot, project);
        this.responseType = responseType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.scopes = scopes;
        this.redirectUri = redirectUri;
        this.state = state;
        this.accessType = accessType;
        this.approvalPrompt = approvalPrompt;
        this.socialPrompt = socialPrompt;
    }


    /**
     * Declared here so that Kotlin, which compiles before Lombok runs, sees the builder and the
     * members it calls; Lombok adds the other setters.
     */
    public static class FullAuthOauthServiceBuilder {
        /**
         * Returns this so calls chain. builder(boolean) calls it to preset the default domain,
         * which a later call replaces.
         */
        public FullAuthOauthServiceBuilder authDomain(String authDomain) {
            this.authDomain = authDomain;
            return this;
        }

        public FullAuthOauthServiceBuilder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public FullAuthOauthServiceBuilder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        /**
         * Replaces Lombok's build so that scopes become a LinkedHashSet, which keeps insertion
         * order and drops duplicates: adding "read", "write", "read" yields [read, write]. With no
         * scope added, the field gets the immutable empty set, so it is never null.
         */
        public FullAuthOauthService build() {
            Set<String> scopes = this.scopes == null ? Collections.emptySet()
                    : new LinkedHashSet<>(this.scopes);
            return new FullAuthOauthService(liveMode, authDomain, isCustomDomain, useAppspot, project, responseType,
                    clientId, clientSecret, scopes, redirectUri, state, accessType, approvalPrompt, socialPrompt);
        }
    }

    /**
     * Production builder, identical to builder(true).
     */
    public static FullAuthOauthServiceBuilder builder(){
        return builder(true);
    }

    /**
     * Presets liveMode and the matching auth domain from Constants; isCustomDomain and useAppspot
     * stay false unless set on the builder.
     */
    public static FullAuthOauthServiceBuilder builder(boolean productionMode){
        return new FullAuthOauthServiceBuilder()
                .liveMode(productionMode)
                .authDomain(Constants.getAuthDomain(productionMode));
    }


    /**
     * generate redirect url for oauth code
     * @return oauth redirect url to continue oauth flow
     */
    public String generateAuthorizationUrl(){
        // Passes false, so the auth domain and client id must be set but no client secret is
        // needed to build this URL.
        defaultClientParamCheck(false);

        if(responseType == null){
            throw new IllegalArgumentException("invalid response type");
        }

        if(Utils.isBlank(redirectUri)){
            throw new IllegalArgumentException("invalid redirectUri");
        }

        // Parameters follow the base authorize URL in a fixed order: response_type, client_id,
        // redirect_uri, then each optional one that is set. A client id of abc gives
        // ...?response_type=<type>&client_id=abc&redirect_uri=<encoded uri>.
        StringBuilder builder = new StringBuilder(getAuthorizeUrl());

        // redirect_uri, scope and state are passed through utf8Encode; client_id and project are
        // appended as they are.
        builder.append("?response_type=" + responseType.toString());
        builder.append("&client_id=" + clientId);
        builder.append("&redirect_uri=" + Utils.utf8Encode(redirectUri));

        if(project != null){
            builder.append("&project=" + project);
        }
        // Scopes from the builder are never null, so the scope parameter is appended even when the
        // set is empty.
        if(scopes != null){
            builder.append("&scope=" + Utils.utf8Encode(Utils.join(scopes, " ")));
        }

        if(state != null){
            builder.append("&state=" + Utils.utf8Encode(state));
        }

        // The enum parameters go in as their toString text without encoding.
        if(accessType != null){
            builder.append("&access_type=" + accessType.toString());
        }

        if(approvalPrompt != null){
            builder.append("&approval_prompt=" + approvalPrompt.toString());
        }

        if(socialPrompt != null){
            builder.append("&social_prompt=" + socialPrompt.toString());
        }
        return builder.toString();
    }

    /**
     * build a sso setup url
     * @param ssoToken an encrypted text from service side
     * @param continueUrl where to redirect after sso setup
     * @return full url that will set the sso cookie for its domain
     */
    public String generateSSOSetupUrl(String ssoToken, String continueUrl){
        // Unlike the grant methods, this needs no client id or secret: only the auth domain, the
        // continue URL and the token.
        if(Utils.isBlank(authDomain)){
            throw new IllegalArgumentException("invalid auth domain");
        }
        if(Utils.isBlank(continueUrl)){
            throw new IllegalArgumentException("invalid continue url");
        }
        if(Utils.isBlank(ssoToken)){
            throw new IllegalArgumentException("invalid sso token");
        }

        // The template gets ssoToken first and continueUrl second; its placeholders must take them
        // in that order. Both values are passed through utf8Encode.
        return String.format(Constants.OAuth.getSSOSetupUrl(liveMode, authDomain, isCustomDomain),
                Utils.utf8Encode(ssoToken), Utils.utf8Encode(continueUrl));
    }


    /**
     * request access token by a code.
     * @param code returned from {@link #generateAuthorizationUrl()}
     * @return token info
     * @throws TokenResponseException a reason from token response
     */
    public OauthAccessToken requestAccessTokenForCode(String code) throws TokenResponseException {
        // Passes true, so the code exchange needs the client secret as well as the id.
        defaultClientParamCheck(true);

        if(Utils.isBlank(redirectUri)){
            throw new IllegalArgumentException("invalid redirectUri");
        }


        if(Utils.isBlank(code)){
            throw new IllegalArgumentException("invalid oauth code");
        }

        // Client credentials go in through the constructor. The redirect URI is the configured
        // field, the same one generateAuthorizationUrl sends.
        AuthCodeTokenRequest request = new AuthCodeTokenRequest(clientId,clientSecret);
        request.setCode(code);
        request.setRedirectUri(redirectUri);
        return makeTokenRequest(request);
    }

    /**
     * request a refreshed access token via automatically generated refresh code
     * @param refreshToken which was previous acquired
     * @throws TokenResponseException a reason from token response
     * @return token info
     */
    public OauthAccessToken refreshAccessToken(String refreshToken)
            throws TokenResponseException {
        // Defaults the expiry type to SHORT.
        return refreshAccessToken(refreshToken, OauthExpiryType.SHORT);
    }

    /**
     * request a refreshed access token via automatically generated refresh code
     * @param refreshToken which was previous acquired
     * @param expiryType expiry type of the refreshed token
     * @throws TokenResponseException a reason from token response
     * @return token info
     */
    public OauthAccessToken refreshAccessToken(String refreshToken,
                                               OauthExpiryType expiryType) throws TokenResponseException {
        defaultClientParamCheck(true);

        if(Utils.isBlank(refreshToken)){
            throw new IllegalArgumentException("invalid refresh token");
        }

        // Only a direct call to this overload can pass null here; the one-argument overload always
        // supplies SHORT.
        if(expiryType == null){
            throw new IllegalArgumentException("invalid expiry type");
        }

        RefreshTokenRequest request = new RefreshTokenRequest(clientId,clientSecret);
        request.setRefreshToken(refreshToken);
        // The expiry type travels as its toString text.
        request.setExpiryType(expiryType.toString());
        return makeTokenRequest(request);
    }


    /**
     * Request access token by resource credentials for non-web like apps (eg desktop apps)
     * @param username resource username
     * @param password resource credential
     * @param scopes access scopes
     * @return AccessToken info
     * @throws TokenResponseException if reason responded form oauth service
     */
    public OauthAccessToken requestAccessTokenForResourceCredentials(String username, String password,
                                                                     Set<String> scopes)
            throws TokenResponseException {
        // Defaults to ONLINE access; the next overload then adds ssoToken=false.
        return requestAccessTokenForResourceCredentials(username,password,scopes, OauthAccessType.ONLINE);
    }

    public OauthAccessToken requestAccessTokenForResourceCredentials(String username, String password,
                                                                     Set<String> scopes, OauthAccessType accessType)
            throws TokenResponseException {
        return requestAccessTokenForResourceCredentials(username,password,scopes, accessType,false);
    }

    public OauthAccessToken requestAccessTokenForResourceCredentials(String username, String password,
                                                                     Set<String> scopes, OauthAccessType accessType,
                                                                     boolean ssoToken)
            throws TokenResponseException {
        // Checks run in order: client settings, username, password, scopes, access type. The first
        // failure throws.
        defaultClientParamCheck(true);

        if(Utils.isBlank(username)){
            throw new IllegalArgumentException("invalid username");
        }
        if(Utils.isBlank(password)){
            throw new IllegalArgumentException("invalid password");
        }

        // isNullOrEmpty rejects both a null and an empty set, so at least one scope must be given.
        if(Utils.isNullOrEmpty(scopes)){
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if(accessType == null){
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE ");
        }

        ResourceOwnerTokenRequest request = new ResourceOwnerTokenRequest(clientId, clientSecret);
        request.setUsername(username);
        request.setPassword(password);
        // These per-call scopes are sent, not the scopes field used for the authorization URL.
        request.setScope(scopes);
        request.setAccessType(accessType.toString());
        // ssoToken is a boolean flag on the request, not a token value.
        request.setSsoToken(ssoToken);

        return makeTokenRequest(request);
    }

    public OauthAccessToken requestAccessTokenForGoogleToken(String googleToken,
                                                                     Set<String> scopes)
            throws TokenResponseException {
        // Same defaults as the resource-credential overloads: ONLINE access, then ssoToken false.
        return requestAccessTokenForGoogleToken(googleToken, scopes, OauthAccessType.ONLINE);
    }

    public OauthAccessToken requestAccessTokenForGoogleToken(String googleToken,
                                                             Set<String> scopes, OauthAccessType accessType)
            throws TokenResponseException {
        return requestAccessTokenForGoogleToken(googleToken,scopes, accessType,false);
    }

    public OauthAccessToken requestAccessTokenForGoogleToken(String googleToken,
                                                                     Set<String> scopes, OauthAccessType accessType,
                                                                     boolean ssoToken)
            throws TokenResponseException {
        // Validation mirrors the credential grant, with the Google token in place of the username
        // and password.
        defaultClientParamCheck(true);

        if(Utils.isBlank(googleToken)){
            throw new IllegalArgumentException("invalid google AccessToken");
        }

        if(Utils.isNullOrEmpty(scopes)){
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if(accessType == null){
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE ");
        }

        GoogleTokenRequest request = new GoogleTokenRequest(clientId, clientSecret);
        request.setGoogleToken(googleToken);
        request.setScope(scopes);
        request.setAccessType(accessType.toString());
        request.setSsoToken(ssoToken);

        return makeTokenRequest(request);
    }

    public OauthAccessToken requestAccessTokenForFacebookToken(String facebookToken,
                                                             Set<String> scopes)
            throws TokenResponseException {
        return requestAccessTokenForFacebookToken(facebookToken, scopes, OauthAccessType.ONLINE);
    }

    public OauthAccessToken requestAccessTokenForFacebookToken(String facebookToken,
                                                             Set<String> scopes, OauthAccessType accessType)
            throws TokenResponseException {
        return requestAccessTokenForFacebookToken(facebookToken,scopes, accessType,false);
    }

    public OauthAccessToken requestAccessTokenForFacebookToken(String facebookToken,
                                                             Set<String> scopes, OauthAccessType accessType,
                                                             boolean ssoToken)
            throws TokenResponseException {
        // Same shape as the Google grant, carrying the Facebook token instead.
        defaultClientParamCheck(true);

        if(Utils.isBlank(facebookToken)){
            throw new IllegalArgumentException("invalid facebook AccessToken");
        }

        if(Utils.isNullOrEmpty(scopes)){
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if(accessType == null){
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE");
        }

        FacebookTokenRequest request = new FacebookTokenRequest(clientId, clientSecret);
        request.setFacebookToken(facebookToken);
        request.setScope(scopes);
        request.setAccessType(accessType.toString());
        request.setSsoToken(ssoToken);

        return makeTokenRequest(request);
    }



    /**
     * Unlike the other grants, no overload supplies a default access type here, and the request
     * carries no ssoToken flag.
     */
    public OauthAccessToken requestAccessTokenForServiceAuthToken(String authToken,
                                                                  Set<String> scopes,
                                                                  OauthAccessType accessType)
            throws TokenResponseException {
        defaultClientParamCheck(true);

        if(Utils.isBlank(authToken)){
            throw new IllegalArgumentException("invalid serivce auth token");
        }

        if(Utils.isNullOrEmpty(scopes)){
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if(accessType == null){
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE");
        }

        ServiceAuthTokenRequest request = new ServiceAuthTokenRequest(clientId, clientSecret);
        request.setAuthToken(authToken);
        request.setScope(scopes);
        // The enum itself is handed to the request rather than its toString text as in the other
        // grants.
        request.setAccessType(accessType);

        return makeTokenRequest(request);
    }
    /**
     * request an access token with a JWT bearer grant.
     * @param jwtToken the jwt to exchange
     * @return token info
     * @throws TokenResponseException a reason from token response
     */
    public OauthAccessToken requestAccessTokenWithJWT(String jwtToken) throws TokenResponseException{
        // Only the auth domain is checked, because no client id or secret goes into a JWT bearer
        // request.
        if(Utils.isBlank(authDomain)){
            throw new IllegalArgumentException("invalid auth domain");
        }
        if(Utils.isBlank(jwtToken)){
            throw new IllegalArgumentException("invalid jwt");
        }
        JwtBearerTokenRequest request = new JwtBearerTokenRequest();
        request.setJwt(jwtToken);

        return makeTokenRequest(request);
    }


    /**
     * look up the info of an access token.
     * @param accessToken token to look up
     * @return returns a oauth token info
     * @throws TokenResponseException a reason from token response
     */
    public OauthAccessToken getTokenInfo(String accessToken) throws TokenResponseException{
        if(Utils.isBlank(authDomain)){
            throw new IllegalArgumentException("invalid auth domain");
        }

        // A blank token is reported as TokenResponseException here, not IllegalArgumentException
        // as in the grant methods.
        if(Utils.isBlank(accessToken)){
            throw new TokenResponseException("invalid access token");
        }
        try{
            // GET to the token-info URL, which the base class builds with useAppspot.
            HttpRequest request = new HttpRequest(getTokenInfoUrl(), HttpMethod.GET);
            // The header value is the literal access_token, a space, then the token, e.g.
            // "access_token abc".
            request.addHeader("Authorization",
                    String.format("%s %s", "access_token",accessToken));
            OauthAccessToken tokenObj = tokenResponseHandler(UrlFetcher.makeRequest(request));
            // The looked-up token is copied onto the parsed result, overwriting any value the
            // response carried.
            tokenObj.setAccessToken(accessToken);
            return  tokenObj;
        }catch (TokenResponseException e){
            throw e;
        }catch (IOException e){
            throw new TokenResponseException("IOException: " + e.getMessage(), e);
        }
    }


    /**
     * revoke an access token.
     * @param accessToken to be revoked.
     * @return if successful revoked
     * @throws TokenResponseException exception response from oauth service
     */
    public boolean revokeAccessToken(String accessToken) throws TokenResponseException{
        if(Utils.isBlank(authDomain)){
            throw new IllegalArgumentException("invalid auth domain");
        }

        if(Utils.isBlank(accessToken)){
            throw new TokenResponseException("invalid access token");
        }
        // The token goes into the query string as given, without utf8Encode.
        String url = String.format("%s?token=%s",
                Constants.OAuth.getRevokeTokenUrl(liveMode,authDomain, isCustomDomain, isUseAppspot()),
                accessToken);
        try{
            // Returns true only after a 200 reply; any other status or I/O error throws, so false
            // is never returned.
            checkErrorResponse(UrlFetcher.makeGetRequest(url));
            return true;
        }catch (TokenResponseException e){
            throw e;
        }catch (IOException e){
            throw new TokenResponseException(e.getMessage(), e);
        }

    }


    /**
     * revoke an access or refresh token: POSTs token and token_type_hint as a form to the revoke URL.
     * @param token to be revoked.
     * @param tokenTypeHint kind of token; when null, token_type_hint is left out.
     * @return if successful revoked
     * @throws TokenResponseException exception response from oauth service
     */
    public boolean revokeToken(String token, OauthTokenTypeHint tokenTypeHint) throws TokenResponseException{
        if(Utils.isBlank(authDomain)){
            throw new IllegalArgumentException("invalid auth domain");
        }

        if(Utils.isBlank(token)){
            throw new TokenResponseException("invalid token");
        }
        // Token abc with no hint gives the body token=abc; with a hint, &token_type_hint=<encoded
        // hint> follows.
        String postContent = "token=" + Utils.utf8Encode(token)
                + (tokenTypeHint == null ? "" : "&token_type_hint=" + Utils.utf8Encode(tokenTypeHint.toString()));
        try{
            // Same revoke URL as revokeAccessToken, but the token travels in a form body instead
            // of the query string.
            HttpRequest request = new HttpRequest(
                    Constants.OAuth.getRevokeTokenUrl(liveMode,authDomain, isCustomDomain, isUseAppspot()), HttpMethod.POST);
            request.setContentType("application/x-www-form-urlencoded");
            request.setPayload(postContent.getBytes(StandardCharsets.UTF_8));
            // A 200 reply is enough; its body is not read.
            checkErrorResponse(UrlFetcher.makeRequest(request));
            return true;
        }catch (TokenResponseException e){
            throw e;
        }catch (IOException e){
            throw new TokenResponseException(e.getMessage(), e);
        }
    }


    /**
     * make an oauth token request
     * @param tokenRequest a request obj
     * @return access token
     * @throws TokenResponseException from oauth service
     */
    public OauthAccessToken makeTokenRequest(OauthTokenRequest tokenRequest) throws TokenResponseException{
        try{
            // Each request subclass renders its own grant fields as form parameters; the text is
            // sent as UTF-8 bytes.
            String postContent = tokenRequest.toFormParams();
            HttpRequest request = new HttpRequest(getTokenUrl(), HttpMethod.POST);
            request.setContentType("application/x-www-form-urlencoded");
            request.setPayload(postContent.getBytes(StandardCharsets.UTF_8));

            return  tokenResponseHandler(UrlFetcher.makeRequest(request));
        }catch (TokenResponseException e){
            // TokenResponseException passes through unchanged; an IOException is wrapped with its
            // message and cause.
            throw e;
        }catch (IOException e){
            throw new TokenResponseException(e.getMessage(),e);
        }
    }


    /**
     * handle a token response.
     * @param response http response of the token endpoint
     * @return a token obj
     * @throws TokenResponseException exception on detected error or json parse error
     */
    public OauthAccessToken tokenResponseHandler(HttpResponse response) throws TokenResponseException {
        // Runs before parsing and outside the try, so a non-200 reply raises the server's error
        // unchanged rather than a parse failure.
        checkErrorResponse(response);
        try {
            // A new Jackson mapper is created on every call and maps the body onto
            // OauthAccessToken.
            OauthAccessToken tokenResponse = new JacksonObjectMapper().readValue(response.getResponseContent(), OauthAccessToken.class);
            // The catch below converts this null case, like any parse failure, into a
            // TokenResponseException that carries the raw body but not the original cause.
            if(tokenResponse == null){
                throw new IllegalArgumentException("invalid json content from full auth");
            }
            return tokenResponse;
        } catch (Exception e) {
            throw new TokenResponseException(e.getMessage()
                    + ". \n Got " + response.getResponseContent() + " \n response content: " + response.getResponseContent());
        }
    }

    /**
     * check if there's any error from http response
     * @param response response
     * @throws TokenResponseException exception
     */
    public void checkErrorResponse(HttpResponse response) throws TokenResponseException{
        // Only status 200 counts as success; 201 or 204 throw as well.
        if(response.getStatusCode() != HttpURLConnection.HTTP_OK){
            // When safeConvertJson returns null, a json_exception error holding the raw body is
            // thrown in its place.
            OauthTokenErrorResponse errorResponse = Utils.safeConvertJson(response.getResponseContent(), OauthTokenErrorResponse.class);

            throw new TokenResponseException(errorResponse == null?
                    new OauthTokenErrorResponse("json_exception", response.getResponseContent())
                    : errorResponse);
        }
    }

    //==================================== validate part

    private void defaultClientParamCheck(boolean needSecret){
        // The order decides only which message is reported: auth domain, then client id, then the
        // secret when needSecret is true.
        if(Utils.isBlank(authDomain)){
            throw new IllegalArgumentException("invalid auth domain");
        }
        if(Utils.isBlank(clientId)){
            throw new IllegalArgumentException("invalid clientId");
        }

        if(needSecret && Utils.isBlank(clientSecret)){
            throw new IllegalArgumentException("invalid client secret");
        }
    }



}
