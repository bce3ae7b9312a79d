/*
 * Lists the five kinds of policy that the domain models distinguish.
 */
package policy.model

enum class PolicyType {
    Term, Privacy, Conduct, Community, StripeTerm
}
