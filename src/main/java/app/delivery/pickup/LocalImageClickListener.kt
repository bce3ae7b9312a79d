package app.delivery.pickup

import java.io.File

/**
 * Receives the local image file the user clicked.
 */
interface LocalImageClickListener {
    fun onItemClicked(file: File)
}
