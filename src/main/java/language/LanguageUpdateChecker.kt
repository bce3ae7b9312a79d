/*
 * Declares a single check whose result is a nullable string.
 */
package language

interface LanguageUpdateChecker {
    fun checkLanguageUpdate(): String?
}
