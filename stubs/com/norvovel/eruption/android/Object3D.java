package com.norvovel.eruption.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Eruption engine's Object3D, whose native library can't be had here. A handle
 * names the object in a table instead of native memory; nothing is drawn.
 */
public abstract class Object3D {
	/**
	 * Codes below this are error codes; handles start here.
	 */
	static final int ERP_EXS_LENGTH = 0x100;

	private static int nextHandle = ERP_EXS_LENGTH;
	/**
	 * Live objects by handle, so the native stand-in can read a camera by its handle.
	 */
	static final Map<Integer, Object3D> live = new ConcurrentHashMap<Integer, Object3D>();

	private int ptr;

	protected Object3D() {
		ptr = newHandle();
		live.put(ptr, this);
	}

	static synchronized int newHandle() {
		return nextHandle++;
	}

	final int getNtvPointer() {
		if (ptr == 0) {
			throwEx(4);
		}
		return ptr;
	}

	public void dispose() {
		if (ptr != 0) {
			NtvUnref(ptr);
			ptr = 0;
		}
	}

	/**
	 * 0 and handles pass; 2 is a null argument, 4 a disposed object, any other code an error.
	 */
	static void throwEx(int code) {
		if (code == 0 || code >= ERP_EXS_LENGTH) {
			return;
		}
		if (code == 2) {
			throw new NullPointerException("Eruption: null argument");
		}
		if (code == 4) {
			throw new IllegalStateException("Eruption: object already disposed");
		}
		throw new RuntimeException("Eruption error " + code);
	}

	static void NtvUnref(int p) {
		live.remove(p);
	}
}
