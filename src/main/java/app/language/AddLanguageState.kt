package app.language

/**
 * State of the add-language bottom sheet: whether it shows, the search query, the languages
 * that match it, and the callbacks for typing and for closing with a choice (null for none).
 */
data class AddLanguageState(
    val show: Boolean,
    val query: String,
    val searchableLanguages: List<LanguageInfo>,
    val onQueryChanged: (String) -> Unit,
    val onDismiss: (LanguageInfo?) -> Unit,
)
