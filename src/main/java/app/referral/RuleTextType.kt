/*
 * Enumerates exactly two kinds of rule text: description and terms-and-conditions.
 */
package app.referral

enum class RuleTextType {
    Description,
    TermsAndConditions
}
