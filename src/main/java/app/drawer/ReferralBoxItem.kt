package app.drawer

/**
 * One referral row of the drawer: who the invite is for, whether the row shows, whether the
 * reward line shows and whether the alert icon marks it blocked.
 */
data class ReferralBoxItem(
    val targetInvitee: InviteeType,
    val enabled: Boolean,
    val rewardVisible: Boolean? = null,
    val block: Boolean? = null,
)
