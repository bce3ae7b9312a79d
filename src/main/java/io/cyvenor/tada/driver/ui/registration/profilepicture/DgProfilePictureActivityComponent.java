/*
 * Declares the one injection entry point that DgProfilePictureActivityBase calls for its activity.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture;

public interface DgProfilePictureActivityComponent {
  void injectRegistrationDgProfilePictureActivity(RegistrationDgProfilePictureActivity injectee);
}
