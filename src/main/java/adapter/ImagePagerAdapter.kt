/*
 * Backs a RecyclerView pager over a list of image paths. onCreateViewHolder inflates one photo
 * page sized to fill its parent, and onBindViewHolder maps the adapter position onto the list. The
 * holder then loads that path with Glide into the photo view, showing a progress indicator until
 * the load either succeeds or fails.
 */
package adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoViewerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Pages of zoomable photos that wrap around: the page count is unbounded and page n shows image
 * n modulo the number of images, so the slide can be swiped either way without end.
 */
class ImagePagerAdapter(private val imagePaths: List<String>) :
    RecyclerView.Adapter<ImagePagerAdapter.PhotoViewHolder>() {

    /**
     * An empty list gives zero pages, which also keeps onBindViewHolder from taking a modulo by
     * zero. Any other list reports Int.MAX_VALUE pages, however few images it holds.
     */
    override fun getItemCount(): Int = if (imagePaths.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = PhotoViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The root's layout params are replaced so that each page fills the pager in both
        // directions, whatever params the inflated layout carries.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return PhotoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // For example, with 3 paths, position 7 shows 7 % 3 = 1, the second image, and position 9
        // shows the first image again.
        holder.bind(imagePaths[position % imagePaths.size])
    }

    class PhotoViewHolder(private val binding: PhotoViewerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(path: String) {
            // The indicator is shown again on every bind, because a recycled holder may have
            // hidden it at the end of its previous load.
            binding.progress.isVisible = true
            Glide.with(binding.photoImage)
                .load(path)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.progress.isVisible = false
                        // Returning false lets Glide go on with its own failure handling instead
                        // of treating the event as consumed.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        binding.progress.isVisible = false
                        // Returning false lets Glide set the drawable on the target itself; true
                        // would leave the image empty.
                        return false
                    }
                })
                .into(binding.photoImage)
        }
    }
}
