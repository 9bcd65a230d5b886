/*
 * Drives the water calculator through its views the way a user would. open sets the measurement
 * unit in prefs and saves plant 8 through the Koin repository before launch, so the plant dialog
 * has a row. selectPlant picks that row from the latest dialog, turnWheelTo moves a Compose wheel
 * through its ScrollToIndex semantics action, and calculate reads the result dialog. Tests cover
 * the metric formula, imperial pot sizes in gallons, and when the calculate button is enabled.
 */
package com.fenrotor.app.ui.tools

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import com.elrarel.datepicker.view.humidity.HumidityPicker
import com.fenrotor.app.R
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentWaterCalculatorBinding
import com.skydoves.expandablelayout.ExpandableLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The water calculator, opened at its destination (the explore tab's tool card leads there). */
@RunWith(RobolectricTestRunner::class)
class WaterCalculatorTest : TestEnv() {

    private fun open(unit: Int): FragmentWaterCalculatorBinding {
        // Unit 2 is used by the metric test and unit 1 by the gallon test, and the unit must be
        // set before launch for the screen to pick it up.
        prefs.measurementUnit = unit
        val repository: PlantsRepository = GlobalContext.get().get()
        // Saving plant 8, Rose, gives the plant dialog its row 0; runBlocking waits for the
        // suspend calls to finish.
        runBlocking { repository.savePlant(repository.getPlant(8)) }
        val scenario = launchAt(R.id.nav_water_calculator)
        idle(500)
        return FragmentWaterCalculatorBinding.bind(scenario.fragment().requireView())
    }

    private fun FragmentWaterCalculatorBinding.selectPlant() {
        optionsContainer.getChildAt(0).performClick()
        idle(1000)
        // The !! fails fast if the latest dialog has no list or its first row is not yet laid out.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(1000)
    }

    /** Opens the section and turns its wheel to the row [index], as a scroll of the list would. */
    private fun ExpandableLayout.turnWheelTo(index: Int) {
        // Clicking the header expands the section, so the picker in secondLayout is laid out
        // before its semantics are read.
        parentLayout.performClick()
        idle(500)
        val picker = secondLayout.findViewById<HumidityPicker>(R.id.picker)!!
        // Reaches the Compose root through the picker's first child and that child's first child,
        // so a change in HumidityPicker's view nesting breaks this cast.
        val root = (picker.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Depth-first search for the first node that has a ScrollToIndex action, which is taken to
        // be the wheel.
        fun SemanticsNode.wheel(): SemanticsNode? =
            if (SemanticsActions.ScrollToIndex in config) this else children.firstNotNullOfOrNull { it.wheel() }
        // Invoking the action scrolls as a user would, so the screen's value follows the wheel:
        // index 60 shows 60%, and temperature index 19 shows 20°C because index 0 is 1°C.
        root.semanticsOwner.unmergedRootSemanticsNode.wheel()!!.config[SemanticsActions.ScrollToIndex].action!!(index)
        idle(500)
    }

    private fun ExpandableLayout.value() = parentLayout.findViewById<TextView>(R.id.value)!!.text.toString()

    private fun FragmentWaterCalculatorBinding.calculate(): String {
        calculateButton.performClick()
        idle(500)
        // The result is read from the newest dialog, which calculate's click opens.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.result_text)!!.text.toString()
    }

    @Test
    fun metricResultFollowsTheFormula() {
        val calculator = open(unit = 2)
        calculator.selectPlant()
        calculator.humidity.turnWheelTo(60)
        calculator.temperature.turnWheelTo(19)
        calculator.pot.secondLayout.findViewById<TextView>(R.id.first_edit_text)!!.text = "2"
        idle()
        assertEquals("60%", calculator.humidity.value())
        assertEquals("20°C", calculator.temperature.value())
        assertEquals("2.0 L", calculator.pot.value())
        // 2 L × (100 - 60) / 100 × 20 / 40
        assertEquals("0.4 L", calculator.calculate())
    }

    @Test
    fun imperialPotSizeGivesGallons() {
        val calculator = open(unit = 1)
        calculator.selectPlant()
        calculator.humidity.turnWheelTo(60)
        // In imperial units, index 36 shows 68°F.
        calculator.temperature.turnWheelTo(36)
        calculator.pot.secondLayout.apply {
            // btn_size switches the pot input to two sizes, 12 and 10, instead of the single
            // metric volume.
            findViewById<TextView>(R.id.btn_size)!!.performClick()
            findViewById<TextView>(R.id.first_edit_text)!!.text = "12"
            findViewById<TextView>(R.id.second_edit_text)!!.text = "10"
        }
        idle()
        assertEquals("68°F", calculator.temperature.value())
        // π × (10 × 2.54)² × 12 × 2.54 / 4000 L, in gallons of 3.7854 L
        assertEquals("4.08 GAL", calculator.pot.value())
        // 4.08 gal × 0.4 × (68 - 32) / 72, the share that 20 °C gives in metric
        assertEquals("0.82 gal", calculator.calculate())
    }

    @Test
    fun calculateStaysOffUntilAllAreSetAndTheWheelsCountAsSetAtTheirFirstValue() {
        val calculator = open(unit = 2)
        assertFalse(calculator.calculateButton.isEnabled)
        // The wheels show index 0 before any turn, 0% and 1°C, and those values already count as
        // set.
        assertEquals("0%", calculator.humidity.value())
        assertEquals("1°C", calculator.temperature.value())

        calculator.selectPlant()
        assertEquals("Rose", calculator.optionsContainer.getChildAt(0).findViewById<TextView>(R.id.selected_option)!!.text.toString())
        // Picking a plant alone leaves the button off, because the pot size is still empty.
        assertFalse(calculator.calculateButton.isEnabled)

        val potVolume = calculator.pot.secondLayout.findViewById<TextView>(R.id.first_edit_text)!!
        potVolume.text = "4"
        idle()
        // Typing a pot size completes the inputs and turns the button on, and clearing it turns
        // the button off again.
        assertTrue(calculator.calculateButton.isEnabled)

        potVolume.text = ""
        idle()
        assertFalse(calculator.calculateButton.isEnabled)
    }
}
