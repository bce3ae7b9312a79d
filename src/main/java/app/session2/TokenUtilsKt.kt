package app.session2

import app.json.Either

/**
 * Prefers a non-empty token, else the timestamp; null when neither is available.
 */
fun TokenProvider.getTokenOrTs(): Either<String, Long>? {
    return token?.takeIf { it.isNotEmpty() }?.let { Either.Left(it) }
        ?: defaultTimestamp?.let { Either.Right(it) }
}

/** Call form of [getTokenOrTs], for callers that pass the provider. */
@JvmName("getTokenOrTsOf")
fun getTokenOrTs(provider: TokenProvider): Either<String, Long>? = provider.getTokenOrTs()
