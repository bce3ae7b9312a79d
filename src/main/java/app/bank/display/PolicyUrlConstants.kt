package app.bank.display

/**
 * Fixed addresses of the driver policy pages and the "powered by" page opened from the drawer.
 * The policy repository adds the locale and region to the policy URLs.
 */
object PolicyUrlConstants {
    const val POLICY_TADA_DRIVER_TERMS_URL = "https://policy.company.example/driver_terms"
    const val POLICY_TADA_DRIVER_PRIVACY_URL = "https://policy.company.example/driver_privacy"
    const val poweredByMvlUrl = "https://company.example"
}
