/*
 * Pairs each sort direction's text with its comparison operator: ASC gives ">" and DESC gives "<".
 */
package chat.init

enum class PaginationOrder(val value: String) {
    ASC("ASC"),
    DESC("DESC");

    internal val paginationOperator: String
        get() {
            return when(this) {
                ASC -> ">"
                DESC -> "<"
            }
        }
}
