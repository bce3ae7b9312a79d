/*
 * Maps numeric update codes 1 to 3 to kinds; any other code throws NoSuchElementException.
 */
package app.delivery2

enum class UpdateKind(val value: Int) {
    UPDATE_INFO(1),
    UPDATE_PRICE(2),
    CONFIRM_TRANSFER(3);

    companion object {
        fun from(value: Int) = UpdateKind.values().first { it.value == value }
    }
}
