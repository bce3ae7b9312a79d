/*
 * Wraps PhoneNumberData in one of two states, input or edit, so callers can branch on the mode
 * while still reading the number.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.component.PhoneNumberData

sealed class PhoneNumberState(val phoneNumberData: PhoneNumberData) {
    class PhoneNumberInput(value: PhoneNumberData) :
        PhoneNumberState(value)

    class PhoneNumberEdit(value: PhoneNumberData) :
        PhoneNumberState(value)
}
