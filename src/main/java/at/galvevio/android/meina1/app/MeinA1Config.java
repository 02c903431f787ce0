/*
 * Each constant pairs a Firebase Remote Config key with a default value typed as Boolean, Long or
 * String. The typed getters look up the key in the FirebaseRemoteConfig singleton on every call
 * and never read the stored default. Defaults are only reachable through getDefaultValue. Several
 * numeric settings are kept as decimal strings, and callers parse them themselves.
 */
package at.galvevio.android.meina1.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Use this Enum as a key to obtain desired config value
 */
public enum MeinA1Config {

    /**
     * The default is a URL template whose braced names, such as {platform} and {appversion}, are
     * left unresolved in this enum.
     */
    FEEDBACK_URL ("feedback_url", "https://feedback.example/app/?a={platform}&b={version}&c={devicename}&d={manufacturer}&e={resolution}&f={appname}&g={appversion}&h={appid}"),

    /**
     * Boolean default, read through getBoolean.
     */
    PERFORMANCE_ENABLED ("performance_enabled", true),

    /**
     * It should be in millis
     */
    PRODUCT_CACHE_TIMEOUT ("product_cache_timeout_millis", 300_000L),

    /**
     * It should be in millis
     */
    DASHBOARD_CACHE_TIMEOUT ("dashboard_cards_cache_timeout_millis", 300_000L),

    /**
     * It should be in millis
     */
    SMILE_GDPR_TIMEOUT ("smile_gdpr_timeout", 86_400_000L),

    BACKGROUND_IMAGE_BASE_URL ("background_image_base_url", "https://cdn.example/m/resources/app/backgrounds/v2/"),

    BACKGROUND_IMAGE_PREFIX ("background_image_prefix", "v2-"),

    NETPERFORMSDK_ENABLED ("netperformsdk_enabled", true),

    NETPERFORM_SPEEDTEST_ENABLED ("netperform_speedtest_enabled", true),

    /**
     * The counts and intervals in this group are strings, so they must be read with getString and
     * parsed; getLong is not used for them.
     */
    SCHEDULED_DAYS_BETWEEN_TEST ("scheduled_days_between_test", "3"),

    SCHEDULED_NUMBER_OF_DAILY_ATTEMPTS ("scheduled_number_of_daily_attempts", "3"),

    /**
     * The job service reads this value with getString and parses it with Integer.parseInt. The
     * default "600" becomes 600, an empty remote value becomes 0, and non-numeric text throws
     * NumberFormatException.
     */
    SCHEDULED_RESCHEDULE_INTERVAL ("scheduled_reschedule_interval", "600"),

    SCHEDULED_DOWNLOAD_ENABLED ("scheduled_download_enabled", true),

    SCHEDULED_UPLOAD_ENABLED ("scheduled_upload_enabled", false),

    SCHEDULED_PING_HTTP_ENABLED ("scheduled_ping_http_enabled", false),

    SCHEDULED_PING_ICMP_ENABLED ("scheduled_ping_icmp_enabled", false),

    SCHEDULED_WEBSITE_ENABLED ("scheduled_website_enabled", false),

    /**
     * An empty default means the RSRP, CQI and start/end time settings have no value unless the
     * remote config supplies one.
     */
    SCHEDULED_RSRP ("scheduled_rsrp", ""),

    SCHEDULED_CQI ("scheduled_cqi", ""),

    SCHEDULED_START_TIME ("scheduled_start_time", ""),

    SCHEDULED_END_TIME ("scheduled_end_time", ""),

    /**
     * With the defaults, only the download duration is non-zero ("8"); the upload, ping and
     * website durations are "0".
     */
    SPEEDTEST_MIN_DOWNLOAD_RATE_MBITS ("speedtest_min_download_rate_mbits", "50"),

    SPEEDTEST_MAX_DURATION_DOWNLOAD ("speedtest_max_duration_download", "8"),

    SPEEDTEST_MAX_DURATION_UPLOAD ("speedtest_max_duration_upload", "0"),

    SPEEDTEST_MAX_DURATION_PING_HTTP ("speedtest_max_duration_ping_http", "0"),

    SPEEDTEST_MAX_DURATION_PING_ICMP ("speedtest_max_duration_ping_icmp", "0"),

    SPEEDTEST_MAX_DURATION_WEBSITE ("speedtest_max_duration_website", "0");

    /**
     * This is mutable through setKey. Enum constants are process-wide singletons, so a changed key
     * affects every later lookup through this constant.
     */
    private String mKey;

    /**
     * This holds a boxed Boolean, Long or String, depending on the constant; callers of
     * getDefaultValue must cast it to match.
     */
    private Object mDefaultValue;

    MeinA1Config(String key, Object defaultValue) {
        mKey = key;
        mDefaultValue = defaultValue;
    }

    /**
     * This fetches the singleton and reads mKey on each call, so it returns whatever value
     * Firebase currently holds for the key.
     */
    public String getString() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        return firebaseRemoteConfig.getString(mKey);
    }

    public boolean getBoolean() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        return firebaseRemoteConfig.getBoolean(mKey);
    }

    /**
     * This suits the millisecond timeouts declared with Long defaults, for example 300_000L, which
     * is 5 minutes, and 86_400_000L, which is 24 hours.
     */
    public long getLong() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        return firebaseRemoteConfig.getLong(mKey);
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * This replaces the key for all code that uses this constant from now on, not just for the
     * caller.
     */
    public void setKey(String key) {
        mKey = key;
    }
}
