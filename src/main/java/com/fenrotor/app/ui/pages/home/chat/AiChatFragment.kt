/*
 * Runs an AI chat screen. A sent message appears at once, a reply placeholder is added after a
 * short delay, and a repository request then fills that placeholder in or marks it as failed.
 * Retry, delete, copy and subscription actions come back from the adapter as callbacks, and retry
 * and resend reuse the same send path. Both the back gesture and the close button lead to one
 * leave-confirmation sheet. The binding and adapter are assigned in onCreateView and onViewCreated
 * before any callback can fire, and startChat runs only once they exist.
 */
package com.fenrotor.app.ui.pages.home.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrotor.app.R
import com.fenrotor.app.data.repository.AiChatRepository
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.BottomsheetAiChatMessageErrorOptionsBinding
import com.fenrotor.app.databinding.BottomsheetLeaveChatBinding
import com.fenrotor.app.databinding.FragmentAiChatBinding
import com.fenrotor.app.utils.hideKeyboard
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class AiChatFragment : Fragment() {

  companion object {
    /**
     * Milliseconds before the reply placeholder is added to the list, so it appears after the
     * user's own message.
     */
    const val TYPING_MESSAGE_DELAY = 500L
  }

  private val plantsRepo by inject<PlantsRepository>()
  private val chatRepo by inject<AiChatRepository>()

  /**
   * Created enabled, so while the view exists, back opens the leave sheet instead of popping the
   * screen directly.
   */
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      showLeaveChatDialog()
    }
  }

  private lateinit var vBinding: FragmentAiChatBinding
  private lateinit var chatAdapter: AiChatAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    vBinding = FragmentAiChatBinding.inflate(inflater, container, false)
    return vBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bound to viewLifecycleOwner, so the registration ends with the view; onDestroyView also
    // removes it explicitly.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

    chatAdapter = AiChatAdapter(
      requireContext(),
      plantsRepo.getUserProfile()?.avatar,
      { onErrorMessageClicked(it) },
      { onRefreshMessageClicked(it) },
      { onCopyMessageClicked(it) },
      { purchaseSubscriptionClicked() },
    )
    vBinding.recyclerView.adapter = chatAdapter

    // Send starts disabled, and the watcher below keeps it in step with whether the field holds
    // any text.
    vBinding.sendButton.isEnabled = false
    vBinding.searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(text: Editable?) {
        vBinding.sendButton.isEnabled = !TextUtils.isEmpty(text?.toString())
      }
    })

    vBinding.close.setOnClickListener {
      showLeaveChatDialog()
    }

    vBinding.searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      if (!hasFocus) {
        v.hideKeyboard()
      }
    }
    vBinding.sendButton.setOnClickListener {
      onSendMessage(vBinding.searchEditText.text.toString())
    }

    // Called last, after the adapter and listeners are in place.
    chatRepo.startChat()
  }

  override fun onDestroyView() {
    backCallback.remove()
    super.onDestroyView()
  }


  private fun showLeaveChatDialog() {
    val dialog = BottomSheetDialog(requireContext())
    val binding = BottomsheetLeaveChatBinding.inflate(layoutInflater, null, false)
    binding.leaveButton.setOnClickListener {
      // The chat is left only through this button; Stay, an outside touch or cancel just close the
      // sheet.
      findNavController().popBackStack()
      dialog.dismiss()
    }
    binding.stayButton.setOnClickListener {
      dialog.dismiss()
    }

    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    dialog.show()
  }

  /**
   * Adds the user's message right away, then empties the field. Clearing the field also disables
   * send through the watcher, which the explicit line repeats.
   */
  private fun onSendMessage(message: String) {
    val userMsg = AiChatMessage.AiChatMessageUser(message)
    val chatMessage = AiChatMessage.AiChatMessageChat("", userMsg, true)
    chatAdapter.addSentMessage(userMsg)
    // itemCount - 1 is the newest item, for example 3 with four items.
    vBinding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    vBinding.searchEditText.clearFocus()
    vBinding.searchEditText.setText("")
    vBinding.sendButton.isEnabled = false

    // The placeholder is added after the delay, while sendMessage below starts at once, so the
    // request and the delay run at the same time.
    viewLifecycleScopeLaunchWithCatchError {
      launch {
        delay(TYPING_MESSAGE_DELAY)
        chatAdapter.addChatMessage(chatMessage)
        vBinding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
      }
    }
    sendMessage(chatMessage)
  }

  /**
   * Makes up to three attempts with no pause between them. A success yields a Pair of the reply
   * text and the value stored in limit. Example: attempts 0 and 1 throw and attempt 2 succeeds;
   * result is set and the earlier error is never shown. If all three fail, result stays null, so
   * only the error text is applied. The coroutine belongs to the view lifecycle and ends with it.
   */
  private fun sendMessage(chatMessage: AiChatMessage.AiChatMessageChat) {
    viewLifecycleOwner.lifecycleScope.launch {
      var result: Pair<String, Boolean>? = null
      var error: Throwable? = null

      // Up to three attempts; the message shows an error after the last failed one
      for (attempt in 0 until 3) {
        try {
          Log.d("ChatDebug", "Попытка отправки (попытка $attempt)")
          result = withContext(Dispatchers.IO) {
            chatRepo.sendAiChatMessage(
              requireContext(),
              chatMessage.userMessage?.message ?: "",
            )
          }
          Log.d("ChatDebug", "Запрос успешно отправлен")
          break
        } catch (e: Throwable) {
          // Leaving the chat cancels the request; that is not a failure to retry or show.
          if (e is CancellationException) throw e
          error = e
          Log.d("ChatDebug", "Ошибка при попытке ${attempt + 1}: $error")
          // Only the last attempt's failure turns the message into an error item; earlier failures
          // are only logged.
          if (attempt == 2) {
            chatMessage.error = error
            chatMessage.message = getString(R.string.ai_chat_error_message)
            chatMessage.withAnimation = true
            chatMessage.isLoading = false
            chatAdapter.updateChatMessage(chatMessage)
          }
        }
      }

      // Skipped when every attempt failed, leaving the error state set above.
      result?.let {
        chatMessage.withAnimation = true
        chatMessage.message = it.first
        chatMessage.isLoading = false
        chatMessage.limit = it.second
        chatAdapter.updateChatMessage(chatMessage)
      }

      // Checked again because the user may have typed while the request ran. Blank text keeps send
      // disabled here.
      vBinding.sendButton.isEnabled = !vBinding.searchEditText.text.isNullOrBlank()
    }
  }


  /**
   * Resend resets the same message object to a loading state and sends it again, so the adapter
   * updates that item in place. Delete removes the message from the list.
   */
  private fun onErrorMessageClicked(message: AiChatMessage.AiChatMessageChat) {
    val dialog = BottomSheetDialog(requireContext())
    val binding =
      BottomsheetAiChatMessageErrorOptionsBinding.inflate(layoutInflater, null, false)

    binding.resend.setOnClickListener {
      message.error = null
      message.message = ""
      message.isLoading = true
      message.withAnimation = true
      chatAdapter.updateChatMessage(message)
      sendMessage(message)
      dialog.dismiss()
    }
    binding.delete.setOnClickListener {
      chatAdapter.removeMessage(message)
      dialog.dismiss()
    }

    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    dialog.show()
  }

  private fun onRefreshMessageClicked(message: AiChatMessage.AiChatMessageChat) {
    // Builds a fresh placeholder for the same user message and appends it, so the earlier reply
    // stays in the list.
    val chatMessage = AiChatMessage.AiChatMessageChat("", message.userMessage, true)
    viewLifecycleScopeLaunchWithCatchError {
      launch {
        delay(TYPING_MESSAGE_DELAY)
        chatAdapter.addChatMessage(chatMessage)
        vBinding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
      }
    }
    sendMessage(chatMessage)
  }

  private fun onCopyMessageClicked(message: AiChatMessage.AiChatMessageChat) {
    // The context is null when the fragment is detached; then nothing is copied and no toast is
    // shown.
    val clipboard =
      context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    clipboard?.let {
      val clip = ClipData.newPlainText("", message.message)
      clipboard.setPrimaryClip(clip)
      Toast.makeText(context, getString(R.string.ai_chat_message_copied), Toast.LENGTH_SHORT)
        .show()
    }
  }

  private fun purchaseSubscriptionClicked() {
    // Opens the premium paywall with a null argument.
    val action = AiChatFragmentDirections.navigateToPaywallPremium(null)
    findNavController().navigate(action)
  }
}
