/*
 * Declares the injection entry point ProfilePictureActivityBase uses for
 * RegistrationProfilePictureActivity.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture;

public interface ProfilePictureActivityComponent {
  void injectRegistrationProfilePictureActivity(RegistrationProfilePictureActivity injectee);
}
