/*
 * data can be null when the finished activity returned no intent.
 */
package com.zaldelix.zframework;

import android.content.Intent;

public interface ZOnActivityResultListener {
	/**
	 * True when the listener handled the result, so later listeners are not asked.
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
