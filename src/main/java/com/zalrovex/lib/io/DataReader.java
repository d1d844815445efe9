/*
 * Wraps a stream to read the shorts and strings of the scene format; reading past the end throws
 * EOFException.
 */
package com.zalrovex.lib.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Big-endian binary data: shorts and UTF strings (a short length, then modified UTF-8).
 */
public final class DataReader {
	private final DataInputStream in;

	public DataReader(InputStream stream) {
		in = new DataInputStream(stream);
	}

	public short readShort() throws IOException {
		return in.readShort();
	}

	public String readString() throws IOException {
		return in.readUTF();
	}
}
