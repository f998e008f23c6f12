/*
 * The static block loads the native library named in ZBuildConfig when the class is first loaded,
 * so the renderer's native methods are linked before any instance creates its view.
 */
package com.zaldelix.ctrtt;

import android.widget.RelativeLayout;

import com.zaldelix.zbuild.ZBuildConfig;
import com.zaldelix.zframework.ZActivity;
import com.zaldelix.zframework.ZView;

/**
 * The game's main activity: loads the native engine and shows its view.
 */
public class CTRTTActivity extends ZActivity {
	static {
		System.loadLibrary(ZBuildConfig.library);
	}

	@Override
	protected ZView createView(RelativeLayout mainLayout) {
		return new CTRTTView(this, mainLayout);
	}
}
