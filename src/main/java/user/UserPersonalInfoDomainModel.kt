/*
 * Holds a user's phone number as an immutable value with data-class equality.
 */
package user

data class UserPersonalInfoDomainModel(val phone: String)
