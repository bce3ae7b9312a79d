/*
 * Callback that receives the local image file a user clicks.
 */
package app.delivery.pickup

import java.io.File

fun interface LocalImageClickListener {
    fun onItemClicked(file: File)
}
