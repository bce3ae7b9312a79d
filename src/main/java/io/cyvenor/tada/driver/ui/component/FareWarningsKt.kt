package io.cyvenor.tada.driver.ui.component

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.TextViewCompat
import app.models.AppLocale
import app.models.Currency
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.RegionConfiguration
import java.math.BigDecimal
import theme.FontResolver

/** Apply the correct font style based on the current locale */
internal fun applyLocaleFontStyle(vararg textViews: TextView) {
    // The application-locale tags pick the font style, not the device locale, so views follow the
    // in-app language choice.
    val currentLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
    val localeCode = AppLocale.fromLocale(currentLocale)
    val fontStyleRes = FontResolver.getFontStyleRes(localeCode)
    textViews.forEach {
        TextViewCompat.setTextAppearance(it, fontStyleRes)
    }
}

/**
 * Whether the automated ERP charges warning should be displayed:
 * Currency == SGD && Region == SG && additional fare type == 0 && Toll Fee > 0
 */
fun shouldShowAutomatedErpChargesWarning(
    currency: Currency?,
    tollFee: Double,
    region: RegionConfiguration?,
    availableAdditionalFare: AvailableAdditionalFare?
): Boolean {
    // A null currency, region or fare never shows the warning. The toll fee is compared through
    // its decimal string, so 0.0 hides it and 0.01 shows it; a NaN or infinite fee makes the parse
    // throw.
    return currency == Currency.SGD &&
            region == RegionConfiguration.SINGAPORE &&
            availableAdditionalFare != null &&
            availableAdditionalFare.type == 0 &&
            BigDecimal.valueOf(0).compareTo(BigDecimal(tollFee.toString())) < 0
}
