package date.filter

/**
 * Visibility of the date picker and which end of the range it selects.
 */
internal data class DatePickerStatus(
    val isVisible: Boolean,
    val type: RangeSelection
) {
    /**
     * The toString overrides give the short labels Start, End and None instead of the object
     * names.
     */
    sealed interface RangeSelection {
        data object RangeStart : RangeSelection {
            override fun toString() = "Start"
        }

        data object RangeEnd : RangeSelection {
            override fun toString() = "End"
        }

        data object RangeNone : RangeSelection {
            override fun toString() = "None"
        }
    }
}
