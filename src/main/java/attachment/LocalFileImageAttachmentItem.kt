/*
 * Entry for a local image file; its row offers a delete button.
 */
package attachment

import java.io.File

data class LocalFileImageAttachmentItem(
    internal val file: File
) : AttachmentItem()
