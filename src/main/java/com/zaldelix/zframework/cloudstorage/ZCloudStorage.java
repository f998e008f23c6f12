/*
 * Subclasses decide what is pending; ZFileStorage has nothing pending.
 */
package com.zaldelix.zframework.cloudstorage;

/**
 * Where the game keeps its saves. flush() writes what is still pending.
 */
public abstract class ZCloudStorage {
	public abstract void flush();
}
