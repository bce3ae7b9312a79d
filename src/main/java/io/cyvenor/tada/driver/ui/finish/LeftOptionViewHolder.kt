/*
 * Binds one price option into the left-hand cell layout, marking the cell selected and choosing
 * between a "none" label, the price text alone, or a name and price pair. The adapter creates it
 * for items whose viewType is Left and calls bind on every rebind. A selected item is reported to
 * the listener from bind itself, so each rebind of the selected row fires the callback again.
 */
package io.cyvenor.tada.driver.ui.finish

import android.content.Context
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PriceItemBinding2
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.AdditionalFareType

class LeftOptionViewHolder (
    val context:Context,
    val binding: PriceItemBinding2,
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

                // 요금이 없는 옵션은 "없음" 문구만 표시
                if(item.type == AdditionalFareType.NONE || item.price == 0.0) {
                    onlyPriceText.text = context.getString(R.string.driver_option_none)
                    onlyPriceText.isInvisible = false

                    // isInvisible keeps the hidden views' space, so the cell keeps its size
                    // whichever text is shown.
                    name.isInvisible = true
                    price.isInvisible = true
                }
                else if(item.onlyPrice) {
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
