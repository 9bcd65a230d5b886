/*
 * Shows scan progress as three animated steps for the image at the shared ViewModel's mUri, then
 * opens a result screen. Labels come from the ViewModel's mode: MODE_IDENTIFY gets identify texts
 * and any other mode gets diagnose texts. Each step plays its progress animation, then the checked
 * animation on the same view, then starts the next step. After step 3 the fragment reads
 * identifyResult, observing it if no value has arrived yet, and routes to the paywall, empty,
 * several or one result screen. Callbacks return early once the fragment is no longer added.
 */
package com.fenrotor.app.ui.pages.home.scan

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.airbnb.lottie.LottieAnimationView
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.databinding.FragmentScanProgressBinding
import com.fenrotor.app.utils.AmplitudeManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ScanProgressFragment : Fragment() {

  /**
   * Scoped to the activity, so mode, mUri and identifyResult are read from the instance shared by
   * fragments of that activity.
   */
  private val mViewModel: ScanViewModel by activityViewModel()
  /**
   * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var vBinding: FragmentScanProgressBinding


  /**
   * Order matters: index step - 1 maps step 1 to analyze, 2 to detect and 3 to identify. Read from
   * the current vBinding, which is set anew in each onCreateView.
   */
  private val animImages: List<LottieAnimationView>
    get() = mutableListOf(
      vBinding.analyzeProgress,
      vBinding.detectProgress,
      vBinding.identifyProgress
    )


  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    vBinding = FragmentScanProgressBinding.inflate(inflater, container, false)
    return vBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Labels are set before the first animation starts.
    setMode(mode = mViewModel.mode)
    val plantImage = vBinding.plantImage
    val loader = Coil.imageLoader(plantImage.context)
    val request = ImageRequest.Builder(plantImage.context)
      .data(mViewModel.mUri)
      .target(plantImage)
      .transformations(RoundedCornersTransformation(74f))
      .build()
    // Loading runs asynchronously and does not wait for, or hold up, the animation chain.
    loader.enqueue(request)
    // Starts the chain: step 1, then 2, then 3, then the result.
    applyAnimation(1)
  }

  private fun setMode(mode: Int) {
    if (ScanFragment.MODE_IDENTIFY == mode) {
      vBinding.title.text = getString(R.string.scan_progress_title)
      vBinding.description.text = getString(R.string.scan_progress_text)
      vBinding.analyzeText.text = getString(R.string.scan_progress_analyzing)
      vBinding.detectText.text = getString(R.string.scan_progress_detecting)
      vBinding.identifyText.text = getString(R.string.scan_progress_identifying)
    } else {
      vBinding.title.text = getString(R.string.scan_diagnose_progress_title)
      vBinding.description.text = getString(R.string.scan_diagnose_progress_text)
      vBinding.analyzeText.text = getString(R.string.scan_diagnose_progress_analyzing)
      vBinding.detectText.text = getString(R.string.scan_diagnose_progress_detecting)
      vBinding.identifyText.text = getString(R.string.scan_diagnose_progress_identifying)
    }
  }

  /**
   * Here step is the step number (1 to 3), not the scan mode. The step's progress animation plays,
   * then "checked.json" plays on the same view, then the next step starts.
   */
  private fun applyAnimation(step: Int) {
    if (!isAdded) return
    (1 until 4).forEach { id ->
      if (step == id) {
        // Only the current step's view is made visible; earlier steps stay visible. For step 2,
        // index 1 (detectProgress) appears while analyzeProgress keeps its checked animation.
        animImages[id - 1].visibility = View.VISIBLE
      }
    }
    // Runs after the "checked" animation: moves to the next step or to the result
    val checkAnimListener = object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {

      }

      override fun onAnimationEnd(animation: Animator) {
        if (!isAdded) return
        // Detaches itself so this view's listener list holds nothing from this step.
        animImages[step - 1].removeAnimatorListener(this)
        if (step < 3) {
          applyAnimation(step + 1)
        } else {
          // If the result arrived while the animations ran, routing happens at once; otherwise the
          // observer routes when a value is posted and stops with the view lifecycle.
          val result = mViewModel.identifyResult.value
          if (result != null) {
            navigateToResult(result)
          } else {
            mViewModel.identifyResult.observe(viewLifecycleOwner, Observer {
              if (isAdded) navigateToResult(it!!)
            })
          }
        }
      }

      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationRepeat(animation: Animator) {}
    }
    // This first listener removes itself before adding checkAnimListener, so it reacts only to the
    // end of the progress animation, not the checked one.
    animImages[step - 1].addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {}

      override fun onAnimationEnd(animation: Animator) {
        if (!isAdded) return
        animImages[step - 1].removeAnimatorListener(this)
        animImages[step - 1].setAnimation("checked.json")
        animImages[step - 1].addAnimatorListener(checkAnimListener)
        animImages[step - 1].playAnimation()
      }

      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationRepeat(animation: Animator) {}
    })
    animImages[step - 1].playAnimation()

  }

  /**
   * Checks run in order: maxCountLimited goes to the paywall whatever data holds; then null or
   * empty data goes to empty results; more than one item goes to several results. For example, two
   * items with maxCountLimited false open several results, and exactly one item opens one result.
   */
  fun navigateToResult(value: ScanResponse) {
    if (value.maxCountLimited) {
      // The paywall gets "identify" only when mode equals 1, and "diagnosis" otherwise.
      findNavController().navigate(
        ScanProgressFragmentDirections.navigateToPaywallPremium(if (mViewModel.mode == 1) "identify" else "diagnosis")
      )
    } else if (value.data.isNullOrEmpty()) {
      AmplitudeManager.trackScanResult("failed")
      // The diagnose event is logged in addition to the scan event, for any mode other than
      // MODE_IDENTIFY.
      if (mViewModel.mode != ScanFragment.MODE_IDENTIFY) {
        AmplitudeManager.trackDiagnoseResult("fail")
      }
      findNavController().navigate(
        ScanProgressFragmentDirections.navigateToEmptyResults(mode = mViewModel.mode)
      )
    } else {
      AmplitudeManager.trackScanResult("success")
      if (mViewModel.mode != ScanFragment.MODE_IDENTIFY) {
        AmplitudeManager.trackDiagnoseResult("success")
      }
      if (value.data.size > 1) {

        findNavController().navigate(
          ScanProgressFragmentDirections.navigateToSeveralResults(
            mode = mViewModel.mode
          )
        )

      } else {
        findNavController().navigate(
          ScanProgressFragmentDirections.navigateToOneResult(mode = mViewModel.mode)
        )
      }
    }
  }
}
