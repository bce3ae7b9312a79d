/*
 * Maps each TitleType to the string resource ID used as its title. Because the when is exhaustive,
 * adding a TitleType will not compile until it is given a mapping here.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.annotation.StringRes

@StringRes
fun TitleType.getTitleRes(): Int {
    return when (this) {
        TitleType.Default -> 2131886985

        TitleType.Issuance -> 2131888725

        TitleType.Vaccination -> 2131887595

        TitleType.Inspection -> 2131886868

        TitleType.RegistrationVehicle -> 2131888009

        TitleType.ValidTo -> 2131887999

        TitleType.LicenseExpires -> 2131887599

        TitleType.DateOfIssue -> 2131887384

        TitleType.DateOfExpiry -> 2131887383

        TitleType.YearOfManufacture -> 2131888059

        TitleType.TukTukYearOfManufacture -> 2131887977

        TitleType.HireCarPermitValidity -> 2131887534

        TitleType.FingerPrint -> 2131886853

        TitleType.ModelYear -> 2131886894

        TitleType.ReportDate -> 2131886876
    }
}
