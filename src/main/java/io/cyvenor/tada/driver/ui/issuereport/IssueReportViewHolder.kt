/*
 * Binds one support reason to a radio-button row. Taps on the button are forwarded to the callback
 * as the row's position at the moment of the click.
 */
package io.cyvenor.tada.driver.ui.issuereport

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding
import ride.support.SupportReason
import app.ui.setOnSafeClickListener

class IssueReportViewHolder(
    val binding: RadioItemBinding,
    private val callback: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.radioButton.setOnSafeClickListener(::handleRadioClick)
    }

    private fun handleRadioClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The position is read when the click happens, so it follows list changes. It is -1 when
        // the row is detached, and the adapter ignores that value.
        callback(absoluteAdapterPosition)
    }

    fun bindData(item: SupportReason, isChecked: Boolean) {
        // item.message is used as a string resource id.
        binding.radioButton.text = binding.root.context.getString(item.message)
        binding.radioButton.isChecked = isChecked
    }
}
