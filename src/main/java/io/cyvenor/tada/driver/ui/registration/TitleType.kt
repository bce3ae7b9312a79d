/*
 * Lists the kinds of title a date picker can carry. DatePickerUiState starts from Default.
 */
package io.cyvenor.tada.driver.ui.registration

enum class TitleType {
    Default,
    Issuance,
    Vaccination,
    Inspection,
    RegistrationVehicle,
    ValidTo,
    LicenseExpires,
    DateOfIssue,
    DateOfExpiry,
    YearOfManufacture,
    TukTukYearOfManufacture,
    HireCarPermitValidity,
    FingerPrint,
    ModelYear,
    ReportDate
}
