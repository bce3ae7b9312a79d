/*
 * Helpers for two mutually exclusive values: copyEitherValues merges edits so at most one side
 * stays set, and selectIds turns an Either of ids or objects into id strings.
 */
package app.json

import logging.Logger

// Keeps at most one of the two values; a manually changed A wins over a changed B.
fun <A, B> copyEitherValues(
    originalValA: A?,
    manualValA: A?,
    originalValB: B?,
    manualValB: B?,
): Pair<A?, B?> {
    // Example: original (1, null) and manual (1, "x") leave A unchanged, so the third branch gives
    // (null, "x"); with no edits but both originals set, only A is kept.
    var pair = originalValA to originalValB
    if (originalValA != manualValA && originalValB != manualValB) {
        Logger.w("Ignoring value: $manualValB; overwritten by $manualValA.")
        pair = manualValA to null
    } else if (originalValA != manualValA) {
        pair = manualValA to null
    } else if (originalValB != manualValB) {
        pair = null to manualValB
    } else if (originalValA != null && originalValB != null) {
        pair = originalValA to null
    }
    return pair
}

fun <T> Either<List<String>, List<T>>?.selectIds(
    defValue: List<String> = emptyList(),
    idSelector: (T) -> String,
): List<String> {
    // A Right maps each item through idSelector, a Left returns its strings as is, and a null
    // receiver returns defValue.
    return when (this) {
        is Either.Right -> this.value.map { idSelector(it) }
        else -> this?.left ?: defValue
    }
}
