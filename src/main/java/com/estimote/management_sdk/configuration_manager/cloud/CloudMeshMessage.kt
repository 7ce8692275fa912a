/*
 * Value holding a mesh id, a raw byte payload and a settings version; the generated equals
 * compares the ByteArray by reference, not by content.
 */
package com.estimote.management_sdk.configuration_manager.cloud

data class CloudMeshMessage(
        val meshId: Long,
        val data: ByteArray,
        val settingsVersion: Long
)
