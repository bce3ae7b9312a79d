/*
 * Shared helpers for balance rows: a DiffUtil callback the paging adapter uses to match items by
 * id and compare their contents, and a setter that applies the locale-based text appearance the
 * view holder uses on every bind.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import io.cyvenor.tada.driver.model.BalanceItemModel
import app.models.AppLocale
import theme.getFontStyleRes

object BalanceItemUtils {

    internal val itemCallback: DiffUtil.ItemCallback<BalanceItemModel> =
        object : DiffUtil.ItemCallback<BalanceItemModel>() {
            override fun areItemsTheSame(
                oldItem: BalanceItemModel,
                newItem: BalanceItemModel
            ): Boolean {
                // Equal ids mark the same history entry, so DiffUtil treats a changed entry as an
                // update rather than a removal plus insertion.
                return oldItem.id == newItem.id
            }

            // Uses BalanceItemModel equality, so any differing property triggers a rebind.
            override fun areContentsTheSame(
                oldItem: BalanceItemModel,
                newItem: BalanceItemModel
            ) = oldItem == newItem
        }

    // Applies the text appearance matching the application's current locale
    internal fun applyFontStyle(vararg textViews: TextView) {
        // The locale tag is read inside the loop for each view; with several application locales,
        // toLanguageTags joins them with commas and AppLocale.fromLocale receives that whole
        // string.
        textViews.forEach { itView ->
            val localeTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            TextViewCompat.setTextAppearance(
                itView,
                getFontStyleRes(AppLocale.fromLocale(localeTag))
            )
        }
    }
}
