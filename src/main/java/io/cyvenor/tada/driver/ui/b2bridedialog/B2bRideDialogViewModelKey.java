package io.cyvenor.tada.driver.ui.b2bridedialog;

/**
 * Must stay identical to the string in B2bRideDialogViewModelKeyCopy.
 */
public final class B2bRideDialogViewModelKey {
  // Class name used as the lazy key of the view model binding.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.b2bridedialog.v";
}
