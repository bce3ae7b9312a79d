/*
 * Matches old and new cancel options for list diffing by mainText alone, so two options with equal
 * mainText count as the same item. Every matched pair is reported as having unchanged contents.
 */
package io.cyvenor.tada.driver.ui.cancellation

import io.cyvenor.tada.driver.ui.component.ListDiffCallback

class CancelOptionDiffUtil(oldData: List<CancelOptionModel>, newData:List<CancelOptionModel>) : ListDiffCallback<CancelOptionModel>(oldData, newData) {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldData = getOldData()[oldItemPosition]
        val newData = getNewData()[newItemPosition]

        return oldData.mainText == newData.mainText
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true;
    }

}
