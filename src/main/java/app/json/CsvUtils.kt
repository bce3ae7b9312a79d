package app.json

/**
 * Lists of values that requests send comma-separated.
 */
internal object CsvUtils {
    /** A copy of the list, or null for null. */
    @JvmStatic
    fun <T> copiedListOrNull(list: Collection<T>?): List<T>? = list?.toList()

    /** A one-item list, or null for null. */
    @JvmStatic
    fun <T> newListOrNull(value: T?): List<T>? = value?.let { listOf(it) }

    @JvmStatic
    fun toCSV(values: Collection<*>?): String = values?.joinToString(",") ?: ""
}
