/*
 * Maps numeric reward ids from responses to reward kinds, and fromId falls back to CASH, so
 * fromId(9) returns CASH.
 */
package io.cyvenor.tada.driver.model.response

enum class RewardType(val id: Int) {
    CASH(1),                            // 現金赚取
    EARNING_GUARANTEE(2),               // 保底
    COMPENSATION_SYSTEM_FEE(3),         // 系統費賠償
    MEMBERSHIP(4),                      // 會員等級獎賞
    EARNING_PER_TRIP(5);

    companion object {
        private val map = entries.associateBy(RewardType::id)
        fun fromId(id: Int) = map[id] ?: CASH
    }
}
