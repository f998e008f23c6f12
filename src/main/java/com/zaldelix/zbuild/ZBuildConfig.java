/*
 * Holds constant settings for one build profile: feature switches, SDK levels, version, package
 * and app identifiers, service ids, save-file names, and lists of languages, resources and flags.
 * Nothing here computes; every field is static and final. The primitive and String fields are
 * initialised with constants, so Java inlines their values into any class that reads them.
 * Changing one therefore takes recompiling those readers.
 */
package com.zaldelix.zbuild;

public class ZBuildConfig {

    /**
     * In this profile online and billing are on, ads, offerwall and cloud saving are off, and both
     * interstitial rule values and chartboost are 0.
     */
    public final static boolean    online                = true;
    public final static boolean    ads                   = false;
    public final static int        interstitial_rules_first = 0;
    public final static int        interstitial_rules_period = 0;
    public final static int        chartboost               = 0;
    public final static boolean    offerwall             = false;
    public final static boolean    billing               = true;
    public final static boolean    googleplayservices_cloud = false;

    /**
     * The SDK levels are ints, while the version code beside them is the String "8".
     */
    public final static int        $minsdk   = 8;
    public final static int        $targetsdk = 17;
    public static final String     $version_code = "8";
    public static final String     $version_string = "2.4.0";
    public static final String     $version_svn = "7851";
    /**
     * The array fields are final references only, so their elements can still be replaced at run
     * time. A trailing comma in an initialiser adds no empty entry, so $require_id has two
     * elements and $multiapk has one.
     */
    public static final String[]   $require_id = {
        "id_flurry",
        "id_mixpanel",
        
        };
    public static final String[]   $multiapk = {
        "android_sd",
        
        };
    public final static String     $gms_app_id = "YOUR_GMS_APP_ID";
    /**
     * $package_name differs from APP_ID. APP_ID equals the literal prefix CTRTTView uses for
     * billing keys, although CTRTTView does not read this field.
     */
    public final static String     $package_name = "com.zaldelix.timetravel.paid.drateno";
    public static final String     $app_name = "@string/app_name_sd";
    public final static String     ACHIEVEMENT_PREFIX = "";
    public final static String     EXPERIMENTS_APP = "com.zaldelix.ctrexperiments.google.paid";
    public final static String     SELF_APP = "^package_name";
    public final static String     ORIGINAL_APP = "com.zaldelix.ctr.paid";

    
    public final static String build_name = "ctr_tt_full";
    /**
     * target and market are both drateno, and profiles matches the single entry of the profile
     * array.
     */
    public final static String target     = "drateno";
    
    public final static String codename   = "TIMETRAVEL";
    public final static String profiles   = "full_paid_drateno";

    public final static String id_scoreloop = "YOUR_SCORELOOP_ID";
    public final static String id_mixpanel = "YOUR_MIXPANEL_ID";
    public final static String id_kiip_key = "YOUR_KIIP_KEY";
    public final static String id_kiip_secret = "YOUR_KIIP_SECRET";
    public final static String APP_ID = "com.zaldelix.timetravel";
    public final static String APP_SHORT_ID = "ctr_tt_hd";
    public final static String id_flurry = "YOUR_FLURRY_ID";
    public final static String library = "timetravel";
    public final static String version = "paid";
    public final static String otherlevels_app_id = "YOUR_OTHERLEVELS_APP_ID";
    public final static String otherlevels_auth_key = "YOUR_OTHERLEVELS_AUTH_KEY";
    public final static String otherlevels_app_id_dev = "YOUR_OTHERLEVELS_APP_ID_DEV";
    public final static String otherlevels_auth_key_dev = "YOUR_OTHERLEVELS_AUTH_KEY_DEV";
    public final static String otherlevels_gcm_id = "YOUR_OTHERLEVELS_GCM_ID";
    public final static String otherlevels_push_channel_id = "YOUR_OTHERLEVELS_PUSH_CHANNEL_ID";
    public final static String otherlevels_gcm_id_dev = "YOUR_OTHERLEVELS_GCM_ID_DEV";
    public final static String otherlevels_push_channel_id_dev = "YOUR_OTHERLEVELS_PUSH_CHANNEL_ID_DEV";
    public final static String savemanager_key = "YOUR_SAVEMANAGER_KEY";
    public final static String savemanager_value = "YOUR_SAVEMANAGER_VALUE";
    /**
     * The save file name and folder name are plain strings with no path separators of their own.
     */
    public final static String savemanager_file = "ctr-timetravel.zsf";
	public final static String savemanager_folder = "Cut the Rope - Time Travel";
	public final static String otherlevels_activity_to_start = "com.zaldelix.ctrtt.CTRTTActivity";

	// build with market
	public final static String market = "drateno";
	public final static String keystore = "drateno.keystore";
	public final static String google_publickey = "YOUR_GOOGLE_PUBLIC_KEY";
	public final static String buildmarketname = "Cut the Rope: Time Travel Premium";
	public final static String market_link = "market://details?id=%@";

    public final static String interstitials_on_demand = "";
    
    /**
     * zh is the only supported language.
     */
    public static final String[] SUPPORTED_LANGS = {
        "zh",
        
        };
    public static final String[] resources = {
        "icons/sd",
        "res_includable/res_kiip",
        
        };
    public static final String[] apk_flags = {
        "kiip",
        
        };
    public static final String[] assets_pregen = {
        "Kiip",
        
        };
    public static final String[] defines = {
        "ZSTRING_USE_STDIO",
        
        };
    public static final String[] profile = {
        "full_paid_drateno",
        
        };
}
