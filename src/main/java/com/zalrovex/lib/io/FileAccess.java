/*
 * Lets the platform open the app's private files for reading or writing.
 */
package com.zalrovex.lib.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Private files of the app (the saved store), opened by name.
 */
public interface FileAccess {
	FileOutputStream openOutput(String name);

	FileInputStream openInput(String name);
}
