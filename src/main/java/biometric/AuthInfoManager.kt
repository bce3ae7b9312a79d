package biometric

import app.bank.display.PreferenceStore

object AuthInfoManager {
    /**
     * Saves only the ciphertext. The matching initializationVector must already be stored, as
     * processData does when it encrypts.
     */
    fun authenticatedToken(pref: PreferenceStore, dataString: String) {
        pref.apply {
            cryptoLongRefreshToken = dataString
            // 사용자 인증 정보 저장 성공 시, 이 정보를 자동 로그인에 사용할 수 있음을 나타냄
            checkAutoBiometricLogin = true

            // 저장된 인증정보를 현재 계정(uuid)에 연결한다
            linkBiometricToUUID = uuid
        }
    }

    /**
     * Clears the IV together with the token, because neither can decrypt without the other.
     */
    fun clearAuthInfo(pref: PreferenceStore) {
        pref.apply {
            cryptoLongRefreshToken = null
            initializationVector = null
            checkAutoBiometricLogin = false
            checkRecommendBiometric = null
            linkBiometricToUUID = null
        }
    }
}
