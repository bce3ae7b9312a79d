/*
 * Holds an optional validity string and a list of classes, which defaults to empty.
 */
package app.domain.model

data class LicenseDomainModel(
    val validity: String? = null,
    val classes: List<String> = emptyList(),
)
