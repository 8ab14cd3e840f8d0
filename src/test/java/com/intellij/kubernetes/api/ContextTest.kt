/*
 * Loads the kubeconfig test resource through load and checks Context namespaces, cluster path,
 * argument validation, sorting and JSON round-trip, plus ContextsConfiguration API client, current
 * context and masked output.
 */
package com.intellij.kubernetes.api

import kotlinx.serialization.json.Json
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse

class ContextTest {
  private val file = File("src/test/resources/kubeconfig.yaml")
  private val configuration = load(file)
  private val dev = configuration.contexts.getValue("dev")
  private val prod = configuration.contexts.getValue("prod")

  @Test
  fun contexts() {
    assertEquals("team-a", dev.currentNamespace)
    assertEquals("default", prod.currentNamespace)
    assertEquals("/k8s/clusters/c-1", prod.clusterPath)
    // Building a context from only a name and URL must throw NullPointerException, and a blank
    // second argument must throw IllegalArgumentException.
    assertFailsWith<NullPointerException> { Context("x", "file:/x") }
    assertFailsWith<IllegalArgumentException> { Context("x", " ", "ns") }
    // load passes the file's absolute URI, so the resolved kubeconfig file must map back to its
    // absolute path.
    assertEquals(file.absolutePath, dev.getKubeConfigFile()?.path)
    // Sorting must put dev before prod whatever the input order.
    assertEquals(listOf(dev, prod), listOf(prod, dev).sorted())
    assertEquals(dev, Json.decodeFromString<Context>(Json.encodeToString(dev)))
  }

  @Test
  fun configuration() {
    assertEquals("https://rancher.test/k8s/clusters/c-1", configuration.getApiClient(prod).basePath)
    assertEquals("dev", configuration.getCurrentContextName())
    // The printed form must not contain the token from the resource file.
    assertFalse("secret-token" in configuration.toStringWithoutSensitiveData())
  }
}
