/*
 * Tells ListAdapter which option rows match: two rows are the same option when their fare type is
 * equal, and unchanged only when every data-class field is equal.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.recyclerview.widget.DiffUtil

internal val DIFF_CALLBACK = object: DiffUtil.ItemCallback<OptionModel>() {
    override fun areItemsTheSame(oldItem: OptionModel, newItem: OptionModel): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: OptionModel, newItem: OptionModel): Boolean {
        return oldItem == newItem
    }
}
