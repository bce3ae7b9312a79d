package io.cyvenor.tada.driver.ui.registration.profilepicture;

/**
 * Holds the same key string as ProfilePictureLazyKeyHolderB; the field is public and non-final, so
 * any code can reassign it.
 */
public final class ProfilePictureLazyKeyHolderA {
  /** Full class name used as the lazy map key. */
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.profilepicture.G";
}
