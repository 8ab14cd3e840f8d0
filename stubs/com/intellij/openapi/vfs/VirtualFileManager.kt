// Stand-in for the IntelliJ Platform's virtual file system: local files only.
package com.intellij.openapi.vfs

import java.io.File
import java.net.URI

class VirtualFile(val path: String)

class VirtualFileManager {
  fun findFileByUrl(url: String): VirtualFile? =
    URI(url).takeIf { it.scheme == "file" }?.let(::File)?.takeIf { it.exists() }?.let { VirtualFile(it.path) }

  companion object {
    fun getInstance() = VirtualFileManager()
  }
}
