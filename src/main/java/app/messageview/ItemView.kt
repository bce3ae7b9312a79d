/*
 * Renders one ItemModel row into an inflated option layout. Both branches of each choice in bind
 * set the view explicitly, because the same view can be bound again with a different item. A null
 * item leaves the views as they are. Which text views show depends on whether subText is null, and
 * the flip flag swaps the sizes and colors of the two texts.
 */
package app.messageview

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.ui.base.BindableItemView
import app.ui.binding.OptionItemBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ItemModel

class ItemView(context: Context) : BindableItemView<ItemModel?>(context) {
    private val binding: OptionItemBinding by lazy { inflateBinding(context, this) }

    private fun inflateBinding(
        context: Context,
        view: ItemView
    ): OptionItemBinding {
        return OptionItemBinding.inflate(LayoutInflater.from(context), view, true)
    }

    override fun bind(item: ItemModel?, position: Int, count: Int) {
        item?.let { item ->
            if (item.subText == null) {
                binding.singleText.text = item.mainText
                binding.mainText.hide()
                binding.subText.hide()
                binding.singleText.show()
            } else {
                binding.mainText.maxLines = item.maxLine
                binding.mainText.text = item.mainText
                binding.subText.text = item.subText
                binding.singleText.hide()
                binding.mainText.show()
                binding.subText.show()
            }
            binding.icon.setImageDrawable(item.icon)

            if (item.hasRightArrow.not()) binding.arrowButton.hide() else binding.arrowButton.show()

            if (item.selected) binding.checkImage.show() else binding.checkImage.hide()

            // Each background is set back to null when its flag is off, so a view rebound from an
            // underlined item loses the line.
            if (item.underline) {
                binding.itemContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.item_under_line)
            } else {
                binding.itemContainer.background = null
            }

            if (item.innerUnderline) {
                binding.innerContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.item_under_line)
            } else {
                binding.innerContainer.background = null
            }

            // The click passes the position captured at bind time to the listener. No listener is
            // attached when item.listener is null.
            item.listener?.let { listener ->
                binding.itemContainer.setOnSafeClickListener {
                    listener.invoke(position)
                }
            }

            // With flip, mainText gets the smaller 13sp grayish style and subText the larger 15sp
            // style. The normal case is the reverse.
            if (item.flip) {
                binding.mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                binding.mainText.setTextColor(ContextCompat.getColor(mContext, R.color.grayish_two))

                binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                binding.subText.setTextColor(ContextCompat.getColor(mContext, R.color.brownish_grey_four))
            } else {
                binding.mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                binding.mainText.setTextColor(ContextCompat.getColor(mContext, R.color.brownish_grey_four))

                binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                binding.subText.setTextColor(ContextCompat.getColor(mContext, R.color.grayish_two))
            }

            binding.iconRight.setImageDrawable(item?.iconRight)
        }
    }
}
