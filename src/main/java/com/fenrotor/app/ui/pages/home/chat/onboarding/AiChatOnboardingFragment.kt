/*
 * Shows the chat onboarding screen and sends the user on to the chat. The layout is inflated
 * through view binding. A click on the search field runs the generated navigation action to the
 * chat destination.
 */
package com.fenrotor.app.ui.pages.home.chat.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.databinding.FragmentAiChatOnboardingBinding

class AiChatOnboardingFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vBinding: FragmentAiChatOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        vBinding = FragmentAiChatOnboardingBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The search field works as a trigger here: the click navigates and nothing reads its
        // text.
        vBinding.searchEditText.setOnClickListener {
            onSearchClicked()
        }

    }

    private fun onSearchClicked() {
        findNavController().navigate(AiChatOnboardingFragmentDirections.navigateToAiChat())
    }
}
