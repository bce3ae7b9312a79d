package com.sendbird.android.message

import app.json.Either
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import java.io.File

/**
 * One file of a file message to send: a URL or a local file, with its name, type and the
 * thumbnails to make; [uploadableFileUrlInfo] is set once the file is uploaded.
 */
class UploadableFileInfo @JvmOverloads constructor(
    val fileUrlOrFile: Either<String, File>,
    var fileName: String? = null,
    var fileType: String? = null,
    var fileSize: Int? = null,
    val thumbnailSizes: List<ThumbnailSize>? = null
) {
    constructor(fileUrl: String) : this(Either.Left(fileUrl))
    constructor(file: File) : this(Either.Right(file), file.name)

    val file: File? get() = fileUrlOrFile.right
    val fileUrl: String? get() = fileUrlOrFile.left

    @Volatile
    var uploadableFileUrlInfo: UploadableFileUrlInfo? = null

    override fun toString(): String = "UploadableFileInfo(fileUrlOrFile=$fileUrlOrFile, fileName=$fileName, fileType=$fileType, uploaded=${uploadableFileUrlInfo != null})"
}
