/*
 * Binds a date filter row, showing its label and a background set by its selection flag.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.resetFilterBackground
import app.ui.setFilterBackground
import app.ui.binding.SingleTextBinding

class DateFilterViewHolder(binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DateFilterModel) {
        itemView.run {
            this as TextView
            text = item.text
            // Both branches run so that a recycled row drops an old highlight.
            if (item.isSelected) setFilterBackground(context) else resetFilterBackground(context)
        }
    }
}
