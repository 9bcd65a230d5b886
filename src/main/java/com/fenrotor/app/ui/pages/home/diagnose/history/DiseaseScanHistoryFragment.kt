/*
 * Shows the user's earlier disease scans, or an empty state when there are none. Once the view
 * exists, setResult fetches the scans from the plants repository on the IO dispatcher, then fills
 * the list or shows the empty state on the main thread. The empty-state button starts a new
 * diagnosis scan. It asks for camera permission first when it is denied, and it navigates only
 * once the permission is granted.
 */
package com.fenrotor.app.ui.pages.home.diagnose.history

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.permissionx.guolindev.PermissionX
import com.fenrotor.app.R
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentAiScanPlantSearchBinding
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class DiseaseScanHistoryFragment : Fragment() {

    private val plantsRepo: PlantsRepository by inject()

    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var vBinding: FragmentAiScanPlantSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding = FragmentAiScanPlantSearchBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.back.setOnClickListener { findNavController().popBackStack() }

        vBinding.title.text = getString(R.string.diagnose_scan_history_title)

        // setup empty state
        vBinding.noContent.run {
            this.title.text = getString(R.string.diagnose_scan_history_empty_title)
            this.description.text = getString(R.string.diagnose_scan_history_empty_text)
            this.searchAnother.text = getString(R.string.diagnose_scan_history_empty_button)
            this.searchAnother.setOnClickListener {
                AmplitudeManager.trackTakePhotoDiagnoseHistory()

                // Only an explicit DENIED result triggers the permission flow; any other result
                // goes straight to scanning.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    getCameraPermission()
                } else {
                    navigateToScan()
                }
            }
        }
        setResult()
    }

    private fun getCameraPermission() {
        // PermissionX shows the reason dialog when it reports denied permissions that need
        // explaining. Navigation happens only if every requested permission ends up granted;
        // otherwise the denied-permissions dialog appears instead.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.scan_permission_title, getString(R.string.app_name)),
                    getString(R.string.scan_permission_grant_allow),
                    getString(R.string.scan_permission_grant_disallow)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    navigateToScan()
                } else {
                    Utils.showPermissionsDeniedDialog(requireContext(), layoutInflater, true)
                }
            }
    }

    private fun navigateToScan() {
        // Puts MODE_DIAGNOSIS under ScanFragment's mode key so the scan destination receives
        // diagnosis mode.
        val args = Bundle().apply { putInt(ScanFragment.EXTRA_MODE, ScanFragment.MODE_DIAGNOSIS) }
        findNavController().navigate(R.id.nav_scan, args)
    }

    private fun setResult() {
        // The repository call runs off the main thread, and views are touched only after switching
        // back to Main.
        viewLifecycleScopeLaunchWithCatchError {
            val items = withContext(Dispatchers.IO) { plantsRepo.getScannedDiseases() }

            withContext(Dispatchers.Main) {
                // A null result and an empty list both show the empty state.
                if (items.isNullOrEmpty()) {
                    showNoResults(true)
                } else {
                    showNoResults(false)
                    // Each call builds a new adapter and attaches it, so the whole list is
                    // replaced rather than merged.
                    val diseasesAdapter = DiseaseHistoryAdapter()
                    vBinding.resultsList.adapter = diseasesAdapter
                    diseasesAdapter.submitList(items)
                }
            }
        }
    }

    /**
     * The list and the empty state are always set to opposite visibility, so exactly one is shown.
     */
    private fun showNoResults(show: Boolean) {
        vBinding.resultsList.visibility = if (show) View.GONE else View.VISIBLE
        vBinding.noContent.root.visibility = if (show) View.VISIBLE else View.GONE
    }

}
