/*
 * Wraps a list of policy types as a single immutable domain value.
 */
package policy.model

data class PolicyListDomainModel(val list: List<PolicyType>)
