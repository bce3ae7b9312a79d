package io.cyvenor.tada.driver.ui.ralvavo;

public final class RalvaVoLazyClassKeyHolder {

    /**
     * Holds the same class-name string as RalvaVoLazyClassKeyHolderCopy.
     */
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.ralvavo.l";
}
