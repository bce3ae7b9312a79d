/*
 * Singleton list entry for the adapter's add-image slot, compared by identity.
 */
package attachment

object AddButtonItem : AttachmentItem()
