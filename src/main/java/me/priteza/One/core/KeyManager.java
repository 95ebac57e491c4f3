package me.priteza.One.core;

/**
 * Whether each of the camera keys W, A, S, D is down
 */

public class KeyManager {
	/**
	 * Flags keep whatever was last set; nothing here clears them on its own.
	 */
	boolean w, a, s, d;

	public boolean isW() {
		return w;
	}

	public boolean isA() {
		return a;
	}

	public boolean isS() {
		return s;
	}

	public boolean isD() {
		return d;
	}

	public void setW(boolean w) {
		this.w = w;
	}

	public void setA(boolean a) {
		this.a = a;
	}

	public void setS(boolean s) {
		this.s = s;
	}

	public void setD(boolean d) {
		this.d = d;
	}
}
