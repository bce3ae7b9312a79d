/*
 * Pairs ciphertext bytes with the IV the cipher used to produce them.
 */
package biometric

data class EncryptedData(val cipherText: ByteArray, val initializationVector: ByteArray)
