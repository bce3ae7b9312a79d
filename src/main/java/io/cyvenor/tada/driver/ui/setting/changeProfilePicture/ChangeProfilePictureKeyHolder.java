package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

/**
 * Holds the same string as ChangeProfilePictureKeyProvider.lazyClassKeyName.
 */
public final class ChangeProfilePictureKeyHolder {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.changeProfilePicture.i";
}
