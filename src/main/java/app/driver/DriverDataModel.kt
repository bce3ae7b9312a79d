/*
 * Holds a driver's optional first and last name and a phone number.
 */
package app.driver

data class DriverDataModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String = ""
)
