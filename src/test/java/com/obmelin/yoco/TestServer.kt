package com.obmelin.yoco

import server.StubServer

/**
 * The stub server of the tests: started once per class loader on a free port, before the app's
 * Constants read the "yoco.server" setting, and reset to its seed for each test.
 */
object TestServer {

    const val EMAIL = "user@example.com"
    const val PASSWORD = "secret123"

    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("yoco.server", it.url()) }
    }

    fun fresh(): StubServer = server.also { it.reset() }
}
