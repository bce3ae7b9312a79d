package com.sendbird.android.params

import com.sendbird.android.message.UploadableFileInfo

/**
 * A message of several files, each uploaded or given by URL.
 */
class MultipleFilesMessageCreateParams(var uploadableFileInfoList: List<UploadableFileInfo>) : BaseMessageCreateParams() {
    var pollId: Long? = null

    override fun toString(): String = "MultipleFilesMessageCreateParams(files=${uploadableFileInfoList.size})"
}
