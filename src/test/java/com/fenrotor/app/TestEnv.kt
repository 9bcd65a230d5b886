package com.fenrotor.app

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.ui.MainActivity
import java.time.Duration
import androidx.lifecycle.LiveData
import com.carterchen247.alarmscheduler.AlarmSchedulerInitializer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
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
        val servers: StubServers by lazy { StubServers.start(0) }
    }

    init {
        // Each Robolectric sandbox (e.g. one with native graphics) has its own servers: point the app at this one's.
        System.setProperty("plant.base.url", servers.plantBaseUrl())
        System.setProperty("chat.base.url", servers.chatBaseUrl())
    }

    /** Robolectric creates no manifest provider at start: the alarm scheduler stand-in's is set up here. */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(AlarmSchedulerInitializer::class.java, "com.fenrotor.app.alarmscheduler")
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper for the given time, letting background work land in between. */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(millis))
        repeat(20) {
            Thread.sleep(10)
            looper.idle()
        }
    }

    /** Starts the app (a later, unpaid launch rests on the premium paywall) and opens the destination. */
    fun launchAt(destination: Int, args: Bundle? = null): ActivityScenario<MainActivity> {
        prefs.isFirstTimeLaunch = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.awaitDestination(R.id.nav_premium_paywall)
        idle()
        scenario.onActivity { findNavController(it, R.id.nav_host_fragment).navigate(destination, args) }
        scenario.awaitDestination(destination)
        return scenario
    }

    fun ActivityScenario<MainActivity>.destination(): Int {
        var id = 0
        onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            id = host.navController.currentDestination!!.id
        }
        return id
    }

    /** Runs the main looper in steps until the app shows the destination (or 10 s have passed). */
    fun ActivityScenario<MainActivity>.awaitDestination(id: Int) {
        repeat(20) {
            if (destination() == id) return
            idle(500)
        }
        org.junit.Assert.assertEquals(id, destination())
    }

    fun ActivityScenario<MainActivity>.fragment(): Fragment {
        var fragment: Fragment? = null
        onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fragment = host.childFragmentManager.primaryNavigationFragment
        }
        return fragment!!
    }

    val prefs: Prefs get() = Prefs(ApplicationProvider.getApplicationContext())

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

    /** Runs the main looper until the check gives a value (or 10 s have passed). */
    fun <T : Any> waitFor(check: () -> T?): T {
        repeat(100) {
            check()?.let { return it }
            idle(100)
        }
        return check() ?: throw AssertionError("never came")
    }

    /** Runs the main looper until the check holds (or 10 s have passed). */
    fun until(check: () -> Boolean) {
        waitFor { check().takeIf { it } }
    }

    /** Runs [block] and gives what the app's coroutines left uncaught meanwhile (each would end the app on a device). */
    fun uncaught(block: () -> Unit): List<Throwable> {
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        val caught = mutableListOf<Throwable>()
        thread.setUncaughtExceptionHandler { _, e -> caught += e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = before
        }
        return caught
    }

    /** The newest request to the servers, after the first [after], that matches (waited for as above). */
    fun awaitRequest(after: Int = 0, match: (StubServers.Received) -> Boolean): StubServers.Received =
        waitFor { servers.received().drop(after).lastOrNull(match) }
}
