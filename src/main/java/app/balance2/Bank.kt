/*
 * Lists bank constants, each usable as a BankCodeProvider, with no members of their own.
 */
package app.balance2

enum class Bank : BankCodeProvider {
    STANCHART,
    HSBC,
    CCBC,
    BOC,
    BEA,
    DBS,
    HSB,
    SCB,
    OCBC,
    DAHSING,
    CHBANK,
    NCB,
    ICBC,
    CITIBANK,
    BCCL,
    MOX,
    CITIC,
    WLB,
    FUBON,
}
