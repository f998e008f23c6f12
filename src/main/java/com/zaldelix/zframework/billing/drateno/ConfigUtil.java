/*
 * Loads the basic SDK configuration from a raw resource and caches it in a process-wide singleton.
 * The resource name is a fixed prefix followed by the publish channel name that the SDK reports.
 * `getBasicConfigValue` is the entry point and returns null when either the file or the key is
 * missing.
 */
package com.zaldelix.zframework.billing.drateno;

import android.content.Context;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.android.utils.YLog;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class ConfigUtil {
    private static final String TAG = "ConfigUtil";
    private static ConfigUtil mInstance = null;
    private Properties mConfigProperties;

    private ConfigUtil() {
    }

    /**
     * The instance is created on the first call and then reused.
     */
    public static ConfigUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigUtil();
        }
        return mInstance;
    }

    private String getBasicConfigFileName(Context context) {
        String name = "drateno_4_game_basic_config_" + Drateno4GameBasic.getInstance()
                .getPublishChannelName(context);
        return name;
    }

    /**
     * Returns null only when the id is not positive. If loading fails after the Properties object
     * has been created, the caller still gets that object, empty or partly filled. The stream is
     * closed in every case.
     */
    private Properties getPropertiesFromRaw(Context context, int rawResId) {
        Properties properties = null;
        InputStream inputStream = null;
        try {
            if (rawResId <= 0) {
                YLog.e(TAG, "res not found : " + rawResId);
                return properties;
            }
            properties = new Properties();
            inputStream = context.getResources().openRawResource(rawResId);
            properties.load(inputStream);

        } catch (IOException e) {
            e.printStackTrace();
            YLog.e(TAG, "getPropertiesFromRaw failed");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }

    public Properties getBasicConfigProperties() {
        // Only a successful load is stored. When the resource is not found the field stays null,
        // so every later call looks the resource up again and logs again.
        if (mConfigProperties == null) {
            Context appContext = Drateno4GameApplication
                    .getContext();
            String fileName = getBasicConfigFileName(appContext);
            int resId = RR.raw(appContext, fileName);
            if (resId > 0) {
                mConfigProperties = getPropertiesFromRaw(
                        appContext, resId);

            } else {
                YLog.e(TAG, "config file not found : " + fileName);
            }
        }
        return mConfigProperties;
    }

    /**
     * A null result does not show whether the config file was missing or only the key was absent.
     */
    public static String getBasicConfigValue(String key) {
        Properties properties = getInstance().getBasicConfigProperties();
        if (properties == null) {
            return null;
        }
        return properties.getProperty(key);
    }
}
