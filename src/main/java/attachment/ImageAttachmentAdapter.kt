/*
 * Backs a RecyclerView of image attachments in which every row uses one layout, and the list ends
 * with an add slot while there is room under maxImages. Callers push images in through add or
 * refreshAll. Users remove them with each row's delete button, which routes through remove. Those
 * three methods keep the add slot present or absent according to maxImages and notify the
 * item-changed listener after every change. The click listeners receive the live adapter position
 * and item.
 */
package attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.AttachmentButtonBinding
import app.ui.setOnSafeClickListener
import java.io.File

class ImageAttachmentAdapter : RecyclerView.Adapter<ImageAttachmentViewHolder>() {
    /**
     * Starts with only the add slot, so an empty adapter still shows one row to tap.
     */
    private val items = mutableListOf<AttachmentItem>(AddButtonItem)
    private var imageClickListener: OnImageAttachmentItemClickListener? = null
    private var deleteClickListener: OnDeleteImageAttachmentItemClickListener? = null
    private var addClickListener: OnAddImageAttachmentItemClickListener? = null
    private var itemChangedListener: OnItemChangedListener? = null
    /**
     * Caps the number of images: once that many are listed, add drops the add slot. A null value
     * means there is no cap.
     */
    private var maxImages: Int? = null

    private fun bindAddButton(holder: ImageAttachmentViewHolder) = with(holder.binding.attachment) {
        binding.btnUploadImage.setOnSafeClickListener {
            // Ignores taps while the slot's attachment view already holds a file.
            if (!hasFile) {
                addClickListener?.onAddImageAttachmentItemClick(holder.adapterPosition)
            }
        }
    }

    private fun bindImageItem(holder: ImageAttachmentViewHolder) = with(holder.binding.attachment) {
        binding.btnUploadImage.setOnSafeClickListener {
            // adapterPosition is read at click time, so the position and item match the list after
            // any earlier inserts or removals.
            imageClickListener?.onImageAttachmentItemClick(
                holder.adapterPosition,
                items[holder.adapterPosition]
            )
        }
        binding.btnDelete
            .clicks()
            .subscribe {
                // Clears the view's file and URL before the entry leaves the list.
                file = null
                setFileUrl(null)
                val position = holder.adapterPosition
                // The item is captured before remove shifts the list, so the delete listener gets
                // the removed entry together with its old position.
                val item = items[position]
                remove(position)
                deleteClickListener?.onDeleteImageAttachmentItemClick(
                    position,
                    item
                )
            }
    }

    fun add(local: LocalFileImageAttachmentItem) {
        // An empty list gets the image followed by a new add slot.
        if (items.isEmpty()) {
            items.add(local)
            items.add(AddButtonItem)
            notifyDataSetChanged()
        } else {
            // Inserts just before the last entry, where the add slot sits, so images stay ahead of
            // it. For example, with maxImages 3, [a, b, add] becomes [a, b, c, add]; size 4
            // exceeds 3, so the add slot is removed, leaving [a, b, c].
            val position = items.lastIndex
            items.add(position, local)
            notifyItemInserted(position)
            val maxSize = maxImages
            if (maxSize != null && items.size > maxSize) {
                val index = items.indexOf(AddButtonItem)
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        itemChangedListener?.onItemChanged()
    }

    /**
     * Returns true when any real image, local or remote, is listed; the add slot alone gives
     * false.
     */
    fun containsAnyValidImages(): Boolean = items.any { it is LocalFileImageAttachmentItem || it is UrlImageAttachmentItem }

    fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Only local file entries are returned; URL entries are left out.
     */
    fun getLocalImageFiles(): List<File> = items
        .filterIsInstance<LocalFileImageAttachmentItem>()
        .map { it.file }

    /**
     * Replaces everything and always appends the add slot, even when the images already reach
     * maxImages.
     */
    fun refreshAll(images: List<AttachmentItem>) {
        items.clear()
        items.addAll(images)
        items.add(AddButtonItem)
        notifyDataSetChanged()
        itemChangedListener?.onItemChanged()
    }

    /**
     * When maxImages is set and the slot was dropped, removing an image brings the slot back at
     * the end: removing b from [a, b, c] gives [a, c, add].
     */
    fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        if (maxImages != null && !items.contains(AddButtonItem)) {
            items.add(AddButtonItem)
            notifyItemInserted(items.lastIndex)
        }
        itemChangedListener?.onItemChanged()
    }

    fun setOnAddImageAttachmentItemClickListener(listener: OnAddImageAttachmentItemClickListener) {
        addClickListener = listener
    }

    fun setOnDeleteImageAttachmentItemClickListener(listener: OnDeleteImageAttachmentItemClickListener) {
        deleteClickListener = listener
    }

    fun setOnImageAttachmentItemClickListener(listener: OnImageAttachmentItemClickListener) {
        imageClickListener = listener
    }

    fun setOnImagesMaxSize(maxSize: Int) {
        maxImages = maxSize
    }

    fun setOnItemChangedListener(listener: OnItemChangedListener) {
        itemChangedListener = listener
    }

    /**
     * The when covers every AttachmentItem subtype, so each row gets either image binding with
     * delete handling or the add-slot binding.
     */
    override fun onBindViewHolder(holder: ImageAttachmentViewHolder, position: Int) {
        when (val item = items[position]) {
            is UrlImageAttachmentItem -> {
                holder.bind(item.imageUrl)
                bindImageItem(holder)
            }
            is LocalFileImageAttachmentItem -> {
                holder.bind(item.file)
                bindImageItem(holder)
            }
            is AddButtonItem -> {
                holder.empty()
                bindAddButton(holder)
            }
        }
    }

    /**
     * One view type serves all rows; onBindViewHolder decides what each row shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AttachmentButtonBinding.inflate(inflater, parent, false)
        return ImageAttachmentViewHolder(binding)
    }

    fun interface OnAddImageAttachmentItemClickListener {
        fun onAddImageAttachmentItemClick(position: Int)
    }

    fun interface OnDeleteImageAttachmentItemClickListener {
        fun onDeleteImageAttachmentItemClick(
            position: Int,
            item: AttachmentItem
        )
    }

    fun interface OnImageAttachmentItemClickListener {
        fun onImageAttachmentItemClick(
            position: Int,
            item: AttachmentItem
        )
    }

    fun interface OnItemChangedListener {
        fun onItemChanged()
    }
}
