package io.cyvenor.tada.driver.ui.orderresultconfirm;

/**
 * Mirrors OrderResultConfirmLazyClassKeyHolder. Editing one string without the other makes the two
 * disagree.
 */
public final class OrderResultConfirmLazyClassKeyHolderCopy {
    // Class name used as a lazy map key.
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.orderresultconfirm.r";
}
