// Stands in for the device's OpenGL ES 2.0 driver (android.opengl.GLES20, which libGDX's
// AndroidGL20 calls): objects get increasing ids, compile/link/framebuffer status queries
// report success, glGetString names this stand-in; every other call does nothing.
package com.zalrovex.host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {
	/**
	 * All object kinds draw ids from this one counter, so no two share an id, whereas OpenGL ES
	 * keeps separate name spaces for textures, buffers, framebuffers and renderbuffers, with only
	 * shaders and programs sharing one.
	 */
	private static int lastId;

	private static synchronized int nextId() {
		return ++lastId;
	}

	private static void gen(int n, int[] ids, int offset) {
		for (int i = 0; i < n; i++)
			ids[offset + i] = nextId();
	}

	private static void gen(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++)
			ids.put(ids.position() + i, nextId());
	}

	/** Compile, link and validate status report success; other queries answer 0. */
	private static int status(int pname) {
		return pname == GLES20.GL_COMPILE_STATUS || pname == GLES20.GL_LINK_STATUS
				|| pname == GLES20.GL_VALIDATE_STATUS ? GLES20.GL_TRUE : 0;
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return nextId();
	}

	@Implementation
	protected static int glCreateProgram() {
		return nextId();
	}

	@Implementation
	protected static void glGenTextures(int n, int[] ids, int offset) {
		gen(n, ids, offset);
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer ids) {
		gen(n, ids);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] ids, int offset) {
		gen(n, ids, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer ids) {
		gen(n, ids);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] ids, int offset) {
		gen(n, ids, offset);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, IntBuffer ids) {
		gen(n, ids);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, int[] ids, int offset) {
		gen(n, ids, offset);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, IntBuffer ids) {
		gen(n, ids);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
		params[offset] = status(pname);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), status(pname));
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
		params[offset] = status(pname);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), status(pname));
	}

	@Implementation
	protected static String glGetShaderInfoLog(int shader) {
		// Always empty here, where a real driver returns the compiler's messages for the shader.
		return "";
	}

	@Implementation
	protected static String glGetProgramInfoLog(int program) {
		return "";
	}

	@Implementation
	protected static int glCheckFramebufferStatus(int target) {
		return GLES20.GL_FRAMEBUFFER_COMPLETE;
	}

	@Implementation
	protected static String glGetString(int name) {
		return Host.glString(name);
	}
}
