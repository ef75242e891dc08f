/*
 * Shows the chat conversation list and keeps it current while the screen is resumed. A Hyphenate
 * message listener is added in onResume and removed in onPause, so updates arrive only between
 * those calls. New messages, command messages and recalls call the base fragment's refresh(), and
 * new messages also call MainActivity.unReadMessage(). Tapping a row opens ChatActivity for that
 * conversation, except the logged-in user's own id, which shows a toast.
 */
package com.norrorel.modulemain.message

import android.widget.Toast
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ui.EaseConversationListFragment
import com.norrorel.modulemain.MainActivity
import com.norrorel.modulemain.R

class UserMessageFragment : EaseConversationListFragment() {

    /**
     * Held in a field so onPause can remove the same instance that onResume added.
     */
    private val mEmMessageListener = object : EMMessageListener {
        override fun onMessageReceived(messages: MutableList<EMMessage>?) {
            refresh()
            (requireActivity() as MainActivity).apply {
                unReadMessage()
            }
        }

        override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
            refresh()
        }

        // Read receipts, delivery receipts and changes are ignored and leave the list as it is.
        override fun onMessageRead(messages: MutableList<EMMessage>?) {
        }

        override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
        }

        override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
            refresh()
        }

        override fun onMessageChanged(message: EMMessage?, change: Any?) {
        }
    }


    override fun setUpView() {
        super.setUpView()
        conversationListView.setOnItemClickListener { parent, view, position, id ->
            val conversationId = conversationListView.getItem(position).conversationId()
            // Compares the row's conversation id with the logged-in user's id.
            if (conversationId == EMClient.getInstance().currentUser) {
                Toast.makeText(activity, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT)
                    .show()
            } else {
                // The conversation id is passed as both arguments.
                ChatActivity.start(activity, conversationId, conversationId)
            }
        }


    }


    override fun onResume() {
        super.onResume()
        EMClient.getInstance().chatManager().addMessageListener(mEmMessageListener)
    }

    override fun onPause() {
        super.onPause()
        EMClient.getInstance().chatManager().removeMessageListener(mEmMessageListener)
    }
}
