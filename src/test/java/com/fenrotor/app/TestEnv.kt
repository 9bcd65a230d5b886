package com.fenrotor.app

import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServers

/**
 * Base of the tests: the server replacements run on a loopback port for the whole run, and the
 * app's base URL settings point at them before the app starts. Each test's Application starts
 * Koin again, so it is stopped after each test.
 */
abstract class TestEnv {
    companion object {
        val servers: StubServers by lazy {
            StubServers.start(0).also {
                System.setProperty("plant.base.url", it.plantBaseUrl())
                System.setProperty("chat.base.url", it.chatBaseUrl())
            }
        }
    }

    init {
        servers
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper until the LiveData holds a value that passes the check (Room and the network answer on other threads). */
    fun <T> LiveData<T>.await(check: (T) -> Boolean = { true }): T {
        val observer = androidx.lifecycle.Observer<T> { }
        observeForever(observer)
        try {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                value?.let { if (check(it)) return it }
                Thread.sleep(10)
            }
            throw AssertionError("no value came: $value")
        } finally {
            removeObserver(observer)
        }
    }
}
