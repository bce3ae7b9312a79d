package app.json

/** Runs [block] with this handler on the main thread; nothing when the handler is null. */
fun <T> T?.runOnThreadOption(block: (T) -> Unit) = ThreadUtils.runOnThreadOption(this, block)
