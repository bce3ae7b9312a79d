/*
 * Treats a number as epoch milliseconds when its string form has exactly 13 characters.
 */
package app.json

private fun Number.digitCount(): Int = toString().length

internal fun Number.isInMilliSec(): Boolean = digitCount() == 13
