/*
 * Holds the application's store identifier as one constant.
 */
package com.zalrovex.lib.util;

public final class AppInfo {
	/** The app's id on the store. */
	public static final String id = "com.valdelix.RaidenAir";
}
