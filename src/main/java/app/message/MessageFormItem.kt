/*
 * Parses one form item and its style settings from a Gson JsonObject, stores the item's validators
 * and submitted answers, and checks candidate input against those validators. create reads the
 * fields and builds the nested MessageFormStyle, which in turn builds an InputType and a
 * MessageFormResultCount with defaults. It then sets the validators and submitted answers after
 * construction, so they live in body properties and stay out of the data class's equals, hashCode
 * and toString. draftValues is the mutable answer the client edits and isValid checks, while
 * submittedValues reports what the JSON already held.
 */
package app.message

import app.json.getAsJsonObjectListOrNull
import app.json.getAsStringListOrNull
import app.json.getBooleanOrNull
import app.json.getIntOrNull
import app.json.getJsonObjectOrNull
import app.json.getLongOrNull
import app.json.getStringOrNull
import app.message2.DecimalPlaceValidator
import app.message2.EnumValidator
import app.message2.KeyValidator
import app.message2.RangeValidator
import app.message2.RegexValidation
import app.message2.TextValidator
import app.message2.Validator
import com.google.gson.JsonObject

data class MessageFormItem internal constructor(
    val id: Long,
    val name: String?,
    val required: Boolean?,
    val sortOrder: Int?,
    val placeholder: String?,

    /**
     * MessageFormStyle
     * It could be null or default value.
     */
    val style: MessageFormStyle?,
) {
    /**
     * Null or empty means isValid accepts every value.
     */
    internal var validators: List<Validator<*>>? = null

    private var submittedValue: String? = null
    private var submittedValueList: List<String>? = null

    /**
     * Public and mutable; null means there is no draft, which hasDraft reports and the form's
     * required-item check treats as missing.
     */
    var draftValues: List<String>? = null
    internal val hasDraft get() = draftValues != null

    fun isValid(value: String): Boolean {
        // Checks the value locally against each of the item's validators.
        val validators = validators
        if (validators.isNullOrEmpty()) return true
        // Starts true so that a list holding only unrecognised validator types passes.
        var isValid = true
        kotlin.run run@{
            for (validator: Validator<*> in validators) {
                isValid =
                    if (validator is RangeValidator) {
                        // A value that does not parse as a Long makes isValid return false at
                        // once, for example "12a" checked by a RangeValidator.
                        value.toLongOrNull()?.let(validator::isValid) ?: return false
                    } else if (validator is DecimalPlaceValidator) {
                        // Same early false for values that are not a Double, for example "1,5".
                        value.toDoubleOrNull()?.let(validator::isValid) ?: return false
                    } else if (validator is EnumValidator) {
                        validator.isValid(value)
                    } else if (validator is TextValidator) {
                        validator.isValid(value)
                    } else if (validator is RegexValidation) {
                        validator.isValid(value)
                    } else if (validator is KeyValidator) {
                        validator.isValid(value)
                    } else {
                        // Validator types not listed here never reject a value.
                        true
                    }

                // Leaves the labelled run block at the first failing validator, so isValid stays
                // false and later validators are skipped.
                if (!isValid) return@run
            }
        }
        return isValid
    }

    /**
     * The submitted values: the `values` list if it is not empty, otherwise the single `value`.
     * Use [draftValues] when the draft feature is needed.
     */
    val submittedValues: List<String>? get() =
        submittedValueList
            .takeIf { !it.isNullOrEmpty() }
            ?: submittedValue?.let { listOf(it) }

    internal companion object {
        /**
         * Returns null when id or name is missing, so the form's mapNotNull drops such items.
         */
        internal fun create(obj: JsonObject): MessageFormItem? {
            val id = obj.getLongOrNull("id") ?: return null
            val name = obj.getStringOrNull("name") ?: return null
            val order = obj.getIntOrNull("sort_order")
            val isRequired = obj.getBooleanOrNull("required")
            val placeholder = obj.getStringOrNull("placeholder")
            val style = obj.getJsonObjectOrNull("style")
                ?.let(MessageFormStyle.Companion::create)
            // Entries that Validator.create rejects are dropped; a missing key leaves validators
            // null.
            val validators = obj.getAsJsonObjectListOrNull("validators")
                ?.mapNotNull(Validator.Companion::create)
            val value = obj.getStringOrNull("value")
            val values = obj.getAsStringListOrNull("values")
            return MessageFormItem(
                id,
                name,
                isRequired,
                order,
                placeholder,
                style,
            ).apply {
                if (validators != null) {
                    this.validators = validators
                }
                // Both answer forms are stored as given; submittedValues decides which one is
                // reported, so values [] with value "a" gives ["a"].
                if (value != null) this.submittedValue = value
                if (values != null) this.submittedValueList = values
            }
        }
    }

    data class MessageFormStyle(
        val layout: InputType?,
        val options: List<String>?,
        val defaultOptions: List<String>?,
        val resultCount: MessageFormResultCount?,
    ) {
        internal companion object {
            internal fun create(obj: JsonObject): MessageFormStyle {
                // A missing or unknown layout becomes TEXT, so create never produces a null
                // layout.
                val layout = obj.getStringOrNull("layout")
                    .let(InputType::from)
                val options = obj.getAsStringListOrNull("options")
                val defaultOptions = obj.getAsStringListOrNull("default_options")
                // When result_count is absent, null is passed on and both max and min become 0.
                val resultCount = obj.getJsonObjectOrNull("result_count")
                    .let(MessageFormResultCount::create)
                return MessageFormStyle(layout, options, defaultOptions, resultCount)
            }
        }
    }

    enum class InputType(val value: String) {
        TEXT("text"),
        TEXTAREA("textarea"),
        NUMBER("number"),
        PHONE("phone"),
        EMAIL("email"),
        CHIP("chip"),
        ;

        companion object {
            /**
             * Matching ignores case, so "Email" gives EMAIL and null gives TEXT.
             */
            fun from(inputType: String?): InputType {
                return InputType.values().find { it.value.equals(inputType, true) }
                    // Default is TEXT if the value is invalid
                    ?: TEXT
            }
        }
    }

    data class MessageFormResultCount(
        /**
         * The maximum number of results. The default is '0'.
         */
        val max: Int,

        /**
         * The minimum number of results. The default is '0'.
         */
        val min: Int,
    ) {
        internal companion object {
            /**
             * Accepts null so a style without result_count still gets a count object.
             */
            internal fun create(obj: JsonObject?): MessageFormResultCount {
                // Apply default values
                val max = obj?.getIntOrNull("max") ?: 0
                val min = obj?.getIntOrNull("min") ?: 0
                return MessageFormResultCount(max, min)
            }
        }
    }
}
