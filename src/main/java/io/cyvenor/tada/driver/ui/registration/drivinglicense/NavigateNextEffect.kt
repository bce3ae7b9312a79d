/*
 * Effect that moves to the next step, declared outside DrivingLicenseEffect's file yet part of its
 * sealed hierarchy.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

object NavigateNextEffect : DrivingLicenseEffect {
    override fun equals(other: Any?): Boolean = other is NavigateNextEffect

    override fun hashCode(): Int = 2075733928

    override fun toString(): String = "ToNext"
}
