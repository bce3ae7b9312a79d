/*
 * Closed set of four singleton cases, one per referral tab.
 */
package io.cyvenor.tada.driver.ui.referral

sealed class Disclaimer {
    object FriendsTab : Disclaimer()
    object RewardsTab : Disclaimer()
    object TermsTab : Disclaimer()
    object FaqTab : Disclaimer()
}
