/*
 * Holds the title and the message of the notice about a missing language font.
 */
package com.zalrovex.lib;

/**
 * Texts that the framework shows, looked up through Dialogs.getText.
 */
final class TextIds {
	static final String noticeTitle = "Notice";
	static final String noticeMessage = "This device has no font for your language, so some text may not show.";
}
