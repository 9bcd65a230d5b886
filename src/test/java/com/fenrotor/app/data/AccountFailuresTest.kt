/*
 * Tests PlantsRepository directly against a java.lang.reflect.Proxy PlantApi that answers calls
 * only by method name, with every other constructor dependency taken from the Koin graph the test
 * Application started. Each test lets some calls of a sign-in, sign-up or deletion fail. It then
 * checks what is left in Prefs, in the log of API calls, or on the shadow AlarmManager. The
 * repository is built inside each test because the Koin graph it draws on belongs to that test's
 * Application.
 */
package com.fenrotor.app.data

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.ReminderDao
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.GardenResponse
import com.fenrotor.app.data.remote.model.LoginResponse
import com.fenrotor.app.data.remote.model.ProfileResponse
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.utils.Utils
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Accounts when the server answers only some calls: sign-in, social sign-up and deletion keep the user's data. */
@RunWith(RobolectricTestRunner::class)
class AccountFailuresTest : TestEnv() {
    /**
     * Names of the PlantApi methods the proxy received, in call order. JUnit makes a new instance
     * for each test, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()

    /** The repository on a server that answers the named calls and fails every other one, as when offline. */
    private fun repository(vararg answers: Pair<String, Any>): PlantsRepository {
        // Arguments are ignored: only the method name decides the answer, so any call to an
        // answered method gets the same value.
        val api = Proxy.newProxyInstance(PlantApi::class.java.classLoader, arrayOf(PlantApi::class.java)) { _, method, _ ->
            calls += method.name
            // A method missing from answers throws IllegalStateException("offline"). With a
            // repeated name, mapOf keeps the later pair.
            mapOf(*answers)[method.name] ?: throw IllegalStateException("offline")
        } as PlantApi
        // Each koin.get() resolves the next constructor parameter by its declared type.
        val koin = GlobalContext.get()
        return PlantsRepository(api, koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
    }

    /**
     * signIn and getProfileInfo are answered, but getGardenInfo is not, so the garden fetch that
     * follows sign-in throws.
     */
    private val signedIn = arrayOf("signIn" to LoginResponse("token", null), "getProfileInfo" to ProfileResponse(5))

    @Test
    fun aGardenThatCannotBeFetchedFailsTheSignInAndLeavesTheUserSignedOut() {
        // runBlocking holds the test thread while the repository runs on Dispatchers.IO.
        val response = runBlocking(Dispatchers.IO) { repository(*signedIn).signIn("ann@example.com", "password1", "app") }
        // signIn returns a response rather than throwing; its null token and the unchanged
        // prefs.token show that the session was not kept.
        assertNull(response.token)
        assertEquals("", prefs.token)
    }

    @Test
    fun aGardenThatCannotBeFetchedFailsTheGoogleSignUpWithoutUploadingTheLocalGarden() {
        // setGardenInfo is answered, so its absence from calls shows the upload was never tried,
        // not that it failed.
        val repository = repository("signUpWithGoogle" to LoginResponse("token", null), "getProfileInfo" to ProfileResponse(5),
            "setGardenInfo" to Unit)
        val response = runBlocking(Dispatchers.IO) { repository.signUpWithGoogle("id", "client", "app", "Ann", "ann@example.com", null) }
        assertNull(response.token)
        assertFalse("setGardenInfo" in calls)
        assertEquals("", prefs.token)
    }

    @Test
    fun aFailedAccountDeletionKeepsTheAccount() {
        // A signed-in state that must survive the failed deletion unchanged.
        prefs.token = "token"
        prefs.userId = 5
        // With no answers, the first API call throws, and the exception reaches the caller.
        assertThrows(IllegalStateException::class.java) { runBlocking(Dispatchers.IO) { repository().deleteAccount() } }
        assertEquals("token", prefs.token)
        assertEquals(5L, prefs.userId)
    }

    @Test
    fun theServerGardenRestoredAtSignInCancelsTheAlarmsOfTheRemindersItReplaces() {
        // Allows exact alarms on the shadow AlarmManager, so scheduling below can register one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val context: Context = ApplicationProvider.getApplicationContext()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Due one hour (3,600,000 ms) from now, so its alarm lies in the future.
        val local = MyReminderEntity(plantId = 1, selectedMode = 1, remindPeriod = 1, remindUnit = 0,
            nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date(System.currentTimeMillis() + 3_600_000)))
        // insert returns the new row id, which is set on the entity before it is scheduled.
        runBlocking { local.id = GlobalContext.get().get<ReminderDao>().insert(local) }
        Utils.scheduleReminder(local)
        assertEquals(1, alarms.scheduledAlarms.size)

        // A server garden with an empty list and no plant details replaces the local garden. The
        // sign-in now succeeds, and the local reminder's one alarm must be gone afterwards.
        val repository = repository(*signedIn, "getGardenInfo" to GardenResponse(GardenResponse.Profile("Ann", null), emptyList()),
            "getPlantsDetails" to emptyList<Any>())
        assertEquals("token", runBlocking(Dispatchers.IO) { repository.signIn("ann@example.com", "password1", "app") }.token)
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
