/*
 * Shows one registrant's name and a notify button, and passes taps to the adapter's listener with
 * the registrant id. Each bind sets the button state from the item. After a tap, the button
 * switches to the disabled notified look at once, without waiting for new data.
 */
package io.cyvenor.tada.driver.ui.referral

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FriendItemBinding
import io.cyvenor.tada.driver.R
import app.ui.setOnSafeClickListener

class ReferralInviteeViewHolder (
    val binding: FriendItemBinding,
    val listener: ReferralInviteeAdapter.ReferralInviteeListener): RecyclerView.ViewHolder(binding.root) {
    private val nameText = binding.friendNameText
    private val notifyButton = binding.notifyButton

    /**
     * Enabled shows the click prompt at full opacity; disabled shows the notified label at 0.2
     * alpha and ignores taps.
     */
    private fun showNotifyState(context: Context, enable: Boolean) {
        when (enable) {
            true -> {
                notifyButton.text = context.getString(R.string.click_to_notify)
                notifyButton.alpha = 1.0f
                notifyButton.isEnabled = true
            }

            false -> {
                notifyButton.text = context.getString(R.string.notified)
                notifyButton.alpha = 0.2f
                notifyButton.isEnabled = false
            }
        }
    }

    fun bindData(item: RegistrantContent) {
        nameText.text = item.name

        val context = binding.root.context
        showNotifyState(context, item.enableNotifyButton)
        // The listener is replaced on every bind, so a recycled holder reports the id of its
        // current item.
        notifyButton.setOnSafeClickListener {
            listener.onClickNotifyButton(item.id)
            // This change is local only; a later rebind restores whatever enableNotifyButton the
            // item then holds.
            showNotifyState(binding.root.context, false)
        }
    }

}
