/*
 * Bundles unread-count types with an optional custom-type list that defaults to null.
 */
package app.channel

import chat.init.UnreadCountType

class NotificationFilterKeys(
        val keys: Collection<UnreadCountType>,
        val customTypesFilter: List<String>? = null
)
