/*
 * Shows local image files in a RecyclerView, one PhotoProgressBinding row per file. setData adds
 * files to an internal list. onBindViewHolder loads each file path with Glide and keeps a progress
 * view visible until the load succeeds or fails. A tap on a photo passes its File to
 * onPhotoItemClickedListener.
 */
package app.delivery.pickup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.binding.PhotoProgressBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

class DeliveryPhotoAdapter(
    private val context: Context
) :
    RecyclerView.Adapter<DeliveryPhotoAdapter.PhotoViewHolder>() {
    /**
     * When this is null, photo taps do nothing.
     */
    var onPhotoItemClickedListener: LocalImageClickListener? = null
    private fun notifyPhotoClicked(imageFile: File, view: View) {
        onPhotoItemClickedListener?.onItemClicked(imageFile)
    }

    private val photos = arrayListOf<File>()

    override fun getItemCount(): Int {
        return photos.size
    }

    /**
     * Appends to the files already held rather than replacing them; a null list leaves the data
     * unchanged. Every call rebinds all rows.
     */
    fun setData(data: List<File>?) {
        data ?: return
        photos.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val photo = photos[position]
        holder.binding.run {

            // Made visible on every bind because a recycled holder may still have it hidden from
            // its previous photo.
            progress.visibility = View.VISIBLE
            Glide.with(context)
                .load(photo.path)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progress.hide()
                        // Returning false lets Glide carry on with its own handling of the failure
                        // on the target.
                        return false
                    }
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        progress.hide()
                        // Returning false lets Glide set the drawable on photoView itself.
                        return false
                    }
                })
                .into(photoView)

            // Set again on each bind so the click reports the file now shown in this holder.
            photoView.setOnSafeClickListener { view ->
                notifyPhotoClicked(photo, view)
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            binding = PhotoProgressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class PhotoViewHolder(val binding: PhotoProgressBinding) :
        RecyclerView.ViewHolder(binding.root)
}
