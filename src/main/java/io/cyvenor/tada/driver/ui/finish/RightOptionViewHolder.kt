/*
 * Binds one price option into the right-hand cell layout with the same rules as the middle cell.
 * The selected state comes from isSelected, then the cell shows either priceText alone or name
 * plus priceText, with no zero-price special case.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PriceItemBinding4

class RightOptionViewHolder(
    val binding: PriceItemBinding4,
    val listener: OptionAdapter.OnItemSelectedListener
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: OptionModel) {
        with(binding) {
            if(item.isSelected) {
                container.isSelected = true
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

                // Hidden views use INVISIBLE rather than GONE, so switching modes does not change
                // the cell's layout size.
                onlyPriceText.isInvisible = true
                name.isInvisible = false
                price.isInvisible = false
            }
        }
    }
}
