/*
 * Enumerates the two registration types, PDVL and TDVL, in declaration order.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

enum class RegistrationType {
    PDVL,
    TDVL,
}
