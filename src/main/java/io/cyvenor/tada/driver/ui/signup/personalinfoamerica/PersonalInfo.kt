/*
 * Carries an email, first name and last name, each defaulting to empty; ValidatedPersonalInfo
 * passes all three through unchanged.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

sealed class PersonalInfo(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = ""
) {
    class ValidatedPersonalInfo(
        email: String,
        firstName: String,
        lastName: String
    ) : PersonalInfo(email, firstName, lastName)
}
