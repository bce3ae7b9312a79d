/*
 * A RelativeLayout that inflates a label, an edit field, a currency label and an error line, and
 * turns typed amounts into a stream of Double values. Setting currencyLabel picks a currency from
 * the string, sets the field's input type and installs a TextWatcher that reformats or parses each
 * edit and pushes the number into doubleSubject, which callers read through doubleChanges. Styled
 * XML attributes are read once in init and applied by refreshViews, while the three metadata
 * properties restyle the children at any later time. An error shown by setError is cleared by the
 * next text change unless the caller asked to keep it for one change.
 */
package io.cyvenor.tada.driver.ui.component

import io.reactivex.subjects.BehaviorSubject
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import app.bank.display.convertKHNumberToArabic
import app.di.Styleable
import app.models.Currency
import app.models.FontLocale
import app.ui.binding.CurrencyInputBinding
import app.ui.getColorM
import app.ui.getDecimalFormatSymbolsFromLocale
import app.ui.hide
import app.ui.locale
import app.ui.show
import app.ui.toCurrency
import app.ui.toInputType
import theme.getFontResourceRes
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import io.reactivex.Observable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ui.EditTextMetadata
import io.cyvenor.tada.driver.model.ui.TextViewMetadata
import java.text.DecimalFormat
import java.text.ParseException
import logging.Logger

