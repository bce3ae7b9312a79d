package io.cyvenor.tada.driver.ui.pelletor.detail;

/**
 * Must stay identical to the string in PelleTorDetailViewModelKey.
 */
public final class PelleTorDetailViewModelKeyCopy {
  // Class name used as the lazy key of the view model binding.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.pelletor.detail.b0";
}
