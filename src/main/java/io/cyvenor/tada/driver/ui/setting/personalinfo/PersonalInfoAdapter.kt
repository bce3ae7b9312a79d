/*
 * Renders ItemModel rows in a RecyclerView, each row inflated as a MenuItemBinding3. Submitted
 * lists are diffed by diffCallback: rows match by mainText and count as unchanged only when the
 * models are equal. Each bind writes text, arrow visibility, click listener and text styling anew,
 * because holders are reused for other items.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MenuItemBinding3
import app.ui.hide
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ItemModel

class PersonalInfoAdapter : ListAdapter<ItemModel, PersonalInfoAdapter.ItemViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder = ItemViewHolder.createInstance(parent)

    class ItemViewHolder(
        val binding: MenuItemBinding3
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ItemModel, position: Int) {
            val context = binding.root.context
            with(binding) {
                mainText.text = item.mainText
                subText.text = item.subText

                // With a null icon the view is hidden; a non-null icon only sets the drawable.
                if (item.iconRight != null) iconRight.setImageDrawable(item.iconRight)
                else iconRight.hide()

                arrowButton.visibility = if (item.hasRightArrow.not()) View.GONE
                else View.VISIBLE

                // Clearing first keeps a recycled row whose item has no listener from firing the
                // previous item's handler.
                itemContainer.setOnClickListener(null)
                // The listener receives the position captured at bind time.
                item.listener?.let { listener ->
                    itemContainer.setOnSafeClickListener { listener(position) }

                }
                // Sizes use dp rather than sp, so they do not follow the system font scale.
                mainText.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14.0f
                )
                mainText.setTextColor(ContextCompat.getColor(context, R.color.gray_400))
                subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                // For example, an item with empty contents shows its subText in skyBlue instead of
                // gray_800.
                val colorId = if (item.isContentsEmpty) R.color.skyBlue else R.color.gray_800
                subText.setTextColor(ContextCompat.getColor(context, colorId))

            }
        }

        companion object {
            fun createInstance(parent: ViewGroup): ItemViewHolder = ItemViewHolder(
                MenuItemBinding3.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ItemModel>() {
            // Matching by mainText alone means two items sharing a mainText in one list are
            // treated as the same row.
            override fun areItemsTheSame(
                oldItem: ItemModel,
                newItem: ItemModel
            ): Boolean = oldItem.mainText == newItem.mainText

            // Contents compare with ItemModel equality, with that lint check suppressed.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: ItemModel,
                newItem: ItemModel
            ): Boolean = oldItem == newItem
        }
    }
}
