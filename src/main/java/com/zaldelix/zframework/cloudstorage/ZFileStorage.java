/*
 * flush returns at once and writes nothing, however often it is called.
 */
package com.zaldelix.zframework.cloudstorage;

/**
 * The local save manager, used when no social suite keeps the saves. It holds nothing pending
 * of its own, so flush has nothing to write.
 */
public class ZFileStorage extends ZCloudStorage {
	@Override
	public void flush() {
	}
}
