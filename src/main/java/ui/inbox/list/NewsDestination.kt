/*
 * Five singleton objects with no arguments form a closed set, so a when over NewsDestination can
 * be exhaustive.
 */
package ui.inbox.list

sealed interface NewsDestination {
    object ListDestination : NewsDestination
    object DetailDestination : NewsDestination
    object SettingsDestination : NewsDestination
    object AboutDestination : NewsDestination
    object StoreDestination : NewsDestination
}
