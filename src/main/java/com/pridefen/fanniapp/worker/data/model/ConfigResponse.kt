/*
 * Pairs an enums section with a config section, each null when absent.
 */
package com.pridefen.fanniapp.worker.data.model

data class ConfigResponse(
    val enums: ConfigElement? = null,
    val config: Config? = null
)
