/*
 * Keeps an AES-GCM key in the Android keystore and uses it to encrypt and decrypt a refresh token
 * once a biometric prompt has authorized the cipher. A caller gets a cipher from one of the
 * getInitializedCipher methods and wraps it in a CryptoObject for BiometricPrompt. After
 * authentication, the caller passes that CryptoObject to processData. Encryption saves the
 * cipher's IV to the preference store as Base64 and returns Base64 ciphertext. Decryption needs
 * that same stored IV to initialize its cipher before processData can recover the token.
 */
package biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64

import androidx.biometric.BiometricPrompt

import io.cyvenor.tada.driver.R

import app.bank.display.PreferenceStore

import app.ui.logException

import java.security.KeyStore
import java.security.UnrecoverableKeyException

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class BiometricCryptoHelper {
    /**
     * Key length in bits, given to the key generator spec.
     */
    val KEY_SIZE = 256
    val ANDROID_KEYSTORE = "AndroidKeyStore"
    /**
     * Keystore alias for the key, used by lookup, generation and deletion.
     */
    val SECRET_KEY = "TADA_BIOMETRIC_KEY"
    val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
    val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
    val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES

    /**
     * With confirmation not required, passive biometrics such as face unlock can succeed without
     * an extra tap. The negative button text is needed because no device-credential fallback is
     * set.
     */
    fun createPromptInfo(context: Context): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(context.getString(R.string.prompt_title))
        .setDescription(context.getString(R.string.prompt_description))
        .setConfirmationRequired(false)
        .setNegativeButtonText(context.getString(R.string.cancel))
        .build()


    /**
     * The arguments choose the mode. A non-blank plain token means encrypt; otherwise a non-null
     * stored token means decrypt. The cipher must already be initialized in the matching mode. The
     * result is null when the CryptoObject or its cipher is null, when neither token applies, or
     * when any step throws.
     */
    fun processData(
        cryptoObject: BiometricPrompt.CryptoObject?,
        longRefreshToken: String? = null,
        cryptoLongRefreshToken: String? = null,
        preference: PreferenceStore? = null,
    ): String? = try {
        cryptoObject?.cipher?.let { cipher ->
            when {
                // encrypt token
                !longRefreshToken.isNullOrBlank() -> {
                    // The IV is read from the cipher after doFinal, because on encryption the
                    // cipher picks a random IV itself.
                    val encryptedData = encryptToData(longRefreshToken, cipher)
                    // save initializationVector to preference
                    preference?.initializationVector =
                        Base64.encodeToString(encryptedData.initializationVector, Base64.DEFAULT)
                    // Base64.DEFAULT inserts line breaks, and decoding with the same flag accepts
                    // them.
                    Base64.encodeToString(encryptedData.cipherText, Base64.DEFAULT)
                }
                // decrypt stored token
                cryptoLongRefreshToken != null -> {
                    // GCM checks its tag in doFinal, so ciphertext, IV or key that don't match
                    // throw here and end in the catch below.
                    val cryptoText = Base64.decode(cryptoLongRefreshToken, Base64.DEFAULT)
                    val result = cryptoText.let { decryptToString(it, cipher) }
                    result
                }
                else -> {
                    null
                }
            }
        }
    } catch (e: Exception) {
        // Bad Base64, a failed tag or an unusable cipher are logged and reported as null.
        logException(e)
        null
    }

    private fun decryptToString(cipherText: ByteArray, cipher: Cipher): String =
        String(cipher.doFinal(cipherText), Charsets.UTF_8)

    private fun encryptToData(textToEncrypt: String, cipher: Cipher): EncryptedData =
        cipher.doFinal(textToEncrypt.toByteArray(Charsets.UTF_8)).let { cipherText ->
            EncryptedData(cipherText, cipher.iv)
        }

    private fun createCipher(): Cipher {
        // Produces "AES/GCM/NoPadding". GCM needs no padding, which is why padding is NONE.
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    /**
     * Returns null when no IV is stored, when no key can be obtained, or when the key was
     * permanently invalidated, for example after new biometrics were enrolled.
     */
    fun getInitializedCipherForDecryption(initializationVector: String?): Cipher? {
        val iv = initializationVector ?: return null
        val cipher = createCipher()
        val secretKey = getOrCreateSecretKey() ?: return null
        return try {
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                GCMParameterSpec(128, Base64.decode(iv, Base64.DEFAULT))
            )
            cipher
        } catch (e: KeyPermanentlyInvalidatedException) {
            null
        }
    }

    /**
     * No IV is given here, so init makes a fresh one. If the key was invalidated, its entry is
     * deleted and a new key is generated, so tokens encrypted under the old key can no longer be
     * decrypted.
     */
    fun getInitializedCipherForEncryption(): Cipher {
        val cipher = createCipher()
        val secretKey = getOrCreateSecretKey()
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (e: KeyPermanentlyInvalidatedException) {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            // Removing the alias makes the next getOrCreateSecretKey call generate a new key
            // rather than return the invalid one.
            keyStore.deleteEntry(SECRET_KEY)

            // Create a new key to encrypt the new credential information.
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
        }
        return cipher
    }

    /**
     * Returns the key stored under the alias, or generates one. It returns null when the stored
     * key can't be recovered, when the entry is not a SecretKey (the as? cast), or when generation
     * throws.
     */
    fun getOrCreateSecretKey(): SecretKey? {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        // If SecretKey was previously created for that keyName, then grab and return it.
        try {
            keyStore.getKey(SECRET_KEY, null)?.let { return it as? SecretKey }
        } catch (e: UnrecoverableKeyException) {
            return null
        }
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            SECRET_KEY,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(ENCRYPTION_BLOCK_MODE)
            setEncryptionPaddings(ENCRYPTION_PADDING)
            setKeySize(KEY_SIZE)
            // Each use of the key must be authorized by user authentication, which is why ciphers
            // go through BiometricPrompt.
            setUserAuthenticationRequired(true)
        }.build()

        // Generated by the AndroidKeyStore provider, so the key stays in the keystore and is
        // reached only through its alias.
        val keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, ANDROID_KEYSTORE)
        return try {
            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        } catch (e: Exception) {
            null
        }
    }
}
