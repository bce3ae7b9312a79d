package io.cyvenor.tada.driver.ui.registration.banking;

/**
 * Class name used as a lazy map key.
 */
public final class BankingViewModelKeys {
    /**
     * This field is not final, so any code in the program can reassign the key.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.banking.T";
}
