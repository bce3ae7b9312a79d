/*
 * Immutable state for a language picker: each change builds a new copy and hands it to
 * onSelectionChanged instead of mutating in place. The state getter turns the display list and
 * selected codes into a Root whose item callbacks route through onLanguageClicked. Codes in
 * LanguageCatalog.defaultDisplayCodes stay listed and only toggle, while other languages enter
 * through addLanguage and leave the list when clicked.
 */
package app.language

/**
 * Selection state of the language picker.
 */
data class LanguageSelectUiModel(
    val selectedCodes: Set<String>,
    val displayLanguages: List<LanguageInfo>,
    val error: String = "",
    val onSelectionChanged: (LanguageSelectUiModel) -> Unit = {},
    val onClickOther: () -> Unit = {},
) {

    companion object {

        val default: LanguageSelectUiModel =
            LanguageSelectUiModel(emptySet(), LanguageCatalog.getLanguage(codes = LanguageCatalog.defaultDisplayCodes))
    }

    fun addLanguage(languageInfo: LanguageInfo): LanguageSelectUiModel {
        // If the code is already displayed, the same list is kept, so the comparison below returns
        // this unchanged and nothing gets selected; adding de to [en, fr] instead appends it and
        // also selects it.
        val displayLanguages = displayLanguages.firstOrNull { it.code == languageInfo.code }
            ?.let { this.displayLanguages }
            ?: (this.displayLanguages + languageInfo)
        return if (displayLanguages != this.displayLanguages) {
            this.copy(
                selectedCodes = selectedCodes + languageInfo.code,
                displayLanguages = displayLanguages,
            )
        } else this
    }

    val state: Root
        get() {
            val allItems = displayLanguages.map {
                val onSelected: (LanguageInfo) -> Unit = { l -> onLanguageClicked(l) }
                LanguageItem(
                    data = it,
                    selected = selectedCodes.contains(it.code),
                    onSelected = onSelected,
                )
            }
            return Root(
                items = allItems,
                onClickOther = onClickOther,
                error = error,
            )
        }

    private fun isDefaultDisplayCode(code: String) = LanguageCatalog.defaultDisplayCodes.contains(code)

    private fun removeLanguage(code: String): LanguageSelectUiModel {
        val selectedLanguages = selectedCodes - code
        // Default codes remain in the display list after deselection; others are dropped, so
        // showing them again needs addLanguage.
        val languages = if (isDefaultDisplayCode(code)) displayLanguages
        else displayLanguages.filter { it.code != code }

        return copy(selectedCodes = selectedLanguages, displayLanguages = languages)
    }

    private fun toggleSelection(code: String): LanguageSelectUiModel {
        val selectedLanguages = if (selectedCodes.contains(code)) {
            selectedCodes - code
        } else {
            selectedCodes + code
        }

        return copy(selectedCodes = selectedLanguages)
    }

    private fun LanguageSelectUiModel.onLanguageClicked(language: LanguageInfo) {
        // Every click also clears error in the copy it passes on.
        onSelectionChanged(
            if (isDefaultDisplayCode(language.code)) {
                this.toggleSelection(language.code).copy(error = "")
            } else {
                this.removeLanguage(language.code).copy(error = "")
            },
        )
    }
}
