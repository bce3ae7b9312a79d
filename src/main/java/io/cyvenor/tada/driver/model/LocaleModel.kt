/*
 * Turns each LocaleModel constant into its display name from the app's string resources, with one
 * resource per language.
 */
package io.cyvenor.tada.driver.model

import android.content.Context
import io.cyvenor.tada.driver.R

fun LocaleModel.getLanguage(context: Context) : String {

    // The when covers every constant without an else branch, so a new LocaleModel constant won't
    // compile until it is mapped here.
    return when(this) {
        LocaleModel.EN -> context.getString(R.string.app_lang_en)
        LocaleModel.VI -> context.getString(R.string.app_lang_vi)
        LocaleModel.ZH -> context.getString(R.string.app_lang_zh)
        LocaleModel.KO -> context.getString(R.string.app_lang_ko)
        LocaleModel.KM -> context.getString(R.string.app_lang_kh)
        LocaleModel.TH -> context.getString(R.string.app_lang_th)
    }
}

/**
 * The languages of the language picker of earlier versions.
 */
enum class LocaleModel {
    EN,
    VI,
    ZH,
    KO,
    KM,
    TH
}
