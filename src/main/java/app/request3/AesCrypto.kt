/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning a text key into a
 * 16-byte key and passing ciphertext as Base64 without line breaks. Both directions share the same
 * key derivation and IV, so text encrypted with a given key string decrypts only with that same
 * key string.
 */
package app.request3

import android.text.TextUtils
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    private val iv = byteArrayOf(0,0,0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0)

    // Pads or truncates the key's UTF-8 bytes to 16 bytes for AES-128.
    @Throws(Exception::class)
    private fun deriveKey(key : String?) : Key? {
        if(key == null || TextUtils.isEmpty(key)) return null

        val bytes = ByteArray(16)
        val keyBytes  = key.toByteArray()
        // For example, a 5-byte key fills bytes 0 to 4 and leaves the other 11 as zero, while a
        // 20-byte key keeps only its first 16 bytes.
        System.arraycopy(keyBytes, 0, bytes, 0, 16.coerceAtMost(keyBytes.size))

        return SecretKeySpec(bytes, "AES")
    }

    @Throws(Exception::class)
    fun decrypt(key : String, encodedStr: String) : String {
        // Empty input is returned as is and never reaches the cipher.
        if (encodedStr.isEmpty()) return encodedStr
        val deriveKey = deriveKey(key)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, deriveKey, IvParameterSpec(iv))
        val decoded = Base64.decode(encodedStr, Base64.NO_WRAP)
        return String(cipher.doFinal(decoded))
    }

    @Throws(Exception::class)
    fun encrypt(key : String, str : String?)  : String? {
        if (str == null || TextUtils.isEmpty(str)) return str
        val deriveKey = deriveKey(key)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey, IvParameterSpec(iv))
        // NO_WRAP here matches the NO_WRAP decoding in decrypt, so the output decrypts without
        // extra handling.
        return Base64.encodeToString(cipher.doFinal(str.toByteArray()), Base64.NO_WRAP)
    }
}
