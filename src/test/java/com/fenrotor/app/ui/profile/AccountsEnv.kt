package com.fenrotor.app.ui.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation.findNavController
import androidx.test.core.app.ActivityScenario
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantsDao
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import stubs.server.StubServers

/** Helpers of the account and profile tests. */
abstract class AccountsEnv : TestEnv() {
    val repository: PlantsRepository get() = GlobalContext.get().get()

    /** A login no other test uses (the server replacement lives for the whole run). */
    fun newEmail() = "user${System.nanoTime()}@example.com"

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

    /** An account made on the server through the app's repository, with the Rose (plant 8) in its garden. */
    fun signedUpWithRose(email: String, password: String, name: String) = runBlocking(Dispatchers.IO) {
        repository.savePlant(repository.getPlant(8))
        repository.signUp(name, email, password, "com.fenrotor.app")
    }

    fun myPlants(): List<MyPlantEntity> = runBlocking(Dispatchers.IO) { GlobalContext.get().get<MyPlantsDao>().getAll() }

    /** Runs the main looper until the check holds (or 10 s have passed). */
    fun until(check: () -> Boolean) {
        repeat(100) {
            if (check()) return
            idle(100)
        }
        assertTrue("condition never held", check())
    }

    fun awaitRequest(after: Int = 0, match: (StubServers.Received) -> Boolean): StubServers.Received {
        var found: StubServers.Received? = null
        until {
            found = servers.received().drop(after).lastOrNull(match)
            found != null
        }
        return found!!
    }

    /** Every view under root with this id. */
    fun View.allWithId(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allWithId(id) } } ?: emptyList())
}
