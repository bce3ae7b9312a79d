/*
 * Sealed base of attachment list entries: add slot, local file, or URL.
 */
package attachment

sealed class AttachmentItem
