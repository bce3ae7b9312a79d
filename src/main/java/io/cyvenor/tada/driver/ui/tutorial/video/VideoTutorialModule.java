/*
 * Has one static method, provide, which returns true and keeps no state.
 */
package io.cyvenor.tada.driver.ui.tutorial.video;

public final class VideoTutorialModule {
  public static boolean provide() {
    return true;
  }
}
