/*
 * Shows a bottom sheet listing string options for one sheet type, either navigation apps or
 * registration-document image actions, and reports the tapped option to its host. newInstance
 * stores the sheet type and options in the arguments. onViewCreated reads them back, sets the
 * title and installs an adapter that labels each row from the type and option. onAttach takes the
 * listener from the parent fragment or else the host context, and onDetach clears it. A row tap
 * calls the listener and then dismisses the sheet.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.BottomSheetListBinding2
import app.ui.binding.ImageTextItemBinding
import app.ui.hide
import app.ui.show
import io.cyvenor.tada.driver.R

class OptionSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val GOOGLE = "google"
        const val WAZE = "waze"

        const val ARG_SHEET_TYPE = "arg_sheet_type"
        const val NAVI_SHEET = "naviSheet"
        const val NAVI_SHEET_GOOGLE = "navisheet_google"
        const val NAVI_SHEET_WAZE = "navisheet_waze"

        const val ARG_OPTIONS = "arg_options"

        const val REGISTRATION_DOCUMENT_SHEET = "registrationDocumentImageSheet"
        const val UPLOAD_IMAGE = "uploadImage"
        const val SHOW_PREVIEW_IMAGE = "showImage"

        /**
         * Passing data through arguments lets the system recreate the fragment with the same sheet
         * type and options.
         */
        fun newInstance(sheetType: String, options: Array<String>) = OptionSheetFragment().apply {
            val argument = Bundle()
            argument.putString(
                ARG_SHEET_TYPE,
                sheetType
            )
            argument.putStringArray(
                ARG_OPTIONS,
                options
            )
            arguments = argument
        }
    }

    @SuppressLint("CheckResult")
    private inner class OptionViewHolder(val itemBinding: ImageTextItemBinding) :
        RecyclerView.ViewHolder(
            itemBinding.root
        ) {
        /**
         * Defaults hold until the first bind. The click handler reads these fields at tap time, so
         * a recycled holder reports the row it currently shows.
         */
        var sheetType: String = ""
        var optionValue: String = ""
        var positionWayPoint: Int = -1

        init {
            itemBinding.itemLayout.clicks()
                .subscribe {
                    // With no listener attached, the tap does nothing and the sheet stays open.
                    listener?.let { optionListener ->
                        optionListener.onOptionClicked(
                            sheetType = sheetType,
                            optionValue = optionValue,
                            positionWayPoint = positionWayPoint
                        )

                        dismiss()
                    }
                }
        }
    }

    interface OptionClickListener {
        fun onOptionClicked(
            sheetType: String,
            optionValue: String,
            positionWayPoint: Int
        )
    }

    private inner class OptionAdapter(private val sheetType: String, private val options: Array<String>) :
        RecyclerView.Adapter<OptionViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val binding = ImageTextItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )

            return OptionViewHolder(binding)
        }

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(
            holder: OptionViewHolder,
            position: Int
        ) {
            with(holder.itemBinding) {
                val fragment = this@OptionSheetFragment
                // Key for the label and icon lookups: sheetType "naviSheet" with option "google"
                // gives "navisheet_google", which matches NAVI_SHEET_GOOGLE only because of the
                // lowercase.
                val value = "${sheetType}_${options[position]}".lowercase()

                if (sheetType == REGISTRATION_DOCUMENT_SHEET) {
                    // For the registration sheet only the exact option "showImage" gets the
                    // preview label; any other option string is labelled as upload.
                    itemText.text = if (options[position] == SHOW_PREVIEW_IMAGE)
                        fragment.getString(
                            R.string.preview_image
                        ) else fragment.getString(
                        R.string.upload_image
                    )
                } else {
                    // Navigation rows get a label only for the google and waze keys; any other
                    // value, including unknown sheet types, gets the empty string.
                    itemText.text = fragment.resources
                        .getString(
                            when (value) {
                                NAVI_SHEET_GOOGLE -> R.string.google
                                NAVI_SHEET_WAZE -> R.string.waze
                                else -> R.string.empty
                            }
                        )
                }

                // 내비게이션 옵션에만 아이콘 표시 (waze / google)
                when (value) {
                    // The icon is set on every bind and the else branch hides it, so a recycled
                    // holder never keeps a previous row's icon.
                    NAVI_SHEET_WAZE -> itemImage.apply {
                        setImageDrawable(ResourcesCompat.getDrawable(resources, 2131232087, context?.theme))
                        show(this)
                    }
                    NAVI_SHEET_GOOGLE -> itemImage.apply {
                        setImageDrawable(ResourcesCompat.getDrawable(resources, 2131232053, context?.theme))
                        show(this)
                    }
                    else -> hide(itemImage)
                }

                // The last row drops its background; every other row gets the item selector.
                if (options.size == (position + 1)) {
                    itemText.setBackgroundResource(0)
                } else {
                    itemText.background = ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.selector_item_main80s,
                        fragment.context?.theme
                    )
                }

                // positionWayPoint is this row's adapter position.
                holder.sheetType = sheetType
                holder.optionValue = options[position]
                holder.positionWayPoint = position
            }
        }
    }

    private var listener: OptionClickListener? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { BottomSheetListBinding2.inflate(layoutInflater) }

    private fun setupCloseButton() {
        with(binding) {
            closeBtn.clicks()
                .subscribe {
                    dismiss()
                }
        }
    }

    /**
     * The cast throws ClassCastException when the chosen host does not implement
     * OptionClickListener. A non-null parent fragment is always the one chosen, even if only the
     * context implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //todo: parent fragment와 context 중 무엇이 더 적절할지 확인 필요
        listener = (parentFragment ?: context) as OptionClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            //뷰 생성
            list.layoutManager = LinearLayoutManager(context)
            // Missing arguments fall back to an empty type and no options, which gives an empty
            // list and the empty title.
            val sheetType =
                arguments?.getString(
                    ARG_SHEET_TYPE
                ) ?: ""

            val options =
                arguments?.getStringArray(
                    ARG_OPTIONS
                ) ?: arrayOf()

            list.adapter = OptionAdapter(
                sheetType,
                options
            )

            // The title depends on the sheet type alone: naviSheet gives find_route, the
            // registration sheet gives add_image, and anything else gives the empty string.
            binding.sheetTitleTV.text = resources.getString(
                when (sheetType) {
                    NAVI_SHEET -> R.string.find_route

                    REGISTRATION_DOCUMENT_SHEET -> R.string.add_image

                    else -> R.string.empty
                }
            )

            setupCloseButton()
        }
    }
}
