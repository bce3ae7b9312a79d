/*
 * Enum of four display states, each carrying nothing but its name.
 */
package app.messageview

enum class OnlineState {
    NotDisplayed,
    On,
    OnlineOff,
    OfflineOff,
}
