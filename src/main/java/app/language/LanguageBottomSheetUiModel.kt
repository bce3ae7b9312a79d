/*
 * Holds the add-language sheet's inputs and builds an AddLanguageState from them; getState passes
 * the flags and callbacks through and recomputes the searchable list from the catalog on every
 * call.
 */
package app.language

data class LanguageBottomSheetUiModel(
    val show: Boolean = false,
    val query: String = "",
    val currentDisplayLanguages: List<LanguageInfo> = emptyList(),
    val onQueryChanged: (String) -> Unit = {},
    val onDismiss: (LanguageInfo?) -> Unit = {},
) {
    fun getState(): AddLanguageState {
        return AddLanguageState(
            show = show,
            query = query,
            searchableLanguages = filterLanguages(query),
            onQueryChanged = onQueryChanged,
            onDismiss = onDismiss,
        )
    }

    // Languages not yet displayed, matched by English name when a query is given
    private fun filterLanguages(query: String): List<LanguageInfo> {
        // A set gives constant-time lookups in the filters below, and duplicate codes collapse
        // into one.
        val currentLanguageCodes = currentDisplayLanguages.map { it.code }.toSet()
        return if (query.isBlank()) {
            LanguageCatalog.ALL.filter { it.code !in currentLanguageCodes }
        } else {
            LanguageCatalog.ALL.filter {
                it.code !in currentLanguageCodes && it.nameEnglish.contains(query, ignoreCase = true)
            }
        }
    }

    companion object {
        /**
         * Starts hidden with an empty query, so the search list is the catalog minus the default
         * display languages.
         */
        val Default = LanguageBottomSheetUiModel(
            currentDisplayLanguages = LanguageSelectUiModel.default.displayLanguages,
        )
    }
}
