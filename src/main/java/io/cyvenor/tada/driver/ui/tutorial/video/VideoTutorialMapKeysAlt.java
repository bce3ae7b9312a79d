/*
 * Holds one public, non-final static string, identical to the one in VideoTutorialMapKeys.
 */
package io.cyvenor.tada.driver.ui.tutorial.video;

public final class VideoTutorialMapKeysAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.video.g";
}
