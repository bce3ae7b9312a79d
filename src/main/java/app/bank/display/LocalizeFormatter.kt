/*
 * Fetches the LocalizedStringFormatter from the application's Hilt entry point, using
 * applicationContext so the lookup works from any Context.
 */
package app.bank.display

import android.content.Context
import app.compose.util.LocalizedStringFormatter
import dagger.hilt.android.EntryPointAccessors
import io.cyvenor.tada.driver.MvlDriverApplication

fun Context.getDateTimeLocalizeFormatter(): LocalizedStringFormatter {
    return EntryPointAccessors.fromApplication(
        applicationContext,
        MvlDriverApplication.DateTimeFormatterHolder::class.java
    ).dateTimeLocalizeFormatter
}
