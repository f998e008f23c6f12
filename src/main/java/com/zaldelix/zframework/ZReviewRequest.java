/*
 * Its constructor stores nothing, so an instance has no state.
 */
package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Review-request service for native code.
 */
public class ZReviewRequest {
	public ZReviewRequest(Activity activity, ZView view) {
	}
}
