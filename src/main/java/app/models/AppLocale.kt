package app.models

import java.util.Locale

/**
 * The earlier name of [AppLocale]; both name the one enum.
 */
typealias FontLocale = AppLocale

/**
 * The languages the app is offered in; rows of the language picker follow declaration order.
 * parameterLocale is the tag sent to the servers (Accept-Language and language query values),
 * appLocaleStr the tag the app keeps for the chosen language, and countryEmoji the flag shown beside
 * it.
 */
enum class AppLocale(
    val locale: Locale,
    val countryEmoji: String,
) {
    EN(Locale.ENGLISH, "\uD83C\uDDEC\uD83C\uDDE7"),
    JA(Locale.JAPANESE, "\uD83C\uDDEF\uD83C\uDDF5"),
    KM(Locale("km"), "\uD83C\uDDF0\uD83C\uDDED"),
    ZH_CN(Locale.SIMPLIFIED_CHINESE, "\uD83C\uDDE8\uD83C\uDDF3"),
    ZH_TW(Locale.TRADITIONAL_CHINESE, "\uD83C\uDDED\uD83C\uDDF0"),
    VI(Locale("vi"), "\uD83C\uDDFB\uD83C\uDDF3"),
    KO(Locale.KOREAN, "\uD83C\uDDF0\uD83C\uDDF7"),
    TH(Locale("th"), "\uD83C\uDDF9\uD83C\uDDED");

    val parameterLocale: String get() = locale.toLanguageTag()

    val appLocaleStr: String get() = locale.toLanguageTag()

    companion object {
        /**
         * Matches on the language; Chinese is traditional for Taiwan, Hong Kong, Macau or the Hant
         * script and simplified otherwise. Null, blank and unlisted languages give null.
         */
        fun fromLocaleNullable(locale: Locale?): AppLocale? = when (locale?.language) {
            null, "" -> null
            "en" -> EN
            "ja" -> JA
            "km" -> KM
            "vi" -> VI
            "ko" -> KO
            "th" -> TH
            "zh" -> if (locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")) ZH_TW else ZH_CN
            else -> null
        }

        /**
         * Reads the first of comma-separated language tags; "_" is taken for "-".
         */
        fun fromLocaleNullable(tags: String?): AppLocale? {
            val tag = tags?.substringBefore(',')?.trim()?.replace('_', '-')
            return if (tag.isNullOrEmpty()) null else fromLocaleNullable(Locale.forLanguageTag(tag))
        }

        /** Unlisted languages give [EN]. */
        fun fromLocale(locale: Locale?): AppLocale = fromLocaleNullable(locale) ?: EN

        /**
         * Takes the first of comma-separated language tags, such as the application locales; with
         * none set it follows the device's default locale. Unlisted languages give [EN].
         */
        fun fromLocale(tags: String?): AppLocale =
            if (tags.isNullOrBlank()) fromLocale(Locale.getDefault()) else fromLocaleNullable(tags) ?: EN

        fun fromLanguageTag(tag: String): AppLocale = fromLocale(tag)
    }
}
