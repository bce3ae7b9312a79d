/*
 * Layout choice passed with each subtotal section: Singapore and default receipts use Bottom, and
 * Colorado uses End.
 */
package app.receipt

enum class SubTotalStyle {
    Bottom,
    End;
}
