/*
 * Formats Joda DateTime values as localized text for the LocalizedStringFormatter interface. Each
 * call reads the app's locale setting and the stored region, turns them into a Locale through
 * resolveLocale, and rewrites the caller's pattern for that Locale with
 * getLocalizedDateTimePattern. When the country is Thailand, the value is switched to the Buddhist
 * calendar before formatting. Nothing is cached, so a change to the locale setting or to the
 * stored region takes effect on the next call.
 */
package app.bank.display

import app.compose.util.LocaleConfigurationProvider
import app.compose.util.LocalizedStringFormatter
import app.extension.getLocalizedDateTimePattern
import app.models.AppLocale
import app.models.Country
import app.models.Region
import org.joda.time.DateTime
import org.joda.time.chrono.BuddhistChronology
import java.util.Locale

class DateTimeLocalizer(
    private val applicationLocaleProvider: LocaleConfigurationProvider,
    private val tadaPreference: PreferenceStore
) :
    LocalizedStringFormatter {

    // Thai dates are shown in the Buddhist calendar.
    private fun DateTime.applyChronology(country: Country?): DateTime {
        return when (country) {
            Country.Thailand -> withChronology(BuddhistChronology.getInstance())
            else -> this
        }
    }

    /**
     * With no country, the app locale is used as it is. English becomes Locale.US in the USA and
     * en-SG anywhere else. ZH_TW becomes en-HK whatever the country. Every other locale passes
     * through unchanged.
     */
    private fun resolveLocale(
        country: Country?,
        localeConfiguration: AppLocale,
    ): Locale {
        if (country == null) {
            return localeConfiguration.locale
        }

        val isUs = country == Country.Usa

        return when (localeConfiguration) {
            AppLocale.EN -> {
                if (isUs) Locale.US else Locale.forLanguageTag("en-SG")
            }

            AppLocale.ZH_TW -> {
                Locale.forLanguageTag("en-HK")
            }

            else -> localeConfiguration.locale
        }
    }

    private fun currentRegion(): Region {
        return Region.fromCodeWithDefault(tadaPreference.region)
    }

    override fun getLocalizedString(dateTime: DateTime, pattern: String): String {
        val localeConfiguration = applicationLocaleProvider.getLocaleConfiguration()
        val region = currentRegion()
        val locale = resolveLocale(region.whichCountry, localeConfiguration)

        return dateTime.applyChronology(region.whichCountry)
            .toString(locale.getLocalizedDateTimePattern(pattern), locale)
    }

    /**
     * Returns only the rewritten pattern. No value is formatted, so the calendar choice does not
     * apply here.
     */
    override fun localizePattern(datePattern: String): String {
        val localeConfiguration = applicationLocaleProvider.getLocaleConfiguration()
        val region = currentRegion()

        val locale = resolveLocale(region.whichCountry, localeConfiguration)

        return locale.getLocalizedDateTimePattern(datePattern)
    }

    override fun getLocalizedString(
        dateTime: DateTime,
        datePattern: String,
        separator: String,
        timePattern: String
    ): String {
        val localeConfiguration = applicationLocaleProvider.getLocaleConfiguration()
        val region = currentRegion()
        val locale = resolveLocale(region.whichCountry, localeConfiguration)
        val datetime: DateTime = dateTime.applyChronology(region.whichCountry)

        // The date and time parts are formatted separately from the same converted value and then
        // joined by separator. Both parts therefore use the same calendar and locale.
        val dateString = datetime
            .toString(locale.getLocalizedDateTimePattern(datePattern), locale)
        val timeString = datetime
            .toString(locale.getLocalizedDateTimePattern(timePattern), locale)
        return dateString + separator + timeString
    }

    /**
     * The locale is chosen from the given country. The Buddhist calendar, however, depends only on
     * the stored region, so passing Thailand here does not by itself switch the calendar.
     */
    override fun getLocalizedString(dateTime: DateTime, datePattern: String, country: Country): String {
        val locale = resolveLocale(country, applicationLocaleProvider.getLocaleConfiguration())
        val region = currentRegion()

        return dateTime.applyChronology(region.whichCountry)
            .toString(locale.getLocalizedDateTimePattern(datePattern), locale)
    }

    /**
     * Both the locale and the calendar come from the given region; the stored region is not read.
     */
    override fun getLocalizedString(dateTime: DateTime, datePattern: String, region: Region): String {
        val localeConfiguration = applicationLocaleProvider.getLocaleConfiguration()
        val country = region.whichCountry

        val locale = resolveLocale(country, localeConfiguration)

        return dateTime.applyChronology(region.whichCountry)
            .toString(locale.getLocalizedDateTimePattern(datePattern), locale)
    }
}
