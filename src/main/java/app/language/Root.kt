package app.language

/**
 * State of a language picker list.
 */
data class Root(
    val items: List<LanguageItem> = listOf(),
    val onClickOther: () -> Unit = {},
    val error: String = "",
)
