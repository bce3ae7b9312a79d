/*
 * Holds one support content URI string as an immutable data value.
 */
package policy.model

data class SupportContentUriDomainModel(val uri: String)
