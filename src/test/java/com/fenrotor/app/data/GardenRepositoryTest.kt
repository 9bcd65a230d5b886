/*
 * Uses the Koin PlantsRepository against the loopback plant server. A plant fetched by catalogue
 * id is saved and read back through observeSavedPlants. plantsWithReminders is observed while the
 * garden grows and a reminder is added. The second test records every list posted, so it can catch
 * any list posted with fewer plants than the garden holds.
 */
package com.fenrotor.app.data

import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.ui.pages.home.garden.reminders.RemindersEntity
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GardenRepositoryTest : TestEnv() {
    /**
     * Resolved again on each use, because each test has its own Koin graph.
     */
    private val repository: PlantsRepository get() = GlobalContext.get().get()

    @Test
    fun plantFromTheServerSavedToTheGardenComesBackUnderItsName() {
        val plant = runBlocking { repository.getPlant(8) }
        assertEquals("Rose", plant.name)

        runBlocking { repository.savePlant(plant) }

        val saved = repository.observeSavedPlants().await { it.isNotEmpty() }
        assertEquals(listOf("Rose"), saved.map { it.name })
        assertEquals(8L, saved[0].plant.id)
    }

    @Test
    fun aReminderAddedAfterTheGardenGrewIsListedWithEveryPlant() {
        val rose = runBlocking { repository.getPlant(8).also { repository.savePlant(it) } }
        val list = repository.plantsWithReminders
        val posted = mutableListOf<List<RemindersEntity>>()
        list.observeForever { posted += it }
        until { posted.lastOrNull()?.size == 1 }
        runBlocking { repository.savePlant(repository.getPlant(1)) }
        until { posted.last().size == 2 }

        // Drops the lists posted while the garden grew, so only those after the reminder is added
        // are checked.
        posted.clear()
        // Finds the row by catalogue id and takes its garden id, which the reminder must point at.
        val roseId = list.value!!.single { it.plant.plant.id == rose.id }.plant.id
        runBlocking {
            repository.createReminder(MyReminderEntity(plantId = roseId, selectedMode = 1, remindPeriod = 1, remindUnit = 0,
                nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date())))
        }
        until { posted.any { it.any { entry -> !entry.reminders.isNullOrEmpty() } } }
        // Leaves time for any late posting to land before the check.
        idle(500)
        // Every list posted after createReminder must hold both plants. A single list with one
        // plant would add 1 to the distinct sizes.
        assertEquals(listOf(2), posted.map { it.size }.distinct())
    }
}
