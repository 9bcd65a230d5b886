/*
 * UI tests for the garden. Plants are saved through the Koin PlantsRepository, the app is opened
 * at the garden or set-reminder destination, and screens are driven through view bindings and
 * Robolectric's shadow dialogs. Garden pages are chosen by setting the ViewPager item, then taking
 * the single attached child fragment of the wanted type. Reminders are scheduled with
 * Utils.scheduleReminder and fired through the shadow AlarmManager, so notifications and
 * rescheduling can be checked. Server traffic is checked against the loopback servers' record of
 * received requests.
 */
package com.fenrotor.app.ui

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elrarel.datepicker.view.frequency.FrequencyPicker
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.ReminderDao
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentGardenBinding
import com.fenrotor.app.databinding.FragmentGardenListBinding
import com.fenrotor.app.databinding.FragmentSetReminderBinding
import com.fenrotor.app.databinding.ItemMyPlantBinding
import com.fenrotor.app.databinding.ItemMyReminderBinding
import com.fenrotor.app.ui.pages.home.garden.GardenFragment
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlantsFragment
import com.fenrotor.app.ui.pages.home.garden.reminders.MyRemindersFragment
import com.fenrotor.app.utils.Utils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class GardenTest : TestEnv() {
    /**
     * These getters resolve again on each use, because each test gets a new Application and Koin
     * graph.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val repository: PlantsRepository get() = GlobalContext.get().get()
    private val reminderDao: ReminderDao get() = GlobalContext.get().get()
    /**
     * The DAO read runs on Dispatchers.IO while runBlocking waits on the test thread.
     */
    private fun savedReminders() = runBlocking(Dispatchers.IO) { reminderDao.getAll() }
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    @Before
    fun permissions() {
        // Exact alarms and notification posting are allowed before each test, so the alarm and
        // notification paths run as if permissions were granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Saves catalogue plants to the garden; returns their garden ids in order. */
    private fun saveToGarden(vararg plantIds: Long): List<Long> = runBlocking {
        // Each plant is first fetched from the plant server by catalogue id.
        plantIds.forEach { repository.savePlant(repository.getPlant(it)) }
        // Waits until as many plants are saved as were asked for, since the database answers on
        // another thread.
        repository.observeSavedPlants().await { it.size == plantIds.size }.map { it.id }
    }

    private fun openGarden(): ActivityScenario<MainActivity> {
        val scenario = launchAt(R.id.nav_garden)
        // Gives the garden's lists time to load after the navigation.
        idle(500)
        return scenario
    }

    private inline fun <reified T : Fragment> ActivityScenario<MainActivity>.page(position: Int): T {
        val garden = fragment() as GardenFragment
        // Position 0 holds the plants list and 1 the reminders list, as the callers use them.
        // single() fails unless exactly one fragment of the type is attached.
        FragmentGardenBinding.bind(garden.requireView()).viewpager.currentItem = position
        idle(500)
        return garden.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun Fragment.rows(): List<View> {
        val list: RecyclerView = FragmentGardenListBinding.bind(requireView()).recyclerView
        // Only the RecyclerView's laid-out children are returned, so rows that are not laid out
        // are missing.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(plants: MyPlantsFragment) = plants.rows().map { ItemMyPlantBinding.bind(it).name.text.toString() }

    private fun clickInLatestDialog(id: Int) {
        // The latest dialog is the one most recently shown, so each click goes to the dialog that
        // the previous step opened.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle(500)
    }

    @Test
    fun myPlantsAreListedRenamedAndRemoved() {
        // With a user id, the rename is sent to the server (awaited below). The signed-out test
        // sets none and expects no such request.
        prefs.userId = 77
        val (rose, other) = saveToGarden(8, 1)
        runBlocking {
            repository.createReminder(MyReminderEntity(plantId = rose, selectedMode = 1, remindPeriod = 1, remindUnit = 0,
                nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date())))
        }
        val scenario = openGarden()
        val plants = scenario.page<MyPlantsFragment>(0)
        // The second plant's name is read from the list, not written into the test.
        val otherName = names(plants)[1]
        assertEquals("Rose", names(plants)[0])

        // The row's menu opens a dialog holding the edit-name, remove and set-reminder options
        // used in these tests.
        ItemMyPlantBinding.bind(plants.rows()[0]).menu.performClick()
        clickInLatestDialog(R.id.edit_name)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.name_edit_text).text = "Kitchen rose"
        clickInLatestDialog(R.id.save)
        until { names(plants) == listOf("Kitchen rose", otherName) }
        // The server must receive a garden/save request whose body holds the new name.
        awaitRequest { it.path().endsWith("garden/save") && it.body().contains("Kitchen rose") }

        ItemMyPlantBinding.bind(plants.rows()[0]).menu.performClick()
        clickInLatestDialog(R.id.remove)
        until { names(plants) == listOf(otherName) }
        // Removing the plant leaves only the other one saved, and its reminder is gone from the
        // database too.
        assertEquals(listOf(other), runBlocking { repository.observeSavedPlants().await().map { it.id } })
        assertEquals(emptyList<MyReminderEntity>(), savedReminders())
    }

    @Test
    fun aRenameBySomeoneSignedOutStaysOnThePhone() {
        saveToGarden(8)
        val plants = openGarden().page<MyPlantsFragment>(0)
        // Requests received so far are counted, so only later ones are checked.
        val before = servers.received().size
        ItemMyPlantBinding.bind(plants.rows()[0]).menu.performClick()
        clickInLatestDialog(R.id.edit_name)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.name_edit_text).text = "Balcony rose"
        clickInLatestDialog(R.id.save)
        until { names(plants) == listOf("Balcony rose") }
        // Extra time, so that a late request would have arrived before the check.
        idle(500)
        assertTrue(servers.received().drop(before).none { it.path().endsWith("garden/save") })
    }

    @Test
    fun thePlantSheetOfANewReminderOpensOnceAndNotAgainWhenTheGardenChanges() {
        saveToGarden(8)
        val scenario = launchAt(R.id.nav_set_reminder)
        // The first option opens the plant sheet. Saving another plant afterwards must not show
        // any further dialog.
        FragmentSetReminderBinding.bind(scenario.fragment().requireView()).optionsContainer.getChildAt(0).performClick()
        idle(500)
        val shown = ShadowDialog.getShownDialogs().size
        runBlocking { repository.savePlant(repository.getPlant(1)) }
        idle(1000)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    /** Starts the set-reminder screen from the plant's options in the garden. */
    private fun openSetReminder(scenario: ActivityScenario<MainActivity>): FragmentSetReminderBinding {
        ItemMyPlantBinding.bind(scenario.page<MyPlantsFragment>(0).rows()[0]).menu.performClick()
        clickInLatestDialog(R.id.set_reminder)
        scenario.awaitDestination(R.id.nav_set_reminder)
        return FragmentSetReminderBinding.bind(scenario.fragment().requireView())
    }

    /** Picks the mode (1 watering .. 4 rotating) and a repeat of every [days] days, as the pickers report them. */
    private fun chooseModeAndRepeat(screen: FragmentSetReminderBinding, mode: Int, days: Int) {
        // The second option opens the mode dialog. Its options container is the grandparent of the
        // R.id.check view, and its children in order are modes 1 to 4.
        screen.optionsContainer.getChildAt(1).performClick()
        idle()
        val options = ShadowDialog.getLatestDialog().findViewById<View>(R.id.check).parent.parent as ViewGroup
        options.getChildAt(mode - 1).performClick()
        idle()
        screen.repeat.parentLayout.performClick()
        val picker = screen.repeat.secondLayout.findViewById<FrequencyPicker>(R.id.picker)
        // The picker's private listener is called as the picker would call it, with days − 1 and
        // unit 0. For example, days 3 passes 2, and the saved reminder then holds remindPeriod 3
        // and remindUnit 0, as checked at the end.
        ReflectionHelpers.getField<FrequencyPicker.FrequencyChangeListener>(picker, "listener").onFrequencyChanged(days - 1, 0)
        idle()
    }

    @Test
    fun aWateringReminderSetForAPlantIsListedUnderItAndScheduledAtTheChosenTime() {
        saveToGarden(8)
        val scenario = openGarden()
        val screen = openSetReminder(scenario)
        chooseModeAndRepeat(screen, 1, 3)

        // The first child opens the date dialog; confirming it then opens the time dialog.
        screen.optionsParentContainer.getChildAt(0).performClick()
        idle()
        val dialogs = scenario.fragment().childFragmentManager
        val date = dialogs.findFragmentByTag("Date dialog") as MaterialDatePicker<*>
        // Confirms the picker's default selection, which the expected time below takes as today.
        date.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
        val time = dialogs.findFragmentByTag("Time dialog") as MaterialTimePicker
        // PM first, then 23:59 is set directly on the picker before OK.
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_clock_period_pm_button).performClick()
        time.hour = 23
        time.minute = 59
        time.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
        assertTrue(screen.saveReminderButton.isEnabled)
        screen.saveReminderButton.performClick()
        scenario.awaitDestination(R.id.nav_garden)

        // MaterialDatePicker's today is midnight UTC, so the date fields are read in UTC, then set
        // at 23:59 in the local zone.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = MaterialDatePicker.todayInUtcMilliseconds() }
        val chosen = Calendar.getInstance().apply {
            clear()
            set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 23, 59)
            // If 23:59 today has already passed, the expected alarm moves on by the 3-day repeat.
            // For example, at 23:59:30 it falls three days later at 23:59.
            while (timeInMillis < System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 3)
        }
        until { alarms.scheduledAlarms.size == 1 }
        assertEquals(chosen.timeInMillis, alarms.scheduledAlarms[0].triggerAtMs)

        val row = ItemMyReminderBinding.bind(scenario.page<MyRemindersFragment>(1).rows().single())
        assertEquals("Rose", row.name.text.toString())
        // The reminders page lists the plant with a count of its reminders.
        assertEquals("1 reminder set", row.reminders.parentLayout.findViewById<TextView>(R.id.reminder).text.toString())
        val saved = savedReminders().single()
        // Mode 1, a period of 3 and unit 0 are stored as chosen.
        assertEquals(listOf(1, 3, 0), listOf(saved.selectedMode, saved.remindPeriod, saved.remindUnit))
    }

    @Test
    fun aPaidOnlyModeForAnUnpaidUserOpensThePremiumPaywallAndSavesNothing() {
        saveToGarden(8)
        val scenario = openGarden()
        // Mode 2 with a 1-day repeat. Saving it as an unpaid user must lead to the premium
        // paywall, with nothing stored and no alarm.
        chooseModeAndRepeat(openSetReminder(scenario), 2, 1)
        FragmentSetReminderBinding.bind(scenario.fragment().requireView()).saveReminderButton.performClick()
        scenario.awaitDestination(R.id.nav_premium_paywall)
        idle(500)
        assertEquals(emptyList<MyReminderEntity>(), savedReminders())
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun deletingAReminderCancelsItsAlarmAndRemovesTheRow() {
        val (rose) = saveToGarden(8)
        val reminder = MyReminderEntity(plantId = rose, selectedMode = 1, remindPeriod = 1, remindUnit = 0,
            nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date(System.currentTimeMillis() + 3_600_000)))
        runBlocking { reminder.id = repository.createReminder(reminder) }
        // Scheduled before the garden opens, so exactly one alarm exists when the page shows.
        Utils.scheduleReminder(reminder)
        val scenario = openGarden()
        assertEquals(1, alarms.scheduledAlarms.size)

        val row = ItemMyReminderBinding.bind(scenario.page<MyRemindersFragment>(1).rows().single())
        row.reminders.parentLayout.performClick()
        // findViewWithTag compares with equals, so the view's tag must be the Integer 1.
        row.reminders.secondLayout.findViewWithTag<View>(1).performClick()
        scenario.awaitDestination(R.id.nav_set_reminder)
        FragmentSetReminderBinding.bind(scenario.fragment().requireView()).delete.performClick()
        idle()
        // The confirmation dialog's delete button removes the reminder and returns to the garden.
        clickInLatestDialog(R.id.delete_button)
        scenario.awaitDestination(R.id.nav_garden)
        until { savedReminders().isEmpty() }
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun aFiringReminderPostsANotificationNamingThePlantAndSchedulesTheNextTimeByItsPeriod() {
        val (rose) = saveToGarden(8)
        // The rename must appear in the notification, so the text follows the garden name, not the
        // catalogue name.
        runBlocking(Dispatchers.IO) { repository.updatePlantName(rose, "Kitchen rose") }
        // Due one minute ago with milliseconds cleared, so due plus two days can match the new
        // trigger time exactly. For example, due 10:14:00.000 gives 10:14:00.000 two days later.
        val due = Calendar.getInstance().apply { set(Calendar.MILLISECOND, 0); add(Calendar.MINUTE, -1) }
        val reminder = MyReminderEntity(plantId = rose, selectedMode = 1, remindPeriod = 2, remindUnit = 0,
            nextScheduledTime = MyReminderEntity.reminderDateFormat.format(due.time))
        runBlocking { reminder.id = repository.createReminder(reminder) }
        Utils.scheduleReminder(reminder)

        // Fires the one scheduled alarm through the shadow AlarmManager.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        until { notifications.allNotifications.isNotEmpty() }
        val text = notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertEquals("Time to water Kitchen rose", text)

        // remindPeriod 2 with remindUnit 0 moves the next time two days on from the due time, not
        // from now.
        due.add(Calendar.DAY_OF_YEAR, 2)
        until { alarms.scheduledAlarms.singleOrNull()?.triggerAtMs == due.timeInMillis }
        // The stored nextScheduledTime advances to the same time, in the entity's date format.
        assertEquals(MyReminderEntity.reminderDateFormat.format(due.time), savedReminders().single().nextScheduledTime)
    }

    @Test
    fun aReminderDeletedBeforeItsAlarmFiresPostsNothingAndIsNotScheduledAgain() {
        val (rose) = saveToGarden(8)
        val reminder = MyReminderEntity(plantId = rose, selectedMode = 1, remindPeriod = 1, remindUnit = 0,
            nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date()))
        runBlocking { reminder.id = repository.createReminder(reminder) }
        Utils.scheduleReminder(reminder)
        val alarm = alarms.scheduledAlarms.single()
        // The row is deleted straight through the DAO, so the alarm stays registered and fires
        // below.
        runBlocking { reminderDao.deleteById(reminder.id!!) }

        alarms.fireAlarm(alarm)
        // Gives the alarm's work time to finish before checking that nothing was posted or
        // scheduled again.
        idle(1000)
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
