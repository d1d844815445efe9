/*
 * Holds the saved key/value store as one HashMap in memory, loaded lazily by values() through
 * GameGlobals.fileAccess and written back whole by save(). Every getter and putter goes through
 * values(), so the first access after fileAccess changes drops the cached map and reads the file
 * again. Puts change only memory until save() runs. A missing, unreadable or corrupt file leaves
 * an empty map.
 */
package com.zalrovex.lib.util;

import com.zalrovex.lib.GameGlobals;
import com.zalrovex.lib.TorvetecGame;
import com.zalrovex.lib.io.FileAccess;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * The saved key/value store. It is read from the data file at first use after each start of the
 * app, kept in memory, and written back as one serialized map on save().
 */
public final class Storage {
	private static HashMap<String, Object> values;
	/**
	 * The file access of the start that read values. A new start reads the file again, as after a
	 * new process, so the arrays the last run put (and may still change) are not the ones given.
	 */
	private static FileAccess readBy;

	private static HashMap<String, Object> values() {
		// Identity comparison: a different FileAccess object counts as a new start, and any puts
		// not yet saved are dropped with the old map.
		if (values == null || readBy != GameGlobals.fileAccess) {
			readBy = GameGlobals.fileAccess;
			// Set before reading, so a failed read still leaves an empty map rather than null.
			values = new HashMap<String, Object>();
			InputStream in = GameGlobals.fileAccess.openInput(TorvetecGame.dataFile);
			if (in != null) {
				try {
					ObjectInputStream objects = new ObjectInputStream(in);
					values = (HashMap<String, Object>) objects.readObject();
					objects.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return values;
	}

	public static boolean hasBoolean(String key) {
		return values().get(key) instanceof Boolean;
	}

	public static boolean hasInt(String key) {
		return values().get(key) instanceof Integer;
	}

	public static boolean hasObject(String key) {
		return values().containsKey(key);
	}

	public static boolean getBoolean(String key) {
		// An absent key throws a NullPointerException on unboxing, and a non-Boolean value throws
		// ClassCastException; hasBoolean tells which case applies.
		return (Boolean) values().get(key);
	}

	public static int getInt(String key) {
		// Same precondition as getBoolean; hasInt checks it.
		return (Integer) values().get(key);
	}

	public static Object getObject(String key) {
		return values().get(key);
	}

	public static void putBoolean(String key, boolean value) {
		values().put(key, value);
	}

	public static void putInt(String key, int value) {
		values().put(key, value);
	}

	public static void put(String key, Object value) {
		values().put(key, value);
	}

	public static void save() {
		OutputStream out = GameGlobals.fileAccess.openOutput(TorvetecGame.dataFile);
		// With no output stream the save is skipped and the map stays only in memory.
		if (out == null)
			return;
		try {
			ObjectOutputStream objects = new ObjectOutputStream(out);
			// The whole map is written, so every stored value must be Serializable; otherwise the
			// exception is only printed.
			objects.writeObject(values());
			objects.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
