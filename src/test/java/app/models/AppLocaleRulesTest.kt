/*
 * Checks AppLocale's lookups. Each value round-trips through its own tags, and Chinese variants
 * are picked by script or country. A comma-separated list uses its first tag, unknown languages
 * fall back to EN, and an empty tag follows the default locale.
 */
package app.models

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** How the app's language is read from locales and language tags, and the tag it sends back. */
class AppLocaleRulesTest {

    @Test
    fun eachLanguageReadsBackFromTheTagItKeeps() {
        AppLocale.values().forEach {
            assertSame(it, AppLocale.fromLanguageTag(it.appLocaleStr))
            assertSame(it, AppLocale.fromLocale(it.parameterLocale))
        }
        assertEquals("zh-TW", AppLocale.ZH_TW.parameterLocale)
    }

    @Test
    fun chineseScriptOrCountryPicksTheVariant() {
        assertSame(AppLocale.ZH_TW, AppLocale.fromLocale(Locale("zh", "HK")))
        // The Hant script wins over the CN country and picks traditional Chinese.
        assertSame(AppLocale.ZH_TW, AppLocale.fromLocale("zh-Hant-CN"))
        assertSame(AppLocale.ZH_CN, AppLocale.fromLocale(Locale("zh", "SG")))
    }

    @Test
    fun tagListsTakeTheFirstAndUnlistedLanguagesFallBack() {
        assertSame(AppLocale.KM, AppLocale.fromLocale("km_KH,en-US"))
        assertSame(AppLocale.EN, AppLocale.fromLocale("fr-FR"))
        assertNull(AppLocale.fromLocaleNullable(Locale("")))
        val device = Locale.getDefault()
        // Restoring the JVM default afterwards keeps vi-VN from reaching later tests.
        try {
            Locale.setDefault(Locale("vi", "VN"))
            assertSame(AppLocale.VI, AppLocale.fromLocale(""))
        } finally {
            Locale.setDefault(device)
        }
    }
}
