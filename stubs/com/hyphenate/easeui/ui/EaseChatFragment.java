/*
 * Stand-in for EaseUI's chat screen, built in code: a title, the messages of the local
 * conversation with the argument "userId" (sender: text, oldest first) and an input row whose
 * Send button appends the text to that conversation through EMChatManager.sendMessage.
 * onBackPressed finishes the Activity.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Rows are plain "sender: text" strings rather than the message bubbles EaseUI draws. The list is
 * rebuilt only when the view is created and after Send. EaseUI's chat screen registers an
 * EMMessageListener and refreshes on incoming messages, but this one registers none.
 */
public class EaseChatFragment extends Fragment {
    private String title;
    private TextView titleView;
    private ArrayAdapter<String> messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(requireContext());
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        titleView.setText(title);
        root.addView(titleView);

        ListView list = new ListView(requireContext());
        messages = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(messages);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(requireContext());
        send.setText("发送");
        // Sends plain text only, whereas EaseUI's input menu also offers voice, pictures and
        // emoji.
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            String to = toUser();
            if (!text.isEmpty() && to != null) {
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
                input.setText("");
                showMessages();
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);

        showMessages();
        return root;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private String toUser() {
        return getArguments() == null ? null : getArguments().getString("userId");
    }

    private void showMessages() {
        messages.clear();
        String to = toUser();
        EMChatManager chatManager = EMClient.getInstance().chatManager();
        EMConversation conversation = to == null ? null : chatManager.getConversation(to, false);
        if (conversation != null) {
            for (EMMessage m : conversation.getAllMessages()) {
                messages.add(m.getFrom() + ": " + m.getText());
            }
        }
    }
}
