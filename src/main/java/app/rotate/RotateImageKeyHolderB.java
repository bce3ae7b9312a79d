/*
 * Holds lazyClassKeyName, with the same value as in RotateImageKeyHolderA.
 */
package app.rotate;

public final class RotateImageKeyHolderB {
	public static String lazyClassKeyName = "Dd.g";
}
