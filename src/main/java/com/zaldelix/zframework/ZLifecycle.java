/*
 * The hooks carry no arguments, so an implementer keeps whatever it needs.
 */
package com.zaldelix.zframework;

/**
 * A service that follows the game view's pause, resume and destroy.
 */
public interface ZLifecycle {
	void zOnPause();

	void zOnResume();

	void zOnDestroy();
}
