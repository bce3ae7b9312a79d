/*
 * Holds a single static method that returns true on every call.
 */
package io.cyvenor.tada.driver.ui.setting.updatedriverdocuments;

public final class UpdateDriverDocumentsModule {
  public static boolean provide() {
    return true;
  }
}
