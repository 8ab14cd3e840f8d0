/*
 * Tags kubeconfig sections and adds helpers for reading non-blank map strings and URI paths.
 */
package com.intellij.kubernetes.api

import java.net.URI

internal enum class KubeConfigEntity { Contexts, Clusters }

internal fun Map<Any, Any>.getAsNonBlankStringSafely(key: String): String? =
  (get(key) as? String)?.takeIf { it.isNotBlank() }

internal fun String.toPath(): String? = URI(this).path
