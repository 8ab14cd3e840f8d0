/*
 * Models one kubeconfig context, ordered by name, then kubeconfig URL. Only name, URL, original
 * namespace and cluster path are serialized; definitions is transient, so a deserialized instance
 * has an empty map. currentNamespace is mutable and starts as the original namespace or "default".
 */
package com.intellij.kubernetes.api

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.jetbrains.annotations.VisibleForTesting
import java.util.EnumMap

@Serializable
internal data class Context(val name: String,
                            val kubeConfigUrl: String,
                            @VisibleForTesting val originalNamespace: String? = null,
                            val clusterPath: String? = null) : Comparable<Context> {

  /**
   * Derives the namespace from the Contexts definition and the cluster path from the Clusters
   * "server" value; a missing Clusters entry yields a null path.
   */
  constructor(name: String, kubeConfigUrl: String, definitions: EnumMap<KubeConfigEntity, Map<Any, Any>> = EnumMap(KubeConfigEntity::class.java))
    : this(name,
           kubeConfigUrl,
           definitions[KubeConfigEntity.Contexts]!!.getAsNonBlankStringSafely("namespace"),
           definitions[KubeConfigEntity.Clusters]?.getAsNonBlankStringSafely("server")?.toPath()) {
    this.definitions = definitions
  }

  /**
   * Both constructors pass through this check, so a blank URL throws IllegalArgumentException.
   */
  init {
    require(kubeConfigUrl.isNotBlank()) {
      "Illegal kubeconfig url in: $this"
    }
  }

  @Transient
  var definitions: EnumMap<KubeConfigEntity, Map<Any, Any>> = EnumMap(KubeConfigEntity::class.java)
    private set

  @Volatile
  var currentNamespace: String? = getOriginalNamespaceOrDefault()

  fun getOriginalNamespaceOrDefault(): String = originalNamespace ?: "default"

  fun getKubeConfigFile(): VirtualFile? = VirtualFileManager.getInstance().findFileByUrl(kubeConfigUrl)

  override fun compareTo(other: Context): Int = contextComparator.compare(this, other)
}

internal val contextComparator: Comparator<Context> = compareBy(Context::name, Context::kubeConfigUrl)
