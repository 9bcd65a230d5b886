/*
 * Hosts the app's navigation shell, a bottom navigation bar with a central floating scan button
 * that is shown only on four top-level destinations. On creation it wires up navigation, runs
 * plant repository maintenance off the main thread, loads paywall products, restores purchases to
 * reconcile the locally stored paid flag, and registers an AI chat user id when none is saved. The
 * scan button opens the scan screen only once camera permission is held. A touch outside a focused
 * text field clears its focus and hides the soft keyboard.
 */
package com.fenrotor.app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.permissionx.guolindev.PermissionX
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.AiChatRepository
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.ActivityMainBinding
import com.fenrotor.app.ui.pages.base.PurchaseResult
import com.fenrotor.app.ui.pages.home.scan.ScanFragment
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.lifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.util.UUID

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    companion object {
        const val INAPP_TYPE_LIFE = "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life"
        const val INAPP_TYPE_1M = "com.ai.plant.finder.1m"
        const val INAPP_TYPE_1W = "com.ai.plant.finder.1w"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate so that it is in place
        // before the activity's theme and content are set up.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupFab()

        // Bottom bar and scan button stay visible only on explore, diagnose, AI chat onboarding
        // and garden. Every other destination, the scan screen included, hides both so that screen
        // gets the full window.
        findNavController()?.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.nav_explore -> {
                    binding.fab.visibility = View.VISIBLE
                    binding.navView.visibility = View.VISIBLE
                }

                R.id.nav_diagnose -> {
                    binding.fab.visibility = View.VISIBLE
                    binding.navView.visibility = View.VISIBLE
                }

                R.id.nav_ai_chat_onboarding -> {
                    binding.fab.visibility = View.VISIBLE
                    binding.navView.visibility = View.VISIBLE
                }

                R.id.nav_garden -> {
                    binding.fab.visibility = View.VISIBLE
                    binding.navView.visibility = View.VISIBLE
                }

                else -> {
                    binding.fab.visibility = View.GONE
                    binding.navView.visibility = View.GONE
                }
            }
        }

        // Requires the nav host fragment to exist in the inflated layout by this point, otherwise
        // the non-null assertion throws.
        binding.navView.setupWithNavController(findNavController()!!)
        // Tapping the tab that is already selected pops the back stack to that tab's own
        // destination and keeps it, which returns the user to the tab's root.
        binding.navView.setOnItemReselectedListener { item ->
            findNavController()?.popBackStack(item.itemId, false)
        }

        // Cleanup finishes before tasks are rescheduled, since both run in sequence inside one IO
        // block.
        lifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.IO) {
                plantsRepo.cleanUp()
                plantsRepo.rescheduleTasks()
            }
        }

        // On success the paywall is passed on to load its products into the products field. On
        // failure the error is only printed and products stays null.
        Adapty.getPaywall("subscriptions_android") { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val paywall = result.value
                    getPaywallProducts(paywall)
                }

                is AdaptyResult.Error -> {
                    result.error.printStackTrace()
                }
            }

        }

        // If the prefs still say paid but the restore found nothing valid, the backend is told
        // about the stored order id on a background coroutine. The local flags are cleared right
        // away without waiting for that call, so a failed notification is only printed and the
        // flags are not restored.
        checkForSubscription(object : PurchaseResult {
            override fun onResult(success: Boolean) {
                val prefs = Prefs(this@MainActivity)
                if (prefs.paid && !success) {
                    val orderId = prefs.orderId!!
                    lifecycleScope.launch {
                        try {
                            withContext(Dispatchers.IO) {
                                chatRepo.notifySubscriptionOver(this@MainActivity, orderId)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    prefs.paid = false
                    prefs.orderId = ""
                }
            }
        })

        // Failures during chat user setup are printed so they cannot stop onCreate.
        try {
            setupAiChatInfo()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupFab() {
        // A null tint list lets the menu icons keep their own drawable colors.
        binding.navView.itemIconTintList = null
        val radius: Float = resources.getDimension(R.dimen.fab_size_normal)
        binding.fab.size = FloatingActionButton.SIZE_NORMAL
        val backgroundColor = resources.getColor(R.color.white)
        ViewCompat.setBackground(binding.navView, MaterialShapeDrawable().apply {
            setTint(backgroundColor)
        })
        binding.fab.setImageDrawable(resources.getDrawable(R.drawable.ic_navigation_scan))
        // The middle menu item sits under the scan button and stays inactive
        binding.navView.menu.getItem(2).icon = null
        binding.navView.menu.getItem(2).isEnabled = false
        binding.fab.setOnClickListener {
            AmplitudeManager.trackTapIdentify()
            // The camera permission is requested only while it is denied. Otherwise the scan
            // screen opens directly.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_DENIED
            ) {
                getCameraPermission()
            } else {
                navigateToScan()
            }
        }
    }

    private fun getCameraPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.CAMERA,
            )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.scan_permission_title, getString(R.string.app_name)),
                    getString(R.string.scan_permission_grant_allow),
                    getString(R.string.scan_permission_grant_disallow),
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    navigateToScan()
                } else {
                    // When the user refuses, a denied-permissions dialog is shown in its scan
                    // variant instead of navigating.
                    Utils.showPermissionsDeniedDialog(this, layoutInflater, scan = true)
                }
            }
    }

    private fun navigateToScan() {
        val bundle = Bundle().apply {
            // The mode argument tells the scan screen to run in identify mode.
            putInt("mode", ScanFragment.MODE_IDENTIFY)
        }
        findNavController()?.navigate(
            R.id.nav_scan,
            bundle
        )
    }

    /**
     * Returns null if the nav host fragment is missing or is not a NavHostFragment, so callers use
     * safe calls.
     */
    private fun findNavController(): NavController? {
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController
    }

    val plantsRepo: PlantsRepository by inject()
    val chatRepo: AiChatRepository by inject()

    /**
     * Null until the paywall and its products load successfully. Each successful load replaces the
     * list.
     */
    var products: List<AdaptyPaywallProduct>? = null

    /**
     * The fade waits 1000 ms, then runs for 3000 ms with accelerating speed, about 4000 ms in
     * total. Without fill-after, an alpha animation snaps back to full opacity when it ends, so
     * the end listener hides the hint instead.
     */
    fun showScanHint() {
        binding.scanHint.isVisible = true
        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        val interpolator = AccelerateInterpolator()
        fadeOut.interpolator = interpolator
        fadeOut.startOffset = 1000
        fadeOut.duration = 3000
        val animation = AnimationSet(false)
        animation.addAnimation(fadeOut)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.scanHint.isVisible = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.scanHint.animation = animation
    }

    /**
     * Only a successful result is stored. An error leaves any earlier list in place.
     */
    private fun getPaywallProducts(paywall: AdaptyPaywall) {
        Adapty.getPaywallProducts(paywall) {result ->
            when (result) {
                is AdaptyResult.Success -> {
                    products = result.value
                }

                is AdaptyResult.Error -> {
                    result.error.printStackTrace()
                }
            }
        }
    }

    /**
     * Reports true when restored purchases contain something that counts as owned. The labelled
     * returns leave the whole restore lambda, so the callback fires once per check instead of also
     * reaching the final false.
     */
    private fun checkForSubscription(callback: PurchaseResult) {
        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val profile = result.value

                    // A subscription counts only when it is active and carries a non-empty
                    // original transaction id. For example, an active entry with an empty id is
                    // skipped.
                    profile.subscriptions.keys.forEach { subId ->
                        val sub = profile.subscriptions[subId] ?: return@forEach
                        val originalTransactionId = sub.vendorOriginalTransactionId
                        Log.d("Subscription", "sub: ${profile.subscriptions[subId]?.toString()}")
                        if (!originalTransactionId.isNullOrEmpty() && sub.isActive) {
                            callback.onResult(true)
                            return@restorePurchases
                        }
                    }

                    // One-time purchases count when a transaction has a non-empty id and is not
                    // marked as refunded.
                    profile.nonSubscriptions.keys.forEach { inAppId ->
                        val sub = profile.nonSubscriptions[inAppId]
                        if (sub != null && !sub.isEmpty()) {
                            sub.forEach { subObj ->
                                val transactionId = subObj.vendorTransactionId
                                Log.d("Subscription", "inapp: $subObj")
                                if (!transactionId.isNullOrEmpty() && !subObj.isRefund) {
                                    callback.onResult(true)
                                    return@restorePurchases
                                }
                            }
                        } else {
                            callback.onResult(false)
                            return@restorePurchases
                        }
                    }
                }
                is AdaptyResult.Error -> result.error.printStackTrace()
            }
            // Reached after an error, or after a successful restore in which no entry qualified.
            callback.onResult(false)
        }
    }

    /**
     * A new UUID is generated only when no chat user id is stored. It is saved only after
     * registration succeeds, so a failed registration leaves the pref empty and the next launch
     * tries again with a fresh UUID.
     */
    private fun setupAiChatInfo() {
        val prefs = Prefs(this)
        if (prefs.chatUserId.isNullOrEmpty()) {
            val uuid = UUID.randomUUID().toString()
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        chatRepo.registerUser(
                            uuid,
                            packageName
                        )

                        prefs.chatUserId = uuid
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN is checked, so a drag that began inside the field does not dismiss the
     * keyboard. The event is always passed to super, so the tapped view still receives the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect: Rect = Rect()
                v.getGlobalVisibleRect(outRect)
                // The field's visible rectangle is compared with the raw touch position. A touch
                // outside it drops focus and closes the keyboard for that field's window.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
