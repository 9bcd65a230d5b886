/*
 * Runs the diagnose screen: it wires up the search, history, camera and AI chat entry points, and
 * fills a horizontal list of common diseases from the plants repository. onViewCreated sets the
 * click handlers first. It then launches a coroutine tied to the view lifecycle, which fetches the
 * diseases on the IO dispatcher and builds the adapter on Main. Tapping a disease logs an
 * analytics event and opens its details by id. The camera button checks the camera permission and
 * either opens the scan screen in diagnosis mode or asks for the permission through PermissionX.
 */
package com.fenrotor.app.ui.pages.home.diagnose

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.permissionx.guolindev.PermissionX
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.DiseaseSuggestion
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.FragmentDiagnoseBinding
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class DiagnoseFragment : Fragment() {
    /**
     * Assigned in onCreateView. Any use before that throws, so onViewCreated relies on
     * onCreateView having run first.
     */
    lateinit var vBinding: FragmentDiagnoseBinding
    private val plantsRepo: PlantsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        vBinding = FragmentDiagnoseBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(vBinding) {
            editTextSearch.setOnClickListener { navigateToSearch() }

            history.setOnClickListener { navigateToHistory() }

            startDiagnosePlant.root.findViewById<View>(R.id.take_photo).setOnClickListener {
                onStartDiagnoseClicked()
            }

            askAiBotanist.root.setOnClickListener { askAiBotanistClicked() }

            viewLifecycleScopeLaunchWithCatchError {
                // The repository call runs off the main thread. The adapter and layout manager are
                // set on Main, because views must only be touched there.
                val items = withContext(Dispatchers.IO) {
                    return@withContext plantsRepo.getCommonDiseases()
                }
                withContext(Dispatchers.Main) {
                    val itemClickListener: (DiseaseSuggestion) -> Unit = {
                        navigateToDetail(it)
                    }

                    // Create an instance of CommonProblemsAdapter
                    val commonProblemsAdapter = CommonProblemsAdapter(
                        items,
                        itemClickListener
                    )
                    vBinding.problemsRv.apply {
                        // The horizontal orientation makes the common problems scroll sideways in
                        // a single row.
                        layoutManager = LinearLayoutManager(requireContext()).apply {
                            this.orientation = LinearLayoutManager.HORIZONTAL
                        }
                        adapter = commonProblemsAdapter
                    }
                }
            }
        }
    }

    private fun navigateToHistory() {
        AmplitudeManager.trackTapDiagnoseHistory()
        findNavController().navigate(DiagnoseFragmentDirections.navigateToHistory())
    }

    private fun askAiBotanistClicked() {
        val navView: BottomNavigationView = requireActivity().findViewById(R.id.nav_view)
        // Setting the selected item behaves like tapping that bottom tab, so the tab's own
        // selection handling does the switch. The activity layout must contain nav_view, otherwise
        // the non-null lookup throws.
        navView.selectedItemId = R.id.nav_ai_chat_onboarding
    }

    private fun navigateToDetail(item: DiseaseSuggestion) {
        // The analytics event records the disease name, while the navigation argument is its id.
        AmplitudeManager.trackTapTopTrendsDiagnose(item.name)
        findNavController().navigate(
            DiagnoseFragmentDirections.navigateToDetails(item.id)
        )
    }

    private fun onStartDiagnoseClicked() {
        AmplitudeManager.trackTakePhotoDiagnose()

        // checkSelfPermission returns either granted or denied, so comparing against denied is the
        // same as checking for granted.
        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_DENIED

        if (!isCameraPermissionGranted) {
            getCameraPermission()
        } else {
            findNavController().navigate(DiagnoseFragmentDirections.navigateToScan(ScanFragment.MODE_DIAGNOSIS))
        }
    }

    private fun getCameraPermission() {
        // A rationale dialog is shown for the denied permissions. If every permission is then
        // granted, the code opens the same scan destination as the direct path; otherwise it shows
        // the denied dialog.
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
                    findNavController().navigate(DiagnoseFragmentDirections.navigateToScan(ScanFragment.MODE_DIAGNOSIS))
                } else {
                    Utils.showPermissionsDeniedDialog(requireContext(), layoutInflater, true)
                }
            }
    }

    private fun navigateToSearch() {
        AmplitudeManager.trackTapSearchDiagnose()
        findNavController().navigate(DiagnoseFragmentDirections.navigateToSearch())
    }
}
