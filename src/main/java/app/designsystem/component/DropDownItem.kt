/*
 * Pairs an integer index with a text label; as a data class, two items are equal when both values
 * match.
 */
package app.designsystem.component

data class DropDownItem(
    val index: Int,
    val text: String
)
