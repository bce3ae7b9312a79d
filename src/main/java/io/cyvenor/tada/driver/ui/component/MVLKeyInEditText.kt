/*
 * A RelativeLayout that inflates a text field with an error label and a unit label. It reads the
 * hint, unit and black_text attributes from XML and exposes the text through the input property,
 * textChanges and getInputtedValue. A text watcher installed in init passes any text containing
 * characters from khmerDigits through convertKHNumberToArabic, and it clears a shown error on
 * every edit. Setting error swaps the field's underline drawable and shows or hides the error
 * label.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding2.widget.textChanges

import databinding.MvlKeyInEditTextBinding

import app.ui.hide
import app.ui.show

import io.cyvenor.tada.driver.R

import app.bank.display.convertKHNumberToArabic

class MVLKeyInEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The views are inflated and attached to this layout on first access, which happens in init
     * through applyInitialAppearance; every later accessor reuses the same views.
     */
    private val binding by lazy { MvlKeyInEditTextBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * The backing field only records the last value assigned here; typing does not update it, so
     * the current text is read with getInputtedValue. A non-empty value puts the cursor after its
     * last character.
     */
    var input: String? = null
        set(value) {
            if (value.isNullOrEmpty()) {
                binding.etKeyIn.text.clear()
            } else {
                binding.etKeyIn.setText(value, TextView.BufferType.EDITABLE)
                binding.etKeyIn.setSelection(value.length)
            }

            field = value
        }
    var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL
        set(value) {
            binding.etKeyIn.inputType = value
            field = value
        }
    private var hint: String? = ""
    private var unit: String? = null
    private var blackText: Boolean = false
    /**
     * A non-null value shows the message and the error underline, while null hides the label and
     * restores the normal underline. The text watcher resets this to null on any text change.
     */
    var error: String? = null
        set(value) {
            binding.etKeyIn.background =
                ContextCompat.getDrawable(
                    context,
                    if (value != null) {
                        binding.tvError.text = value
                        binding.tvError.show()
                        R.drawable.bg_keyin_underline_error
                    } else {
                        binding.tvError.hide()
                        R.drawable.bg_keyin_underline
                    }
                )
            field = value
        }

    val textChanges get() = binding.etKeyIn.textChanges()

    init {
        // Attributes are read before applyInitialAppearance runs so that the hint, unit and text
        // colour take effect; without attrs the hint stays empty and no unit text is set.
        if (null != attrs) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MVLKeyInEditText,
                defStyleAttr,
                0
            )

            typedArray.apply {
                hint = getString(R.styleable.MVLKeyInEditText_hint) ?: ""
                unit = getString(R.styleable.MVLKeyInEditText_unit)
                blackText = getBoolean(R.styleable.MVLKeyInEditText_black_text, false)
                recycle()
            }
        }

        applyInitialAppearance()
        addKhmerDigitConverter()
    }

    private fun addKhmerDigitConverter() {
        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (error != null) {
                    error = null
                }

                // The setText call below would fire this watcher again, so it is detached first to
                // stop the nested call and reattached at the end.
                binding.etKeyIn.removeTextChangedListener(this)
                var text = s.toString()
                val khmerDigits = "០១២៣៤៥៦៧៨៩"
                // Text without any character from khmerDigits is left untouched, and no rewrite or
                // cursor move happens.
                if (text.any { it in khmerDigits }) {
                    text = convertKHNumberToArabic(text)
                    val cursor = binding.etKeyIn.selectionEnd
                    binding.etKeyIn.setText(text)
                    // Rewriting the text resets the cursor, so it is moved back to where it was.
                    binding.etKeyIn.setSelection(cursor.coerceIn(0, text.length))
                }
                binding.etKeyIn.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable?) {}

        }

        binding.etKeyIn.addTextChangedListener(watcher)
    }

    private fun applyInitialAppearance() {
        binding.etKeyIn.apply {
            this.hint = this@MVLKeyInEditText.hint
            this.inputType = this@MVLKeyInEditText.inputType
            if (blackText) {
                setTextColor(ContextCompat.getColor(this@MVLKeyInEditText.context, R.color.md_black_1000))
            }
        }
        unit?.let { binding.tvUnit.text = it }
    }

    /**
     * Leading and trailing whitespace is dropped, and an empty field gives an empty string.
     */
    fun getInputtedValue() = binding.etKeyIn.text.trim().toString()
}
