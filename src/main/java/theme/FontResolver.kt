/*
 * Picks the font for the app's locale in three forms: a Compose FontFamily, a style resource and a
 * font resource. Each first returns a fallback at SDK level O and below. It then maps the locale
 * with a when that has no else, so a new AppLocale value fails compilation until every mapping
 * covers it. The top-level functions, the @JvmName wrappers and FontResolver all delegate to the
 * same extensions.
 */
package theme

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.text.font.FontFamily
import app.models.AppLocale

/**
 * Reads the application locale list on every call, so the result follows runtime locale changes.
 */
fun getTadaFontFamily() = AppLocale
    .fromLocale(AppCompatDelegate.getApplicationLocales().toLanguageTags())
    .resolveFontFamily()

private fun AppLocale.resolveFontFamily(): FontFamily {
    // Android 8.0 and below always use the default font.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        return FontFamilies.default
    }
    return when (this) {
        AppLocale.VI -> FontFamilies.pretendard
        AppLocale.KM -> FontFamilies.notoSansKh
        AppLocale.TH -> FontFamilies.notoSansTh
        // These three map to the system sans-serif, the same family as the fallback below O.
        AppLocale.ZH_TW -> FontFamilies.notoSansZhTw
        AppLocale.ZH_CN -> FontFamilies.notoSansZhCn
        AppLocale.JA -> FontFamilies.pretendardJp
        AppLocale.EN,
        AppLocale.KO -> FontFamilies.pretendard
    }
}

fun AppLocale.getFontResourceRes(): Int? {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        return null
    }
    return when (this) {
        AppLocale.VI -> R.font.pretendard
        AppLocale.KM -> R.font.noto_sans_kh
        AppLocale.TH -> R.font.noto_sans_th
        // These locales have no bundled font, so callers must handle null.
        AppLocale.ZH_TW -> null
        AppLocale.ZH_CN -> null
        AppLocale.JA -> null
        AppLocale.EN,
        AppLocale.KO -> R.font.pretendard
    }
}

/**
 * Falls back to Theme_App below O and for the same three locales that lack a bundled font.
 */
fun AppLocale.getFontStyleRes(): Int {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        return R.style.Theme_App
    }
    return when (this) {
        AppLocale.VI -> R.style.Theme_App_Pretendard
        AppLocale.KM -> R.style.Theme_App_Km
        AppLocale.TH -> R.style.Theme_App_Th
        AppLocale.ZH_TW -> R.style.Theme_App
        AppLocale.ZH_CN -> R.style.Theme_App
        AppLocale.JA -> R.style.Theme_App
        AppLocale.EN,
        AppLocale.KO -> R.style.Theme_App_Pretendard
    }
}

/**
 * The app's font family for the current application locales.
 */
val tadaFontFamily: FontFamily
    /**
     * Without this name the getter would compile to getTadaFontFamily and clash with the function
     * of that name.
     */
    @JvmName("tadaFontFamilyValue") get() = getTadaFontFamily()

/**
 * The extension of the same name also compiles to a static getFontStyleRes(AppLocale) in this file
 * class, so one must be renamed.
 */
@JvmName("fontStyleResOf")
fun getFontStyleRes(locale: AppLocale): Int = locale.getFontStyleRes()

/**
 * Renamed for the same reason as fontStyleResOf.
 */
@JvmName("fontResourceResOf")
fun getFontResourceRes(locale: AppLocale): Int? = locale.getFontResourceRes()

/**
 * The font family, text-appearance style and bundled font that go with a locale.
 */
object FontResolver {
    // Members of FontResolver compile into their own class, so they need no @JvmName.
    val tadaFontFamily: FontFamily get() = getTadaFontFamily()

    fun getFontStyleRes(locale: AppLocale): Int = locale.getFontStyleRes()

    fun getFontResourceRes(locale: AppLocale): Int? = locale.getFontResourceRes()
}
