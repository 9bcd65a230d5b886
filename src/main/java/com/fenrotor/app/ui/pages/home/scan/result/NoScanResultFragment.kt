/*
 * Shows the screen for a scan that found nothing and sends the user back to scanning when the
 * retry control is tapped. The binding is created in onCreateView and used in onViewCreated, so
 * that order has to hold. The scan mode is read from the view model shared with the activity and
 * passed on as the navigation argument.
 */
package com.fenrotor.app.ui.pages.home.scan.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.databinding.FragmentScanNoResultBinding
import com.fenrotor.app.ui.pages.home.scan.ScanViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class NoScanResultFragment : Fragment() {
    private lateinit var vBinding: FragmentScanNoResultBinding
    /**
     * Scoped to the activity, not this fragment, so other fragments of the same activity get this
     * same instance and its mode.
     */
    private val mViewModel: ScanViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves it to the fragment manager to attach the returned view to the
        // container.
        vBinding = FragmentScanNoResultBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.tryAgain.setOnClickListener {
            findNavController().navigate(
                NoScanResultFragmentDirections.navigateToScan(
                    mViewModel.mode
                )
            )
        }
    }
}
