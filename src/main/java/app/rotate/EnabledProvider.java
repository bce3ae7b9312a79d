/*
 * Reports a fixed flag: provide always returns true.
 */
package app.rotate;

public final class EnabledProvider {
	public static boolean provide() {
		return true;
	}
}
