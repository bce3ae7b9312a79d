/*
 * Pairs a top-up block reason (maintenance or unavailable) with its message text.
 */
package app.balance2

data class TopUpBlockedDialogState(
    val blockType: BlockType,
    val message: String
) {
    sealed interface BlockType {
        data object Maintenance : BlockType
        data object Unavailable : BlockType
    }
}
