package io.cyvenor.tada.driver.ui.balancedetail;

/**
 * Must stay identical to the string in BalanceDetailViewModelKeyCopy.
 */
public final class BalanceDetailViewModelKey {
  // Class name used as the lazy key of the view model binding.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.balancedetail.z";
}
