package io.cyvenor.tada.driver.ui.finish.paymentwaithelp;

public final class PaymentWaitHelpKeyHolder2 {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.finish.paymentwaithelp.i";
}
