package io.cyvenor.tada.driver.ui.ralvavo;

public final class RalvaVoLazyClassKeyHolderCopy {

    /**
     * Holds the same class-name string as RalvaVoLazyClassKeyHolder.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.ralvavo.l";
}
