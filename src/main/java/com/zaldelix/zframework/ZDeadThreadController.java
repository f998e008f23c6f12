/*
 * The handler it chains to is the default in force when this instance is constructed; building it
 * as the argument of setDefaultUncaughtExceptionHandler captures the handler it replaces.
 */
package com.zaldelix.zframework;

import com.zaldelix.zframework.utils.ZLog;

/**
 * Logs the exception that ended a thread, then hands it on to the default handler that was set
 * before this one.
 */
public class ZDeadThreadController implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ZLog.e("ZDeadThreadController", "Thread " + thread.getName() + " died", ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
