/*
 * Supplies decimal format symbols fixed to US conventions, whatever the device locale is.
 */
package app.models

import java.text.DecimalFormatSymbols
import java.util.Locale

fun getDecimalFormatSymbolsFromLocale(): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
