/*
 * A spinner with the text-field background whose item text follows the app's locale font. Any
 * adapter passed to setAdapter is wrapped in an inner adapter that forwards every call unchanged.
 * The one difference is that views returned for the closed spinner and for the dropdown get the
 * locale typeface when they are TextViews. The locale is read each time a view is requested, so
 * after a locale change, newly produced views use the new font.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.res.ResourcesCompat
import io.cyvenor.tada.driver.R
import app.models.FontLocale
import theme.getFontResourceRes

class MvlSpinner : AppCompatSpinner {
    constructor(context: Context) : super(context) {
        applyBackground()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyBackground()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyBackground()
    }

    /**
     * Resolves the font from the application locale list; when no font resource maps to that
     * locale, the view keeps its current typeface.
     */
    private fun applyFont(textView: TextView) {
        val currentLanguageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        val fontLocale = FontLocale.fromLocale(currentLanguageTag)

        getFontResourceRes(fontLocale)?.let {
            textView.setTypeface(ResourcesCompat.getFont(textView.context, it))
        }
    }

    private fun applyBackground() {
        this.setBackgroundResource(R.drawable.text_field_primary)

    }

    /**
     * Null clears the adapter without wrapping. Because the superclass stores the wrapper,
     * getAdapter returns the wrapper rather than the adapter passed in.
     */
    override fun setAdapter(adapter: SpinnerAdapter?) {
        super.setAdapter(if (adapter != null) DelegatingSpinnerAdapter(adapter) else null)
    }

    private inner class DelegatingSpinnerAdapter(
        private val delegate: SpinnerAdapter
    ) : SpinnerAdapter {

        override fun getCount(): Int {
            return delegate.count
        }

        override fun getItem(position: Int): Any? {
            return delegate.getItem(position)
        }

        override fun getItemId(position: Int): Long {
            return delegate.getItemId(position)
        }

        override fun hasStableIds(): Boolean {
            return delegate.hasStableIds()
        }

        /**
         * Recycled convertViews pass through the delegate too, so the font is set again on every
         * bind; rows that are not TextViews come back from the delegate with no font change.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = delegate.getView(position, convertView, parent)
            if (view is TextView) {
                // Apply your font on the TextView
                applyFont(view)
                return view
            }
            return delegate.getView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val dropdownView = delegate.getDropDownView(position, convertView, parent)
            if (dropdownView is TextView) {
                // Apply your font on the TextView
                applyFont(dropdownView)
                return dropdownView
            }
            return delegate.getDropDownView(position, convertView, parent)
        }

        override fun getItemViewType(position: Int): Int {
            return delegate.getItemViewType(position)
        }

        override fun getViewTypeCount(): Int {
            return delegate.viewTypeCount
        }

        /**
         * Observers are registered on the wrapped adapter itself, so its data-change notifications
         * reach the spinner.
         */
        override fun registerDataSetObserver(observer: DataSetObserver?) {
            delegate.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver?) {
            delegate.unregisterDataSetObserver(observer)
        }

        override fun isEmpty(): Boolean {
            return delegate.isEmpty
        }
    }
}
