package app.language

/** Simple data class for language information */
data class LanguageInfo(val code: String, val nameNative: String, val nameEnglish: String)
