package app.cpf.netearning

/**
 * Enum representing the opt-in status.
 *
 * @property value The integer value used to identify the status
 */
enum class OptInStatus(val value: Int) {
    Mandatory(1),
    OptedIn(2),
    NotOptedIn(3);

    companion object {
        /**
         * If two entries shared a value, associateBy keeps the last, so values must stay distinct.
         */
        private val valuesByValue = values().associateBy { it.value }

        /**
         * Get OptInStatus enum from integer value.
         * @param value The integer value
         * @return OptInStatus enum if found, null otherwise
         */
        fun fromValue(value: Int): OptInStatus? = valuesByValue[value]
    }
}
