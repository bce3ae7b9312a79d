package app.protocol

/**
 * The four-letter type that starts each socket command, as in "MESG{...}\n". [isAckRequired] tells
 * whether a sent command of this type waits for the server's answer carrying its req_id.
 */
enum class CommandType(val isAckRequired: Boolean) {
    LOGI(false),
    MESG(true),
    FILE(true),
    MEDI(true),
    FEDI(true),
    ENTR(true),
    EXIT(true),
    READ(true),
    VOTE(true),
    EROR(false),
    SYEV(false),
    USEV(false),
    DLVR(false),
    MCNT(false),
    MRCT(false),
    MTHD(false),
    PEDI(false),
    DELM(false),
    BRDM(false),
    ADMM(false),
    AEDI(false),
    TPST(false),
    TPEN(false),
    MACK(false),
    PING(false),
    PONG(false),
    EXPR(false),
    UNRD(false),
    NONE(false);

    companion object {
        /** The type that a received frame starts with; NONE when it is not one of these. */
        @JvmStatic
        fun from(prefix: String?): CommandType = values().firstOrNull { it.name == prefix } ?: NONE
    }
}
