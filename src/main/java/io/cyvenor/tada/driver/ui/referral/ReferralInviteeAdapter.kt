/*
 * Feeds paged registrant rows into a RecyclerView, inflating a friend item binding for each holder
 * and giving every holder the same notify-click listener. Row identity and change detection come
 * from diffCallback, so refreshed pages rebind only the rows that changed.
 */
package io.cyvenor.tada.driver.ui.referral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.ui.binding.FriendItemBinding

class ReferralInviteeAdapter (private val listener: ReferralInviteeListener): PagingDataAdapter<RegistrantContent, ReferralInviteeViewHolder>(
    diffCallback
) {
    override fun onBindViewHolder(holder: ReferralInviteeViewHolder, position: Int) {
        // getItem gives null for placeholders that are not loaded yet, and those rows stay
        // unbound.
        val invitee = getItem(position) ?: return
        holder.bindData(invitee)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralInviteeViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = FriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReferralInviteeViewHolder(binding, listener)
    }

    /**
     * It has a single method, so a lambda can be passed where the adapter is built.
     */
    fun interface ReferralInviteeListener {
        fun onClickNotifyButton(userId: String)
    }
}
