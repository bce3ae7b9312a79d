/*
 * Binds one price option into the middle cell layout: the container's selected state mirrors
 * isSelected, and the item shows either its priceText alone or its name with priceText. Unlike the
 * left cell, it has no special case for a NONE type or a zero price.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PriceItemBinding3

class MidOptionViewHolder (
    val binding: PriceItemBinding3,
    val listener: OptionAdapter.OnItemSelectedListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: OptionModel) {
        with(binding) {
            if(item.isSelected) {
                container.isSelected = true
                // This runs on every bind of a selected item, not only on clicks.
                listener.itemSelected(item)
            }
            else {
                container.isSelected = false
            }

            if(item.onlyPrice) {
                onlyPriceText.text = item.priceText
                onlyPriceText.isInvisible = false
                name.isInvisible = true
                price.isInvisible = true
            }
            else {
                this.name.text = item.name
                this.price.text = item.priceText

                onlyPriceText.isInvisible = true
                name.isInvisible = false
                price.isInvisible = false
            }
        }
    }
}
