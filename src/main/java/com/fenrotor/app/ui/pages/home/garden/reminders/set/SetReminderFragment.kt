/*
 * Lets the user build or edit a plant care reminder from four choices: a plant, a care task, a
 * repeat period and a start date and time. setReminder fills the single MyReminderEntity held in
 * reminder, either fresh or from the navigation argument. Every picker writes straight into that
 * entity and then refreshes its row and the save button. Saving runs a chain of gates: premium
 * status, exact-alarm permission, then notification permission. Only when all pass is the entity
 * written on the IO dispatcher and the screen popped; an existing reminder can also be deleted
 * through a confirmation sheet.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.elrarel.datepicker.model.Time
import com.elrarel.datepicker.view.frequency.FrequencyPicker
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity.ToolOption
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.BottomsheetDeleteReminderBinding
import com.fenrotor.app.databinding.BottomsheetNoPlantsBinding
import com.fenrotor.app.databinding.BottomsheetReminderOptionsBinding
import com.fenrotor.app.databinding.BottomsheetReminderPlantBinding
import com.fenrotor.app.databinding.FragmentSetReminderBinding
import com.fenrotor.app.databinding.ItemProfileSettingSelectableBinding
import com.fenrotor.app.databinding.ItemReminderOptionBinding
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import com.skydoves.expandablelayout.ExpandableLayout
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SetReminderFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first use; selectPlantClicked reads saved plants from it.
     */
    internal val repository: PlantsRepository by inject()

    private lateinit var vBinding: FragmentSetReminderBinding
    internal lateinit var plantBinding: ItemProfileSettingSelectableBinding
    private lateinit var aboutBinding: ItemProfileSettingSelectableBinding
    private lateinit var startDateBinding: ItemProfileSettingSelectableBinding

    /**
     * The one working copy that every picker mutates and validateSaveButton inspects. It is
     * assigned in setReminder during onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var reminder: MyReminderEntity
    private val args: SetReminderFragmentArgs by navArgs()

    /**
     * Created in onCreate because activity-result launchers must be registered before the fragment
     * reaches STARTED; saveReminder launches it later.
     */
    private lateinit var notificationsPermission: ActivityResultLauncher<String>

    /**
     * Kept as a field so the item-click lambda built in showSelectPlantDialog can update the
     * adapter's own selectedId after the adapter exists.
     */
    private var adapter: ReminderPlantsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A denial routes the user to the app-settings dialog, since the system prompt may not
        // appear again.
        notificationsPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                showNotificationPermissionDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentSetReminderBinding.inflate(inflater, container, false)

        // Plant and task rows go into optionsContainer with default styling; the start date row
        // goes into the parent container with bold dark text.
        plantBinding = addOption(
            false, R.drawable.ic_reminder_plant,
            getString(R.string.set_reminder_plant),
            getString(R.string.set_reminder_select)
        )

        aboutBinding = addOption(
            false, R.drawable.ic_reminder_remind_about,
            getString(R.string.set_reminder_remind_about),
            getString(R.string.set_reminder_select)
        )

        // Initial text only; setReminder calls setSelectedTime, which replaces it from the
        // reminder's stored nextScheduledTime.
        val now = System.currentTimeMillis()
        val selectDate = MyReminderEntity.reminderDisplayDateFormat.format(Date(now))

        startDateBinding = addOption(
            true, R.drawable.ic_reminder_start_date,
            getString(R.string.set_reminder_start_date),
            selectDate
        )

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because it writes into the row bindings created there.
        setReminder(args.reminder)

        setupAction(vBinding.repeat, R.drawable.ic_reminder_repeat, R.string.set_reminder_repeat)

        vBinding.close.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.saveReminderButton.setOnClickListener {
            saveReminder()
        }
        startDateBinding.root.setOnClickListener {
            selectStartDate()
        }
    }

    private fun addOption(parent: Boolean, imgRes: Int, title: String, value: String): ItemProfileSettingSelectableBinding {
        // The parent flag chooses both the container and whether the value gets the bold dark
        // styling.
        val container = if (parent) vBinding.optionsParentContainer else vBinding.optionsContainer
        // Passing true attaches the row to the container immediately, so call order sets the
        // on-screen order of rows.
        val optionBinding = ItemProfileSettingSelectableBinding.inflate(layoutInflater, container, true)

        optionBinding.image.setImageResource(imgRes)
        optionBinding.text.text = title
        optionBinding.selectedOption.text = value

        if (parent) {
            optionBinding.selectedOption.setTextColor(resources.getColor(R.color.textDarkBlack))
            optionBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
        }
        return optionBinding
    }

    /**
     * Fills the header of an ExpandableLayout with icon and label, and makes a header tap toggle
     * it.
     */
    private fun setupAction(expandableLayout: ExpandableLayout, imgId: Int, stringId: Int) {
        expandableLayout.parentLayout.findViewById<ImageView>(R.id.image).setImageResource(imgId)
        expandableLayout.parentLayout.findViewById<TextView>(R.id.description).text = getString(stringId)

        expandableLayout.parentLayout.setOnClickListener {
            expandableLayout.toggleLayout()
        }
        expandableLayout.setOnExpandListener {
            // Reacts only when the listener reports false, meaning not expanded.
            if (!it) {
                collapseContainers(expandableLayout)
            }
        }
    }

    /**
     * The only caller passes vBinding.repeat, so the first check never collapses anything for now.
     * The picker listener is attached each time this runs.
     */
    private fun collapseContainers(clickedContainer: ExpandableLayout) {
        if (vBinding.repeat != clickedContainer && !vBinding.repeat.isCollapsed()) {
            vBinding.repeat.collapse()
        }
        clickedContainer.secondLayout.findViewById<View>(R.id.picker).let {
            if (it is FrequencyPicker) {
                it.setFrequencyChangeListener(object : FrequencyPicker.FrequencyChangeListener {
                    override fun onFrequencyChanged(period: Int, timeUnit: Int) {
                        // The picker reports a zero-based index while the reminder stores a
                        // one-based count. For example, index 2 is stored as 3, and setReminder
                        // subtracts 1 again when restoring it.
                        reminder.remindPeriod = period + 1
                        reminder.remindUnit = timeUnit

                        setSelectedPeriod()
                        validateSaveButton()
                    }

                })
            }
        }
    }

    private fun setSelectedPeriod() {
        val view = vBinding.repeat.parentLayout.findViewById<TextView>(R.id.value)
        // A value of -1 means no period chosen; the row then shows the select prompt in lighter,
        // muted styling.
        if (reminder.remindPeriod == -1) {
            view.setText(R.string.set_reminder_select)
            view.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_500)
            view.setTextColor(Color.parseColor("#99163734"))
        } else {
            // remindUnit indexes Time.timeUnits directly. For example, period 3 with unit 1 shows
            // "3" followed by the second unit name.
            view.text = "${reminder.remindPeriod} ${Time.timeUnits[reminder.remindUnit]}"
            view.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
            view.setTextColor(resources.getColor(R.color.textDarkBlack))
        }
    }

    private fun selectPlantClicked() {
        // Only the first list is taken, so each tap opens one sheet and later changes open none.
        // An empty list leads to the add-plant prompt instead of the picker.
        val savedPlants = repository.observeSavedPlants()
        savedPlants.observe(viewLifecycleOwner) { plants ->
            savedPlants.removeObservers(viewLifecycleOwner)
            viewLifecycleScopeLaunchWithCatchError {
                showPlantSelection(plants)
            }
        }
    }

    /**
     * Offers a shortcut to the add-plant screen with a null argument, dismissing the sheet after
     * navigating.
     */
    internal fun showNoPlantsDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetNoPlantsBinding.inflate(layoutInflater, null, false)
        binding.addPlant.setOnClickListener {
            val action = SetReminderFragmentDirections.navigateToAddPlant(null)
            findNavController().navigate(action)
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    internal fun showSelectPlantDialog(plants: List<MyPlant>) {
        val dialog = BottomSheetDialog(requireContext())

        adapter = ReminderPlantsAdapter { plant ->
            reminder.plantId = if (reminder.plantId == plant.id) -1 else plant.id
            adapter?.selectedId = reminder.plantId
            if (reminder.plantId != -1L) {
                dialog.dismiss()
            }
            setSelectedPlant()
            validateSaveButton()
        }
        // Marks the reminder's current plant, or none when it is -1, before the list arrives.
        adapter?.selectedId = reminder.plantId

        val binding = BottomsheetReminderPlantBinding.inflate(layoutInflater, null, false)
        binding.recyclerView.adapter = adapter
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()

        adapter?.submitList(plants)
    }

    /**
     * Builds a sheet with four task rows, in the order watering, misting, fertilizing, rotating.
     */
    private fun selectTarget() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetReminderOptionsBinding.inflate(layoutInflater, null, false)
        addTargetOption(dialog, binding.root, ToolOption.WATERING,
            R.drawable.ic_reminder_target_watering_active, R.string.reminder_target_watering)
        addTargetOption(dialog, binding.root, ToolOption.MISTING,
            R.drawable.ic_reminder_target_misting_active, R.string.reminder_target_misting)
        addTargetOption(dialog, binding.root, ToolOption.FERTILIZING,
            R.drawable.ic_reminder_target_fertilizing_active, R.string.reminder_target_fertilizing)
        addTargetOption(dialog, binding.root, ToolOption.ROTATING,
            R.drawable.ic_reminder_target_rotating_active, R.string.reminder_target_rotating)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun addTargetOption(dialog: BottomSheetDialog, layout: LinearLayout,
                                mode: Int, imageRes: Int, textRes: Int) {
        val optionBinding = ItemReminderOptionBinding.inflate(layoutInflater, layout, true)
        optionBinding.image.setImageResource(imageRes)
        optionBinding.title.setText(textRes)
        optionBinding.root.setOnClickListener {
            // Same toggle rule as the plant picker. Re-tapping the chosen task clears it and hides
            // its check while the sheet stays open; choosing another closes the sheet, and the
            // next sheet rebuilds the checks from selectedMode.
            if (mode == reminder.selectedMode) {
                reminder.selectedMode = -1
                optionBinding.check.visibility = View.INVISIBLE
            } else {
                reminder.selectedMode = mode
                dialog.dismiss()
            }
            setSelectedMode()
            validateSaveButton()
        }

        val checkImage = optionBinding.root.findViewById<ImageView>(R.id.check)
        // Shows the check only on the row matching the reminder's current task when the sheet
        // opens.
        checkImage.visibility = if (mode == reminder.selectedMode) View.VISIBLE else View.INVISIBLE
    }

    private fun setSelectedMode() {
        if (reminder.selectedMode == -1) {
            aboutBinding.selectedOption.setText(R.string.set_reminder_select)
            aboutBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_500)
            aboutBinding.selectedOption.setTextColor(Color.parseColor("#99163734"))
        } else {
            // Any value outside the four task constants throws, so selectedMode must be -1 or one
            // of them whenever this runs.
            val stringId = when (reminder.selectedMode) {
                ToolOption.WATERING -> R.string.reminder_target_watering
                ToolOption.MISTING -> R.string.reminder_target_misting
                ToolOption.FERTILIZING -> R.string.reminder_target_fertilizing
                ToolOption.ROTATING -> R.string.reminder_target_rotating
                else -> throw IllegalArgumentException("Wrong mode: ${reminder.selectedMode}")
            }
            aboutBinding.selectedOption.setText(stringId)
            aboutBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
            aboutBinding.selectedOption.setTextColor(Color.parseColor("#006CF1"))
        }
    }

    private fun setSelectedPlant() {
        if (reminder.plantId == -1L) {
            plantBinding.selectedOption.setText(R.string.set_reminder_select)
            plantBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_500)
            plantBinding.selectedOption.setTextColor(Color.parseColor("#99163734"))
        } else {
            // The plant name is looked up on the IO dispatcher and shown on Main. Until that
            // finishes, the row keeps its previous text but already has the selected styling set
            // below.
            viewLifecycleScopeLaunchWithCatchError {
                val plantName = withContext(Dispatchers.IO) {
                    resolvePlantName()
                }
                withContext(Dispatchers.Main) {
                    showSelectedPlantName(plantName)
                }
            }

            plantBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
            plantBinding.selectedOption.setTextColor(resources.getColor(R.color.textDarkBlack))
        }
    }

    /**
     * A null argument means a new reminder: it starts scheduled at now, both plant and task rows
     * open their pickers, and it returns early. For an existing reminder, the plant and task are
     * locked when already set: the value is shown, the indicator hidden and no click listener
     * attached.
     */
    private fun setReminder(reminder: MyReminderEntity?) {
        if (reminder == null) {
            this.reminder = MyReminderEntity()

            val now = System.currentTimeMillis()
            this.reminder.nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date(now))

            plantBinding.root.setOnClickListener {
                selectPlantClicked()
            }

            aboutBinding.root.setOnClickListener {
                selectTarget()
            }
            setSelectedTime()
            setToolbar()

            return
        } else {
            this.reminder = reminder
            setToolbar()
        }

        if (reminder.plantId != -1L) {
            setSelectedPlant()
            plantBinding.selectedOptionIndicator.visibility = View.INVISIBLE
        } else {
            plantBinding.root.setOnClickListener {
                selectPlantClicked()
            }
        }

        if (reminder.selectedMode != -1) {
            setSelectedMode()
            aboutBinding.selectedOptionIndicator.visibility = View.INVISIBLE
        } else {
            aboutBinding.root.setOnClickListener {
                selectTarget()
            }
        }

        // Restores the repeat picker only when both period and unit are set, converting the stored
        // one-based period back to the picker's index.
        if (reminder.remindPeriod != -1 && reminder.remindUnit != -1) {
            vBinding.repeat.secondLayout.findViewById<FrequencyPicker>(R.id.picker).let {
                it.setPeriod(reminder.remindPeriod - 1)
                it.setUnit(reminder.remindUnit)
                setSelectedPeriod()
            }
        }

        // An existing reminder with no time gets now, so setSelectedTime and formatDate always
        // have a value to parse.
        if (reminder.nextScheduledTime == null) {
            val now = System.currentTimeMillis()
            this.reminder.nextScheduledTime = MyReminderEntity.reminderDateFormat.format(Date(now))
        }
        setSelectedTime()
    }

    private fun setToolbar() {
        // A non-null id marks a reminder that is already stored, which switches the title to edit
        // mode and exposes delete.
        if (reminder.id != null) {
            vBinding.title.text = getString(R.string.edit_reminder_title)
            vBinding.delete.visibility = View.VISIBLE
            vBinding.delete.setOnClickListener {
                showDeleteConfirmation()
            }
        } else {
            vBinding.title.text = getString(R.string.set_reminder_title)
            vBinding.delete.visibility = View.INVISIBLE
        }
    }

    private fun validateSaveButton() {
        val isPlantSelected = reminder.plantId != -1L
        val isModeSelected = reminder.selectedMode != -1
        val isPeriodSelected = reminder.remindPeriod != -1 && reminder.remindUnit != -1
        val isTimeSelected = reminder.nextScheduledTime != null

        // Save is enabled only when plant, task, both period fields and a time are all present;
        // any -1 or null keeps it disabled.
        vBinding.saveReminderButton.isEnabled = isPlantSelected && isModeSelected && isPeriodSelected && isTimeSelected
    }

    private fun saveReminder() {
        // Unpaid users can only save when selectedMode is 1; any other mode sends them to the
        // premium paywall with the "reminder" source and nothing is saved.
        val paid = Prefs(requireContext()).paid
        if (!paid) {
            if (reminder.selectedMode != 1) {  // If the reminder mode is != watering
                val action = SetReminderFragmentDirections.navigateToPaywallPremium("reminder") // Navigate to Premium
                findNavController().navigate(action)
                return
            }
        }

        // The gates run in order, and each returns without saving, so the user must tap save again
        // after granting access.
        if (!isAlarmPermissionGranted()) {
            showExactAlarmPermissionSetupDialog()
            return
        }

        if (!isNotificationPermissionGranted()) {
            // Ask for the permission or dialog if need redirect to the app settings
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showNotificationPermissionDialog()
            } else {
                notificationsPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            return
        }

        Utils.checkReminderTime(reminder)

        // The write runs on the IO dispatcher in the view-lifecycle scope; tracking and popping
        // the screen below do not wait for it.
        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.IO) {
                saveReminderAndSendGardenInfo()
            }
        }

        // Maps the task constant to an analytics label; an unexpected value is tracked as an empty
        // string.
        AmplitudeManager.trackTapSetReminder(when (reminder.selectedMode) {
            ToolOption.WATERING -> "Watering"
            ToolOption.MISTING -> "Misting"
            ToolOption.FERTILIZING -> "Fertilizing"
            ToolOption.ROTATING -> "Rotating"
            else -> ""
        })
        findNavController().popBackStack()
    }

    private fun showExactAlarmPermissionSetupDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.notifications_permission_title))
            .setMessage(getString(R.string.notifications_permission_text))
            .setPositiveButton(getString(R.string.notifications_permission_grant)) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    startActivity(
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:${context?.packageName}")))
                }
            }
            .setNegativeButton(getString(R.string.notifications_permission_cancel)) { _, _ -> }
            .create()
            .show()
    }

    private fun showNotificationPermissionDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.notifications_permission_title))
            .setMessage(getString(R.string.notifications_notification_permission_text))
            .setPositiveButton(getString(R.string.notifications_permission_grant)) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // Opens this app's own details page in system settings, where notifications
                    // can be enabled by hand.
                    data = Uri.parse("package:${requireContext().packageName}")
                })
            }
            .setNegativeButton(getString(R.string.notifications_permission_cancel)) { _, _ -> }
            .create()
            .show()
    }

    private fun selectStartDate() {
        val now = Calendar.getInstance()
        // Point-forward validation accepts days whose UTC-midnight start is at or after this
        // instant. Today's midnight is already earlier than now, so moving the bound back one day
        // keeps today selectable while earlier days stay blocked.
        now.add(Calendar.DAY_OF_MONTH, -1)

        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.from(now.timeInMillis))
        val picker =
            MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraintsBuilder.build())
                .setTitleText(getString(R.string.set_reminder_select_date))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setPositiveButtonText(getString(R.string.set_reminder_select_date_action))
                .build()

        picker.addOnPositiveButtonClickListener {
            // The picker returns midnight UTC of the chosen day; keep that day in the local timezone
            val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                timeInMillis = it
            }
            val selectedCalendar = Calendar.getInstance().apply {
                // clear() zeroes the hour, minute, second and millisecond fields, so the result is
                // local midnight of the chosen day before the time picker adds hours.
                clear()
                set(
                    utcCalendar.get(Calendar.YEAR),
                    utcCalendar.get(Calendar.MONTH),
                    utcCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }

            Log.d("DATE_CHECK", "Selected date (in local timezone): ${selectedCalendar.time}")

            // The date and time are picked in sequence; nothing is stored unless the time picker
            // is also confirmed.
            selectStartTime(selectedCalendar.time)
        }

        picker.show(childFragmentManager, "Date dialog")
    }

    private fun selectStartTime(date: Date) {
        // The 12-hour format only affects the clock face; picker.hour still reports 0–23, which
        // HOUR_OF_DAY expects. For example, 7:30 PM gives hour 19 and minute 30.
        val picker =
            MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setTitleText(getString(R.string.set_reminder_select_time))
                .setPositiveButtonText(getString(R.string.set_reminder_select_date_action))
                .build()

        picker.addOnPositiveButtonClickListener {
            val calendar = Calendar.getInstance().apply { time = date }

            // Seconds and milliseconds stay zero from the earlier clear(), so stored times fall on
            // whole minutes.
            calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
            calendar.set(Calendar.MINUTE, picker.minute)

            Log.d("DATE_CHECK", "Selected time (after time picker): ${calendar.time}")

            startDateSelected(calendar.time)
        }

        picker.show(childFragmentManager, "Time dialog")
    }

    private fun startDateSelected(date: Date) {
        // Store reminder time using the reminderDateFormat
        reminder.nextScheduledTime = MyReminderEntity.reminderDateFormat.format(date)

        // Log the stored date
        Log.d("DATE_CHECK", "Stored date (nextScheduledTime): ${reminder.nextScheduledTime}")
        setSelectedTime()
        // Refreshes the row first, then re-checks the save button, since the time is one of its
        // four conditions.
        validateSaveButton()
    }

    private fun setSelectedTime() {
        // A null nextScheduledTime leaves the row's earlier text untouched.
        val timeView = startDateBinding.selectedOption

        if (reminder.nextScheduledTime != null) {
            timeView.text = formatDate()
            timeView.textSize = 13.0f
        }
    }

    private fun formatDate(): String {
        // Relies on setSelectedTime having checked for null first; a string that
        // reminderDateFormat cannot parse will throw here.
        val date = MyReminderEntity.reminderDateFormat.parse(reminder.nextScheduledTime!!)!!

        // Format to display the date in the local timezone
        val dateFormatter = MyReminderEntity.reminderDisplayDateFormat
        // Sets the display formatter to the device's current zone, so the stored instant is shown
        // in local time.
        dateFormatter.timeZone = TimeZone.getDefault()

        val formattedDate = dateFormatter.format(date)  // Format for local timezone
        Log.d("DATE_CHECK", "Formatted date for display: $formattedDate")

        return formattedDate
    }

    private fun showDeleteConfirmation() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetDeleteReminderBinding.inflate(layoutInflater, null, false)
        binding.deleteButton.setOnClickListener {
            deleteReminder()
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    private fun deleteReminder() {
        // Without an id nothing is deleted, but the screen still closes.
        val id = reminder.id
        if (id != null) {
            // The delete runs on the IO dispatcher in the view-lifecycle scope, and the back
            // navigation below does not wait for it.
            viewLifecycleScopeLaunchWithCatchError {
                withContext(Dispatchers.IO) {
                    deleteReminderAndSendGardenInfo(id)
                }
            }
        }

        findNavController().popBackStack()
    }

    private fun isNotificationPermissionGranted(): Boolean {
        // POST_NOTIFICATIONS exists only from Android 13, so older versions count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isAlarmPermissionGranted(): Boolean {
        // The !! throws if the fragment is detached and context is null.
        val alarmManager = context?.let { ContextCompat.getSystemService(it, AlarmManager::class.java) }!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12, exact alarms need user or system approval, which
            // canScheduleExactAlarms reports.
            return alarmManager.canScheduleExactAlarms()
        }
        return true
    }

    private fun ExpandableLayout.isCollapsed(): Boolean {
        // A layout still animating open counts as not collapsed, so collapseContainers would
        // collapse it.
        return !isExpanding && !isExpanded
    }
}
