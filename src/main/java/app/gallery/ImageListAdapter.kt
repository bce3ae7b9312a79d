/*
 * Shows a list of image URL strings in a RecyclerView and reports taps by item position. The list
 * is diffed with diffCallback. Each holder loads its URL through Glide and forwards clicks to the
 * single listener passed to the adapter, which every holder shares.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleImageBinding
import app.ui.setOnSafeClickListener
import com.bumptech.glide.Glide

class ImageListAdapter(private val listener: (position: Int) -> Unit) :
    ListAdapter<String, ImageListAdapter.ImageViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = SingleImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // Replaces the params set at inflation so each cell matches the parent's width and height.
        binding.root.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return ImageViewHolder(binding, listener)
    }

    class ImageViewHolder(
        val binding: SingleImageBinding,
        val listener: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            Glide.with(binding.image).load(url).fitCenter().into(binding.image)
            // Report the clicked item's position to the adapter's listener
            binding.image.setOnSafeClickListener {
                // The position is read at click time, so it reflects any reordering since bind.
                listener(absoluteAdapterPosition)
            }
        }
    }
}
