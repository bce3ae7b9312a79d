/*
 * A DiffUtil callback base that holds the old and new lists and reports their sizes. Subclasses
 * compare items through getOldData and getNewData.
 */
package io.cyvenor.tada.driver.ui.component

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<T>(
    private val oldData: List<T>,
    private val newData: List<T>
) : DiffUtil.Callback() {

    protected fun getNewData(): List<T> {
        return newData
    }

    protected fun getOldData(): List<T> {
        return oldData
    }

    override fun getOldListSize() = oldData.size
    override fun getNewListSize() = newData.size
}
