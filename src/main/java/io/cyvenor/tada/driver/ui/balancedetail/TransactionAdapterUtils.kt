/*
 * Provides shared helpers for the transaction list: a diff callback for PrioritizedText items, a
 * mapping from each item subtype to its label string, and a locale font helper.
 * TransactionListAdapter uses all three while diffing and binding its rows.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import app.models.AppLocale
import balance.usecase.PrioritizedText
import io.cyvenor.tada.driver.R
import theme.FontResolver

object TransactionAdapterUtils {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PrioritizedText>() {
        // Items count as the same row when their priority matches. Two items with equal priority
        // are treated as one row that may have changed, and areContentsTheSame then decides by
        // full equality whether that row is rebound.
        override fun areItemsTheSame(
            oldItem: PrioritizedText,
            newItem: PrioritizedText
        ) = oldItem.priority == newItem.priority

        override fun areContentsTheSame(
            oldItem: PrioritizedText,
            newItem: PrioritizedText
        ) = oldItem == newItem
    }

    fun getTransactionLabel(item: PrioritizedText, context: Context): String {
        // The when has no else branch, so it must cover every PrioritizedText subtype; a new
        // subtype will not compile until it gets a label here.
        return when (item) {
            is PrioritizedText.InfoText -> context.getString(R.string.driver_version)
            is PrioritizedText.StatusText -> context.getString(R.string.status)
            is PrioritizedText.ErrorText -> context.getString(R.string.error)
            is PrioritizedText.WarningText -> context.getString(R.string.warning)
            is PrioritizedText.NoticeText -> context.getString(R.string.notice)
            is PrioritizedText.TopPriorityText -> context.getString(R.string.amount)
            is PrioritizedText.FareText -> context.getString(R.string.driver_balance_transaction_fare)
            is PrioritizedText.ZeroFareText -> context.getString(R.string.zero_fare)
            is PrioritizedText.LowText -> context.getString(R.string.remark)
            is PrioritizedText.CriticalText -> context.getString(R.string.critical)
            is PrioritizedText.FullIdText -> context.getString(R.string.transaction_id)
        }
    }

    fun applyLocaleFont(vararg textViews: TextView) {
        val currentLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val appLocale = AppLocale.fromLocale(currentLocale)

        textViews.forEach { textView ->
            TextViewCompat.setTextAppearance(
                textView,
                FontResolver.getFontStyleRes(appLocale)
            )
        }
    }
}
