/*
 * Shows a paged list of search results for a name passed as a navigation argument: plants or
 * diseases, chosen by the mode held in the activity-scoped ScanViewModel. onViewCreated wires the
 * back and "search another" buttons, then setResult picks a matching adapter, attaches it and
 * observes the matching repository query. Each non-null PagingData is submitted to the adapter. A
 * load-state listener swaps the list for an empty-state view when a finished load has no items.
 */
package com.fenrotor.app.ui.pages.home.scan.result.several.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentAiScanPlantSearchBinding
import com.fenrotor.app.ui.pages.home.diagnose.search.SearchDiseaseByNamePagingAdapter
import com.fenrotor.app.ui.pages.home.explore.search.SearchByNamePagingAdapter
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.fenrotor.app.ui.pages.home.scan.ScanViewModel
import com.fenrotor.app.utils.AmplitudeManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SearchScanResultsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var vBinding: FragmentAiScanPlantSearchBinding
    private val args: SearchScanResultsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the mode is shared with the other scan screens.
     */
    private val mViewModel: ScanViewModel by activityViewModel()
    private val plantsRepo: PlantsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vBinding = FragmentAiScanPlantSearchBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("test", "SearchScanResultsFragment")

        vBinding.back.setOnClickListener {
            findNavController().popBackStack()
        }

        setResult(args.name)

        vBinding.noContent.searchAnother.setOnClickListener {
            // Passes the current mode back so the next scan keeps it.
            findNavController().navigate(
                SearchScanResultsFragmentDirections.navigateToScan(
                    mViewModel.mode
                )
            )
        }
    }

    private fun setResult(name: String) {
        vBinding.title.text = name
        // Mode 1 searches plants, any other mode searches diseases
        val adapter = if (mViewModel.mode == ScanFragment.MODE_IDENTIFY) {
            // Each card tap is tracked before navigating to the item's detail screen.
            SearchByNamePagingAdapter { plant ->
                AmplitudeManager.trackScanCard("open")
                findNavController().navigate(
                    SearchScanResultsFragmentDirections.navigateToDetails(plant.id, true)
                )
            }
        } else {
            SearchDiseaseByNamePagingAdapter { disease ->
                AmplitudeManager.trackScanCard("open")
                findNavController().navigate(SearchScanResultsFragmentDirections.navigateToDiseaseDetails(disease.id))
            }
        }
        vBinding.resultsList.adapter = adapter
        adapter.addLoadStateListener {
            // Runs on every load-state change: a finished refresh with pagination ended and 0
            // items shows the empty state, while a refresh still loading keeps the list visible.
            if (it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount < 1) {
                showNoResults(true)
            } else showNoResults(false)
        }

        // Same condition as when the adapter was built, which is what makes the casts below match
        // the adapter's type.
        if (mViewModel.mode == ScanFragment.MODE_IDENTIFY) {
            plantsRepo.searchByName(name).observe(viewLifecycleOwner) {
                // A null PagingData is skipped and the adapter keeps its current data.
                it?.let { (adapter as SearchByNamePagingAdapter).submitData(lifecycle, it) }
            }
        } else {
            plantsRepo.searchDiseasesByName(name).observe(viewLifecycleOwner) {
                it?.let { (adapter as SearchDiseaseByNamePagingAdapter).submitData(lifecycle, it) }
            }
        }
    }

    private fun showNoResults(visible: Boolean) {
        // The list and the empty-state view always take opposite visibility.
        vBinding.resultsList.visibility = if (visible) View.GONE else View.VISIBLE
        vBinding.noContent.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
