package app.callback

import app.user.User as User2

/**
 * Listener interface that contains functions triggered when a user blocks or unblocks another user. */
interface UserBlockHandler {
    /**
     * Occurs when a user blocks another user.
     *
     * @param blocker The [User2] object that represents the user who blocked the other user.
     * @param blockedUser The [User2] object that represents the user who was blocked.
     */
    fun onUserBlocked(blocker: User2?, blockedUser: User2?)

    /**
     * Occurs when a user unblocks another user.
     *
     * @param unblocker The [User2] object that represents the user who unblocked the other user.
     * @param unblockedUser The [User2] object that represents the user who was unblocked.
     */
    fun onUserUnblocked(unblocker: User2?, unblockedUser: User2?)
}
