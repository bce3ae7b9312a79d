/*
 * Gathers the SDK's numeric error codes as compile-time constants, spread over the 4xxxxx, 5xxxxx,
 * 8xxxxx and 9xxxxx ranges, plus one internal set of four codes used for channel-deletion checks.
 * Every constant value is distinct, so each code maps back to a single name.
 */
package app.errors

object ErrorCodes {
    const val ERR_CONNECTION_CANCELED = 800102
    const val ERR_INITIALIZATION_CANCELED = 800103

    const val ERR_REQUEST_FAILED = 800220
    const val ERR_USER_DEACTIVATED = 400300

    const val ERR_INVALID_AUTHORITY = 900100
    const val ERR_DATABASE_ERROR_ENCRYPTION = 800701
    const val ERR_DATABASE_ERROR = 800700
    const val ERR_SESSION_KEY_REFRESH_SUCCEEDED = 800501
    const val ERR_NOT_SUPPORTED = 800111
    const val ERR_API_TOKEN_NOT_VALID = 400401
    const val ERR_USER_CREATION_FAILED = 400504
    const val ERR_ACCESS_TOKEN_EMPTY = 400500
    const val ERR_SESSION_KEY_EXPIRED = 400309
    const val ERR_MARK_AS_READ_RATE_LIMIT_EXCEEDED = 800160
    const val ERR_PENDING = 800400

    /**
     * The set names constants declared further down, which works because const vals are inlined at
     * compile time and already hold their values when this set is built during object
     * initialization. Membership is an exact integer match: 900020 is in the set, 900021 is not.
     */
    internal val channelDeletedErrorCodes: Set<Int> = setOf(
        ERR_NOT_A_MEMBER,
        ERR_CHANNEL_NOT_FOUND,
        ERR_NON_AUTHORIZED,
        ERR_NOT_FOUND_IN_DATABASE
    )

    const val ERR_INTERNAL_SERVER_ERROR = 500901

    const val ERR_NON_AUTHORIZED = 400108
    /**
     * A second deactivation code, separate from ERR_USER_DEACTIVATED (400300), so a check meant to
     * catch either one has to test both values.
     */
    const val ERR_USER_DEACTIVATED2 = 900021

    const val ERR_SESSION_TOKEN_REVOKED = 400310

    const val ERR_WRONG_CHANNEL_TYPE = 800150


    const val ERR_QUERY_IN_PROGRESS = 800170
    const val ERR_APP_ID_NOT_VALID = 400404


    const val ERR_FILE_UPLOAD_CANCEL_FAILED = 800230
    const val ERR_LOGIN_TIMEOUT = 800190
    const val ERR_WEBSOCKET_CONNECTION_CLOSED_AFTER_DNS_FALLBACK = 800201
    const val ERR_MALFORMED_DATA = 800130

    /**
     * Together with the token-revoke test in isClearUserDataErrorCode, this value decides whether
     * an exception counts as a clear-user-data error.
     */
    const val ERR_INVALID_TOKEN = 400302
    const val ERR_CHANNEL_NOT_FOUND = 900500
    const val ERR_RECEIVER_DEACTIVATED = 900081
    const val ERR_COLLECTION_DISPOSED = 800600
    const val ERR_CONNECTION_REQUIRED = 800101
    const val ERR_USER_NOT_EXIST = 400301

    const val ERR_WEBSOCKET_CONNECTION_FAILED = 800210
    const val ERR_MAX_ITEM_EXCEEDED = 400203
    const val ERR_FILE_UPLOAD_CANCELED = 800240
    const val ERR_NOT_A_MEMBER = 900020
    const val ERR_TOKEN_EXPIRED = 400109
    const val ERR_STAT_UPLOAD_NOT_ALLOWED = 403200
    const val ERR_UPLOAD_STAT_RETRY_COUNT_EXCEEDED = 800270
    const val ERR_INVALID_JSON_BODY = 400403
    const val ERR_NOT_FOUND_IN_DATABASE = 400201
    const val ERR_NETWORK = 800120
    const val ERR_FILE_UPLOAD_TIMEOUT = 800250
    const val ERR_WEBSOCKET_CONNECTION_CLOSED = 800200
    const val ERR_FILE_SIZE_LIMIT_EXCEEDED = 800260
    const val ERR_ACK_TIMEOUT = 800180
    const val ERR_DUPLICATED_DATA = 400202
    const val ERR_INVALID_LENGTH = 400110

    const val ERR_UNUSABLE_CHARACTER_INCLUDED = 400151
    const val ERR_MALFORMED_ERROR_DATA = 800140

    const val ERR_NOT_OPERATOR = 900800

    const val ERR_CONFLICT = 409000
    /**
     * The 4001xx parameter family: 400100 string, 400101 number, 400102 list, 400103 JSON, 400104
     * boolean, 400105 required, 400106 positive, 400107 negative and 400111 value. The codes
     * 400108 to 400110 in the same span are authorization, token-expiry and length codes instead.
     */
    const val ERR_INVALID_PARAMETER_VALUE_STRING = 400100
    const val ERR_INVALID_PARAMETER_VALUE_POSITIVE = 400106
    const val ERR_INVALID_PARAMETER_VALUE_NUMBER = 400101
    const val ERR_INVALID_PARAMETER = 800110
    const val ERR_INVALID_PARAMETER_VALUE = 400111
    const val ERR_INVALID_INITIALIZATION = 800100
    const val ERR_INVALID_PARAMETER_VALUE_NEGATIVE = 400107
    const val ERR_INVALID_PARAMETER_VALUE_BOOLEAN = 400104
    const val ERR_INVALID_PARAMETER_VALUE_LIST = 400102
    const val ERR_PARSED_INVALID_AUTH_TOKEN = 800500


    const val ERR_INVALID_PARAMETER_VALUE_REQUIRED = 400105


    const val ERR_INVALID_PARAMETER_VALUE_JSON = 400103
    const val ERR_NETWORK_ROUTING_ERROR = 800121
    const val ERR_SESSION_KEY_REFRESH_FAILED = 800502
}
