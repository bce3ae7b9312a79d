/*
 * Lists the fixed set of bank identifiers as enum constants, each of which is also a
 * BankCodeProvider.
 */
package app.balance2

/**
 * Constants have no arguments or bodies, so name() and ordinal() come only from spelling and
 * declaration order; renaming or reordering changes them.
 */
enum class BankName : BankCodeProvider {
    VIETCOMBANK,

    TECHCOMBANK,

    BIDV,

    VIETINBANK,

    SACOMBANK,

    ABBANK,

    ACB,

    AGRIBANK,

    BAC_A_BANK,

    BAN_VIET_BANK,

    TIMO,

    CAKE,

    CIMB,

    CITIBANK_VIETNAM,

    DONGA_BANK,

    EXIMBANK,

    GP_BANK,

    HDBANK,

    HSBC_VIETNAM,

    KIENLONGBANK,

    LPBANK,

    MARITIME,

    MB_BANK,

    NAM_A_BANK,

    OCEAN_BANK,

    OCB,

    PGBANK,

    PVCOMBANK,

    SAIGONBANK,

    SCB,

    STANDARD_CHARTERED,

    SEABANK,

    SAIGON_HANOI_SHB,

    SHINHAN_BANK,

    UBANK,

    UMEE,

    VIB,

    VIETBANK,

    VP_BANK,

    TP_BANK,
}
