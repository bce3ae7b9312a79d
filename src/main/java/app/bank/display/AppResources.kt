/*
 * Looks up strings, text, locale and colors for the given context. Strings, text and the locale go
 * through ContextCompat.getContextForLanguage, so they follow the app's chosen language rather
 * than the raw context. Colors and dp conversion use the context directly.
 */
package app.bank.display

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import app.util2.dp2px
import io.cyvenor.tada.driver.R
import java.util.Locale

class AppResources(private val context: Context) {
    fun dp2px(dpSize: Int) = dpSize.dp2px(context)

    @Deprecated(
        message = "Use getAppLocale()",
        replaceWith = ReplaceWith("getAppLocale()", "io.cyvenor.tada.driver.R"),
    )
    fun getLocale(): String {
        return ContextCompat.getContextForLanguage(context).getString(R.string.app_locale)
    }

    @Suppress("DEPRECATION")
    val locale: String
        /**
         * The JvmName is needed because a plain getter for this property would compile to the same
         * JVM signature as getLocale().
         */
        @JvmName("localeValue") get() = getLocale()

    val appLocale: Locale
        /**
         * Renamed for the same reason: a plain getter would clash with the getAppLocale()
         * function.
         */
        @JvmName("appLocaleValue") get() = getAppLocale()

    fun getAppLocale(): Locale {
        val localizedResources = ContextCompat.getContextForLanguage(context).resources
        val configurationLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localizedResources.configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            localizedResources.configuration.locale
        }
        // English is the fallback when the configuration yields no locale.
        return configurationLocale ?: Locale.ENGLISH
    }

    fun getString(stringResId: Int): String {
        return ContextCompat.getContextForLanguage(context).getString(stringResId)
    }

    fun getText(stringResId: Int): CharSequence {
        return ContextCompat.getContextForLanguage(context).getText(stringResId)
    }

    fun getString(resId: Int, vararg formatArgs: Any?): String {
        return ContextCompat.getContextForLanguage(context).getString(resId, *formatArgs)
    }

    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }
}
