/*
 * Runs a plant search screen whose single list switches between three modes chosen by the view
 * model's state: a history view filled with trend and history lists, a paged list for the selected
 * category, and paged results for the typed name. Typed text is debounced and passed to the view
 * model, and the fragment reacts to state changes by building the matching adapter on first use
 * and clearing references to the others. The paged modes show a no-results panel when loading ends
 * empty. Taps on items open plant details.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.databinding.FragmentSearchBinding
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.hideKeyboard
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment() {
    private val searchPlantsViewModel: SearchPlantsViewModel by viewModel()
    private val args: SearchFragmentArgs by navArgs()

    private lateinit var vBinding: FragmentSearchBinding

    /**
     * Each adapter is built lazily by its show method, and a non-null value means that mode's
     * adapter is reused; most mode switches set the other two to null so that returning to them
     * builds fresh ones.
     */
    private var searchPlantsAdapter: SearchByNamePagingAdapter? = null
    private var categoryPlantsAdapter: CategoryPlantsPagingAdapter? = null
    private var historyAdapter: SearchHistoryAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        vBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBinding.root.findViewById<ImageButton>(R.id.close).setOnClickListener {
            findNavController().popBackStack()
        }

        // The category argument reaches the view model before the state observer is registered,
        // and the toolbar below is set from the same argument.
        searchPlantsViewModel.initArgs(args.selectedCategory)

        // 1 = search history, 2 = category plants, 3 = search by name
        searchPlantsViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                SearchPlantsViewModel.MODE_HISTORY -> showSearchHistory()
                SearchPlantsViewModel.MODE_CATEGORY_PLANTS -> showCategoryPlants()
                SearchPlantsViewModel.MODE_SEARCH -> showPlantsSearch()
            }
        }


        // The listener returns true for every action id, so all editor actions are consumed, but
        // only the search action runs a search and hides the keyboard.
        vBinding.headerSearch.editTextSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(vBinding.headerSearch.editTextSearch.text.toString())
                hideKeyboard()
            }
            true
        }

        // The handler and pending runnable are locals captured by the watcher, so the debounce
        // state lasts as long as the listener.
        var handler = Handler(Looper.getMainLooper())
        var searchRunnable: Runnable? = null

        vBinding.headerSearch.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the search still pending. Example: typing "ro" and then "ros"
                // within 500 ms drops the "ro" search, and only "ros" is searched 500 ms after the
                // last keystroke.
                searchRunnable?.let { handler.removeCallbacks(it) }
                searchRunnable = Runnable {
                    s?.toString()?.let { performSearch(it) }
                }
                val DEBOUNCE_DELAY = 500L
                handler.postDelayed(searchRunnable!!, DEBOUNCE_DELAY)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val selectedCategory = args.selectedCategory
        setupToolbarForSearch(selectedCategory?.name)

        vBinding.root.findViewById<View>(R.id.filters).setOnClickListener {
            AmplitudeManager.trackTapFilters()
            findNavController().navigate(SearchFragmentDirections.navigateToFilters())
        }
    }

    private fun hideKeyboard() {
        vBinding.headerSearch.editTextSearch.hideKeyboard()
    }

    private fun setupToolbarForSearch(title: String?) {
        val filtersButton = vBinding.root.findViewById<View>(R.id.filters)
        // With a category name the filters button is hidden and the name becomes the title;
        // without one the filters show and the default search title is used.
        filtersButton.visibility = if (title != null) View.GONE else View.VISIBLE
        val toolbarTitle = vBinding.root.findViewById<TextView>(R.id.title)
        toolbarTitle.text = title ?: getString(R.string.search_title)
    }

    private fun performSearch(query: String) {
        // The delayed runnable can fire after the fragment has left its activity, and this check
        // turns such late searches into no-ops.
        if (isDetached || !isAdded) return
        searchPlantsViewModel.searchTextChanged(query)
    }

    private fun addForegroundCircleRipple(view: View, add: Boolean) {
        TypedValue().also { resolvedAttr ->
            view.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless,
                resolvedAttr, true
            )
            view.foreground = if (add) ContextCompat.getDrawable(
                view.context,
                resolvedAttr.resourceId
            ) else null
        }
    }

    private fun showSearchHistory() {
        // On first entry the no-results panel is hidden, both lists are loaded off the main thread
        // one after the other, and the adapter is built back on the main thread.
        if (historyAdapter == null) {
            showNoResults(false)
            viewLifecycleScopeLaunchWithCatchError {
                val trendList = withContext(Dispatchers.IO) { searchPlantsViewModel.getRandomPlants() }
                val searchHistoryList = withContext(Dispatchers.IO) { searchPlantsViewModel.getHistoryPlants() }
                withContext(Dispatchers.Main) {
                    historyAdapter =
                        SearchHistoryAdapter(
                            { plant -> plantDetailsClicked(plant.id, true) },
                            { id -> plantDetailsClicked(id, false) })

                    historyAdapter!!.setTrendPlants(trendList)
                    historyAdapter!!.setSearchHistory(searchHistoryList)

                    vBinding.searchContent.recyclerView.apply {
                        val layoutManager = LinearLayoutManager(requireContext())
                        layoutManager.orientation = LinearLayoutManager.VERTICAL
                        this.layoutManager = layoutManager
                        // A search or category list started meanwhile keeps its results.
                        if (searchPlantsAdapter == null && categoryPlantsAdapter == null) this.adapter = historyAdapter
                    }
                }
            }
        } else {
            // A reused history adapter is attached at once with a new vertical layout manager, and
            // nothing is reloaded.
            vBinding.searchContent.recyclerView.apply {
                val layoutManager = LinearLayoutManager(requireContext())
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                this.layoutManager = layoutManager
                this.adapter = historyAdapter
            }
        }
        // These run right after the coroutine is launched, before it finishes, so the null check
        // inside it only sees search or category adapters created after this call.
        searchPlantsAdapter = null
        categoryPlantsAdapter = null
    }

    private fun showCategoryPlants() {
        if (categoryPlantsAdapter == null) {
            categoryPlantsAdapter = CategoryPlantsPagingAdapter { plant ->
                plantDetailsClicked(plant.id, true)
            }

            // The panel shows only when the source refresh has finished and appending reached its
            // end with zero items. Example: a category with no plants gives NotLoading,
            // endOfPaginationReached true and itemCount 0, so the panel appears; loading or error
            // states hide it.
            categoryPlantsAdapter!!.addLoadStateListener { loadState ->
                if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached) {
                    if (categoryPlantsAdapter!!.itemCount < 1) {
                        showNoResults(true)
                        return@addLoadStateListener
                    } else showNoResults(false)
                } else showNoResults(false)
            }

            // plantsLiveData is nullable; when it is null nothing is observed and the adapter
            // stays empty.
            searchPlantsViewModel.plantsLiveData?.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    categoryPlantsAdapter!!.submitData(lifecycle, data)
                }
            }
        }
        // The adapter is attached on every entry, new or reused, but the layout manager is not
        // replaced here.
        vBinding.searchContent.recyclerView.apply {
            this.adapter = categoryPlantsAdapter
        }

        historyAdapter = null
        searchPlantsAdapter = null
    }

    private fun showNoResults(show: Boolean) {
        vBinding.searchContent.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            // The counter is read before it is incremented, so the tracked value is the count from
            // before this empty result; each call builds its own Prefs instance.
            AmplitudeManager.trackSearchNoResult(Prefs(requireContext()).noContentCounter)
            Prefs(requireContext()).incrementCounter()
        }
        // The panel's visibility is always the opposite of the list's.
        vBinding.searchContent.noContent.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showPlantsSearch() {
        if (searchPlantsAdapter == null) {
            searchPlantsAdapter = SearchByNamePagingAdapter { plant ->
                plantDetailsClicked(plant.id, true)
            }

            // Same empty-result rule as the category list, applied to the name search adapter.
            searchPlantsAdapter!!.addLoadStateListener { loadState ->
                if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached) {
                    if (searchPlantsAdapter!!.itemCount < 1) {
                        showNoResults(true)
                        return@addLoadStateListener
                    } else showNoResults(false)
                } else showNoResults(false)
            }

            searchPlantsViewModel.plantsLiveData?.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    searchPlantsAdapter!!.submitData(lifecycle, data)
                }
            }

            vBinding.searchContent.recyclerView.apply {
                this.adapter = searchPlantsAdapter
            }

            historyAdapter = null
            categoryPlantsAdapter = null
        } else {
            // On a later search the existing adapter is kept; it is attached only if the list has
            // none, cleared with empty paging data so old results disappear, and then
            // plantsLiveData is observed again for the new results.
            if (vBinding.searchContent.recyclerView.adapter == null) vBinding.searchContent.recyclerView.apply {
                this.adapter = searchPlantsAdapter
            }
            searchPlantsAdapter!!.submitData(lifecycle, PagingData.empty())
            searchPlantsViewModel.plantsLiveData?.observe(viewLifecycleOwner) { data ->
                if (data != null) {
                    searchPlantsAdapter!!.submitData(lifecycle, data)
                }
            }
        }
    }

    private fun  plantDetailsClicked(id: Long, saveToHistory: Boolean) {
        // The tap is tracked even when the navigation below is skipped.
        AmplitudeManager.trackOpenPlantCard()
        val navController = findNavController()
        // Navigation happens only while nav_search is the current destination, so a tap that
        // arrives after another screen has taken over does nothing.
        if (navController.currentDestination?.id == R.id.nav_search)
            findNavController().navigate(
                SearchFragmentDirections.navigateToDetails(
                    id,
                    saveToHistory
                )
            )
    }
}
