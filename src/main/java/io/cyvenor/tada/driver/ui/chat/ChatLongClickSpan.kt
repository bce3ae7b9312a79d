/*
 * Clickable text span that subclasses extend with a long-click handler.
 */
package io.cyvenor.tada.driver.ui.chat

import android.text.style.ClickableSpan
import android.view.View

abstract class ChatLongClickSpan : ClickableSpan() {
    abstract fun onLongClick(view: View?)
}
