/*
 * Shows a disease search screen. On open it loads trending diseases and past searches from the
 * repository into one list. Typed text is debounced by 500 ms, and the keyboard search action runs
 * at once; either way a non-empty query becomes a paged name search. Two adapters take turns on
 * the same RecyclerView, and each mode sets the other mode's adapter field to null, so which field
 * is non-null tells the current mode. The paging adapter's load state switches between the list
 * and a no-content view and reports empty results to analytics.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.remote.model.DiseaseSearch
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentSearchBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.hideKeyboard
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SearchDiseasesFragment : Fragment() {

    private lateinit var vBinding: FragmentSearchBinding
    /**
     * Non-null only while search results are the current mode; it is set to null whenever the
     * history is shown.
     */
    private var searchDiseaseAdapter: SearchDiseaseByNamePagingAdapter? = null
    /**
     * Built once when history first loads and set to null on entering search mode, so the next
     * empty query fetches trends and history from the repository again.
     */
    var historyAdapter: SearchDiseaseHistoryAdapter? = null
    /**
     * Latest result stream from the repository; replaced on each non-empty query.
     */
    private var diseasesPagingData: LiveData<PagingData<DiseaseSearch>>? = null
    private val plantsRepo by inject<PlantsRepository>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBinding.root
            .findViewById<ImageButton>(R.id.close)
            .setOnClickListener {
                findNavController().popBackStack()
            }
        vBinding.headerSearch.editTextSearch.hint = getString(R.string.hint_diagnose)
        vBinding.headerSearch.filters.isVisible = false
        // The search action searches immediately without waiting for the debounce; the listener
        // returns true for every action id, so it consumes all editor actions.
        vBinding.headerSearch.editTextSearch.setOnEditorActionListener({ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(vBinding.headerSearch.editTextSearch.text.toString())
                hideKeyboard()
            }
            return@setOnEditorActionListener true
        })
        // The handler and searchRunnable are shared by all calls of afterTextChanged and together
        // form the debounce.
        val handler = Handler(Looper.getMainLooper())
        var searchRunnable: Runnable? = null
        vBinding.headerSearch.editTextSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Cancelling the pending search means only the last edit inside 500 ms runs.
                    // For example, typing "rot" within 300 ms gives one search for "rot", 500 ms
                    // after the final key.
                    searchRunnable?.let {
                        handler.removeCallbacks(it)
                    }
                    searchRunnable = Runnable {
                        performSearch((editable.toString()))
                    } // Initialize new runnable for current search
                    handler.postDelayed(
                        searchRunnable!!,
                        500
                    ) // Run search with a 500ms delay
                }

            }
        )
        showSearchHistory()
    }

    private fun showSearchHistory() {
        // Only an empty history adapter triggers the two repository fetches; otherwise the
        // existing adapter is reattached without reloading.
        if (historyAdapter == null) {
            // Makes the list visible and hides the no-content view before the data arrives.
            showNoResults(false)
            viewLifecycleScopeLaunchWithCatchError {
                // The two fetches run one after the other on the IO dispatcher, and the adapter is
                // built only after both return.
                val trendsList = withContext(Dispatchers.IO) {
                    plantsRepo.getTrendDiseases()
                }
                val searchHistoryList = withContext(Dispatchers.IO) {
                    plantsRepo.getDiseaseSearchHistory()
                }
                // Creating the adapter and touching the views happens back on the main thread.
                withContext(Dispatchers.Main) {
                    historyAdapter = SearchDiseaseHistoryAdapter(
                        trendItemClick = { disease -> navigateToDetail(disease.id) },
                        historyItemClick = { diseaseSearch -> navigateToDetail(diseaseSearch) },
                    )
                    historyAdapter?.setTrendDiseases(trendsList)
                    historyAdapter?.setSearchHistory(searchHistoryList)
                    vBinding.searchContent.recyclerView.layoutManager = LinearLayoutManager(
                        requireContext()
                    ).apply { orientation = LinearLayoutManager.VERTICAL }
                    // A search started meanwhile keeps its results on the list.
                    if (searchDiseaseAdapter == null) vBinding.searchContent.recyclerView.adapter = historyAdapter
                }
            }
        } else {
            vBinding.searchContent.recyclerView.layoutManager = LinearLayoutManager(
                requireContext()
            ).apply { orientation = LinearLayoutManager.VERTICAL }
            vBinding.searchContent.recyclerView.adapter = historyAdapter
        }
        // This runs at once, before the coroutine above finishes, so a query typed while history
        // loads builds a new paging adapter.
        searchDiseaseAdapter = null
    }

    private fun showNoResults(isShow: Boolean) {
        // The list and the no-content view are always shown as opposites.
        vBinding.searchContent.recyclerView.isVisible = !isShow
        if (isShow) {
            // The stored counter is reported before it is incremented, so each empty result sends
            // the count of earlier ones.
            AmplitudeManager.trackSearchNoResultDiagnose(
                Prefs(requireContext()).noContentCounterDiagnose
            )
            Prefs(requireContext()).incrementCounterDiagnose()
        }
        vBinding.searchContent.noContent.root.isVisible = isShow
    }

    private fun showDiseaseSearch() {
        if (searchDiseaseAdapter == null) {
            searchDiseaseAdapter = SearchDiseaseByNamePagingAdapter(
                itemClick = { diseaseSearch -> navigateToDetail(diseaseSearch.id) },
            )
            searchDiseaseAdapter?.addLoadStateListener { loadState ->
                if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && searchDiseaseAdapter?.itemCount == 0) {
                    showNoResults(true)
                } else {
                    showNoResults(false)
                }
            }
            vBinding.searchContent.recyclerView.adapter = searchDiseaseAdapter
            // Leaving history mode discards its adapter so its data is fetched fresh later.
            historyAdapter = null
        } else {
            if (vBinding.searchContent.recyclerView.adapter == null) {
                vBinding.searchContent.recyclerView.adapter = searchDiseaseAdapter
            }
            searchDiseaseAdapter!!.submitData(lifecycle, PagingData.empty())
            diseasesPagingData?.observe(viewLifecycleOwner) {
                if (it != null) {
                    searchDiseaseAdapter!!.submitData(lifecycle, it)
                }
            }
        }
    }

    private fun hideKeyboard() {
        vBinding.headerSearch.editTextSearch.hideKeyboard()
    }

    private fun performSearch(query: String) {

        // A debounced runnable can fire after the fragment has been removed; this check drops such
        // a search.
        if (!isDetached && isAdded) {
            // Clearing the text returns to the history view instead of searching for an empty
            // name.
            if (TextUtils.isEmpty(query)) {
                showSearchHistory()
                return
            }

            if (searchDiseaseAdapter == null) {
                showDiseaseSearch()
            }

            // Clears the previous query's rows so they do not show while the new query's pages
            // load.
            searchDiseaseAdapter!!.submitData(lifecycle, PagingData.empty())
            // Each query gets a new LiveData from the repository, observed for the view's
            // lifetime.
            diseasesPagingData = plantsRepo.searchDiseasesByName(query)
            diseasesPagingData?.observe(viewLifecycleOwner) {
                if (it != null) {
                    searchDiseaseAdapter?.submitData(lifecycle, it)
                }
            }
        }
    }

    /**
     * Both trend and history items lead here with a disease id; the open event is tracked before
     * navigating to the details screen.
     */
    private fun navigateToDetail(diseaseId: Long) {
        AmplitudeManager.trackOpenDiagnoseCard()
        findNavController().navigate(
            SearchDiseasesFragmentDirections.navigateToDetails(
                diseaseId
            )
        )
    }
}
