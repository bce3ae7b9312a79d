/*
 * One list row: a label, a checked-state query run at bind, and an optional click action.
 */
package io.cyvenor.tada.driver.ui.sound

data class SoundItem(
    val sound: String,
    var isChecked: () -> Boolean,
    var listener: (() -> Unit)?
) {
    override fun toString(): String {
        return "ItemNotificationSound(sound=$sound, isChecked=$isChecked, listener=$listener)"
    }
}
