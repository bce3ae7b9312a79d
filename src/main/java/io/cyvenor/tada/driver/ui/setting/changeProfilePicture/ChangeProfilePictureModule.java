/*
 * provide takes no input and always returns true.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

public final class ChangeProfilePictureModule {
  public static boolean provide() {
    return true;
  }
}
