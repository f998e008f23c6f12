/*
 * Loads a raw resource into a new Properties; try-with-resources closes the stream on both paths,
 * and a read error is printed and reported as null rather than thrown.
 */
package com.lorbeto.share.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
	/**
	 * The raw resource read as a properties file (ISO-8859-1). Null for an id of 0 or less, or when
	 * it cannot be read.
	 */
	public static Properties getPropertiesFromRaw(Context context, int rawResId) {
		if (rawResId <= 0) {
			return null;
		}
		try (InputStream in = context.getResources().openRawResource(rawResId)) {
			Properties properties = new Properties();
			properties.load(in);
			return properties;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
