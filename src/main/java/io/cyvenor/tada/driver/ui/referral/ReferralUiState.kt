/*
 * Converts an invitee referral reward into its UI model, treating a missing amount as 0.0.
 */
package io.cyvenor.tada.driver.ui.referral

import app.models.Currency
import app.referral.InviteeReferralReward

fun InviteeReferralReward.toUiState() = ReferralInviteeUiModel(
    amount = this.amount ?: 0.0,
    currency = Currency.fromName(this.currency),
    limitCount = this.limitCount,
)
