/*
 * Enumerates the two invitee kinds that a referral row can target.
 */
package app.drawer

enum class InviteeType {
    Rider,
    Driver,
}
