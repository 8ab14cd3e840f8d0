/*
 * Builds the client library's KubeConfig straight from parsed contexts, clusters and users lists.
 */
package com.intellij.kubernetes.api

import io.kubernetes.client.util.KubeConfig

internal class KubeConfigEx(contexts: ArrayList<Any>, clusters: ArrayList<Any>, users: ArrayList<Any>)
  : KubeConfig(contexts, clusters, users)
