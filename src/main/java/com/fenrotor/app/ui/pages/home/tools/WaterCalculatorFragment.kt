/*
 * Runs a watering calculator screen: the user picks a saved plant, a humidity, a temperature and a
 * pot, and gets an amount of water in liters or gallons. Each input handler writes its own field
 * and then calls validateCalculateButton, which enables the button only once the plant id,
 * humidity, temperature and pot volume all differ from their -1 sentinels. The pot is entered
 * either as a volume or as height and width, and validatePotVolume turns the text into a rounded
 * volume through setPotVolume. The humidity, temperature and pot panes are ExpandableLayouts that
 * collapse one another. The measurement unit read from Prefs in onViewCreated decides every unit
 * label, the inch conversion and the result suffix.
 */
package com.fenrotor.app.ui.pages.home.tools

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrarel.datepicker.view.humidity.HumidityPicker
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.BottomsheetNoPlantsBinding
import com.fenrotor.app.databinding.BottomsheetReminderPlantBinding
import com.fenrotor.app.databinding.BottomsheetWaterCalculatorResultBinding
import com.fenrotor.app.databinding.FragmentWaterCalculatorBinding
import com.fenrotor.app.databinding.ItemProfileSettingSelectableBinding
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import com.fenrotor.app.ui.pages.home.garden.reminders.set.ReminderPlantsAdapter
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Constants
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import com.skydoves.expandablelayout.ExpandableLayout
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class WaterCalculatorFragment : Fragment() {

    companion object {
        /**
         * Sentinel for "no pot volume yet"; validateCalculateButton and setPotVolume compare
         * against it by equality.
         */
        private const val POT_VOLUME_UNDEFINED = -1f
        private const val POT_MODE_VOLUME = 1
        private const val POT_MODE_SIZE = 2
    }

    /**
     * Assigned in onCreateView; every other method reads views through it, so none may run before
     * the view is created.
     */
    private lateinit var vBinding: FragmentWaterCalculatorBinding

    private val repository: PlantsRepository by inject()

    /**
     * Row for the plant choice, built by addOption in onCreateView and relabelled by
     * setSelectedPlant.
     */
    lateinit var plantBinding: ItemProfileSettingSelectableBinding

    /**
     * Kept so showSelectPlantDialog can refuse to open a second sheet and the adapter callback can
     * dismiss the open one.
     */
    private var selectPlantDialog: BottomSheetDialog? = null

    private var adapter: ReminderPlantsAdapter? = null

    /**
     * -1 means no plant chosen; the adapter callback toggles it, and validateCalculateButton
     * treats -1 as missing.
     */
    var selectedPlantId: Long = -1

    /**
     * -1 until the picker reports a value, and the button stays disabled until then.
     */
    private var selectedHumidity: Int = -1
    private var selectedTemperature: Int = -1
    /**
     * Decides whether validatePotVolume reads one field as a volume or two fields as height and
     * width.
     */
    private var potMode = POT_MODE_VOLUME
    /**
     * Raw field text is cached so each watcher can recompute the volume using both fields.
     */
    private var potFirstText = ""
    private var potSecondText = ""
    private var potVolume = POT_VOLUME_UNDEFINED

    // Measurement unit: 2 = metric (cm, L, °C), 1 = imperial (inch, gal, °F)
    private var unit = Constants.MEASUREMENT_UNIT_METRIC

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding = FragmentWaterCalculatorBinding.inflate(inflater, container, false)

        // Must run after vBinding is inflated, because addOption attaches the row to
        // vBinding.optionsContainer.
        plantBinding = addOption(
            R.drawable.ic_reminder_plant,
            getString(R.string.water_calculator_plant),
            getString(R.string.set_reminder_select)
        )

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeManager.trackTapWaterCalc()

        // Read before any picker or label is set up, because the temperature picker unit, the pot
        // labels and the result suffix all branch on it.
        unit = Prefs(requireContext()).measurementUnit

        vBinding.close.setOnClickListener {
            findNavController().popBackStack()
        }

        plantBinding.root.setOnClickListener {
            selectPlantClicked()
        }

        // setup returns the pane's second layout, so the chained findViewById reaches the picker
        // inside it.
        vBinding.humidity.setup(
            R.drawable.ic_water_calculator_humidity,
            R.string.water_calculator_humidity
        ) {
            selectedHumidity = it
            setSelectedHumidity()
            validateCalculateButton()
        }.findViewById<HumidityPicker>(R.id.picker).setUnit(1)

        // Picker unit: 2 = Celsius, 3 = Fahrenheit
        vBinding.temperature.setup(
            R.drawable.ic_water_calculator_temperature,
            R.string.water_calculator_temperature
        ) {
            selectedTemperature = it
            setSelectedTemperature()
            validateCalculateButton()
        }.findViewById<HumidityPicker>(R.id.picker).setUnit(
            if (unit == Constants.MEASUREMENT_UNIT_METRIC) {
                2
            } else {
                3
            }
        )

        // The button is only enabled by validateCalculateButton, so calculateWater runs only when
        // all four inputs are set.
        vBinding.calculateButton.setOnClickListener {
            calculateWater()
        }

        //region Setup Pot
        vBinding.pot.parentLayout.findViewById<ImageView>(R.id.image)
            .setImageResource(R.drawable.ic_water_calculator_pot)
        vBinding.pot.parentLayout.findViewById<TextView>(R.id.description).text =
            getString(R.string.water_calculator_pot)
        vBinding.pot.parentLayout.setOnClickListener {
            vBinding.pot.toggleLayout()
        }
        // Shares the same collapse rule as the humidity and temperature panes configured in setup.
        vBinding.pot.setOnExpandListener {
            if (!it) {
                collapseContainers(vBinding.pot)
            }
        }

        vBinding.pot.secondLayout.apply {
            val firstEditText = findViewById<AppCompatEditText>(R.id.first_edit_text).apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Null text becomes an empty string, which validatePotVolume treats as "no
                        // volume".
                        potFirstText = s?.toString() ?: ""
                        validatePotVolume()
                    }
                })
            }

            val firstText = findViewById<TextView>(R.id.first_text)
            val secondContainer = findViewById<View>(R.id.second_container)
            val dummyView = findViewById<View>(R.id.dummy_view)

            // Next, Go and Done all end editing here rather than moving on, so the keyboard closes
            // and the cursor hides.
            firstEditText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_DONE -> {
                        hideKeyboardAndClearFocus(firstEditText, dummyView)
                        true
                    }

                    else -> false
                }
            }

            // The cursor is shown 50 ms after focus arrives and hidden as soon as focus leaves.
            firstEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    firstEditText.postDelayed(
                        { firstEditText.isCursorVisible = true },
                        50
                    )
                } else {
                    firstEditText.isCursorVisible = false
                }
            }

            // Any touch-down on the screen while the first field has focus closes the keyboard;
            // returning false leaves the event unconsumed so other views still receive it.
            vBinding.root.setOnTouchListener { view, ev ->
                if (ev.action == MotionEvent.ACTION_DOWN && firstEditText.isFocused) {
                    hideKeyboardAndClearFocus(firstEditText, dummyView)
                }
                view.performClick()
                return@setOnTouchListener false
            }

            val secondEditText = findViewById<AppCompatEditText>(R.id.second_edit_text).apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        potSecondText = s?.toString() ?: ""
                        validatePotVolume()
                    }
                })
            }

            val dummyView2 = findViewById<View>(R.id.dummy_view2)

            // Same keys as the first field, but focus moves to a separate dummy view without the
            // cursor handling.
            secondEditText.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_DONE -> {
                        (secondEditText.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager)
                            .hideSoftInputFromWindow(secondEditText.windowToken, 0)
                        dummyView2.requestFocus()
                        true
                    }

                    else -> false
                }
            }

            // Losing focus by any route, not just the action keys, hides the keyboard for this
            // field.
            secondEditText.setOnFocusChangeListener { view, hasFocus ->
                if (!hasFocus) {
                    (view.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager)
                        .hideSoftInputFromWindow(view.windowToken, 0)
                    secondEditText.clearFocus()
                }
            }

            val secondText = findViewById<TextView>(R.id.second_text)

            // Puts the pot pane into volume mode on start, which also clears the first field and
            // sets its hint, length limit and unit label.
            setPotModeVolume(secondContainer, firstEditText, firstText)

            findViewById<View>(R.id.btn_volume).setOnClickListener {
                setPotModeVolume(secondContainer, firstEditText, firstText)
            }

            findViewById<View>(R.id.btn_size).setOnClickListener {
                // The mode is changed before the fields are cleared, so the watchers fired by
                // setText(null) validate under size mode and reset the volume to undefined.
                potMode = POT_MODE_SIZE

                // The second field is only visible in size mode.
                secondContainer.visibility = View.VISIBLE

                firstEditText.apply {
                    setText(null)
                    hint = getString(R.string.water_calculator_pot_height)
                    // Height and width use their own length limit, separate from the one volume
                    // mode sets.
                    filters = arrayOf(InputFilter.LengthFilter(resources.getInteger(R.integer.potSizeLength)))
                }
                firstText.text = getString(
                    if (unit == Constants.MEASUREMENT_UNIT_METRIC) {
                        R.string.water_calculator_sm
                    } else {
                        R.string.water_calculator_inch
                    }
                )

                secondEditText.apply {
                    setText(null)
                    hint = getString(R.string.water_calculator_pot_width)
                }
                secondText.text = getString(
                    if (unit == Constants.MEASUREMENT_UNIT_METRIC) {
                        R.string.water_calculator_sm
                    } else {
                        R.string.water_calculator_inch
                    }
                )
            }
        }
        //endregion
    }

    /**
     * Hides the keyboard and cursor, then hands focus to dummyView so the field loses it to a
     * known view; the field's own clearFocus is posted 50 ms later.
     */
    private fun hideKeyboardAndClearFocus(firstEditText: AppCompatEditText, dummyView: View) {
        (firstEditText.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager)
            .hideSoftInputFromWindow(firstEditText.windowToken, 0)
        firstEditText.isCursorVisible = false
        dummyView.requestFocus()
        firstEditText.postDelayed({ firstEditText.clearFocus() }, 50)
    }

    /**
     * Switches the pot pane to a single volume field, in liters or gallons by unit; clearing the
     * field fires its watcher, which resets the pot volume to undefined.
     */
    private fun setPotModeVolume(
        secondContainer: View,
        firstEditText: AppCompatEditText,
        firstText: TextView
    ) {
        potMode = POT_MODE_VOLUME

        // INVISIBLE rather than GONE, so the hidden second field still takes up its space.
        secondContainer.visibility = View.INVISIBLE

        firstEditText.apply {
            setText(null)
            hint = getString(R.string.water_calculator_pot_volume)
            filters = arrayOf(InputFilter.LengthFilter(resources.getInteger(R.integer.potVolumeLength)))
        }
        firstText.text = getString(
            if (unit == Constants.MEASUREMENT_UNIT_METRIC) {
                R.string.water_calculator_l
            } else {
                R.string.water_calculator_gal
            }
        )
    }

    /**
     * Turns the cached field text into a pot volume for the current mode and passes it to
     * setPotVolume, or null when a needed field is empty. If the text cannot be parsed, the
     * exception is caught and the previous volume and label stay.
     */
    private fun validatePotVolume() {
        if (potMode == POT_MODE_VOLUME) {
            if (TextUtils.isEmpty(potFirstText)) {
                setPotVolume(null)
            } else {
                try {
                    // Volume mode uses the number as typed, with no rounding or unit conversion.
                    setPotVolume(potFirstText.toFloat())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (TextUtils.isEmpty(potFirstText) || TextUtils.isEmpty(potSecondText)) {
                setPotVolume(null)
            } else {
                try {
                    var h = potFirstText.toFloat()
                    var w = potSecondText.toFloat()

                    // Inches become centimeters at 2.54 cm per inch, so the formula below always
                    // works in centimeters.
                    if (unit == Constants.MEASUREMENT_UNIT_IMPERIAL) {
                        h *= 2.54f
                        w *= 2.54f
                    }

                    // Cylinder volume in liters from diameter and height in cm
                    var volume = Math.PI * w * w * h / 4000f
                    if (unit == Constants.MEASUREMENT_UNIT_IMPERIAL) {
                        // Liters become US gallons. Example: a 4 × 4 inch pot is 10.16 cm each
                        // way, about 0.824 L, which divides to about 0.218 and rounds to 0.22 GAL.
                        volume /= 3.7854f
                    }

                    // Rounds to two decimals with banker's rounding before storing.
                    setPotVolume(BigDecimal(volume.toDouble()).setScale(2, RoundingMode.HALF_EVEN).toFloat())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Writes the pot row's value label and potVolume together, then rechecks the button. Null
     * restores the placeholder text and style and the sentinel; a number is shown with an L or GAL
     * suffix.
     */
    private fun setPotVolume(volume: Float?) {
        val textView = vBinding.pot.parentLayout.findViewById<TextView>(R.id.value)

        if (volume == null) {
            textView.setText(R.string.set_reminder_select)
            textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_500)
            textView.setTextColor(Color.parseColor("#99163734"))

            potVolume = POT_VOLUME_UNDEFINED
        } else {
            textView.text = if (unit == Constants.MEASUREMENT_UNIT_METRIC) "$volume L" else "$volume GAL"
            textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
            textView.setTextColor(resources.getColor(R.color.textDarkBlack))

            potVolume = volume
        }
        validateCalculateButton()
    }

    /**
     * Inflates a selectable row straight into the options container, fills its icon, title and
     * value, and returns the binding so the caller can later change the value.
     */
    private fun addOption(imgRes: Int, title: String, value: String): ItemProfileSettingSelectableBinding {
        val binding = ItemProfileSettingSelectableBinding
            .inflate(layoutInflater, vBinding.optionsContainer, true)
        binding.image.setImageResource(imgRes)
        binding.text.text = title
        binding.selectedOption.text = value
        return binding
    }

    private fun selectPlantClicked() {
        // Only the first list is taken, so each tap opens one sheet and later changes open none.
        val savedPlants = repository.observeSavedPlants()
        // Observation is tied to the view lifecycle, so no sheet opens after the view is
        // destroyed.
        savedPlants
            .observe(viewLifecycleOwner) { plants ->
                savedPlants.removeObservers(viewLifecycleOwner)
                viewLifecycleScopeLaunchWithCatchError {

                    // A null or empty list leads to the "no plants" sheet rather than an empty
                    // picker.
                    if (!plants.isNullOrEmpty()) {
                        showSelectPlantDialog(plants)
                    } else {
                        showNoPlantsDialog()
                    }
                }
            }
    }

    /**
     * Offers a shortcut to the add-plant screen, and closes the sheet once navigation has been
     * started.
     */
    fun showNoPlantsDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetNoPlantsBinding.inflate(layoutInflater, null, false).apply {
            addPlant.setOnClickListener {
                findNavController().navigate(WaterCalculatorFragmentDirections.navigateToAddPlant())
                dialog.dismiss()
            }
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Shows the plant picker unless one is already open, so repeated taps do not stack sheets.
     */
    fun showSelectPlantDialog(plants: List<MyPlant>) {
        if (selectPlantDialog?.isShowing == true) {
            return
        }
        selectPlantDialog = BottomSheetDialog(requireContext())
        adapter = ReminderPlantsAdapter {
            // Tapping the plant that is already selected clears the choice back to -1; tapping
            // another plant selects it.
            selectedPlantId = if (selectedPlantId == it.id) -1 else it.id
            adapter?.selectedId = selectedPlantId
            // The sheet closes only when a plant ends up selected; after a deselect it stays open
            // for a new choice.
            if (selectedPlantId != -1L) {
                selectPlantDialog?.dismiss()
                selectPlantDialog = null
            }
            setSelectedPlant()
            validateCalculateButton()
        }.also { it.selectedId = selectedPlantId }

        val binding = BottomsheetReminderPlantBinding.inflate(layoutInflater, null, false).apply {
            recyclerView.adapter = adapter
        }
        selectPlantDialog?.setContentView(binding.root)
        selectPlantDialog?.setCanceledOnTouchOutside(true)
        selectPlantDialog?.setCancelable(true)
        selectPlantDialog?.show()
        adapter?.submitList(plants)
    }

    /**
     * With no plant, the row goes back to the placeholder text and style. Otherwise it loads the
     * plant off the main thread and shows its custom name if that is not empty, or else its name.
     */
    private fun setSelectedPlant() {
        if (selectedPlantId == -1L) {
            plantBinding.selectedOption.setText(R.string.set_reminder_select)
            plantBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_500)
            plantBinding.selectedOption.setTextColor(Color.parseColor("#99163734"))
        } else {
            viewLifecycleScopeLaunchWithCatchError {
                val plantName = withContext(Dispatchers.IO) {
                    repository.getMyPlant(selectedPlantId).let { plant ->
                        if (TextUtils.isEmpty(plant.customName)) {
                            plant.name
                        } else {
                            plant.customName
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    // Newlines in the name are replaced with spaces so the name fits on one line
                    // in the row.
                    plantBinding.selectedOption.text = plantName?.replace("\n", " ")
                }
            }
            // The style is set at once, while the name text arrives later from the coroutine.
            plantBinding.selectedOption.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
            plantBinding.selectedOption.setTextColor(resources.getColor(R.color.textDarkBlack))
        }
    }

    /**
     * All four inputs must differ from their -1 sentinels; if any one is missing the button stays
     * disabled.
     */
    private fun validateCalculateButton() {
        vBinding.calculateButton.isEnabled =
            !(selectedPlantId == -1L || potVolume == POT_VOLUME_UNDEFINED || selectedHumidity == -1 || selectedTemperature == -1)
    }

    private fun calculateWater() {
        AmplitudeManager.trackTapCalculate()
        // Humidity scales the pot volume by the share of dry air, and temperature by its ratio to
        // 40 °C, or in Fahrenheit by (F - 32) / 72, its same ratio. Example: 2 L pot, 60% humidity,
        // 20 °C gives 2 × 0.4 = 0.8, then 0.8 × 20 / 40 = 0.40 L.
        var r: Float = potVolume * ((100f - selectedHumidity) / 100f)
        // In imperial units the same rule runs in Fahrenheit and the result is in gallons.
        // Example: 1 gal, 50% humidity and 68 °F give 0.5 × 36 / 72 = 0.25 gal.
        r *= if (unit == Constants.MEASUREMENT_UNIT_METRIC) selectedTemperature / 40f else (selectedTemperature - 32f) / 72f
        // Rounded to two decimals with banker's rounding, the same as the pot volume.
        val out = BigDecimal(r.toDouble()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
        showCalculationResult(out)
    }

    /**
     * Gives a pane its icon, title, tap-to-toggle and shared collapse rule, and connects listener
     * only if the picker found is a HumidityPicker. It returns the second layout so the caller can
     * reach the picker.
     */
    private fun ExpandableLayout.setup(imgId: Int, stringId: Int, listener: HumidityPicker.ValueChangeListener): View {
        parentLayout.findViewById<ImageView>(R.id.image).setImageResource(imgId)
        parentLayout.findViewById<TextView>(R.id.description).text = getString(stringId)
        parentLayout.setOnClickListener {
            this.toggleLayout()
        }
        setOnExpandListener {
            if (!it) {
                collapseContainers(this)
            }
        }
        secondLayout.findViewById<View>(R.id.picker)?.apply {
            if (this is HumidityPicker) {
                this.setFrequencyChangeListener(listener)
            }
        }
        return this.secondLayout
    }

    /**
     * Collapses each of the humidity, temperature and pot panes except ignore, skipping any that
     * are already collapsed.
     */
    private fun collapseContainers(ignore: ExpandableLayout) {
        if (vBinding.humidity != ignore) {
            if (!vBinding.humidity.isCollapsed()) {
                vBinding.humidity.collapse()
            }
        }
        if (vBinding.temperature != ignore) {
            if (!vBinding.temperature.isCollapsed()) {
                vBinding.temperature.collapse()
            }
        }
        if (vBinding.pot != ignore) {
            if (!vBinding.pot.isCollapsed()) {
                vBinding.pot.collapse()
            }
        }
    }

    /**
     * Shows the chosen humidity as a percent in the pane header and switches the header to the
     * selected style.
     */
    private fun setSelectedHumidity() {
        val textView = vBinding.humidity.parentLayout.findViewById<TextView>(R.id.value)
        textView.text = "$selectedHumidity%"
        textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
        textView.setTextColor(resources.getColor(R.color.textDarkBlack))
    }

    /**
     * The suffix follows the unit read in onViewCreated, which also set the picker's scale.
     */
    private fun setSelectedTemperature() {
        val textView = vBinding.temperature.parentLayout.findViewById<TextView>(R.id.value)
        textView.text = if (unit == Constants.MEASUREMENT_UNIT_METRIC) {
            "$selectedTemperature°C"
        } else {
            "$selectedTemperature°F"
        }
        textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_600)
        textView.setTextColor(resources.getColor(R.color.textDarkBlack))
    }

    /**
     * Shows the result in a sheet that cannot be dismissed by tapping outside or pressing back.
     * Both of its buttons close the sheet and also leave the calculator screen.
     */
    private fun showCalculationResult(result: Float) {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetWaterCalculatorResultBinding.inflate(layoutInflater, null, false).apply {

            resultText.text = if (unit == Constants.MEASUREMENT_UNIT_METRIC) {
                "$result ${getString(R.string.water_calculator_l)}"
            } else {
                "$result ${getString(R.string.water_calculator_gal)}"
            }

            close.setOnClickListener {
                findNavController().popBackStack()
                dialog.dismiss()
            }

            greatButton.setOnClickListener {
                findNavController().popBackStack()
                dialog.dismiss()
            }
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * A pane that is still animating open counts as open, so collapseContainers also closes it.
     */
    private fun ExpandableLayout.isCollapsed(): Boolean {
        return !isExpanding && !isExpanded
    }
}
