package language

/**
 * Returns the result of a language update check as a string.
 */
internal interface LanguageUpdateChecker {
    fun checkLanguageUpdate(): String
}
