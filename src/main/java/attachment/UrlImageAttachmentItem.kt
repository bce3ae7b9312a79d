/*
 * Entry for a remote image URL; its row hides the delete button.
 */
package attachment

data class UrlImageAttachmentItem(
    internal val imageUrl: String
) : AttachmentItem()
