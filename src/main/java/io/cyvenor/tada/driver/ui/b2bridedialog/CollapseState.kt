/*
 * Lists the dialog's two layout states, Collapsed and Expanded.
 */
package io.cyvenor.tada.driver.ui.b2bridedialog

enum class CollapseState {
    Collapsed,
    Expanded
}
