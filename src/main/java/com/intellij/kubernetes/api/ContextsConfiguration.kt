/*
 * Holds the parsed contexts by name with the kubeconfig they came from, and builds an API client
 * per context.
 */
package com.intellij.kubernetes.api

import io.kubernetes.client.openapi.ApiClient
import io.kubernetes.client.util.Config
import org.jetbrains.annotations.ApiStatus

internal data class ContextsConfiguration(val contexts: Map<String, Context>,
                                          @ApiStatus.Experimental
                                          val kubeConfig: KubeConfigEx) {

  fun getCurrentContextName(): String? = kubeConfig.currentContext

  fun getApiClient(context: Context): ApiClient {
    // A new KubeConfigEx is built so that selecting the context leaves this configuration's
    // kubeConfig unchanged.
    val kubeConfig = KubeConfigEx(kubeConfig.contexts, kubeConfig.clusters, kubeConfig.users)
    kubeConfig.setContext(context.name)
    return Config.fromConfig(kubeConfig)
  }

  fun toStringWithoutSensitiveData(): String =
    "ContextsConfiguration(" +
    "contexts=$contexts, " +
    "kubeConfig=KubeConfigEx(" +
    "contexts=${kubeConfig.contexts}, " +
    "clusterNames=${kubeConfig.clusters.map { (it as? Map<*, *>)?.entries?.filter { entry -> entry.key == "name" } } }))"
}
