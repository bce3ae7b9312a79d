package io.cyvenor.tada.driver.ui.registration.profilepicture;

/**
 * Holds the same key string as ProfilePictureLazyKeyHolderA; the field is public and non-final, so
 * any code can reassign it.
 */
public final class ProfilePictureLazyKeyHolderB {
  /** Full class name used as the lazy map key. */
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.profilepicture.G";
}
