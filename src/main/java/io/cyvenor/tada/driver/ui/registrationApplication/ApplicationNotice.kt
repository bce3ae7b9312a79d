/*
 * Defines four notice values, one of them named None.
 */
package io.cyvenor.tada.driver.ui.registrationApplication

enum class ApplicationNotice {
    TabHere, Contact, Guide, None
}
