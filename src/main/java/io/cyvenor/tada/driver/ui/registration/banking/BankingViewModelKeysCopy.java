package io.cyvenor.tada.driver.ui.registration.banking;

/**
 * Class name used as a lazy map key.
 */
public final class BankingViewModelKeysCopy {
    /**
     * Holds the same string as BankingViewModelKeys.lazyClassKeyName, and is likewise not final.
     */
    public static String lazyClassKeyName =
            "io.cyvenor.tada.driver.ui.registration.banking.T";
}
