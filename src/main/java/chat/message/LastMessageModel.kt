/*
 * Holds a chat message's id, text and the ride it belongs to.
 */
package chat.message

data class LastMessageModel(
    val messageId: Long,
    val message: String,
    val rideId: String
) {
    /**
     * The printed label differs from this class's own name, so logs show that label.
     */
    override fun toString(): String {
        return "SendBirdLastMessageDomainModel(" +
                "messageId=$messageId, " +
                "message=$message, " +
                "rideId=$rideId" +
                ")"
    }
}
