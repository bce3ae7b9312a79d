package app.cpf.netearning

/**
 * Represents the CPF month status to show on the UI.
 */
sealed interface CpfMonthStatus {
    /**
     * A when over these cases needs no else branch.
     */
    data object CurrentMonth : CpfMonthStatus
    data object PreviousMonthPending : CpfMonthStatus
    data object PreviousMonthFinalized : CpfMonthStatus
}
