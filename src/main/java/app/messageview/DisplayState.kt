/*
 * Two-state flag for whether something is currently shown.
 */
package app.messageview

enum class DisplayState {
    NotDisplayed,
    Displayed,
}
