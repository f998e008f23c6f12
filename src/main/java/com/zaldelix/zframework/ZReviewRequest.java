package com.zaldelix.zframework;

import android.app.Activity;

/**
 * Review-request service for native code.
 */
public class ZReviewRequest {
	protected Activity activity;
	protected ZView view;

	public ZReviewRequest(Activity activity, ZView view) {
		this.activity = activity;
		this.view = view;
	}
}
