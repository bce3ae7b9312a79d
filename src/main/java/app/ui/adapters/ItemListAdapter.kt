/*
 * Base list adapter that keeps two parallel lists. getCount and getItem read itemList, and
 * originalList holds a second copy. The add, remove and clear methods change both lists together
 * and then notify attached views.
 */
package app.ui.adapters

import android.content.Context
import android.widget.BaseAdapter

abstract class ItemListAdapter<T>(private val context: Context) : BaseAdapter() {

    /**
     * Assigning either list directly skips the syncing and notification that the mutators do.
     */
    var itemList: MutableList<T> = mutableListOf()
    var originalList: MutableList<T> = mutableListOf()

    /**
     * The id is just the position, so it changes when items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): T? {
        var item: T? = null
        try {
            item = itemList[position]
        } catch (e: Exception) {
            // Positions outside the list yield null
        }
        return item
    }

    override fun getCount(): Int {
        return itemList.size
    }

    fun add(item: T) {
        originalList.add(item)
        itemList.add(item)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first equal element from each list.
     */
    fun remove(item: T) {
        originalList.remove(item)
        itemList.remove(item)
        notifyDataSetChanged()
    }

    fun add(newItems: Array<T>) {
        originalList.addAll(newItems)
        itemList.addAll(newItems)
        notifyDataSetChanged()
    }

    fun add(newItems: Iterable<T>) {
        originalList.addAll(newItems)
        itemList.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() {
        originalList.clear()
        itemList.clear()
        notifyDataSetChanged()
    }

    protected fun getContext(): Context {
        return context
    }
}
