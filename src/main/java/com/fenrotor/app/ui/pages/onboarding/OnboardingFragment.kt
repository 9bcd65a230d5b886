/*
 * Hosts the onboarding slider. It attaches the three-page adapter and a page indicator, then moves
 * forward one page on each tap of the next button. Each tap first logs an analytics event for the
 * page being left. A tap on the last page opens the paywall instead of moving the slider. vBinding
 * is set in onCreateView before the click listener can run, and both the listener and
 * navigateToNextSlide depend on it.
 */
package com.fenrotor.app.ui.pages.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.fenrotor.app.databinding.FragmentOnboardingBinding
import com.fenrotor.app.utils.AmplitudeManager

class OnboardingFragment : Fragment() {

    private lateinit var vBinding: FragmentOnboardingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vBinding = FragmentOnboardingBinding.inflate(inflater, container, false)

        setUpSlider(vBinding)

        vBinding.nextBtn.setOnClickListener {
            navigateToNextSlide()
        }
        return vBinding.root
    }

    private fun setUpSlider(binding: FragmentOnboardingBinding) {
        binding.slider.adapter = OnBoardingPagerAdapter(this)
        // The transformer ignores page and position, so it leaves each page as it is.
        binding.slider.setPageTransformer { page, position -> }
        val indicator = binding.pageIndicator
        indicator.setViewPager2(binding.slider)
    }

    private fun navigateToNextSlide() {
        when(vBinding.slider.currentItem) {
            0 -> AmplitudeManager.trackTapContinuePromoOne()
            1 -> AmplitudeManager.trackTapContinuePromoTwo()
            2 -> AmplitudeManager.trackTapContinuePromoThree()
        }
        // On the last page, currentItem 2 gives nextIndex 3. That fails the check below, so the
        // paywall opens. The limit 3 mirrors the adapter's item count.
        val nextIndex = vBinding.slider.currentItem + 1
        if (nextIndex < 3) {
            // Passing true makes the pager animate to the next page instead of jumping.
            vBinding.slider.setCurrentItem(nextIndex, true)
        } else {
            navigateToPaywall()
        }
    }

    private fun navigateToPaywall() {
        findNavController().navigate(OnboardingFragmentDirections.navigateToPaywall())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
