/*
 * Holds the keys, as internal compile-time string constants, under which the module reads and
 * writes its stored preference values; each use site gets the string inlined at compile time, and
 * internal keeps the keys within this module.
 */
package com.obmelin.yoco.constant

// Class Defining Constants for Preference to be used in the application
object PreferenceConstants {

    /**
     * List of Constants for Key used to store values in the Preferences
     */
    internal const val PREFERENCES="yoco_prefences"
    /**
     * Lookups match on the exact string value, so editing any value in this list leaves data saved
     * under the old key unreachable; the constant names are only labels for the code.
     */
    internal const val IS_NEW_ACTIVITY="is_loggedin"
    internal const val IS_LOGGED_IN="is_new_activity_opened"
    internal const val IS_FCM_REFRESH_TOKEN_STORED="is_fcm_refresh_token_stored"
    internal const val IS_LOCAL_TIME_STORED="is_local_time_stored"
    internal const val LOCAL_TIME_DIFFERENCE="local_time_difference"
    internal const val IS_TIME_ZONE_UPDATED="is_time_zone_updated"
    internal const val APP_VERSION_CODE="app_version_code"
    internal const val ACCESS_TOKEN="access_token"
    internal const val REFRESH_TOKEN="refresh_token"
    internal const val TOKEN_EXPIRY_TIME="token_expiry_time"
    internal const val TIMEZONE_INFO = "timezone_info"
    internal const val TIMEZONE_ID = "timezone_id"
    internal const val IS_DEVICE_INFO_REGISTERED="isDeviceInfoRegistered"
    internal const val TYPE="type"
    /**
     * Several keys here, such as this one, store under a string that differs from the constant's
     * name, so only the value decides which stored entry is read.
     */
    internal const val ACCOUNT_ID="company_uniquepin"
    internal const val USER_ID="user_id"
    internal const val EMAIL="user_email"
    internal const val ROLE="user_role"
    internal const val USER_NAME="user_name"
    internal const val IS_CLOCKEDIN="is_clockedin"
    internal const val IS_CLOCK_PERMISSION="is_clock_permission"
    internal const val IS_MOBILE_ACCESS_AVAILABLE="is_mobile_access_available"
    internal const val USER_IMAGE="user_image_url"
    internal const val PROJECT_ID="project_id"
    internal const val PROJECT_NAME="project_name"
    internal const val PARENT_CONTACT_ID="parent_contact_id"
    internal const val COMPANY_JSON="domains_json"
    internal const val COMPANY_DISPLAY_NAME="company_display_name"
    internal const val COMPANY_NAME="company_name"
    internal const val BLACKLISTED_ACCOUNTS="android_uxcam_blacklist_accounts"
    internal const val WHITELISTED_ACCOUNTS="android_uxcam_whitelist_accounts"
    internal const val STARTING_DAY_OF_WEEK="starting_day_of_week"


}
