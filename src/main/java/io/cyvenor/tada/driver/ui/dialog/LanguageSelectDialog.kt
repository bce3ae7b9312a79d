/*
 * Shows a bottom sheet that lists every AppLocale value. Tapping a row closes the sheet and passes
 * that locale to the host context through LanguageSelectionListener. The listener is captured in
 * onAttach and cleared in onDestroy. A host that does not implement it gets a logged exception and
 * never receives a selection. onCreateDialog builds the content and the sheet behavior, and
 * onStart then expands the sheet. Title and row text styles follow the application's current
 * locales.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BottomSheetBinding
import app.ui.binding.CountryItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.view.clicks
import app.models.AppLocale
import theme.FontResolver
import app.ui.getLanguage
import app.ui.isTada
import app.ui.logException
import app.ui.setOnSafeClickListener

class LanguageSelectDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog, which has to run before onStart reads it.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private var listener: LanguageSelectionListener? = null

    /**
     * Lists the locales in enum declaration order; a row's position is an index into this list.
     */
    private val languages by lazy {
        loadLanguages()
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * Every view passed in gets the same text appearance, resolved from the application locale
     * tags.
     */
    private fun applyFontStyle(vararg textViews: TextView) {
        for (tv in textViews) {
            TextViewCompat.setTextAppearance(
                tv,
                FontResolver.getFontStyleRes(
                    AppLocale.fromLocale(
                        AppCompatDelegate.getApplicationLocales().toLanguageTags()
                    )
                )
            )
        }
    }

    private fun loadLanguages(): List<AppLocale> {
        return AppLocale.values().toList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context itself must implement the interface; otherwise the listener stays null
        // and taps only dismiss the sheet.
        if (context is LanguageSelectionListener) {
            listener = context
        } else {
            context.toString().plus(" must implement LanguageChangeListener").also {
                logException(Exception(it))
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the superclass returning a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setContentView(binding.root)
            // The root's parent is the sheet container that the behavior is attached to.
            this@LanguageSelectDialog.behavior =
                BottomSheetBehavior.from(binding.root.parent as View)

            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(this@LanguageSelectDialog.context)
                adapter = LanguageAdapter()
            }

            with(binding.closeButton) {
                clicks().subscribe {
                    dismiss()
                }
            }

            applyFontStyle(binding.titleText)
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Expanding the sheet on each start shows the full list without dragging.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        override fun getItemCount(): Int {
            return languages.size
        }

        @SuppressLint("CheckResult")
        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val locale = languages[position]
            val context = requireContext()
            holder.bind(locale.getLanguage(context), locale.countryEmoji, position)
        }

        /**
         * isTada() decides, once per view holder, whether the flag emoji is visible.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LanguageViewHolder(
                CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                isTada()
            )

        inner class LanguageViewHolder(
            private val itemBinding: CountryItemBinding,
            private val isVisibleEmoji: Boolean
        ) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(lang: String, icon: String, position: Int) {
                itemBinding.itemCountryText.text = lang
                itemBinding.itemCountryEmoji.text = icon
                itemBinding.itemCountryEmoji.isVisible = isVisibleEmoji
                // The click handler captures the position at bind time and looks the locale up in
                // languages.
                itemBinding.root.setOnSafeClickListener {
                    // The sheet is dismissed before the host is told which language was chosen.
                    dialog?.dismiss()
                    listener?.languageSelected(languages[position])
                }
                // The style is reapplied on each bind, so recycled rows follow the locale that is
                // current when they are bound.
                applyFontStyle(itemBinding.itemCountryText)
            }


        }
    }
}
