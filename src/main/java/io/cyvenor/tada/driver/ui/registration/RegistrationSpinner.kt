/*
 * A compound view that inflates its spinner layout into itself and passes adapter, selection and
 * listener calls to the inner spinner. Selection can be watched as an RxJava stream through
 * itemSelections or as a plain callback through onItemSelections. The label holds both the title
 * and the error text, and setEditable shows the arrow only while the spinner accepts input.
 */
package io.cyvenor.tada.driver.ui.registration

import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.InitialValueObservable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SpinnerAdapter
import androidx.annotation.StringRes

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.ui.binding.RegistrationSpinnerBinding

class RegistrationSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RegistrationSpinnerBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this view as a child, so callers need not
        // add it.
        binding = RegistrationSpinnerBinding.inflate(inflater, this, true)


    }

    fun setPaddingToRootLayout(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        binding.rootLayout.setPadding(left, top, right, bottom)
    }

    fun getAdapter(): SpinnerAdapter = binding.registrationSpinner.adapter

    /** The inner spinner's adapter, as a property. */
    var adapter: SpinnerAdapter
        /**
         * The JvmName annotations give these accessors names apart from getAdapter and setAdapter,
         * which would otherwise clash on the JVM.
         */
        @JvmName("adapterValue") get() = getAdapter()
        @JvmName("assignAdapter") set(value) = setAdapter(value)

    /** [getItemSelections] as a property. */
    val itemSelections: InitialValueObservable<Int>
        @JvmName("itemSelectionsValue") get() = getItemSelections()

    /** [getSelectedItemPosition] as a property. */
    val selectedItemPosition: Int
        @JvmName("selectedItemPositionValue") get() = getSelectedItemPosition()

    /**
     * The observable emits the current position on subscription, then each new selection.
     */
    fun getItemSelections(): InitialValueObservable<Int> = RxAdapterView.itemSelections(binding.registrationSpinner)

    fun getSelectedItemPosition() = binding.registrationSpinner.selectedItemPosition

    /**
     * The spinner keeps only one listener, so this replaces any earlier one.
     */
    fun onItemSelections(onSelect: (position:Int) -> Unit) =
        binding.registrationSpinner.setOnItemSelectedListener(ItemSelectedListener(onSelect))

    fun setAdapter(adapter: SpinnerAdapter) {
        binding.registrationSpinner.adapter = adapter
    }

    @SuppressLint("ResourceAsColor")
    fun setEditable(isEnabled: Boolean) {
        binding.apply {
            registrationSpinner.isEnabled = isEnabled
            arrowBtn.isVisible = isEnabled
        }
    }

    fun setSelection(position: Int) {
        binding.registrationSpinner.setSelection(position)
    }

    /** Selects the first item whose text is [text]; the selection stays when no item is. */
    fun setText(text: String) {
        // With no adapter, nothing changes. Items are matched by comparing their toString with
        // text.
        val adapter = binding.registrationSpinner.adapter ?: return
        (0 until adapter.count).firstOrNull { adapter.getItem(it)?.toString() == text }?.let(::setSelection)
    }

    fun setTitle(titleRes: Int) {
        binding.registrationSpinnerLabel.text = context.getString(titleRes)
    }

    /** Marks the title with the error [stringId]; 0 clears it. */
    fun setError(@StringRes stringId: Int) {
        binding.registrationSpinnerLabel.error = if (stringId == 0) null else context.getString(stringId)
    }

}
