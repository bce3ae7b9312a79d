/*
 * Extensions on MessageListParams2: a clone with an all-inclusive payload filter, and a label such
 * as "[20, 0]" for the result sizes.
 */
package params

import app.message.payload.MessagePayloadFilter

fun MessageListParams2.cloneIncludingAllPayload(): MessageListParams2 {
    val params = this.clone()
    params.messagePayloadFilter = MessagePayloadFilter.createAllInclusiveMessagePayloadFilter()
    return params
}

fun MessageListParams2.limitString(): String = "[$previousResultSize, $nextResultSize]"
