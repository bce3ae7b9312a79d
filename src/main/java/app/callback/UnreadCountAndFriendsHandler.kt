package app.callback

import app.user.User
import app.user.UnreadMessageCount

/**
 * Listener abstract class that contains functions to be called when the unread message count is updated, or when friends are discovered. */
abstract class UnreadCountAndFriendsHandler {
    /**
     * Called when the unread message count is updated. The `totalCountByCustomType` parameter contains unread message count by custom_type key value pairs.
     *
     * @param totalCount total unread message count
     * @param totalCountByCustomType Map holding unread message count by custom_type key value pairs
     * @see Deprecated As of 4.6.0, replaced by [UnreadCountAndFriendsHandler.onTotalUnreadMessageCountChanged]
     */
    @Deprecated("As of 4.6.0, replaced by onTotalUnreadMessageCountChanged(unreadMessageCount: UnreadMessageCount)")
    open fun onTotalUnreadMessageCountChanged(
        totalCount: Int,
        totalCountByCustomType: Map<String, Int>
    ) {
    }

    /**
     * Called when the unread message count is updated.
     *
     * @param unreadMessageCount the unread message count
     */
    open fun onTotalUnreadMessageCountChanged(unreadMessageCount: UnreadMessageCount) {}

    /**
     * Called when friends are discovered.
     *
     * @param users List of discovered users
     */
    abstract fun onFriendsDiscovered(users: List<User?>?)
}
