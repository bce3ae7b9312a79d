/*
 * Enumerates five policy document kinds, told apart only by constant name.
 */
package io.cyvenor.tada.driver.model

enum class PolicyDataType {
    Term,
    Privacy,
    Conduct,
    Community,
    StripeTerm
}
