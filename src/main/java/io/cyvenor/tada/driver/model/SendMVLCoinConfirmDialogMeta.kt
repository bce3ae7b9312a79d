package io.cyvenor.tada.driver.model

/**
 * MVL Coin 출금 확인 창을 보여주기 위해 필요한 정보들을 모두 담고있는 모델
 */
data class SendMVLCoinConfirmDialogMeta(
        /**
         * 출금할 주소
         */
        val recipientAddress: String,
        /**
         * 출금할 수량
         */
        val sendAmount: String,
        /**
         * 전송 수수료
         */
        val transactionFee: String,
        /**
         * 총 출금 수량
         */
        val total: String
)
