/*
 * Declares the single method that injects a ChangeProfilePictureActivity's members.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture;

public interface ChangeProfilePictureActivityInjector {
  void injectChangeProfilePictureActivity(ChangeProfilePictureActivity changeProfilePictureActivity);
}
