/*
 * Shows the outcome of a single scan as a paged list and sends the user on from there. It reads
 * the scan response and the mode from the shared ScanViewModel. It asks that model for paging data
 * built from the response and feeds it to ResultsByNamePagingAdapter. Tapping a card opens plant
 * details in identify mode and disease details in any other mode. The close button and the
 * adapter's second callback both return to the scan screen with the current mode. In diagnosis
 * mode the first result is also stored back in the view model.
 */
package com.fenrotor.app.ui.pages.home.scan.result.one

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.databinding.FragmentAiScanResultBinding
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.fenrotor.app.ui.pages.home.scan.ScanViewModel
import com.fenrotor.app.utils.AmplitudeManager

class OneScanResultFragment : Fragment() {


    /**
     * Scoped to the activity, so this screen sees the identifyResult and mode already set by the
     * scan screen.
     */
    private val mViewModel: ScanViewModel by activityViewModel()

    private var resultsAdapter : ResultsByNamePagingAdapter? = null
    private lateinit var vBinding: FragmentAiScanResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding =
            FragmentAiScanResultBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.close.setOnClickListener {
            findNavController().navigate(OneScanResultFragmentDirections.navigateToScan(
                mViewModel.mode
            ))
        }

        // identifyResult must already hold a response before this view is created, because a null
        // value throws here.
        val item = mViewModel.identifyResult.value!!
        setResult(item)
    }

    private fun setResult(item: ScanResponse) {
        // The adapter and its paging observation are set up once per fragment instance. When the
        // view is recreated, the existing adapter is simply reattached to the new list.
        if (resultsAdapter == null) {
            resultsAdapter = ResultsByNamePagingAdapter(
                { itemDetailClicked(it) },
                {
                    findNavController().navigate(OneScanResultFragmentDirections.navigateToScan(
                        mViewModel.mode
                    ))
                }
            )

            mViewModel.getOneScanResult(plant = item)
                .observe(viewLifecycleOwner) {pagingData ->
                    pagingData?.let {
                        resultsAdapter!!.submitData(lifecycle, pagingData)
                    }
                }
        }

        vBinding.resultsList.adapter = resultsAdapter

        // Mode 2: the first result is kept as the scanned disease
        if (mViewModel.mode == ScanFragment.MODE_DIAGNOSIS) {
            item.data?.let {
                mViewModel.saveScannedDisease(it.first())
            }
        }
    }

    private fun itemDetailClicked(itemId: Long){
        // Mode 1 opens plant details, any other mode disease details
        if (mViewModel.mode == ScanFragment.MODE_IDENTIFY){
            AmplitudeManager.trackScanCard("open")
            // Passes saveToHistory as true for plants opened from this result screen.
            findNavController().navigate(OneScanResultFragmentDirections.navigateToPlantDetails(itemId, true))
        } else {
            AmplitudeManager.trackScanCard("open")
            findNavController().navigate(OneScanResultFragmentDirections.navigateToDiseaseDetails(itemId))
        }
    }


}
