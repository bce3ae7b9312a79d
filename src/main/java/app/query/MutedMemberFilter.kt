/*
 * Pairs each muted-state filter with the lowercase string held in value.
 */
package app.query

enum class MutedMemberFilter(val value: String) {
    ALL("all"),
    MUTED("muted"),
    UNMUTED("unmuted")
}
