/*
 * Holds a class-name string for this package, equal to the copy holder.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

public final class MissionDetailLazyClassKeyHolder {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.ralvavo.missiondetail.x";
}
