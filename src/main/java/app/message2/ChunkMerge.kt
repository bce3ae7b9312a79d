package app.message2

// null if both are null
fun MessageChunk?.mergedOrNew(newChunk: MessageChunk?): MessageChunk? {
    val originalChunk = this
    return if (originalChunk == null) {
        newChunk
    } else {
        // If the chunks do not intersect, the original is returned unchanged and newChunk is
        // dropped.
        originalChunk.merge(newChunk)
        originalChunk
    }
}

/** Call form of [mergedOrNew]: [original] merged with [newChunk]. */
@JvmName("mergedOrNewOf")
fun mergedOrNew(original: MessageChunk?, newChunk: MessageChunk?): MessageChunk? = original.mergedOrNew(newChunk)
