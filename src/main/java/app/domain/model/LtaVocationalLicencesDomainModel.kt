/*
 * Holds two optional vocational licence records and picks the one whose expiry date, read as
 * yyyy-MM-dd, is later.
 */
package app.domain.model

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class LtaVocationalLicencesDomainModel(
    val tdvl: VlContent2?,
    val pdvl: VlContent2?,
) {

    /**
     * Recomputed on each access, so a record with a null expiryDate counts as absent.
     */
    val latestExpiryLicense: VlContent2? get() {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        // DateTime.parse throws on a string that does not match the pattern, so a malformed expiry
        // makes this getter throw.
        val tdvlExpiry = tdvl?.expiryDate?.let {
            DateTime.parse(it,formatter)
        }
        val pdvlExpiry = pdvl?.expiryDate?.let {
            DateTime.parse(it,formatter)
        }

        return when {
            tdvlExpiry != null && pdvlExpiry != null-> {
                // isAfter is strict, so equal expiry dates return pdvl.
                if (tdvlExpiry.isAfter(pdvlExpiry)) tdvl else pdvl
            }

            tdvlExpiry != null && pdvlExpiry == null-> {
                tdvl
            }

            tdvlExpiry == null && pdvlExpiry != null-> {
                pdvl
            }

            else -> null
        }
    }
}
