package com.synorix.api.constants;

/**
 * Hosts and URLs of the auth server. One setting overrides them all: the system property
 * "yoco.server" (e.g. "http://127.0.0.1:8089"), read once. When it is set, every URL is
 * "<yoco.server>/oauth/..." and the domain, mode, custom-domain and appspot arguments are not used
 * for the host; otherwise URLs are built from the auth domain and the mode.
 */
public class Constants {

    /** Value of "yoco.server" without a trailing slash, or null when it is not set. */
    private static final String SERVER = readServer();

    private static final String LIVE_HOST    = "auth.synorix.example";
    private static final String STAGING_HOST = "auth-staging.synorix.example";

    private static String readServer() {
        String server = System.getProperty("yoco.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * Default auth domain (the sub-domain of the auth host) for the mode.
     */
    public static String getAuthDomain(boolean liveMode) {
        return liveMode ? "accounts" : "accounts-staging";
    }

    public static String getAppId(boolean liveMode) {
        return liveMode ? "synorix-auth" : "synorix-auth-staging";
    }

    public static class OAuth {

        /**
         * Scheme and host with no trailing slash: the "yoco.server" value when set; else the auth
         * domain itself for a custom domain, the appspot host when useAppspot, or
         * "https://<authDomain>.<mode host>".
         */
        public static String rawDomainUrl(boolean liveMode, String authDomain, boolean isCustomDomain, boolean useAppspot) {
            if (SERVER != null) {
                return SERVER;
            }
            if (isCustomDomain) {
                return "https://" + authDomain;
            }
            if (useAppspot) {
                return "https://" + authDomain + "-dot-" + getAppId(liveMode) + ".appspot.example";
            }
            return "https://" + authDomain + "." + (liveMode ? LIVE_HOST : STAGING_HOST);
        }

        private static String url(boolean liveMode, String authDomain, boolean isCustomDomain, boolean useAppspot,
                                  String serverPath, String defaultPath) {
            return rawDomainUrl(liveMode, authDomain, isCustomDomain, useAppspot)
                    + (SERVER != null ? serverPath : defaultPath);
        }

        public static String getAuthorizeUrl(boolean liveMode, String authDomain, boolean isCustomDomain) {
            return url(liveMode, authDomain, isCustomDomain, false, "/oauth/authorize", "/o/oauth2/auth");
        }

        public static String getTokenUrl(boolean liveMode, String authDomain, boolean isCustomDomain, boolean useAppspot) {
            return url(liveMode, authDomain, isCustomDomain, useAppspot, "/oauth/token", "/o/oauth2/v1/token");
        }

        public static String getTokenInfoUrl(boolean liveMode, String authDomain, boolean isCustomDomain, boolean useAppspot) {
            return url(liveMode, authDomain, isCustomDomain, useAppspot, "/oauth/tokeninfo", "/o/oauth2/v1/tokeninfo");
        }

        public static String getRevokeTokenUrl(boolean liveMode, String authDomain, boolean isCustomDomain, boolean useAppspot) {
            return url(liveMode, authDomain, isCustomDomain, useAppspot, "/oauth/revoke", "/o/oauth2/v1/revoke");
        }

        /**
         * A String.format template: the first %s takes the sso token, the second the continue URL.
         */
        public static String getSSOSetupUrl(boolean liveMode, String authDomain, boolean isCustomDomain) {
            return url(liveMode, authDomain, isCustomDomain, false, "/oauth/sso", "/o/oauth2/v1/sso")
                    + "?sso_token=%s&continue=%s";
        }
    }
}
