/*
 * Callback a host implements to receive the chosen phone number.
 */
package io.cyvenor.tada.driver.ui.dialog

interface PhoneSelectListener {
    fun selectPhoneNumber(phone: String)
}
