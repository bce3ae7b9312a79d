package app.callback

import app.user.User

/**
 * Listener interface that contains functions triggered when a user blocks or unblocks another user. */
interface UserBlockHandler {
    /**
     * Occurs when a user blocks another user.
     *
     * @param blocker The [User] object that represents the user who blocked the other user.
     * @param blockedUser The [User] object that represents the user who was blocked.
     */
    fun onUserBlocked(blocker: User?, blockedUser: User?)

    /**
     * Occurs when a user unblocks another user.
     *
     * @param unblocker The [User] object that represents the user who unblocked the other user.
     * @param unblockedUser The [User] object that represents the user who was unblocked.
     */
    fun onUserUnblocked(unblocker: User?, unblockedUser: User?)
}
