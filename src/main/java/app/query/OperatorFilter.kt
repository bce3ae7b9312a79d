/*
 * Pairs each operator filter with the lowercase string held in value.
 */
package app.query

enum class OperatorFilter(val value: String) {
    ALL("all"),
    OPERATOR("operator"),
    NONOPERATOR("nonoperator")
}
