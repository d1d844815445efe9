/*
 * Holds the store page pattern; String.format fills its %s with an app id.
 */
package com.zalrovex.lib;

public final class AppLinks {
	/** The store page of an app, formatted with its id. */
	public static final String pageFormat = "market://details?id=%s";
}