open class MvlKeyInText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the children are added to this layout on first
     * access, which is refreshViews in init.
     */
    private val binding by lazy { CurrencyInputBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Both strings hold values read from XML and reach the views only through refreshViews.
     */
    private var labelAttr = ""
    private var currencyText = ""

    private var editTextMetadata: EditTextMetadata? = null
    private var labelTextMetadata: TextViewMetadata? = null
    private var currencyTextMetadata: TextViewMetadata? = null

    /**
     * Assigning null stores null but leaves the field's current text and style untouched.
     */
    var keyInEditTextMetadata: EditTextMetadata?
        get() = editTextMetadata
        set(value) {
            value?.let {
                // Text is applied before the style and goes through the text property, so an
                // installed currency watcher reformats it.
                it.text?.let { textStr ->
                    text = textStr
                }

                applyEditTextMetadata(binding.editText, it)
            }

            editTextMetadata = value
        }

    var labelMetadata: TextViewMetadata?
        get() = labelTextMetadata
        set(value) {
            value?.let {
                it.text?.let { textStr ->
                    label = textStr
                }

                applyTextViewMetadata(binding.labelText, it)
            }

            labelTextMetadata = value
        }

    var currencyLabelMetadata: TextViewMetadata?
        get() = currencyTextMetadata
        set(value) {
            value?.let {
                it.text?.let { textStr ->
                    currencyLabel = textStr
                }

                applyTextViewMetadata(binding.currencyTV, it)
            }

            currencyTextMetadata = value
        }

    /**
     * The format is updated before the label text is set, so the watcher for the new currency is
     * already in place when the label changes.
     */
    var currencyLabel: String
        get() = binding.currencyTV.text.toString()
        set(value) {
            updateCurrencyFormat(value)
            binding.currencyTV.setText(value)
        }

    /**
     * Renamed for the JVM because the currencyLabel property already generates a
     * setCurrencyLabel(String) setter with the same signature.
     */
    @JvmName("applyCurrencyLabel")
    fun setCurrencyLabel(label: String) {
        currencyLabel = label
    }

    private var enabled = true

    /**
     * Setting text fires every TextWatcher on the field, including the currency watcher and the
     * error reset in bindEvents.
     */
    var text: String
        get() = binding.editText.text.toString()
        set(value) {
            binding.editText.setText(value)
        }

    @JvmName("applyText")
    fun setText(text: String) {
        this.text = text
    }

    var selection: Int
        get() = binding.editText.selectionStart
        set(value) {
            binding.editText.setSelection(value)
        }

    /**
     * A BehaviorSubject replays the latest amount to new subscribers; it has no initial value, so
     * nothing is emitted before the first edit.
     */
    private val doubleSubject: BehaviorSubject<Double> = BehaviorSubject.create()

    /**
     * Returns the same EditText as editText below.
     */
    val pubEditText: EditText
        get() = binding.editText

    /**
     * Filled only by setError(key); setError(resId) does not change it.
     */
    private var error: String = ""

    // When set, the next text change keeps the error that was just shown.
    private var keepErrorOnNextChange = false

    val editText: EditText
        get() = binding.editText

    /**
     * Size is taken in dip, and the text colour is applied every time, while hint, hint colour,
     * padding sides and top margin change only when set.
     */
    private fun applyEditTextMetadata(editText: EditText, metadata: EditTextMetadata) {
        metadata.textSize?.let { size ->
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        }

        editText.setTextColor(getColorM(context.resources, metadata.textColor, context.theme))

        if (metadata.bold == true) {
            editText.setTypeface(resolveFont(editText), Typeface.BOLD)
        } else {
            editText.setTypeface(resolveFont(editText), Typeface.NORMAL)
        }

        metadata.hint?.let { hn ->
            editText.setHint(hn)
        }

        metadata.hintColor?.let { hc ->
            editText.setHintTextColor(getColorM(context.resources, hc.toInt(), context.theme))
        }

        // Each null padding side keeps its current value; for example, paddingLeft = 12 with the
        // other sides null changes only the left padding.
        metadata.run {
            editText.setPadding(
                paddingLeft?.toInt() ?: editText.paddingLeft,
                paddingTop?.toInt() ?: editText.paddingTop,
                paddingRight?.toInt() ?: editText.paddingRight,
                paddingBottom?.toInt() ?: editText.paddingBottom
            )
            // The cast in updateLayoutParams throws unless the field's layout params are
            // MarginLayoutParams.
            topMargin?.let { margin ->
                editText.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> { topMargin = margin }
            }
        }
    }

    /**
     * Size, colour and weight are always applied here; minLines is only ever raised to 1, never
     * reset.
     */
    private fun applyTextViewMetadata(textView: TextView, metadata: TextViewMetadata) {

        textView.setTextColor(getColorM(context.resources, metadata.textColor, context.theme))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, metadata.textSize)
        // The label keeps the height of one line even while it is empty.
        if (metadata.isMinLineSet) textView.minLines = 1

        // Falls back to the view's current typeface when no locale font resource is found.
        val typeface = resolveFont(textView) ?: textView.typeface

        if (metadata.bold) {
            textView.setTypeface(typeface, Typeface.BOLD)
        } else {
            textView.setTypeface(typeface, Typeface.NORMAL)
        }
    }

    /**
     * Upper bound used only in auto-decimal mode: with a limit of 100 and a divider of 100, typing
     * 10001 gives 100.01, which is rejected and the previous formatted text is put back.
     */
    var limitedNumber: Double = Double.MAX_VALUE
        set(value) {
            field = value
        }

    /**
     * The initial value does not run the setter, so the field starts in the state set by
     * refreshViews until off is assigned.
     */
    var off: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.editText.isEnabled = false
                binding.editText.isFocusable = false
                binding.editText.setTextColor(ContextCompat.getColor(context, R.color.forest))
                binding.currencyTV.setTextColor(ContextCompat.getColor(context, R.color.forest))
            } else {
                binding.editText.isEnabled = true
                // Re-enabling sets focusable in touch mode, not the plain focusable flag cleared
                // above.
                binding.editText.isFocusableInTouchMode = true
                binding.editText.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.currencyTV.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
        }

    /**
     * The keep flag is consumed by one change: that change leaves the error in place and the
     * following one clears the text and restores the normal background.
     */
    private fun resetErrorState() {
        when (keepErrorOnNextChange) {
            true -> {
                keepErrorOnNextChange = false
            }
            false -> {
                binding.errorText.text = ""
                binding.editText.setBackgroundResource(R.drawable.background_mvl_key_in_text)
            }
        }
    }

    /**
     * Last text the auto-decimal branch wrote; an incoming change equal to it is ignored, so
     * rewriting the same string does nothing further.
     */
    private var lastFormattedText: String = ""

    private var currencyWatcher: TextWatcher? = null

    fun getError(): String {
        return error
    }

    /**
     * Shows the text only when it is non-empty, and changes neither the background nor the
     * visibility of the error line.
     */
    fun setError(key: String) {
        this.error = key
        if (error.isNotEmpty()) {
            binding.errorText.text = error
        }
    }

    /**
     * With showAfterErrorTrigger set, the next text change keeps this error instead of clearing
     * it.
     */
    fun setError(resId: Int, showAfterErrorTrigger: Boolean = false) {
        binding.editText.setBackgroundResource(R.drawable.background_mvl_key_in_text_red)
        binding.errorText.show()
        binding.errorText.setText(resId)
        keepErrorOnNextChange = showAfterErrorTrigger
    }

    private var labelTextColor: Int? = null

    private var currencyTextColor: Int? = null

    private var editTextColor: Int? = null

    private fun updateCurrencyFormat(currencyStr: String) {

        // Strings that do not map to a currency fall back to SGD.
        val currency = currencyStr.toCurrency(Currency.SGD)
        val decimalFormatSymbols = getDecimalFormatSymbolsFromLocale(currency.locale())
        val decimalFormat = DecimalFormat(currency.decimalFormatStr, decimalFormatSymbols)

        // Read once here, so the watcher keeps this currency's mode until updateCurrencyFormat
        // runs again.
        val autoDecimalPointEnabled = currency.autoDecimalPointEnabled

        binding.editText.inputType = currency.toInputType()
        // Moves the cursor to the end of the existing text.
        binding.editText.setSelection(binding.editText.text.length)
        // Removing the previous watcher keeps at most one currency watcher on the field, however
        // often the label changes.
        currencyWatcher?.let { binding.editText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputText = s.toString()

                // Khmer digits are converted to Arabic digits before parsing
                val khmerDigits = "០១២៣៤៥៦៧៨៩"
                var changedNumberStr = inputText
                // Once any Khmer digit is found, the whole string is converted in one call.
                for (char in inputText) {
                    if (khmerDigits.contains(char)) {
                        changedNumberStr = convertKHNumberToArabic(inputText)
                        break
                    }
                }

                // An empty or blank field emits 0.0 and leaves the text as it is.
                if (changedNumberStr.isBlank()) {
                    doubleSubject.onNext(0.0)
                    return
                }

                if (changedNumberStr == lastFormattedText) {
                    return
                }

                // The watcher detaches itself while it rewrites the text so its own setText does
                // not call it again; it is added back at the end of this method.
                binding.editText.removeTextChangedListener(this)
                when (autoDecimalPointEnabled) {
                    true -> {
                        // Strips everything except digits and minus signs, so 12.34 becomes 1234,
                        // which a divider of 100 turns back into 12.34; typed digits therefore
                        // fill from the right.
                        val rep = "[^-\\d]"
                        val cleanText = changedNumberStr.replace(Regex(rep), "")
                        // When no digit or minus is left, the currency's default value is parsed
                        // instead.
                        val parsed = if (cleanText.isBlank()) currency.defaultValue else cleanText

                        var parsedDouble = 0.0
                        // Input such as a lone minus sign fails to parse, is logged, and leaves
                        // parsedDouble at 0.0.
                        try {
                            parsedDouble = parsed.toDouble() / currency.divider
                        } catch (e: Exception) {
                            Logger.e(e)
                        }

                        // Amounts over the limit emit nothing and restore the previous formatted
                        // text.
                        val formatted = if (parsedDouble > limitedNumber) {
                            lastFormattedText
                        } else {
                            doubleSubject.onNext(parsedDouble)
                            decimalFormat.format(parsedDouble)
                        }

                        lastFormattedText = formatted

                        binding.editText.setText(formatted)
                        binding.editText.setSelection(formatted.length)
                    }
                    // Without auto-decimal the text is parsed with the currency's format; a
                    // ParseException emits nothing, and a leading number followed by other
                    // characters still yields that number.
                    false -> {
                        val parsedDouble = try {
                            decimalFormat.parse(changedNumberStr)?.toDouble()
                        } catch (e: ParseException) {
                            null
                        }
                        if (parsedDouble != null) {
                            doubleSubject.onNext(parsedDouble)
                        }

                        // The text is written back even when unchanged, which replaces any Khmer
                        // digits with Arabic ones.
                        binding.editText.setText(changedNumberStr)
                        binding.editText.setSelection(changedNumberStr.length)
                    }
                }

                binding.editText.addTextChangedListener(this)
            }
        }
        currencyWatcher = watcher
        binding.editText.addTextChangedListener(watcher)
    }

    private var autoFormat = false
    private var inputType: Int? = null
    private var imeOptions: Int? = null

    var label: String
        get() = binding.labelText.text.toString()
        set(text) {
            binding.labelText.setText(text)
        }

    private var labelHidden = false

    /**
     * Pushes the values read in init onto the views; when there were no XML attributes, the label
     * and currency text are set to empty strings and the optional colours and types are skipped.
     */
    private fun refreshViews() {
        binding.labelText.setText(labelAttr)
        binding.currencyTV.setText(currencyText)
        labelTextColor?.let {
            binding.labelText.setTextColor(it)
        }

        inputType?.let {
            binding.editText.inputType = it
        }

        imeOptions?.let {
            binding.editText.imeOptions = it
        }

        when (labelHidden) {
            true -> {
                binding.labelText.hide()
            }
            false -> {
                binding.labelText.show()
            }
        }

        // Disabling sets the forest colour on the field and the currency label; enabling restores
        // the colours read from XML.
        when (enabled) {
            true -> {
                binding.editText.isEnabled = true
                editTextColor?.let {
                    binding.editText.setTextColor(it)
                }
                currencyTextColor?.let {
                    binding.currencyTV.setTextColor(it)
                }
            }
            false -> {
                binding.editText.isEnabled = false
                binding.editText.setTextColor(ContextCompat.getColor(context, R.color.forest))
                binding.currencyTV.setTextColor(ContextCompat.getColor(context, R.color.forest))
            }
        }
    }

    /**
     * Attributes are read only when XML supplied them, but refreshViews and bindEvents run in
     * every case.
     */
    init {
        attrs?.let {
            context.obtainStyledAttributes(it, Styleable.MvlKeyInText, defStyleAttr, 0).apply {

                // Missing attributes fall back to a grayish label, black currency and field text,
                // a plain text input type, no IME action, enabled and a visible label.
                labelAttr = getString(7) ?: ""
                currencyText = getString(3) ?: ""
                labelTextColor = getColor(
                    8,
                    ContextCompat.getColor(context, R.color.grayish)
                )
                currencyTextColor = getColor(
                    4,
                    ContextCompat.getColor(context, R.color.black)
                )
                editTextColor = getColor(
                    9,
                    ContextCompat.getColor(context, R.color.black)
                )

                autoFormat = getBoolean(2, false)

                inputType = getInt(0, InputType.TYPE_CLASS_TEXT)
                imeOptions = getInt(1, EditorInfo.IME_NULL)

                enabled = getBoolean(5, true)

                labelHidden = getBoolean(6, false)

                // The TypedArray is recycled after the last read and must not be used afterwards.
                recycle()
            }
        }

        refreshViews()
        bindEvents()
    }

    private fun bindEvents() {
        // A tap anywhere in the inner container moves focus to the edit field.
        RxView.clicks(binding.innerContainer)
            .map(AnyToUnit)
            .subscribe {
                binding.editText.requestFocus()
            }

        // Every text change, including ones made by the currency watcher, goes through
        // resetErrorState.
        RxTextView.textChanges(binding.editText)
            .subscribe {
                resetErrorState()

                if (it.isEmpty()) {
                    resetErrorState()
                }
            }
    }

    /**
     * The font is chosen from the application locales; the inner return leaves resolveFont with
     * the loaded font, and the result is null when no font resource matches.
     */
    private fun resolveFont(view: View): Typeface? {
        return getFontResourceRes(FontLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags()))?.run {
            return ResourcesCompat.getFont(view.context, this)
        }
    }

    /**
     * Exposes the subject as a plain Observable, so callers can only subscribe.
     */
    fun doubleChanges(): Observable<Double> = doubleSubject

    fun editorActions() = RxTextView.editorActions(binding.editText)

    /**
     * Emits the field's current focus state on subscribe, then each change.
     */
    fun focusChanges(): InitialValueObservable<Boolean> {
        return RxView.focusChanges(binding.editText)
    }

    /**
     * Passes the gone flag straight to hide.
     */
    fun hideError(gone: Boolean = true) {
        binding.errorText.hide(gone)
    }

    fun setKeyInBackground(background: Drawable?) {
        binding.innerContainer.background = background
    }

    /**
     * Like focusChanges, this emits the current text on subscribe before later edits.
     */
    fun textChanges() = RxTextView.textChanges(binding.editText)
}
