/*
 * Extra InsuranceEffect subtype, allowed outside the body by same-package sealing rules.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

data object ToNext : InsuranceEffect {
    override fun toString(): String = "ToNext"
}
