package com.obmelin.yoco.constant

// Constants of the app: server addresses, OAuth client, and the messages shown to the user.
// The base URLs come from one setting, the system property "yoco.server"
// (e.g. http://127.0.0.1:8089), read once, and default to the services' own hosts.
object Constants {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Server
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val SERVER: String? = System.getProperty("yoco.server")?.trimEnd('/')

    /**
     * Retrofit needs base URLs that end in "/"; the service paths are relative.
     */
    val ACCOUNT_BASE_URL_NEW = (SERVER ?: "https://account.yoco.example") + "/"
    val REPORT_BASE_URL = (SERVER ?: "https://report.yoco.example") + "/"
    val PROJECT_BASE_URL = (SERVER ?: "https://project.yoco.example") + "/"
    @JvmField val ACCOUNT_BASE_URL_API_V2 = (SERVER ?: "https://report.reports-service.example") + "/v2/account/"
    val DISTRIBUTION_SOURCE_BASE_URL = SERVER ?: "https://my.sourcehub.example"

    /**
     * Read by the older Java version: the account API (v1) ending in "account/", the sign-up and
     * time-zone URLs, the host that the forgot-password path follows, the time service, Google's
     * userinfo and the feedback ticket host.
     */
    @JvmField val ACCOUNT_BASE_URL_API = ACCOUNT_BASE_URL_NEW + "account/"
    @JvmField val SIGNUP_API_V2 = ACCOUNT_BASE_URL_NEW + "v2/signup"
    @JvmField val FETCH_ALL_TIME_ZONE_API = ACCOUNT_BASE_URL_NEW + "zones"
    @JvmField val YOCOBOARD_BASE_URL = SERVER ?: "https://account.yoco.example"
    @JvmField val SERVER_TIME_API = (SERVER ?: "https://time-service.example") + "/service/getCurrentUTCTime"
    @JvmField val GOOGLE_USER_INFO_API = (SERVER ?: "https://www.googleapis.com") + "/oauth2/v1/userinfo?access_token="
    @JvmField val HELPDESK_BASE_URL = SERVER ?: "https://my.helpdesk.example"

    /**
     * "Live" selects the live FullAuth environment and lets UXCam start (older Java version).
     */
    const val MODE = "Live"

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// FullAuth (OAuth) client
    ////////////////////////////////////////////////////////////////////////////////////////////////

    const val FULL_AUTH_DOMAIN = "yoco"
    const val CLIENT_ID = "yoco-android"
    const val CLIENT_SECRET = "yoco-android-secret"
    const val FULL_SCOPE = "yoco-api.all"

    const val UXCAM_KEY = "yoco-uxcam-key"

    /**
     * Bundle key of the report tab position.
     */
    const val WEEK_REPORT = "week_report"

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Messages
    ////////////////////////////////////////////////////////////////////////////////////////////////

    const val NETWORK_NOT_AVAILABLE = "Network not available"
    const val WENT_WRONG = "Something went wrong"
    const val EMPTY_EMAIL = "Please enter your email"
    const val EMPTY_PASSWORD = "Please enter your password"
    const val NOT_VALID_EMAIL = "Please enter a valid email"
}
