/*
 * A phone-number input that pairs a country code picker with an edit text and converts between the
 * typed digits and an E.164 string. The constructor links the picker to the edit text and builds
 * the libphonenumber utility and the validator. For the Coop brand it limits the picker to the US
 * once the view is attached, then applies the locale fonts and subscribes to text, focus and click
 * events. Those events, together with the error and success setters, all lead to
 * refreshBackground, which picks the border and the clear-button and check visibility from the
 * focused, error and success state. A country counts as chosen only after the picker reports a
 * change; until then the code getters return null and validation fails.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.hbb20.CountryCodePicker
import app.ui.binding.PhoneInputBinding
import app.ui.getBrandType
import app.ui.hide
import app.ui.isCoop
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.show
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import app.models.AppLocale
import app.models.CarBrand
import app.models.Country
import app.bank.display.PhoneNumberParser
import app.bank.display.convertKHNumberToArabic
import com.jakewharton.rxbinding2.widget.RxTextView
import theme.getFontResourceRes
import theme.getFontStyleRes
import com.jakewharton.rxbinding2.view.RxView

class MvlPhoneEditText : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Linking the picker to the edit text lets it read the carrier number. Auto formatting is
        // off so the field keeps the raw digits that the text getter appends to the country code.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneEditText)
        binding.countryCodePicker.setNumberAutoFormattingEnabled(false)
        binding.countryCodePicker.setCustomDialogTextProvider(DialogTextProvider(context))

        // These are declared without initializers, so they must be set here, and the text and
        // isPossible members rely on both.
        phoneUtil = PhoneNumberUtil.createInstance(context)
        validator = PhoneNumberParser(context)

        if (isCoop()) {
            // If the view is already attached, the US list is applied now. Otherwise a listener
            // that removes itself applies it on the first attach.
            if (isAttachedToWindow) {
                applyMasterCountries(Country.Usa.code.let { listOf(it) }, Country.Usa.code)
            } else {
                addOnAttachStateChangeListener(
                    AttachStateListener(
                        this@MvlPhoneEditText,
                        this@MvlPhoneEditText
                    )
                )
            }
        }

        applyFont(binding.labelText)
        applyFont(binding.countryCodeSelectText)
        applyFont(binding.errorText)

        binding.errorText.setTextColor(ContextCompat.getColor(context, R.color.response_error))

        // The font is applied to the picker and the phone field only when the app locale maps to a
        // font resource; otherwise they keep their defaults.
        getFontResourceRes(AppLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags()))
            ?.let { fontRes ->
                val typeface: Typeface? = ResourcesCompat.getFont(context, fontRes)
                binding.countryCodePicker.setTypeFace(typeface)
                binding.phoneEditText.typeface = typeface
            }

        // This runs last, so the country-change listener is not yet registered while the US
        // default above is being applied.
        setEvents()
    }

    /**
     * Because the delegate is lazy, the first access in the constructor inflates the layout and
     * attaches it to this view.
     */
    private val binding: PhoneInputBinding by lazy {
        inflateBinding(this@MvlPhoneEditText)
    }

    private fun inflateBinding(mvlPhoneEditText: MvlPhoneEditText): PhoneInputBinding =
        PhoneInputBinding.inflate(LayoutInflater.from(mvlPhoneEditText.context), this@MvlPhoneEditText, true)

    /**
     * A non-empty value shows the error text and an empty one hides it. Either way the border is
     * recomputed, and while the field is unfocused a non-empty value gives the error border.
     */
    var error: String = ""
        set(value) {
            field = value
            binding.errorText.text = value
            binding.errorText.setVisibility(if (value.isNotEmpty()) View.VISIBLE else View.GONE)
            refreshBackground()
        }

    private var phoneUtil: PhoneNumberUtil
    private var validator: PhoneNumberParser

    /**
     * This becomes true only through onCountryChanged. It gates getCountryCodeAsString,
     * regionCode, isPossible and the first error message.
     */
    private var countryCodeSelected = false
    /**
     * Mirrors the edit text's focus through the focus subscription and decides which border
     * refreshBackground picks.
     */
    private var focused = false

    /**
     * Each text change resets this to false, so a success shown earlier disappears as soon as the
     * number is edited.
     */
    var success = false
        set(value) {
            field = value
            refreshBackground()
        }

    private fun getCountryCodeAsString() = if (countryCodeSelected) {
        binding.countryCodePicker.selectedCountryCode
    } else {
        null
    }

    private fun applyFont(textView: TextView) {
        TextViewCompat.setTextAppearance(
            textView,
            getFontStyleRes(AppLocale.fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags()))
        )
    }

    /**
     * The picker receives the list as a comma-separated string, and the default is selected only
     * if it is in the list. For example, ["A","B"] with default "B" selects B, while default "C"
     * leaves the selection alone.
     */
    private fun applyMasterCountries(countryList: List<String>, defaultCountryCode: String?) {
        binding.countryCodePicker.setCustomMasterCountries(countryList.joinToString(","))
        (countryList.firstOrNull { it == defaultCountryCode })?.let {
            binding.countryCodePicker.setCountryForNameCode(it)
        }
    }

    private fun setEvents() {
        binding.countryCodeContainer.setOnSafeClickListener { onCountryCodeClicked() }
        binding.countryCodePicker.setOnCountryChangeListener { onCountryChanged() }

        binding.innerContainer.setOnSafeClickListener { onInnerContainerClicked() }

        // RxBinding's textChanges and focusChanges emit the current value on subscribe, so the
        // clear button and border are set here once at startup.
        RxTextView.textChanges(binding.phoneEditText).subscribe { onTextChanged(it) }
        RxView.focusChanges(binding.phoneEditText).subscribe { onFocusChanged(it) }

        binding.clearButton.setOnSafeClickListener { onClearClicked() }
    }

    private fun onInnerContainerClicked() {
        binding.phoneEditText.requestFocus()
    }

    /**
     * The clear button shows only for non-empty text while the field has focus.
     */
    private fun onTextChanged(it: CharSequence) {
        success = false
        if (it.isEmpty()) {
            binding.clearButton.hide()
        } else if (focused) {
            binding.clearButton.show()
        } else {
            binding.clearButton.hide()
        }
    }

    private fun onFocusChanged(it: Boolean) {
        focused = it
        refreshBackground()
    }

    private fun onClearClicked() {
        binding.phoneEditText.setText("")
    }

    private fun onCountryCodeClicked() {
        binding.countryCodePicker.launchCountrySelectionDialog()
    }

    private fun onCountryChanged() {
        setSelectedCountryCode(true)
    }

    /**
     * The prompt text and the picker swap places, and the flag that the code getters read is
     * recorded.
     */
    private fun setSelectedCountryCode(selected: Boolean) {
        binding.countryCodeSelectText.setVisibility(if (selected) View.GONE else View.VISIBLE)
        binding.countryCodePicker.setVisibility(if (selected) View.VISIBLE else View.GONE)
        countryCodeSelected = selected
    }

    /**
     * Both containers get the same drawable so they look like one bordered field.
     */
    private fun setBackground(layoutId: Int) {
        binding.innerContainer.setBackground(ContextCompat.getDrawable(context, layoutId))
        binding.countryCodeContainer.setBackground(ContextCompat.getDrawable(context, layoutId))
    }

    /**
     * Order of precedence: focus gives the active border, then a non-empty error gives the error
     * border, then success gives the success border and check, and otherwise the passive border.
     * For example, a focused field with an error still shows the active border.
     */
    private fun refreshBackground() {
        if (!success || error.isNotEmpty()) {
            binding.successCheck.hide()
        }
        if (focused) {
            setBackground(R.drawable.rounded_border_active)
            // text here is the parsed E.164 value, so on focus the clear button shows only when
            // the input parses.
            if (text.isNotEmpty()) {
                binding.clearButton.show()
            }
        } else {
            if (error.isNotEmpty()) {
                setBackground(R.drawable.rounded_border_error)
            } else {
                if (success) {
                    setBackground(R.drawable.rounded_border_success)
                    binding.clearButton.hide()
                    binding.successCheck.show()
                } else {
                    setBackground(R.drawable.rounded_border_passive)
                    binding.clearButton.hide()
                }
            }
        }
    }

    /**
     * Only the visible text and the border are reset. The error property keeps its value, and
     * refreshBackground reads that value.
     */
    fun clearError() {
        binding.errorText.text = ""
        if (focused) {
            setBackground(R.drawable.rounded_border_active)
        } else {
            setBackground(R.drawable.rounded_border_passive)
        }
    }

    fun editorActions() = RxTextView.editorActions(binding.phoneEditText)

    fun focusChanges() = RxView.focusChanges(binding.phoneEditText)

    var label: CharSequence
        get() = binding.labelText.text.toString()
        set(value) {
            binding.labelText.text = value
        }

    /**
     * The JvmName keeps this method apart from the setLabel that the label property setter
     * produces on the JVM.
     */
    @JvmName("applyLabel")
    fun setLabel(label: CharSequence) {
        this.label = label
    }

    /**
     * The digits exactly as typed, with no country code and no parsing.
     */
    val originalPhoneNumberWithOutCountryCode: String
        get() = binding.phoneEditText.text.toString()

    /**
     * Built from the trimmed E.164 text and the picker's code; the code stays null until a country
     * has been chosen.
     */
    val phoneNumberData: PhoneNumberData
        get() = PhoneNumberData(
            convertKHNumberToArabic(this.text.trim()),
            getCountryCodeAsString()
        )

    val regionCode: String?
        get() {
            return if (countryCodeSelected) {
                binding.countryCodePicker.getSelectedCountryNameCode()
            } else {
                null
            }
        }

    var selection: Int
        get() = binding.phoneEditText.selectionStart
        set(selection) {
            binding.phoneEditText.setSelection(selection)
        }

    /**
     * The getter puts the picker's "+code" in front of the digits and parses the result. For
     * example, "+1" and "2025550123" parse to "+12025550123", and the number is formatted back as
     * E.164. Any parse failure gives "".
     */
    var text: String
        get() = try {
            val number = phoneUtil.parse(
                (binding.countryCodePicker.getSelectedCountryCodeWithPlus() ?: "") + binding.phoneEditText.getText(),
                binding.countryCodePicker.getSelectedCountryNameCode()
            )
            phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            ""
        }
        set(number) {
            try {
                // With an empty region libphonenumber needs a leading "+". For example,
                // "+12025550123" sets the picker to 1 and the field to 2025550123. A failure is
                // only logged and leaves both untouched.
                val rawInput = phoneUtil.parse(number, "")
                binding.countryCodePicker.setCountryForPhoneCode(rawInput.countryCode)
                binding.phoneEditText.setText(rawInput.nationalNumber.toString())
            } catch (e: NumberParseException) {
                e.logException()
            } catch (e: Exception) {
                e.logException()
            }
        }

    /**
     * Requires a chosen country first, then asks the validator about the raw digits for the
     * picker's region.
     */
    fun isPossible(): Boolean {
        return countryCodeSelected && validator.isEnable(
            binding.phoneEditText.text.toString(),
            binding.countryCodePicker.getSelectedCountryNameCode()
        )
    }

    fun setCountryCode(region: RegionConfiguration) {
        // Coop ignores this call because its picker is fixed to the US in the constructor.
        when (getBrandType()) {
            CarBrand.Coop -> {}
            CarBrand.Tada -> {
                binding.countryCodePicker.setCountryForNameCode(region.code)
            }
        }
    }

    fun setCountryForNameCode(code: String) {
        when (getBrandType()) {
            CarBrand.Coop -> {}
            CarBrand.Tada -> {
                binding.countryCodePicker.setCountryForNameCode(code)
            }
        }
    }

    fun setCountryPreference(countryList: List<String>) {
        // The preference list is passed to the picker as a comma-separated string, and this
        // applies to every brand.
        binding.countryCodePicker.setCountryPreference(countryList.joinToString(","))
    }

    /**
     * Only Tada changes the master list; Coop keeps the US-only list set at construction.
     */
    fun setCustomMasterCountries(countryList: List<String>, defaultCountryCode: String? = null) {
        when (getBrandType()) {
            CarBrand.Coop -> {}
            CarBrand.Tada -> {
                applyMasterCountries(countryList, defaultCountryCode)
            }
        }

    }

    /**
     * New filters are appended after the existing ones, which stay in place. Calling this twice
     * with the same filters adds them twice.
     */
    fun setInputFilter(filters: Array<InputFilter>) {
        val oldFilters: Array<InputFilter> = binding.phoneEditText.getFilters()
        val newFilters: MutableList<InputFilter> = oldFilters.toMutableList()
        newFilters.addAll(filters)
        binding.phoneEditText.setFilters(newFilters.toTypedArray())
    }

    fun showPhoneInvalidError() {
        // The checks run in this order: a missing country comes first, then empty digits, then a
        // bad format.
        val stringRes = when {
            !countryCodeSelected -> io.cyvenor.tada.driver.R.string.sign_in_country_code_error_label
            binding.phoneEditText.text.trim().isEmpty() -> io.cyvenor.tada.driver.R.string.sign_in_phone_empty_error_text
            else -> io.cyvenor.tada.driver.R.string.sign_up_phone_format_error_text
        }
        binding.errorText.setText(stringRes)
        binding.errorText.setVisibility(View.VISIBLE)
        setBackground(R.drawable.rounded_border_error)
    }

    fun textChanges() = RxTextView.textChanges(binding.phoneEditText)

    fun validatePhone(): Boolean {
        return if (!isPossible()) {
            showPhoneInvalidError()
            false
        } else {
            true
        }
    }

    /**
     * Unlike the error property, this does not change visibility or store the message, so
     * refreshBackground treats the field as having no error.
     */
    fun setError(errorTextId: Int) {
        binding.errorText.setText(errorTextId)
        setBackground(R.drawable.rounded_border_error)
    }

    /**
     * Only the dialog title is replaced. The search hint and the no-result text use the picker's
     * defaults, or "" when those are null.
     */
    class DialogTextProvider(private val context: Context) : CountryCodePicker.CustomDialogTextProvider {
        override fun getCCPDialogTitle(language: CountryCodePicker.Language, defaultTitle: String?): String {
            return context.getString(R.string.country_selection_text)
        }

        override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language, defaultSearchHintText: String?): String {
            return defaultSearchHintText ?: ""
        }

        override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language, defaultNoResultACK: String?): String {
            return defaultNoResultACK ?: ""
        }
    }

    /**
     * In the shown usage host and owner are this same view. The listener removes itself on the
     * first attach, so the US list is applied once.
     */
    class AttachStateListener : View.OnAttachStateChangeListener {
        private val host: View
        private val owner: MvlPhoneEditText

        constructor(host: View, owner: MvlPhoneEditText) {
            this.host = host
            this.owner = owner
        }

        override fun onViewAttachedToWindow(v: View) {
            host.removeOnAttachStateChangeListener(this)
            owner.applyMasterCountries(Country.Usa.code.let { listOf(it) }, Country.Usa.code)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Do nothing
        }
    }
}
