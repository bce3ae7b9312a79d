/*
 * Exposes a static flag; provide() returns true on every call.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture;

public final class ProfilePictureFlagProvider {
  public static boolean provide() {
    return true;
  }
}
