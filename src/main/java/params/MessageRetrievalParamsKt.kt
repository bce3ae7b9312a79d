package params

import app.message.payload.MessagePayloadFilter

/**
 * Includes all the payload.
 *
 * @return A copied [MessageRetrievalParams] with [MessagePayloadFilter.createAllInclusiveMessagePayloadFilter].
 */
fun MessageRetrievalParams.cloneIncludingAllPayload(): MessageRetrievalParams {
    // Only the filter is replaced; channel url, type and message id carry over.
    return this.copy(messagePayloadFilter = MessagePayloadFilter.createAllInclusiveMessagePayloadFilter())
}
