/*
 * Holds a fixed in-memory catalogue of languages and answers lookups against it. ALL is the source
 * list. byCode is built from ALL once, so both hold the same LanguageInfo instances.
 * defaultDisplayCodes names the subset returned when getLanguage is called with no argument. Both
 * query functions resolve codes through byCode, keep the caller's order, drop codes not in the
 * catalogue, and fall back to all of ALL on null or empty input. getLanguage defaults to the
 * display subset and returns LanguageInfo objects, while getNativeLanguage defaults to everything
 * and returns code-to-native-name pairs.
 */
package app.language

/**
 * A singleton with no mutable state, so every caller sees the same list and map. Its properties
 * initialize top to bottom, so byCode must stay declared after ALL; placed earlier, associateBy
 * would run before ALL is set and fail.
 */
object LanguageCatalog {
    /** All languages supported by the application */
    val ALL: List<app.language.LanguageInfo> = listOf(
        app.language.LanguageInfo("af", "Afrikaans", "Afrikaans"),
        app.language.LanguageInfo("sq", "Shqip", "Albanian"),
        app.language.LanguageInfo("am", "አማርኛ", "Amharic"),
        app.language.LanguageInfo("ar", "العربية", "Arabic"),
        app.language.LanguageInfo("hy", "Հայերեն", "Armenian"),
        app.language.LanguageInfo("az", "Azərbaycan", "Azerbaijani"),
        app.language.LanguageInfo("eu", "Euskara", "Basque"),
        app.language.LanguageInfo("be", "Беларуская", "Belarusian"),
        app.language.LanguageInfo("bn", "বাংলা", "Bengali"),
        app.language.LanguageInfo("bs", "Bosanski", "Bosnian"),
        app.language.LanguageInfo("bg", "Български", "Bulgarian"),
        app.language.LanguageInfo("ca", "Català", "Catalan"),
        app.language.LanguageInfo("zh", "中文 (简体)", "Chinese"),
        app.language.LanguageInfo("hr", "Hrvatski", "Croatian"),
        app.language.LanguageInfo("cs", "Čeština", "Czech"),
        app.language.LanguageInfo("da", "Dansk", "Danish"),
        app.language.LanguageInfo("nl", "Nederlands", "Dutch"),
        app.language.LanguageInfo("en", "English", "English"),
        app.language.LanguageInfo("et", "Eesti", "Estonian"),
        app.language.LanguageInfo("tl", "Filipino", "Filipino"),
        app.language.LanguageInfo("fi", "Suomi", "Finnish"),
        app.language.LanguageInfo("fr", "Français", "French"),
        app.language.LanguageInfo("gl", "Galego", "Galician"),
        app.language.LanguageInfo("ka", "ქართული", "Georgian"),
        app.language.LanguageInfo("de", "Deutsch", "German"),
        app.language.LanguageInfo("el", "Ελληνικά", "Greek"),
        app.language.LanguageInfo("gu", "ગુજરાતી", "Gujarati"),
        app.language.LanguageInfo("he", "עברית", "Hebrew"),
        app.language.LanguageInfo("hi", "हिंदी", "Hindi"),
        app.language.LanguageInfo("hu", "Magyar", "Hungarian"),
        app.language.LanguageInfo("is", "Íslenska", "Icelandic"),
        app.language.LanguageInfo("id", "Bahasa Indonesia", "Indonesian"),
        app.language.LanguageInfo("ga", "Gaeilge", "Irish"),
        app.language.LanguageInfo("it", "Italiano", "Italian"),
        app.language.LanguageInfo("ja", "日本語", "Japanese"),
        app.language.LanguageInfo("kn", "ಕನ್ನಡ", "Kannada"),
        app.language.LanguageInfo("kk", "Қазақ тілі", "Kazakh"),
        app.language.LanguageInfo("km", "ខ្មែរ", "Khmer"),
        app.language.LanguageInfo("ko", "한국어", "Korean"),
        app.language.LanguageInfo("ku", "Kurdî", "Kurdish"),
        app.language.LanguageInfo("lo", "ລາວ", "Lao"),
        app.language.LanguageInfo("lv", "Latviešu", "Latvian"),
        app.language.LanguageInfo("lt", "Lietuvių", "Lithuanian"),
        app.language.LanguageInfo("mk", "Македонски", "Macedonian"),
        app.language.LanguageInfo("ms", "Bahasa Melayu", "Malay"),
        app.language.LanguageInfo("ml", "മലയാളം", "Malayalam"),
        app.language.LanguageInfo("mt", "Malti", "Maltese"),
        app.language.LanguageInfo("mr", "मराठी", "Marathi"),
        app.language.LanguageInfo("mn", "Монгол", "Mongolian"),
        app.language.LanguageInfo("ne", "नेपाली", "Nepali"),
        app.language.LanguageInfo("no", "Norsk", "Norwegian"),
        app.language.LanguageInfo("fa", "فارسی", "Persian"),
        app.language.LanguageInfo("pl", "Polski", "Polish"),
        app.language.LanguageInfo("pt", "Português", "Portuguese"),
        app.language.LanguageInfo("pa", "ਪੰਜਾਬੀ", "Punjabi"),
        app.language.LanguageInfo("ro", "Română", "Romanian"),
        app.language.LanguageInfo("ru", "Русский", "Russian"),
        app.language.LanguageInfo("sr", "Српски", "Serbian"),
        app.language.LanguageInfo("si", "සිංහල", "Sinhala"),
        app.language.LanguageInfo("sk", "Slovenčina", "Slovak"),
        app.language.LanguageInfo("sl", "Slovenščina", "Slovenian"),
        app.language.LanguageInfo("es", "Español", "Spanish"),
        app.language.LanguageInfo("sw", "Kiswahili", "Swahili"),
        app.language.LanguageInfo("sv", "Svenska", "Swedish"),
        app.language.LanguageInfo("ta", "தமிழ்", "Tamil"),
        app.language.LanguageInfo("so", "Soomaali", "Somali"),
        app.language.LanguageInfo("te", "తెలుగు", "Telugu"),
        app.language.LanguageInfo("th", "ไทย", "Thai"),
        app.language.LanguageInfo("tr", "Türkçe", "Turkish"),
        app.language.LanguageInfo("uk", "Українська", "Ukrainian"),
        app.language.LanguageInfo("ur", "اردو", "Urdu"),
        app.language.LanguageInfo("uz", "Oʻzbek", "Uzbek"),
        app.language.LanguageInfo("vi", "Tiếng Việt", "Vietnamese"),
        app.language.LanguageInfo("cy", "Cymraeg", "Welsh"),
        app.language.LanguageInfo("zu", "isiZulu", "Zulu")
    )
    /**
     * Default language codes to display.
     */
    val defaultDisplayCodes: List<String> = listOf(
        "en",  // English
        "es",  // Español
        "ar",  // العربية
        "pt",  // Português
        "fr",  // Français
        "zh",  // 中文 (简体)
        "ru",  // Русский
        "sw",  // Kiswahili
        "so",  // Soomaali
        "it"   // Italiano
    )

