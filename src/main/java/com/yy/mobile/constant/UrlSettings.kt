package com.yy.mobile.constant

/**
 * The homepage server's address for the environment that the host sets through
 * HPBasicActionHandler.envType. The host points [servers] at its server of each environment.
 */
object UrlSettings {
    const val ENV_PRODUCT = 0
    const val ENV_TEST = 1

    val servers = mutableMapOf<Int, String>()

    /**
     * Empty until init runs with an environment that servers holds.
     */
    var homepageServer = ""
        private set

    /**
     * Reads servers once; a later change to servers needs another init.
     */
    fun init(envType: Int) {
        homepageServer = servers[envType] ?: ""
    }
}
