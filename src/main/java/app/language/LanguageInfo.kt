package app.language

/**
 * Simple data class for language information
 *
 * 语言信息
 */
data class LanguageInfo(
    val code: String,
    val nameNative: String,
    val nameEnglish: String,
) {
    companion object {
        /**
         * Native and English names match because the language is English.
         */
        val DEFAULT = LanguageInfo("en", "English", "English")
    }
}
