/*
 * Adds nothing; it inherits every callback and native method of ZRenderer.
 */
package com.zaldelix.ctrtt;

import com.zaldelix.zframework.ZRenderer;

public class CTRTTRenderer extends ZRenderer {
}
