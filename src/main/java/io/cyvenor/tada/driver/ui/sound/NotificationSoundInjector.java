/*
 * Entry point that the component activity casts to, to inject NotificationSoundActivity.
 */
package io.cyvenor.tada.driver.ui.sound;

public interface NotificationSoundInjector {
  void injectNotificationSoundActivity(NotificationSoundActivity notificationSoundActivity);
}
