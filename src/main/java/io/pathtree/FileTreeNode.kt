/*
 * Tree node pairing a path and key with its parent link, plus an optional iterator over further
 * nodes.
 */
package io.pathtree

import java.nio.file.Path

internal class FileTreeNode(val path: Path, val key: Any?, val parent: FileTreeNode?) {
    var contentIterator: MutableIterator<FileTreeNode>? = null
}
