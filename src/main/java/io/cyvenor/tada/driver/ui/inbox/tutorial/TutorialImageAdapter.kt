/*
 * Supplies one full-size page per image URL to the tutorial ViewPager2 and loads each image with
 * Glide. Binding a page also records the position after it in a companion value, which the
 * activity reads to advance the pager.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TutorialItemBinding
import com.bumptech.glide.Glide

class TutorialImageAdapter(
    private val context: Context,
    private val images: List<String>?,
) : RecyclerView.Adapter<TutorialImageViewHolder>() {
    companion object {
        /**
         * This is companion state, so it is shared by every adapter instance.
         */
        private var currentPosition = 0

        var nextPosition: Int
            get() = currentPosition
            set(value) {
                currentPosition = value
            }
    }

    override fun getItemCount(): Int {
        // Null images give zero pages, so onBindViewHolder never runs with a null list.
        return images?.size ?: 0
    }

    override fun onBindViewHolder(holder: TutorialImageViewHolder, position: Int) {
        // Binding page 2 stores 3 here.
        nextPosition = position + 1
        Glide.with(context)
            .load(images?.get(position))
            .into(holder.binding.tutorialImageItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialImageViewHolder {
        return TutorialImageViewHolder(
            TutorialItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        ).apply {
            // ViewPager2 requires pages that fill it, so both dimensions are set to match parent.
            binding.root.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
}
