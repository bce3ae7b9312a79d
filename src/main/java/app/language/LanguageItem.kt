package app.language

/**
 * One chip of the language picker: the language, whether it is selected, and its click callback.
 */
data class LanguageItem(
    val data: LanguageInfo,
    val selected: Boolean,
    val onSelected: (LanguageInfo) -> Unit = {},
)
