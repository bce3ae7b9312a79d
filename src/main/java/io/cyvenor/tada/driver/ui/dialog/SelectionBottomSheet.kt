/*
 * Presents a bottom sheet with a title, a close button and a list of items of any type, each row
 * labelled by visibleText. onCreateDialog inflates the layout, and bindViews builds the adapter,
 * whose row taps go through dismissAndSelect so the sheet is dismissed before onItemClick runs.
 * onStart forces the sheet fully expanded, relying on behavior having been set in bindViews. Items
 * and callbacks exist only as constructor fields.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ItemTextBinding
import app.ui.binding.TitleListDialogBinding
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R

/**
 * By default, every row is labelled with an empty string and taps do nothing.
 */
class SelectionBottomSheet<T>(
    val title: CharSequence = "",
    val items: List<T> = emptyList(),
    val visibleText: (T) -> String = { "" },
    val onItemClick: (T) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Both are set in bindViews during onCreateDialog, which the fragment lifecycle runs before
    // onStart reads behavior.
    private lateinit var binding: TitleListDialogBinding
    private lateinit var behavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created in onCreateDialog to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // Recreated by the system, the sheet has lost its items and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = TitleListDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)

        bindViews()

        return dialog
    }

    @SuppressLint("CheckResult")
    private fun bindViews() {
        // The parent is the sheet container that setContentView placed the root in;
        // BottomSheetBehavior.from throws unless that view carries a BottomSheetBehavior inside a
        // CoordinatorLayout.
        val parent = (binding.root.parent as View)
        behavior = BottomSheetBehavior.from(parent)
        // The adapter's onItemClick is this lambda, not the sheet's onItemClick field of the same
        // name.
        val adapter: OptionAdapter<T> = OptionAdapter(visibleText) { dismissAndSelect(it) }
        binding.recyclerView.adapter = adapter
        adapter.items = items
        binding.tvTitle.text = title
        binding.btClose.setOnSafeClickListener { dismissOnClose() }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a sheet the user dragged partway reopens fully expanded
        // after returning from the background.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private class OptionViewHolder(val binding: ItemTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class OptionAdapter<T>(
        val visibleText: (T) -> String,
        val onItemClick: (T) -> Unit
    ) : RecyclerView.Adapter<OptionViewHolder>() {
        var items: List<T> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val item = items[position]
            holder.binding.itemText.text = visibleText(item)
            // The listener is replaced on each bind, so a recycled row reports its current item.
            holder.binding.root.setOnSafeClickListener { onItemClicked(item) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OptionViewHolder {
            val binding = ItemTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return OptionViewHolder(binding)
        }

        private fun onItemClicked(item: T) {
            onItemClick(item)
        }
    }

    private fun dismissAndSelect(item: T) {
        // The sheet is dismissed before the callback runs, so anything the callback shows appears
        // after this sheet starts closing.
        dismiss()
        onItemClick(item)
    }

    private fun dismissOnClose() {
        // Closing reports no selection, and onItemClick is not called.
        dismiss()
    }
}
