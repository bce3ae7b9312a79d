/*
 * Tags each display string with a fixed integer priority, so that callers can compare texts of
 * different kinds by that number.
 */
package balance.usecase

import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType

/**
 * Priorities run from 0 to 10 and each subclass has a distinct value, so no two kinds tie.
 */
sealed class PrioritizedText(val text: String, val priority: Int) {

    /**
     * The displayed text is the status enum's name, and type is kept alongside it without
     * affecting the priority.
     */
    class StatusText(val status: TransactionStatus, val type: TransactionType?) :
        PrioritizedText(status.name, 2)

    class FareText(val fare: String) : PrioritizedText(fare, 1)
    /**
     * A zero fare ranks lowest of all, below an ordinary fare at 1.
     */
    class ZeroFareText(val fare: String) : PrioritizedText(fare, 0)
    class LowText(text: String) : PrioritizedText(text, 3)
    class InfoText(text: String) : PrioritizedText(text, 4)
    class FullIdText(text: String, val fullId: String) : PrioritizedText(text, 5)
    class ErrorText(text: String) : PrioritizedText(text, 6)
    class WarningText(text: String) : PrioritizedText(text, 8)
    /**
     * NoticeText, at 7, ranks between ErrorText and WarningText even though it is declared after
     * WarningText.
     */
    class NoticeText(text: String) : PrioritizedText(text, 7)
    class TopPriorityText(text: String) : PrioritizedText(text, 9)
    class CriticalText(text: String) : PrioritizedText(text, 10)
}
