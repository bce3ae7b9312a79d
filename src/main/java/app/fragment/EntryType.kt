/*
 * Each entry kind carries the raw string value shown beside it.
 */
package app.fragment

enum class EntryType(val rawValue: String) {
    ContextChoose("context_choose"),
    JoinTournament("join_tournament"),
}
