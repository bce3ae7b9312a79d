package app.language

/**
 * A single language shown in a picker list, with its selection callback.
 */
data class ListItem(
    val data: LanguageInfo = LanguageInfo.DEFAULT,
    val onSelected: (LanguageInfo) -> Unit = {}
)
