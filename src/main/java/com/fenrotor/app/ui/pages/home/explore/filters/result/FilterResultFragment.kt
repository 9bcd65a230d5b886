/*
 * Shows the plants that match the filters passed in as navigation arguments, with a horizontal row
 * of applied filters that can be removed one at a time. Once the view exists, the arguments go to
 * FilterResultViewModel. Inside a launched block, the applied-filter list and the paged plant
 * results are then attached to their adapters. Removing a filter asks the view model how many
 * filters remain: with none left the screen closes, otherwise the old LiveData observer is
 * dropped, the results are cleared and a fresh query is observed. Tapping a plant opens its detail
 * screen.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.databinding.FragmentFiltersResultBinding
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterResultFragment : Fragment() {

    private val filterResultViewModel: FilterResultViewModel by viewModel()

    private val args: FilterResultFragmentArgs by navArgs()

    private lateinit var vBinding: FragmentFiltersResultBinding

    private var selectedFiltersAdapter: PlantsFiltersAdapter? = null

    private lateinit var queryLiveData: LiveData<PagingData<Plant>>

    lateinit var plantsAdapter: FilteredPlantsPagingAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentFiltersResultBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBinding.close.setOnClickListener {
            findNavController().popBackStack()
        }
        setFilters(args.filter)
    }

    private fun setFilters(data: FilterNavigationData) {
        // The navigation data reaches the view model before the applied-filter list and the
        // filtered results below are requested.
        filterResultViewModel.initFilter(data)
        viewLifecycleScopeLaunchWithCatchError {
            val filterList: List<Pair<String, String>> = filterResultViewModel.getAppliedFilters()
            selectedFiltersAdapter = PlantsFiltersAdapter(filterList) { position, pair ->
                filterItemClick(position, pair)
            }
            with(vBinding.filtersRecyclerView) {
                layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = selectedFiltersAdapter
            }
            plantsAdapter = FilteredPlantsPagingAdapter { navigateToDetail(it.id) }
            vBinding.recyclerView.adapter = plantsAdapter
            // False is passed for the first query and true after a removal. What the flag changes
            // is decided in the view model.
            queryLiveData = filterResultViewModel.getFilteredPlants(false)
            queryLiveData.observe(viewLifecycleOwner) { pagingData ->
                pagingData?.let {
                    plantsAdapter.submitData(lifecycle, pagingData)
                }
            }
        }
    }

    fun filterItemClick(position: Int, selectedFilter: Pair<String, String>) {
        val restItemsCount = filterResultViewModel.filterRemoved(selectedFilter)
        // With zero filters left there is nothing to show, so the screen goes back instead of
        // running another query.
        if (restItemsCount == 0) {
            findNavController().popBackStack()
        } else {
            selectedFiltersAdapter?.notifyItemRemoved(position)
            // Observers on the previous query are removed first so it cannot keep pushing pages
            // into the adapter alongside the new one.
            if (::queryLiveData.isInitialized) {
                queryLiveData.removeObservers(viewLifecycleOwner)
            }
            // Submitting empty data clears the previous results while the new query loads.
            plantsAdapter.submitData(lifecycle, PagingData.empty())
            queryLiveData = filterResultViewModel.getFilteredPlants(true)
            queryLiveData.observe(viewLifecycleOwner) { pagingData ->
                pagingData?.let {
                    plantsAdapter.submitData(lifecycle, pagingData)
                }
            }
        }
    }

    /**
     * The plant id and a fixed true flag are passed unchanged to the details destination.
     */
    fun navigateToDetail(plantId: Long) {
        findNavController().navigate(
            FilterResultFragmentDirections.navigateToDetails(
                plantId,
                true
            )
        )
    }
}
