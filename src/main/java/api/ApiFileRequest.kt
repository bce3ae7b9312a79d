package api

import app.network.CancellableRequest
import app.network.PostRequest

/**
 * A file upload: a POST with a multipart body, which can be canceled by its request id while it
 * runs.
 */
internal interface ApiFileRequest : PostRequest, CancellableRequest
