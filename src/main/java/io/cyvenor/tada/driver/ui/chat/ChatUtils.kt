/*
 * Chat helpers: one applies the font style for the app's current locale to text views, the other
 * checks whether a sent message has no unread members left.
 */
package io.cyvenor.tada.driver.ui.chat

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import app.channel.GroupChannel
import theme.FontResolver

internal fun applyLocaleFontStyle(vararg textViews: TextView) {
    textViews.forEach {
        TextViewCompat.setTextAppearance(
            it,
            FontResolver.getFontStyleRes(
                AppLocale.fromLocale(
                    AppCompatDelegate.getApplicationLocales().toLanguageTags()
                )
            )
        )
    }
}

/**
 * A null channel, or any message that is not a SuccessBaseMessage, gives false.
 */
fun GroupChannel?.hasRead(chatMessage: ChatMessage): Boolean {
    return this != null
            && chatMessage is ChatMessage.SuccessBaseMessage
            && getUnreadMemberCount(chatMessage.baseMessage) <= 0
}
