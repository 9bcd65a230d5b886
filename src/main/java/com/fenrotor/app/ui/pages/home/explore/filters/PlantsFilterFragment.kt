/*
 * Builds a plant filter screen with a horizontal row of categories from the repository and a
 * column of filter groups inflated into a container, where each tap toggles an entry in one of two
 * selection collections. Every selection change goes through validateButton. It cancels any
 * pending count request, shows a progress state and asks the repository for the number of matches,
 * using copies of both selections. The filters are fetched once and kept in a field, so a later
 * onViewCreated reuses them. Clearing empties both selections and rebuilds the filter views from
 * that cached value.
 */
package com.fenrotor.app.ui.pages.home.explore.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.PlantFilters
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentFiltersBinding
import com.fenrotor.app.databinding.ItemFilterParameterBinding
import com.fenrotor.app.databinding.ItemFilterValueBinding
import com.fenrotor.app.ui.pages.home.explore.filters.result.FilterNavigationData
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class PlantsFilterFragment : Fragment() {

    /**
     * Replaced on every onCreateView, and all view access in this class goes through it.
     */
    lateinit var vBinding: FragmentFiltersBinding
    private val plantsRepo: PlantsRepository by inject()
    /**
     * The category adapter receives this same set and reads it to draw selection, so each change
     * must be followed by a notify call on that adapter.
     */
    val selectedCategories = mutableSetOf<Int>()
    /**
     * Maps a filter group's name to its selected value strings. A group keeps an empty set after
     * its last value is deselected, and validateButton counts that as nothing selected.
     */
    val selectedFilters = mutableMapOf<String, MutableSet<String>>()
    /**
     * Kept on the fragment rather than on the view, so onViewCreated fetches only while this is
     * still null.
     */
    var filters: PlantFilters? = null
    /**
     * Holds the latest count request so that the next selection change can cancel it.
     */
    private var matchesJob: Job? = null
    /**
     * Assigned inside the categories observer, and categoryItemClick and the clear button both
     * read it.
     */
    private lateinit var categoryAdapter: FilterCategoryPlantsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentFiltersBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBinding.close.setOnClickListener {
            AmplitudeManager.trackTapCloseFilters()
            findNavController().popBackStack()
        }
        viewLifecycleScopeLaunchWithCatchError {
            // Each emission builds a new adapter with the same selectedCategories set, so
            // selections remain after the list refreshes.
            plantsRepo.observeCategories().observe(viewLifecycleOwner) {
                categoryAdapter = FilterCategoryPlantsAdapter(
                    it,
                    selectedCategories
                ) { categoryId, position ->
                    categoryItemClick(categoryId, position)
                }
                vBinding.categoriesRecyclerView.apply {
                    layoutManager = LinearLayoutManager(requireContext()).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    adapter = categoryAdapter
                }
            }
            if (filters == null) {
                filters = withContext(Dispatchers.IO) {
                    plantsRepo.getFilters()
                }
            }
            withContext(Dispatchers.Main) {
                // addFilters inflates views, so it runs on the main dispatcher.
                addFilters(filters!!)
            }
        }

        vBinding.buttonShowMatches.setOnClickListener {
            AmplitudeManager.trackTapShowMatches()
            // Hands over the live set and map themselves, not copies of them.
            findNavController().navigate(
                PlantsFilterFragmentDirections.navigateToFilterResults(
                    filter = FilterNavigationData(
                        categories = selectedCategories,
                        filters = selectedFilters
                    )
                )
            )
        }

        vBinding.clearFilters.setOnClickListener {
            selectedCategories.clear()
            // Every category row is redrawn because any of them may have been selected.
            categoryAdapter.notifyDataSetChanged()
            selectedFilters.clear()
            filters?.let {
                // The value views hold their own selected look, so they are removed and
                // re-inflated, and with selectedFilters now empty every value is drawn unselected.
                vBinding.content.removeAllViews()
                addFilters(it)
                validateButton()
            }
        }

        // Sets the initial status and button state, and if selections remain from an earlier view
        // it also starts a count.
        validateButton()
    }

    /**
     * Toggles the id, redraws only the tapped row and then refreshes the count.
     */
    fun categoryItemClick(categoryId: Int, position: Int) {
        if (selectedCategories.contains(categoryId)) {
            selectedCategories.remove(categoryId)
        } else {
            selectedCategories.add(categoryId)
        }
        categoryAdapter.notifyItemChanged(position)
        validateButton()
    }

    /**
     * Walks positions from 0 to the highest choose-filter position and adds the choose filter,
     * then the flag group, for each position. For example, choose filters at positions 0 and 2
     * with flags at 1 come out in the order 0, flags, 2, and only position 2 gets the bottom
     * margin. A flag position above that highest position is never reached.
     */
    fun addFilters(filters: PlantFilters) {
        val otherPosition = filters.flagFilters.position
        var maxPosition = 0
        filters.chooseFilters.forEach { if (maxPosition < it.position) maxPosition = it.position }
        for (i in 0..maxPosition) {
            // Only the first filter found at a position is shown
            filters.chooseFilters.firstOrNull { i == it.position }?.let {
                addFilter(it.name, it.values, maxPosition == i)
            }
            if (i == otherPosition) {
                addOtherFilters(
                    filters.flagFilters.name,
                    filters.flagFilters.values,
                    maxPosition == i
                )
            }
        }
    }


    private fun addFilter(name: String, values: List<String>, last: Boolean) {
        val filterBinding = ItemFilterParameterBinding.inflate(
            layoutInflater,
            vBinding.content,
            true
        )
        filterBinding.title.text = name
        // Using one column per value places all values of the group in a single row.
        filterBinding.filterValues.columnCount = values.size
        values.forEach { value ->
            val valueBinding =
                ItemFilterValueBinding.inflate(layoutInflater, filterBinding.filterValues, true)
            valueBinding.value.text = value
            valueBinding.root.setOnClickListener {
                onFilterClicked(
                    valueBinding,
                    name,
                    value,
                    FilterType.MultiChoose
                )
            }
            // Restores the earlier selection when the views are rebuilt, for example after clear
            // or after returning to this screen.
            valueBinding.setSelected(
                FilterType.MultiChoose,
                selectedFilters.containsKey(name) && selectedFilters[name]?.contains(value) == true
            )
        }
        if (last) {
            applyMarginToLastFilter(filterBinding)
        }
    }

    /**
     * Lays the flags out in two columns and rounds the row count up, so 5 flags give 3 rows.
     */
    private fun addOtherFilters(name: String, values: List<PlantFilters.FlagFilter.Flag>, last: Boolean) {
        val parameterBinding =
            ItemFilterParameterBinding.inflate(layoutInflater, vBinding.content, true)
        parameterBinding.filterValues.columnCount = 2
        parameterBinding.filterValues.rowCount =
            if (values.size % 2 == 0) values.size / 2 else values.size / 2 + 1
        values.forEach { flag ->
            val valueBinding =
                ItemFilterValueBinding.inflate(
                    layoutInflater,
                    parameterBinding.filterValues,
                    true
                )
            // Dangerous flags are drawn in red with the check mark hidden, and they report
            // FilterType.Dangerous on click.
            if (flag.dangerous) {
                valueBinding.root.setBackgroundResource(R.drawable.background_rounded_filter_red)
                valueBinding.value.setTextColor(requireContext().getColor(R.color.textRed))
                valueBinding.checked.visibility = View.GONE
            }
            valueBinding.value.text = flag.name
            valueBinding.root.setOnClickListener {
                onFilterClicked(
                    valueBinding,
                    name,
                    flag.name,
                    if (flag.dangerous) FilterType.Dangerous else FilterType.Single
                )
            }
            valueBinding.setSelected(
                if (flag.dangerous) FilterType.Dangerous else FilterType.Single,
                selectedFilters.containsKey(name) && selectedFilters[name]?.contains(flag.name) == true
            )
        }

        if (last) {
            applyMarginToLastFilter(parameterBinding)
        }
    }

    private fun applyMarginToLastFilter(filterBinding: ItemFilterParameterBinding) {
        // The cast requires vBinding.content to be a LinearLayout. The margin leaves space equal
        // to the button container's height under the last group.
        with(filterBinding.root.layoutParams as LinearLayout.LayoutParams) {
            bottomMargin =
                resources.getDimension(R.dimen.height_filter_button_container)
                    .roundToInt()
        }
    }

    /**
     * Flips the value's membership and its look together. The first tap in a group creates that
     * group's set holding just this value.
     */
    private fun onFilterClicked(
        valueBinding: ItemFilterValueBinding,
        name: String,
        value: String,
        filterType: FilterType
    ) {
        if (selectedFilters.containsKey(name)) {
            if (selectedFilters[name]!!.contains(value)) {
                valueBinding.setSelected(filterType, selected = false)
                selectedFilters[name]!!.remove(value)
            } else {
                valueBinding.setSelected(filterType, selected = true)
                selectedFilters[name]!!.add(value)
            }
        } else {
            selectedFilters[name] = mutableSetOf(value)
            valueBinding.setSelected(filterType, selected = true)
        }
        validateButton()
    }

    /**
     * The button is enabled when any category is selected or any group has a non-empty set, and
     * groups are checked only when no category is selected.
     */
    private fun validateButton() {
        var anyCategory = selectedCategories.isNotEmpty()
        var anyValue = false
        if (anyCategory.not()) {
            selectedFilters.forEach {
                if (it.value.isNotEmpty()) {
                    anyValue = true
                    // This leaves only the current entry's lambda and the loop goes on, but
                    // anyValue stays true.
                    return@forEach
                }
            }
        }
        val buttonNeedEnable = anyCategory or anyValue
        // Only the count for the latest selection may land on the screen.
        matchesJob?.cancel()
        // Enabled here so the button looks active while the count loads, and the result then
        // decides its final state.
        vBinding.buttonShowMatches.isEnabled = buttonNeedEnable
        if (buttonNeedEnable) {
            vBinding.progressBar.visibility = View.VISIBLE
            vBinding.clearFilters.visibility = View.GONE
            // The text is blanked so the progress indicator shows on the button during loading.
            vBinding.buttonShowMatches.text = ""
            vBinding.buttonShowMatches.setBackgroundResource(R.drawable.button_filter_progress)
            matchesJob = viewLifecycleScopeLaunchWithCatchError {
                // Copies taken on the main thread, as taps change the selection meanwhile.
                val categories = selectedCategories.toSet()
                val filters = selectedFilters.mapValues { it.value.toSet() }
                val result = withContext(Dispatchers.IO) {
                    // The result is a string that is put into the status text as it is.
                    plantsRepo.getFilterMatches(categories, filters)
                }
                withContext(Dispatchers.Main) {
                    vBinding.filtersContent.text =
                        String.format(getString(R.string.filters_status_found_matches), result)
                    vBinding.clearFilters.visibility = View.VISIBLE
                    vBinding.progressBar.visibility = View.GONE
                    vBinding.buttonShowMatches.setBackgroundResource(R.drawable.button_filter_selector)
                    vBinding.buttonShowMatches.text = getString(R.string.filters_button_action)
                    // A result equal to the string "0" leaves the button disabled, since there is
                    // nothing to show.
                    vBinding.buttonShowMatches.isEnabled = result != "0"
                }

            }
        } else {
            // With no selection, the description text returns and the button stays disabled, and
            // any pending count was already cancelled above.
            vBinding.filtersContent.text = getString(R.string.filters_status_description)
            vBinding.clearFilters.visibility = View.GONE
            vBinding.progressBar.visibility = View.GONE
            vBinding.buttonShowMatches.text = getString(R.string.filters_button_action)
            vBinding.buttonShowMatches.isEnabled = false
        }
    }
}
