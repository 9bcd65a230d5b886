/*
 * Reads the names from the identify result held by the activity-scoped ScanViewModel, so that
 * result must be set before this screen opens; closing returns to the scan screen in the view
 * model's current mode.
 */
package com.fenrotor.app.ui.pages.home.scan.result.several

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.fenrotor.app.databinding.FragmentAiScanResultBinding
import com.fenrotor.app.ui.pages.home.scan.ScanViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The recognised names when a scan gives more than one: a header, then one row per name. A row
 * opens the search results for its name.
 */
class SeveralScanResultsFragment : Fragment() {

    /**
     * Shared with the activity, so it holds the result of the scan that led here rather than a
     * new, empty one.
     */
    private val mViewModel: ScanViewModel by activityViewModel()

    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var vBinding: FragmentAiScanResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentAiScanResultBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.close.setOnClickListener {
            findNavController().navigate(
                SeveralScanResultsFragmentDirections.navigateToScan(mViewModel.mode)
            )
        }

        val resultsAdapter = SeveralScanResultsAdapter { item ->
            findNavController().navigate(
                SeveralScanResultsFragmentDirections.navigateToPlantSearch(item.name)
            )
        }
        // ConcatAdapter keeps the header above the rows.
        vBinding.resultsList.adapter = ConcatAdapter(SeveralScanResultsAdapter.HeaderAdapter(), resultsAdapter)
        // If there is no result, or its data is null, only the header is shown.
        resultsAdapter.submitList(mViewModel.identifyResult.value?.data.orEmpty())
    }
}
