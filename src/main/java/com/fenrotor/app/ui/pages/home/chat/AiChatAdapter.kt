/*
 * Feeds a RecyclerView with a chat transcript that mixes bot replies and user messages, choosing a
 * row layout for each message's class and binding it with the matching view holder. The list
 * starts with one bot greeting. Callers then append, rebind or remove items through the public
 * methods, and each of these notifies the RecyclerView of the single position it affects. Bot rows
 * switch between error, loading, limit and normal states and send taps to the constructor
 * callbacks, while user rows show the decoded avatar or a default icon. Bind writes flags back
 * onto the message objects, so state such as withAnimation and animationShowed carries over
 * between rebinds.
 */
package com.fenrotor.app.ui.pages.home.chat

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import com.fenrotor.app.R
import com.fenrotor.app.databinding.ItemAiChatMessageChatBinding
import com.fenrotor.app.databinding.ItemAiChatMessageUserBinding
import com.fenrotor.app.ui.pages.home.chat.AiChatMessage.AiChatMessageChat
import com.fenrotor.app.ui.pages.home.chat.AiChatMessage.AiChatMessageUser
import com.fenrotor.app.utils.TextViewListener
import com.fenrotor.app.utils.highLightText

class AiChatAdapter(
    context: Context,
    userImage: String?,
    val itemErrorClick: (AiChatMessageChat) -> Unit,
    val itemRefreshClick: (AiChatMessageChat) -> Unit,
    val itemCopyClick: (AiChatMessageChat) -> Unit,
    val purchaseSubscriptionClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Seeded with the greeting, so a new adapter reports one item before anything is added.
     */
    private var messageItems: ArrayList<AiChatMessage> = arrayListOf(
        AiChatMessageChat(context.getString(R.string.ai_chat_first_message))
    )
    /**
     * Decoded once at construction. Null or empty input, or text that Base64 rejects, leaves null,
     * so user rows fall back to the default icon.
     */
    private val userAvatar = if (userImage.isNullOrEmpty()) {
        null
    } else {
        try {
            Base64.decode(userImage, Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Appends at the end and notifies that last index; for example, with 3 items the new message
     * lands at position 3.
     */
    fun addSentMessage(userMessage: AiChatMessageUser) {
        messageItems.add(userMessage)
        notifyItemInserted(messageItems.size - 1)
    }

    fun addChatMessage(chatMessage: AiChatMessageChat) {
        messageItems.add(chatMessage)
        notifyItemInserted(messageItems.size - 1)
    }

    /**
     * Does not replace the entry. The caller changes the object already held in the list, and this
     * only asks for a rebind. indexOf compares with equals, so the first equal entry is the one
     * rebound.
     */
    fun updateChatMessage(chatMessage: AiChatMessageChat) {
        notifyItemChanged(messageItems.indexOf(chatMessage))
    }

    /**
     * Messages not in the list are ignored. The index is taken before removal, so
     * notifyItemRemoved reports the position the item held.
     */
    fun removeMessage(message: AiChatMessage) {
        val index = messageItems.indexOf(message)
        if (index >= 0) {
            messageItems.removeAt(index)
            notifyItemRemoved(index)
        }
    }


    /**
     * viewType is a layout resource id from getItemViewType, so each id here must match one
     * returned there; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_ai_chat_message_chat -> with(
                ItemAiChatMessageChatBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ) {
                AiChatMessageChatViewHolder(this)
            }

            R.layout.item_ai_chat_message_user -> with(
                ItemAiChatMessageUserBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ) {
                AiChatMessageUserViewHolder(this)
            }

            else -> throw IllegalArgumentException("Wrong type: $viewType")
        }
    }

    /**
     * The casts hold because getItemViewType chose the holder type from the class of the message
     * at this same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messageItems[position]
        when (holder) {
            is AiChatMessageChatViewHolder -> holder.bind(message as AiChatMessageChat)
            is AiChatMessageUserViewHolder -> holder.bind(message as AiChatMessageUser)
        }
    }

    override fun getItemCount(): Int = messageItems.size

    /**
     * Using layout ids as view types lets onCreateViewHolder switch on them directly. The when has
     * no else branch, so these two classes cover every AiChatMessage.
     */
    override fun getItemViewType(position: Int): Int = when (messageItems[position]) {
        is AiChatMessageChat -> R.layout.item_ai_chat_message_chat
        is AiChatMessageUser -> R.layout.item_ai_chat_message_user
    }

    /**
     * Inner so that bind can reach the adapter's click callbacks.
     */
    inner class AiChatMessageChatViewHolder(val binding: ItemAiChatMessageChatBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so each branch resets the listeners and visibilities that a
         * previous message may have set.
         */
        fun bind(message: AiChatMessageChat) {
            // withAnimation is cleared on the message itself. Only the first bind after it is set
            // passes false to setEndInitAnimation, and later rebinds, such as after scrolling,
            // pass true.
            if (message.withAnimation) {
                message.withAnimation = false
                binding.messageText.setEndInitAnimation(false)
            } else {
                binding.messageText.setEndInitAnimation(true)
            }
            // An error takes precedence over both loading and limit; neither flag is checked in
            // this branch.
            if (message.error != null) {
                binding.messageText.setTextColor(binding.root.context.getColor(R.color.textRed))
                binding.messageText.text = message.message
                binding.errorIcon.visibility = View.VISIBLE
                binding.root.setOnClickListener { itemErrorClick(message) }
                binding.buttonsContainer.visibility = View.GONE
                binding.messageText.setListener(null)
                binding.refreshButton.setOnClickListener(null)
                binding.copyButton.setOnClickListener(null)
                binding.loading.visibility = View.GONE
                binding.messageText.visibility = View.VISIBLE
            } else {
                binding.messageText.setTextColor(binding.root.context.getColor(R.color.exploreCategoryTitle))
                binding.messageText.text = message.message
                binding.errorIcon.visibility = View.GONE
                binding.root.setOnClickListener(null)
                if (message.limit) {
                    binding.messageText.highLightText(
                        binding.messageText.context.getString(R.string.ai_chat_message_limit),
                        binding.messageText.context.getString(R.string.ai_chat_message_limit_hightlight)
                    )
                }
                // Action buttons apply only to a finished reply that has a user message. If the
                // listener was already attached for this message, a rebind shows hidden buttons at
                // once; otherwise they stay as they are until onTextFinish.
                if (message.userMessage != null && !message.isLoading) {
                    if (binding.buttonsContainer.visibility != View.VISIBLE) {
                        if (message.animationShowed) {

                            binding.buttonsContainer.visibility = View.VISIBLE
                        }
                    }
                    binding.messageText.setListener(object : TextViewListener {
                        override fun onTextStart() {
                            binding.buttonsContainer.visibility = View.INVISIBLE
                        }

                        override fun onTextFinish() {
                            binding.buttonsContainer.visibility = View.VISIBLE
                        }
                    })
                    // Set after the listener is attached, so the next bind of this message treats
                    // the reveal as done.
                    message.animationShowed = true
                } else {
                    binding.buttonsContainer.visibility = View.GONE
                    binding.messageText.setListener(null)
                }
                // Attached whenever there is no error, even when buttonsContainer is GONE and the
                // buttons cannot be tapped.
                binding.refreshButton.setOnClickListener {
                    itemRefreshClick(message)
                }
                binding.copyButton.setOnClickListener {
                    itemCopyClick(message)
                }
                // Loading replaces the text with the loading view and calls animateView on every
                // bind in that state.
                if (message.isLoading) {
                    binding.messageText.visibility = View.GONE
                    binding.loading.visibility = View.VISIBLE
                    binding.loading.animateView()
                } else {
                    binding.messageText.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE
                }
                // This replaces the null listener set above, so a limit message opens the purchase
                // flow when tapped.
                if (message.limit) {
                    binding.root.setOnClickListener {
                        purchaseSubscriptionClick()
                    }
                } else {
                    binding.root.setOnClickListener(null)
                }
            }
        }

    }

    inner class AiChatMessageUserViewHolder(val binding: ItemAiChatMessageUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: AiChatMessageUser) {
            binding.messageText.text = message.message
            // Uses the bytes decoded once for the whole adapter, which Coil draws with a circle
            // crop.
            if (userAvatar == null) {
                binding.avatar.setImageDrawable(binding.avatar.context.getDrawable(R.drawable.ic_item_chat_message_user))
            } else {
                binding.avatar.load(userAvatar) {
                    transformations(CircleCropTransformation())
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onCancel(request: ImageRequest) {
                        }

                        // A failed load logs the cause and restores the same default icon that is
                        // used when there is no avatar.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            result.throwable.printStackTrace()
                            binding.avatar.setImageDrawable(
                                binding.avatar.context.getDrawable(
                                    R.drawable.ic_item_chat_message_user
                                )
                            )
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        }

                    })
                }
            }
        }

    }
}
