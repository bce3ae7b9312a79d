/*
 * Shows SoundItem rows with a checkmark on the row whose isChecked returns true. It tracks which
 * position is selected so that a tap rebinds only the old and new rows. Binding records the
 * checked row through selectPosition, and a click runs the item's listener before updateSelection.
 */
package io.cyvenor.tada.driver.ui.sound

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.SoundItemBinding
import app.ui.hide
import app.ui.show

class SoundAdapter(
    private val notificationSounds: List<SoundItem>
) : RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {

    // Starts past the last item, so no row counts as selected yet
    private var selectedPosition = notificationSounds.size

    override fun getItemCount() = notificationSounds.size

    override fun onBindViewHolder(viewHolder: SoundViewHolder, position: Int) {
        // Passes two callbacks: the first records the checked row during bind, and the second
        // handles a tap.
        viewHolder.bind(notificationSounds[position], { selectPosition(it) }, { updateSelection(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SoundViewHolder(
            SoundItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    private fun selectPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Example: if row 0 is selected and row 2 is tapped, rows 0 and 2 are rebound and 2 becomes
     * selected. Tapping the selected row again rebinds nothing.
     */
    private fun updateSelection(position: Int) {
        if (position != selectedPosition) {
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        }
    }

    class SoundViewHolder(
        val binding: SoundItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        fun bind(
            notificationSound: SoundItem,
            isSelectedItem: (Int) -> Unit,
            onItemClickAtPos: (Int) -> Unit
        ) {
            binding.tvSound.text = notificationSound.sound
            if (notificationSound.isChecked()) {
                binding.ivCheck.show()
                // Recording this at bind lets a later tap know which old row to clear.
                isSelectedItem(adapterPosition)
            } else {
                binding.ivCheck.hide()
            }
            // adapterPosition is read when the click happens, not when the row is bound.
            itemView.clicks().subscribe {
                notificationSound.listener?.invoke()
                onItemClickAtPos(adapterPosition)
            }
        }

    }
}
