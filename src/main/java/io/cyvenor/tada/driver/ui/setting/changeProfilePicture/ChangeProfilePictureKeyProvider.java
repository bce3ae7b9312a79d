package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

/**
 * Holds the same string as ChangeProfilePictureKeyHolder.lazyClassKeyName.
 */
public final class ChangeProfilePictureKeyProvider {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.changeProfilePicture.i";
}
