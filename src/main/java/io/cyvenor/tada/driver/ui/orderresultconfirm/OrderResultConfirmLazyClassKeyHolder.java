package io.cyvenor.tada.driver.ui.orderresultconfirm;

/**
 * Holds the same string as OrderResultConfirmLazyClassKeyHolderCopy. The field is static but not
 * final.
 */
public final class OrderResultConfirmLazyClassKeyHolder {
    // Class name used as a lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.orderresultconfirm.r";
}
