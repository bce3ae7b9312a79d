/*
 * Builds progress text as progress and total joined by a slash; for example, 3 and 10 give "3/10".
 */
package app.bank.display

object ProgressFormatter {
    fun getTotalOfProgressString(progress: Int, total: Int): String =
        getTotalOfProgressString(progress.toString(), total.toString())

    fun getTotalOfProgressString(progress: Int, total: String): String =
        getTotalOfProgressString(progress.toString(), total)

    fun getTotalOfProgressString(progress: String, total: String): String = "$progress/$total"
}
