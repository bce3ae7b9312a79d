/*
 * Carries an email, a first name and a last name. The sealed base defaults each to an empty
 * string, while its only subclass requires all three.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

sealed class PersonalContactInfo(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = ""
) {
    class PersonalContactInfoValue(
        email: String,
        firstName: String,
        lastName: String
    ) : PersonalContactInfo(
        email = email,
        firstName = firstName,
        lastName = lastName
    )
}
