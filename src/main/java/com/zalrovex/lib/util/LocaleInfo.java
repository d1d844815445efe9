/*
 * Reads the device's default language code once, when the class is first loaded.
 */
package com.zalrovex.lib.util;

import java.util.Locale;

public final class LocaleInfo {
	public static String language = Locale.getDefault().getLanguage();
}
