/*
 * Shows a screen built from its view binding, whose close control pops the navigation back stack
 * and returns to the previous destination. The binding is created in onCreateView, and it must
 * exist before onViewCreated sets the click listener.
 */
package com.fenrotor.app.ui.pages.hiw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.databinding.FragmentHowItWorksBinding

class HowItWorksFragment : Fragment() {

    private lateinit var vBinding: FragmentHowItWorksBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        vBinding = FragmentHowItWorksBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(vBinding) {
            close.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }
}
