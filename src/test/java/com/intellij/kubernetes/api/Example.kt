/*
 * Parses a kubeconfig file with the Kubernetes client library and wraps it as a
 * ContextsConfiguration. Each named context becomes a Context holding the file's URL and its raw
 * context map, plus its cluster map when one is found. A KubeConfigEx over the same lists supplies
 * the current context. main prints these details for the file named by the first argument.
 */
package com.intellij.kubernetes.api

import io.kubernetes.client.util.KubeConfig
import java.io.File
import java.util.EnumMap

@Suppress("UNCHECKED_CAST")
internal fun load(file: File): ContextsConfiguration {
  // use closes the reader once parsing ends.
  val config = file.reader().use { KubeConfig.loadKubeConfig(it) }
  val url = file.absoluteFile.toURI().toString()
  // Maps cluster name to cluster body; a context naming an absent cluster gets no Clusters entry.
  val clusters = config.clusters.associate { (it as Map<*, *>)["name"] to it["cluster"] }
  val contexts = config.contexts.associate {
    val name = (it as Map<*, *>)["name"] as String
    val context = it["context"] as Map<Any, Any>
    val definitions = EnumMap(mapOf(KubeConfigEntity.Contexts to context))
    (clusters[context["cluster"]] as? Map<Any, Any>)?.let { definitions[KubeConfigEntity.Clusters] = it }
    name to Context(name, url, definitions)
  }
  val kubeConfig = KubeConfigEx(config.contexts, config.clusters, config.users)
  // The new KubeConfigEx is built only from the three lists, so the file's current context is
  // copied over here.
  kubeConfig.setContext(config.currentContext)
  return ContextsConfiguration(contexts, kubeConfig)
}

fun main(args: Array<String>) {
  val configuration = load(File(args[0]))
  println(configuration.toStringWithoutSensitiveData())
  println("current context: ${configuration.getCurrentContextName()}")
  configuration.contexts.values.sorted().forEach {
    println("${it.name} ${it.currentNamespace} ${configuration.getApiClient(it).basePath} ${it.getKubeConfigFile()?.path}")
  }
}
