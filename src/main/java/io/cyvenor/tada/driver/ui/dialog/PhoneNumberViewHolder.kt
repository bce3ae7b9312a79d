/*
 * Holds the row container and phone text view of an inflated phone item so the list can reuse
 * them.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhoneItemBinding

internal class PhoneNumberViewHolder(binding: PhoneItemBinding): RecyclerView.ViewHolder(binding.root) {
    val itemLayout: ConstraintLayout = binding.itemLayout
    val phoneText: TextView = binding.phoneText
}
