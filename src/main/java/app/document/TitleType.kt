/*
 * Lists the document kinds an upload slot can refer to, and ImageUploadState holds one of them as
 * its title type.
 */
package app.document

/**
 * Near-identical names such as CarDrivingLicenseFront and CarDriversLicenseFront are separate
 * constants, and declaration order fixes each ordinal.
 */
enum class TitleType {
    PoliceClearanceCertificate,
    PoliceClearanceCertificateFront,
    TransportBusinessLicenseImage,
    ProfilePicture,
    NationalIdFront,
    Pdvl,
    PdvlFront,
    Tdvl,
    TdvlFront,
    TdvlBack,
    DrivingLicense,
    CarDrivingLicenseFront,
    CarDriversLicenseFront,
    DrivingLicenseFront,
    DrivingLicenseBack,
    DriversLicenseBack,
    MotorBikeDrivingLicense,
    MotorBikeDrivingLicenseFront,
    VehiclePicture,
    VehicleIdentificationCard,
    RentalAgreement,
    CarPictureFront,
    VehicleLicenseDocumentFront,
    VehicleRegistrationDocumentFront,
    AuthorisationLetter,
    HireCarPermit,
    FingerPrintReport,
    DashCam,
    ProofOfInspection,
    ProofOfInsurance,
    Dmv,

    DriversLicense
}
