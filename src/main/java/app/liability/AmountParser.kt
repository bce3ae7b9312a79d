package app.liability

/**
 * Null, empty or non-numeric text gives 0.0. For example "12.5" gives 12.5 and "abc" gives 0.0.
 */
internal fun CharSequence?.parseAmount(): Double {
  return this?.toString()?.toDoubleOrNull() ?: 0.0
}
