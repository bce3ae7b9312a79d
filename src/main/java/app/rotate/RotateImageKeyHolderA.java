/*
 * Holds one public static string field, lazyClassKeyName, with a fixed value.
 */
package app.rotate;

public final class RotateImageKeyHolderA {
	public static String lazyClassKeyName = "Dd.g";
}
