/*
 * Builds a labelled text input on a ConstraintLayout: a label, an edit text, a clear button, a
 * success check and an error line. The constructor reads XML attributes into private fields.
 * refreshViews then applies them once, and setEvents wires rx subscriptions that keep the clear
 * button, error and background in step with text and focus. updateBackground picks the inner
 * container's drawable from the shared success, error and hasFocus state. Several boolean
 * properties and setEditEnable each write the edit text's enabled and focusable flags, so
 * whichever runs last decides the field's state.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.KeyListener
import androidx.core.widget.addTextChangedListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.InputFieldBinding
import app.ui.hide
import app.ui.requestFocusAndShowSoftKeyboard
import app.ui.setOnSafeClickListener
import app.ui.show
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.focusChanges
import com.jakewharton.rxbinding2.widget.editorActions
import com.jakewharton.rxbinding2.widget.textChanges
import io.cyvenor.tada.driver.R
import io.reactivex.Observable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MvlLabelEditText : ConstraintLayout {
    /**
     * Inflated and attached on first access, which is the refreshViews call in the constructor.
     */
    private val binding: InputFieldBinding by lazy {
        InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * These fields hold attribute values that refreshViews applies once; changing a field later
     * does not touch the views unless a setter also pushes it.
     */
    private var labelText: String = ""
    private var labelColor: Int? = null
    private var editTextColor: Int? = null
    private var showClearIcon: Boolean = false
    private var hint: String = ""
    /**
     * Last focus value reported by the focus subscription; updateBackground and the text
     * subscription read it.
     */
    private var hasFocus: Boolean = false
    private var inputType: Int? = null
    private var imeOptions: Int? = null
    private var editEnabled: Boolean = true
    private var readOnly: Boolean = false
    /**
     * A view built without attributes keeps this true and so gets an AllCaps filter, while the XML
     * path defaults it to false.
     */
    private var allCaps: Boolean = true
    private var multiline: Boolean = false
    private var allowSpecialChars: Boolean = true
    /**
     * The declared initial value does not run the setter. The text subscription resets this to
     * false on every text change, including the first emission.
     */
    var success: Boolean = false
        set(value) {
            field = value
            updateBackground()

            if (value) {
                binding.clearButton.visibility = View.GONE
                binding.successCheck.visibility = View.VISIBLE
            } else {
                binding.successCheck.visibility = View.GONE
                if (binding.editText.text.isNotEmpty()) {
                    binding.clearButton.show()
                }
            }
        }
    /**
     * An empty string means no error. A non-empty value selects the error drawable unless success
     * is true, and blocks focus-driven updates.
     */
    var error: String = ""
        set(value) {
            field = value
            updateBackground()
            binding.errorText.text = value
        }

    /**
     * When false, an error survives edits until the text becomes empty, which clears it
     * regardless.
     */
    var autoClearErrorView: Boolean = true

    /** The setter call form of [autoClearErrorView] that callers use. */
    @JvmName("applyAutoClearErrorView")
    fun setAutoClearErrorView(value: Boolean) {
        autoClearErrorView = value
    }

    var text: String
        get() = binding.editText.text.toString()
        set(value) {
            // Fires the text subscription, so success resets and the error and clear button may
            // change.
            binding.editText.setText(value)
        }

    /** The setter call form of [text] that callers use. */
    @JvmName("applyText")
    fun setText(value: String) {
        // The JVM name differs so it does not clash with the setText(String) setter generated for
        // the text property.
        text = value
    }

    val editText: EditText
        get() = binding.editText

    /** The edit text's input filters; setting replaces them all, unlike [setInputFilter]. */
    var filters: Array<out InputFilter>
        get() = binding.editText.filters
        set(value) {
            binding.editText.filters = value
        }

    var keyListener: KeyListener?
        get() = binding.editText.keyListener
        set(value) {
            binding.editText.keyListener = value
        }

    var label: String
        get() = binding.labelText.text.toString()
        set(value) {
            binding.labelText.text = value
        }

    @JvmName("applyLabel")
    fun setLabel(label: String) {
        this.label = label
    }

    /**
     * Registers only an after-change callback; the returned TextWatcher can be passed to
     * removeTextChangedListener on editText.
     */
    fun addTextChangedListener(afterTextChanged: (Editable?) -> Unit) =
        binding.editText.addTextChangedListener(afterTextChanged = afterTextChanged)

    /**
     * The getter reads selectionStart. The setter makes setSelection throw if the value is beyond
     * the text length.
     */
    var selection: Int
        get() = binding.editText.selectionStart
        set(value) {
            binding.editText.setSelection(value)
        }

    fun getAllCaps(): Boolean = allCaps

    fun setAllCaps(value: Boolean) {
        // Each true call appends another AllCaps filter; a single false call removes every one of
        // them, because removal is by class.
        if (value) {
            this.setInputFilter(arrayOf(InputFilter.AllCaps()))
        } else {
            this.removeFilter(InputFilter.AllCaps())
        }
        allCaps = value
    }

    fun getAllowSpecialChars(): Boolean = allowSpecialChars

    fun setAllowSpecialChars(value: Boolean) {
        setSpecialCharsFilter(value)
        allowSpecialChars = value
    }

    fun getHint(): String = binding.editText.hint.toString()

    fun setHint(value: String) {
        binding.editText.hint = value
        hint = value
    }

    var registrationOff: Boolean = true
        set(value) {
            field = value
            // True disables the field but leaves the container background unchanged; false also
            // restores the normal drawable.
            if (value) {
                binding.editText.isEnabled = false
                binding.editText.isFocusable = false
            } else {
                binding.editContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_field)
                binding.editText.isEnabled = true
                binding.editText.isFocusable = true
            }
        }

    var editable: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.editText.isEnabled = true
                binding.editText.isFocusable = true
                binding.editContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_field)
            } else {
                binding.editText.isEnabled = false
                binding.editText.isFocusable = false
            }
        }

    var inputDisabledRegistrationOff: Boolean = true
        set(value) {
            field = value
            // Both values disable the field; the value only picks the look: the normal drawable
            // with gray_01 text, or the gray drawable with light_gray_01.
            binding.editText.isEnabled = false
            binding.editText.isFocusable = false
            val backgroundId = if (value) R.drawable.bg_input_field else R.drawable.bg_input_field_gray
            val textColorId = if (value) R.color.gray_01 else R.color.light_gray_01
            binding.editContainer.background =
                ContextCompat.getDrawable(context, backgroundId)
            binding.editText.setTextColor(ContextCompat.getColor(context, textColorId))
        }

    /** The setter call form of [inputDisabledRegistrationOff] that callers use. */
    @JvmName("applyInputDisabledRegistrationOff")
    fun setInputDisabledRegistrationOff(value: Boolean) {
        inputDisabledRegistrationOff = value
    }

    /**
     * The true default takes effect only once the setter is assigned.
     */
    var off: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.editContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_field_gray)
                binding.editText.isEnabled = false
                binding.editText.isFocusable = false
            } else {
                binding.editContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_input_field)
                binding.editText.isEnabled = true
                binding.editText.isFocusable = true
            }
        }

    /** The setter call form of [off] that callers use. */
    @JvmName("applyOff")
    fun setOff(value: Boolean) {
        off = value
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Without attrs, the fields keep their declared defaults; inputType and imeOptions stay
        // null, so refreshViews leaves them alone.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.MvlLabelEditText, defStyleAttr, 0
            )

            labelText = attributes.getString(R.styleable.MvlLabelEditText_labelText) ?: ""
            // Both colors fall back to resource defaults, so they are non-null on this path and
            // null only when attrs is null.
            labelColor = attributes.getColor(
                R.styleable.MvlLabelEditText_labelTextColor,
                ContextCompat.getColor(context, R.color.gray_02)
            )
            editTextColor = attributes.getColor(
                R.styleable.MvlLabelEditText_editTextColor,
                ContextCompat.getColor(context, R.color.gray_01)
            )
            showClearIcon = attributes.getBoolean(R.styleable.MvlLabelEditText_showClearIcon, false)
            inputType = attributes.getInt(R.styleable.MvlLabelEditText_inputType, InputType.TYPE_CLASS_TEXT)
            imeOptions = attributes.getInt(R.styleable.MvlLabelEditText_imeOptions, EditorInfo.IME_NULL)
            editEnabled = attributes.getBoolean(R.styleable.MvlLabelEditText_editEnabled, true)
            readOnly = attributes.getBoolean(R.styleable.MvlLabelEditText_readOnly, false)
            allCaps = attributes.getBoolean(R.styleable.MvlLabelEditText_allCaps, false)
            hint = attributes.getString(R.styleable.MvlLabelEditText_hint) ?: ""
            multiline = attributes.getBoolean(R.styleable.MvlLabelEditText_multiline, false)
            allowSpecialChars = attributes.getBoolean(R.styleable.MvlLabelEditText_allowSpecialChars, true)

            // Must follow the last read, since the TypedArray may not be used after recycle.
            attributes.recycle()
        }

        refreshViews()
        // The rxbinding observables emit the current text and focus on subscribe, so the clear
        // button, success and background are all set once here.
        setEvents()
    }

    private fun setEvents() {
        // A tap anywhere in the inner container focuses the edit text and opens the keyboard.
        binding.innerContainer.setOnSafeClickListener {
            context.requestFocusAndShowSoftKeyboard(binding.editText)
        }
        binding.editText.textChanges().subscribe {
            success = false

            // Example: with focus, typing "A" sets success to false, clears any error, and shows
            // the clear button.
            if (autoClearErrorView) {
                clearError()
            }

            if (it.isEmpty()) {
                // An empty field always drops the error, even when autoClearErrorView is false.
                clearError()
                binding.clearButton.visibility = View.GONE
            } else {
                binding.clearButton.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
        }

        binding.editText.focusChanges().subscribe { isFocus ->
            hasFocus = isFocus

            // hasFocus is stored before this exit, so once the error or success is cleared,
            // updateBackground still sees the current focus.
            if (error.isNotEmpty() || success)
                return@subscribe

            updateBackground()

            binding.clearButton.visibility = if (isFocus && text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding.clearButton.setOnSafeClickListener {
            // Emptying the text fires the text subscription, which clears the error and hides this
            // button.
            clearText()
        }
    }

    private fun updateBackground() {
        // Priority is success, then error, then focus. With success true and the error "Invalid",
        // the success drawable wins.
        val drawableId = when {
            success -> R.drawable.bg_input_field_success
            error.isNotEmpty() -> R.drawable.bg_input_field_error
            hasFocus -> R.drawable.bg_input_field_focus
            else -> R.drawable.bg_input_field
        }
        binding.innerContainer.background =
            ContextCompat.getDrawable(context, drawableId)
    }

    private fun setSpecialCharsFilter(value: Boolean) {
        // A fresh instance is enough because removeFilter matches by class.
        val specialCharsFilter = AlphanumericInputFilter()

        if (value) {
            this.removeFilter(specialCharsFilter)
        } else {
            this.setInputFilter(arrayOf(specialCharsFilter))
        }
    }

    private fun refreshViews() {
        // Filters run in array order, each on the previous one's output. So the special-character
        // filter runs before AllCaps and the length limit; for example, "a-" becomes "a" and then
        // "A".
        this.setSpecialCharsFilter(allowSpecialChars)

        binding.labelText.text = labelText
        binding.editText.hint = hint
        labelColor?.let {
            binding.labelText.setTextColor(it)
        }

        binding.successCheck.hide()

        if (showClearIcon) {
            binding.clearButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_input_field_clear
                )
            )
        }

        // Runs before the multiline branch, which overwrites the input type, so the inputType
        // attribute has no effect on a multiline field.
        inputType?.let {
            this.setInputType(it)
        }

        imeOptions?.let {
            binding.editText.imeOptions = it
        }

        if (allCaps) {
            this.setInputFilter(arrayOf(InputFilter.AllCaps()))
        } else {
            this.removeFilter(InputFilter.AllCaps())
        }

        // If enabled and read-only, input is disabled but the normal color is kept. If not
        // enabled, input is disabled with gray_12 and light_gray_01 whatever readOnly is.
        if (editEnabled && readOnly) {
            binding.editText.isEnabled = false
            editTextColor?.let {
                binding.editText.setTextColor(it)
            }
        } else if (editEnabled && !readOnly) {
            binding.editText.isEnabled = true
            editTextColor?.let {
                binding.editText.setTextColor(it)
            }
        } else {
            binding.editText.isEnabled = false
            binding.editContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_12
                )
            )
            binding.editText.setTextColor(ContextCompat.getColor(context, R.color.light_gray_01))
        }

        if (multiline) {

            this.binding.editText.inputType =
                android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE

            val containerParams =
                (binding.innerContainer.layoutParams as? LayoutParams) ?: return
            containerParams.apply {
                height = LayoutParams.WRAP_CONTENT
                matchConstraintMinHeight =
                    context.resources.getDimension(R.dimen.input_field_multiline_min_height).toInt()
            }
            binding.innerContainer.layoutParams = containerParams

        } else {
            // Single-line fields are capped at 200 characters; multiline fields get no length
            // filter here.
            this.setInputFilter(arrayOf(InputFilter.LengthFilter(200)))
        }
    }

    fun clearText() {
        binding.editText.setText("")
    }

    fun setInputType(value: Int) {
        binding.editText.inputType = value
    }

    fun setError(@StringRes stringId: Int) {
        // Goes through the error setter, so the background and error text update as well.
        error = context.getString(stringId)
    }

    fun setInputFilter(filters: Array<InputFilter>) {
        // Appends rather than replaces, keeping duplicates of the same class.
        val currentFilters = binding.editText.filters.toMutableList()
        currentFilters.addAll(filters)
        binding.editText.filters = currentFilters.toTypedArray()
    }

    fun clearError() {
        error = ""
    }

    fun clearInputFilter() {
        // Also removes the special-character, AllCaps and 200-character filters that refreshViews
        // installed.
        binding.editText.filters = arrayOf()
    }

    // Filters are matched by type, since each caller passes a fresh instance.
    private fun removeFilter(filter: InputFilter) {
        val currentFilters = binding.editText.filters
        binding.editText.filters = currentFilters.filter { it.javaClass != filter.javaClass }.toTypedArray()
    }

    // Keeps only letters A-Z, a-z and digits when the resulting text would contain anything else.
    private class AlphanumericInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning null keeps the proposed input unchanged.
            if (source == null) {
                return null
            }
            val str = StringBuilder()
            // Rebuilds the text as it would read after the edit; with no dest, the builder stays
            // empty and the source passes.
            dest?.let {
                str.append(it.subSequence(0, dstart))
                str.append(source)
                str.append(it.subSequence(dend, dest.length))
            }
            // Example: dest "AB", dstart and dend 2, source "c-d" gives "ABc-d", which fails, so
            // only "cd" is inserted. Only source is stripped; dest is kept as is.
            return if (!str.toString().matches(Regex("^[A-Za-z0-9]*$"))) {
                Regex("[A-Za-z0-9]+").findAll(source).joinToString("") { it.value }
            } else {
                source
            }
        }
    }

    /**
     * Each call returns a new observable that first emits the current text.
     */
    fun textChanges(): InitialValueObservable<CharSequence> {
        return this.binding.editText.textChanges()
    }

    fun editorActions(): Observable<Int> {
        return binding.editText.editorActions()
    }

    /**
     * Emits the current focus on subscribe, then each change.
     */
    fun focusChanges(): InitialValueObservable<Boolean> {
        return binding.editText.focusChanges()
    }

    fun getEditEnable(): Boolean = editEnabled

    /** The setter call form of [registrationOff] that callers use. */
    @JvmName("applyRegistrationOff")
    fun setRegistrationOff(off: Boolean) {
        registrationOff = off
    }

    fun setEditEnable(value: Boolean) {
        editEnabled = value
        // This uses the same three-way split as refreshViews, but both enabled cases paint gray_13
        // on editContainer. readOnly is only ever set from XML.
        if (value && readOnly) {
            binding.editText.isEnabled = false
            binding.editContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_13
                )
            )
            editTextColor?.let {
                binding.editText.setTextColor(it)
            }
        } else if (value && !readOnly) {
            binding.editText.isEnabled = true
            binding.editContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_13
                )
            )
            editTextColor?.let {
                binding.editText.setTextColor(it)
            }
        } else {
            binding.editText.isEnabled = false
            binding.editContainer.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_12
                )
            )
            binding.editText.setTextColor(ContextCompat.getColor(context, R.color.light_gray_01))
        }
    }

    /**
     * Each collection adds its own watcher, and awaitClose removes it when collection is
     * cancelled. Unlike textChanges(), no initial value is emitted.
     */
    fun textChangesFlow(): Flow<CharSequence> = callbackFlow {
        val watcher = TextChangeWatcher(this)
        binding.editText.addTextChangedListener(watcher)
        awaitClose { binding.editText.removeTextChangedListener(watcher) }
    }

    private class TextChangeWatcher(
        private val scope: ProducerScope<CharSequence>
    ) : TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            // No implementation
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // trySend never suspends the UI thread; if the channel is full or closed, this value
            // is dropped.
            scope.trySend(text)
        }

        override fun afterTextChanged(text: Editable?) {
            // No implementation
        }
    }

}
