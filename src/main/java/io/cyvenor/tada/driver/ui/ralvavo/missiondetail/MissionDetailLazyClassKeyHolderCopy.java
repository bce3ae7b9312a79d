/*
 * Holds the same class-name string as MissionDetailLazyClassKeyHolder, as a separate field.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

public final class MissionDetailLazyClassKeyHolderCopy {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.ralvavo.missiondetail.x";
}
