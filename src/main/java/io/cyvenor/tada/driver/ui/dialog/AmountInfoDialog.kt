/*
 * Shows a full-window dialog with a total header and a scrolling list of label/value rows. The
 * constructor stores the Args, and onCreate then inflates the layout through the lazy binding,
 * sizes the window, gives the rows to the private adapter, fills the header and wires the close
 * button. The adapter owns the row list and rebuilds every row whenever the list is replaced, and
 * each row holder fills one InfoFieldBinding from one pair.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bank.display.SpacingItemDecoration
import app.ui.binding.BottomSheetListBinding
import binding.InfoFieldBinding
import app.util2.dp2px
import app.ui.setOnSafeClickListener

/**
 * Dialog to display detailed breakdown of amount information
 */
class AmountInfoDialog : LocaleFontDialog {

    /**
     * The first value of totalTextPair is the header title, and a null second value hides the
     * secondary total view. Each pair in amountInfoList becomes one row, with first as the title
     * and second as the content.
     */
    data class Args(
        val totalTextPair: Pair<CharSequence, CharSequence?>,
        val amountInfoList: List<Pair<String, String>>
    )

    private val args: Args

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it is
     * only safe to touch from the main thread.
     */
    private val binding: BottomSheetListBinding by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetListBinding.inflate(layoutInflater)
    }

    private val adapter = AmountAdapter()

    constructor(
        mContext: Context,
        args: Args,
    ) : super(
        mContext,
        2131951924,
    ) {
        this.args = args
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT

            // horizontalMargin is a fraction of the window width, so the pixel margin is divided
            // by the screen width; for example, 45 px on a 1080 px wide screen gives about 0.042.
            horizontalMargin = 15.dp2px(context).toFloat() / context.resources.displayMetrics.widthPixels
        }

        adapter.items = args.amountInfoList
        bindContent()
        setupCloseButton()
    }

    private fun bindContent() {
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(SpacingItemDecoration(16))

        val totalTextPair = args.totalTextPair
        binding.tvTotalAmountTitle.text = totalTextPair.first
        binding.tvTotalAvailable.visibility = if (totalTextPair.second != null) View.VISIBLE else View.GONE

        if (totalTextPair.second != null) {
            binding.tvTotalAvailable.text = totalTextPair.second
        }

        // Apply locale fonts after updating text
        applyLocaleFonts(
            binding.tvTitle,
            binding.tvTotalAmountTitle,
            binding.tvTotalAvailable
        )
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnSafeClickListener {
            dismissOnClose(it)
        }
    }

    private fun dismissOnClose(view: View) {
        dismiss()
    }

    private class AmountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Pair<String, String>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is AmountViewHolder -> holder.bind(item)
            }
        }

        /**
         * viewType is ignored, so every row gets the same layout and holder, which is why the when
         * in onBindViewHolder always matches.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = InfoFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AmountViewHolder(binding)
        }

        class AmountViewHolder(
            val binding: InfoFieldBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Pair<String, String>) {
                binding.titleText.text = item.first
                binding.contentText.text = item.second

                // Apply locale font
                binding.titleText.applyLocaleFont()
                binding.contentText.applyLocaleFont()
            }
        }
    }
}
