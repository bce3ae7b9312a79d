/*
 * Treats two strings as the same item, with unchanged contents, only when they are equal.
 */
package app.gallery

import androidx.recyclerview.widget.DiffUtil

internal val diffCallback = object : DiffUtil.ItemCallback<String>() {
    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
