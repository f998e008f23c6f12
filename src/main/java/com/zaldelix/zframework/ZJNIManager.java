/*
 * A plain HashMap from name to service: a second put under the same name replaces the first, and a
 * null name is allowed.
 */
package com.zaldelix.zframework;

import java.util.HashMap;

/**
 * The Java services that native code looks up by name.
 */
public class ZJNIManager {
	private final HashMap<String, Object> services = new HashMap<String, Object>();

	public void put(String name, Object service) {
		services.put(name, service);
	}

	/**
	 * Null when nothing is registered under the name.
	 */
	public Object get(String name) {
		return services.get(name);
	}
}
