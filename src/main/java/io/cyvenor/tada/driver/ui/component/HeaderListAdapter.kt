/*
 * A RecyclerView adapter base that holds a list of items. Once a header title is set, it shows a
 * header row at position 0 and shifts every item down one position. Subclasses supply item holders
 * through createVH, view types through getItemViewByPos, and a diff callback through getDiffUtil
 * for setData. getItemAt, indexOfItem, isLastPosition and the setData dispatch all apply the same
 * one-row offset. Setting the title or message sends no change notification.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.show
import io.cyvenor.tada.driver.R

abstract class HeaderListAdapter<T, VH : BaseViewHolder>(
    private val context: Context,
    private val items: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<BaseViewHolder>() {

    protected fun getContext2(): Context {
        return context
    }

    protected fun getString2(@StringRes id: Int) = context.getString(id)

    protected fun getItems(): List<T> {
        return items
    }

    private var headerTitle: String? = null
    private var headerMessage: String? = null
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    // Positions are shifted by one while a header title is set
    protected fun isLastPosition(pos: Int): Boolean {
        // With a title and three items, lastIndex is 2, so position 3 is the last one; without a
        // title, position 2 is the last.
        return headerTitle?.let {
            items.lastIndex == pos - 1
        } ?: (items.lastIndex == pos)
    }

    fun setHeaderTitle(headerTitle: String) {
        this.headerTitle = headerTitle
    }

    /**
     * Expects an item position. While a title is set, position 0 is the header and would map to
     * index -1.
     */
    protected fun getItemAt(pos: Int): T =
            if (headerTitle != null) {
                items[pos - 1]
            } else items[pos]

    fun setHeaderMessage(headerMessage: String) {
        this.headerMessage = headerMessage
    }

    fun add(item: T) {
        items.add(item)
        // itemCount counts the header row, so this is the new item's adapter position.
        notifyItemInserted(itemCount - 1)
    }

    /**
     * Finds target by equality and returns its adapter position, or -1 if it is absent. With a
     * title, index 2 becomes position 3.
     */
    protected fun indexOfItem(target: T): Int {
        val index = items.indexOf(target)
        if (index == -1) {
            return -1
        }
        return headerTitle?.let { index + 1 } ?: index
    }

    /**
     * Lets subclasses choose a view type. It receives the adapter position with the header offset
     * included.
     */
    open fun getItemViewByPos(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header only while a title is set (it may be blank), as in getItemCount.
        if (headerTitle == null) {
            return getItemViewByPos(position)
        }

        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> getItemViewByPos(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size + (headerTitle?.let { 1 } ?: 0)
    }

    abstract fun getDiffUtil(oldData: List<T>, newData: List<T>): ListDiffCallback<T>

    /**
     * The diff is computed synchronously on the calling thread while items still holds the old
     * data. The list is then replaced in place before the updates are dispatched.
     */
    fun setData(newData: List<T>) {
        val callback = getDiffUtil(items, newData)
        val diffResult = DiffUtil.calculateDiff(callback)

        items.clear()
        items.addAll(newData)
        // The diff reports item indices; they are shifted past the header row into adapter positions.
        val offset = if (headerTitle != null) 1 else 0
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
        })
    }

    /**
     * Replaces the whole list without diffing and rebinds every row, the header included.
     */
    fun add(newData: Iterable<T>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Binds only header rows; item holders get nothing from this implementation.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindDataToView(headerTitle ?: "", headerMessage ?: "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == VIEW_TYPE_HEADER -> {
                HeaderViewHolder(context, inflater.inflate(R.layout.view_header_item, parent, false))
            }
            else -> {
                createVH(parent, viewType)
            }
        }
    }

    abstract fun createVH(parent: ViewGroup, viewType: Int): VH

    class HeaderViewHolder(context: Context, view: View) : BaseViewHolder(context, view) {

        private val headerTitleView: TextView = view.findViewById(R.id.transaction_header_item_header)
        private val headerMessageView: TextView = view.findViewById(R.id.transaction_header_item_message)

        fun bindDataToView(mHeaderText: String, messageText: String) {
            // Both views are hidden on every bind and shown again only for non-blank text, so a
            // recycled holder does not keep an old title or message.
            arrayOf(headerTitleView, headerMessageView).hide()
            if (!mHeaderText.isBlank()) {
                headerTitleView.run {
                    show()
                    text = mHeaderText
                }
            }

            if (!messageText.isBlank()) {
                headerMessageView.run {
                    show()
                    // The message is wrapped in the reject_reason_format string resource rather
                    // than shown as is.
                    text = this@HeaderViewHolder.getContext().getString(R.string.reject_reason_format, messageText)
                }
            }
        }
    }

    companion object {
        /**
         * The header type is 0, and getItemViewType returns it only for position 0 while a title
         * is set.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_ITEM_WITH_REASON = 2
    }
}
