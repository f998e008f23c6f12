/*
 * The text is read once in onCreate, so assertions added to the static field later show only when
 * the activity is created again; the ScrollView lets long text scroll.
 */
package com.zaldelix.zframework;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the assertions collected by ZActivities.showAssert.
 */
public class ZAssertActivity extends Activity {
	public static String assertionText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(assertionText);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
