package com.sendbird.android.params

import app.json.Either
import app.message.FileMessage
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.message.UploadableFileInfo
import java.io.File

/**
 * A file message to send: a local file to upload or the URL of a file already stored, with its
 * name, type, size and the thumbnails to make.
 */
class FileMessageCreateParams() : BaseMessageCreateParams() {
    /** The URL or the local file; setting [file] or [fileUrl] sets it. */
    var fileUrlOrFile: Either<String, File>? = null

    var file: File?
        get() = fileUrlOrFile?.right
        set(value) { fileUrlOrFile = value?.let { Either.Right(it) } }

    var fileUrl: String?
        get() = fileUrlOrFile?.left
        set(value) { fileUrlOrFile = value?.let { Either.Left(it) } }

    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<ThumbnailSize>? = null
    var pollId: Long? = null

    /** The file info that the upload fills in; made from these params on first use. */
    var uploadableFileInfoList: List<UploadableFileInfo>? = null

    constructor(file: File) : this() {
        this.file = file
    }

    constructor(fileUrl: String) : this() {
        this.fileUrl = fileUrl
    }

    /** The params that send [fileMessage] again, with [file] when it is to be uploaded anew. */
    internal constructor(fileMessage: FileMessage, file: File?) : this() {
        if (file != null) this.file = file else this.fileUrl = fileMessage.plainUrl
        fileName = fileMessage.name
        mimeType = fileMessage.type
        fileSize = fileMessage.size
        data = fileMessage.data
        customType = fileMessage.customType
        mentionType = fileMessage.mentionType
        mentionedUserIds = fileMessage.mentionedUserIds
        metaArrays = fileMessage.allMetaArrays
        parentMessageId = fileMessage.parentMessageId
        appleCriticalAlertOptions = fileMessage.appleCriticalAlertOptions
        replyToChannel = fileMessage.isReplyToChannel
    }

    /** The one file to upload or send, made from these params the first time. */
    @Synchronized
    fun getOrCreateUploadableFileInfo(): UploadableFileInfo {
        uploadableFileInfoList?.firstOrNull()?.let { return it }
        val target = fileUrlOrFile ?: throw com.sendbird.android.exception.SendbirdInvalidArgumentsException("file or fileUrl is required.")
        return UploadableFileInfo(target, fileName, mimeType, fileSize, thumbnailSizes).also {
            uploadableFileInfoList = listOf(it)
        }
    }

    fun copy(): FileMessageCreateParams = FileMessageCreateParams().also {
        it.copyBaseFrom(this)
        it.fileUrlOrFile = fileUrlOrFile
        it.fileName = fileName
        it.mimeType = mimeType
        it.fileSize = fileSize
        it.thumbnailSizes = thumbnailSizes?.toList()
        it.pollId = pollId
    }

    override fun toString(): String = "FileMessageCreateParams(fileUrlOrFile=$fileUrlOrFile, fileName=$fileName, mimeType=$mimeType, fileSize=$fileSize)"
}
