/*
 * Sealed set of contact details a guide processor can render: either a hotline with operating
 * hours, or an email address.
 */
package app.registration.content

sealed interface ContactDescription {
    data class HotLineOperationTimeDescription(
        val title: String,
        val csCenterTitle: String,
        val hotline: String,
        val operationTime: String,
    ) : ContactDescription

    data class EmailDescription(
        val email: String,
    ) : ContactDescription
}
