/*
 * Decides, for paged list diffing, which registrant rows match by id and which need rebinding.
 */
package io.cyvenor.tada.driver.ui.referral

import androidx.recyclerview.widget.DiffUtil

val diffCallback: DiffUtil.ItemCallback<RegistrantContent> = object : DiffUtil.ItemCallback<RegistrantContent>() {
    // Data class equality compares all four fields.
    override fun areContentsTheSame(oldItem: RegistrantContent, newItem: RegistrantContent) = oldItem == newItem
    override fun areItemsTheSame(oldItem: RegistrantContent, newItem: RegistrantContent) = oldItem.id == newItem.id
}
