/*
 * Pairs a nationality code with its description, both defaulting to empty strings.
 */
package app.domain.model

data class NationalityDomainModel(
    val code: String = "",
    val description: String = "",
)
