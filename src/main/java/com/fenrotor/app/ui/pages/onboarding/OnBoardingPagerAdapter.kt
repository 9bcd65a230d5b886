/*
 * Supplies the three onboarding pages to a ViewPager2 and builds a new page fragment for each
 * position it is asked for.
 */
package com.fenrotor.app.ui.pages.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fenrotor.app.ui.pages.onboarding.information.InformationFragment
import com.fenrotor.app.ui.pages.onboarding.photo.PhotoFragment
import com.fenrotor.app.ui.pages.onboarding.reminders.OnboardingRemindersFragment

class OnBoardingPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // This count must match the branches in createFragment and the limit of 3 that
        // OnboardingFragment uses to decide when to leave the slider.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PhotoFragment()
            1 -> OnboardingRemindersFragment()
            2 -> InformationFragment()
            else -> throw IllegalArgumentException("Wrong position: $position")
        }
    }
}