    /** Map for quick lookup by language code */
    val byCode: Map<String, app.language.LanguageInfo> = ALL.associateBy { it.code }

    /**
     * Get list of languages by their codes.
     * If codes are null or empty, returns all supported languages.
     */
    fun getLanguage(codes: List<String>? = defaultDisplayCodes): List<app.language.LanguageInfo> {
        // The default argument applies only when the parameter is omitted, so an explicit null or
        // emptyList() lands here and yields the whole catalogue. For example, getLanguage() gives
        // the ten default entries, but getLanguage(null) gives every entry of ALL.
        if (codes.isNullOrEmpty()) {
            // Returns the shared ALL list itself rather than a filtered copy.
            return ALL
        }
        // The result follows the input order, not the catalogue order, and unknown codes are
        // dropped without error. For example, listOf("fr", "xx", "en") gives French, then English,
        // and a code repeated in the input appears repeated in the output.
        return codes.mapNotNull { byCode[it] }
    }

    /**
     * Get native language names as code-to-native-name pairs.
     * If no codes provided, returns all supported languages.
     */
    fun getNativeLanguage(codes: List<String>? = null): List<Pair<String, String>> {
        // Has the same effect as the isNullOrEmpty check in getLanguage, but the default here is
        // null, so a call with no argument reaches the full-catalogue branch below.
        if (codes != null && codes.isNotEmpty()) {
            // Follows the same lookup rules as getLanguage and keeps only code and nameNative for
            // each entry, so "de" becomes ("de", "Deutsch").
            return codes.mapNotNull { code ->
                byCode[code]?.let { lang -> lang.code to lang.nameNative }
            }
        }
        // Produces one pair per catalogue entry, in the order of ALL.
        return ALL.map { it.code to it.nameNative }
    }
}
