package app.balance2

/**
 * A bank, payment processor or remittance provider that a wallet's bank information can show;
 * the banking details pick its icon by the concrete enum.
 */
interface BankCodeProvider
