package com.torveren.free.stickersapp.config;

/**
 * Object for global app information
 */

public final class AppInfo {
    /**
     * Developer's support email address
     */

    private static final String supportEmail = "support@studio.example";

    /**
     * Developer's website URL
     */

    private static final String developerSiteUrl = "https://studio.example/home";

    /**
     * Application name
     */

    private static final String appName = "Example Studio";

    /**
     * Image source URL; the system property imageSourceUrl points it elsewhere
     */

    private static final String imageSourceUrl = "https://pixabay.com/";

    /**
     * Id of load data
     */
    private static final String dataLoadedFirstTimeKey = "data_loaded_first_time";



    /**
     * Lookup key returned unchanged by getPrivacyPolicyKey; renaming this string changes the key
     * every caller uses.
     */
    private static final String privacyPolicyKey = "privacy_policy";

    /**
     * All getters are static and return the fixed constants above, so every caller sees the same
     * value and a single edit here reaches them all.
     */
    public static final String getImageSourceUrl() {
        return System.getProperty("imageSourceUrl", imageSourceUrl);
    }

    public static final String getSupportEmail() {
        return supportEmail;
    }

    public static final String getDataLoadedFirstTimeKey() {
        return dataLoadedFirstTimeKey;
    }

    public static final String getPrivacyPolicyKey() {
        return privacyPolicyKey;
    }

    public static final String getDeveloperSiteUrl() {
        return developerSiteUrl;
    }

    public static final String getAppName() {
        return appName;
    }
}
