/*
 * Stand-in for EaseUI's conversation list screen: shows the local conversation store of
 * EMChatManager in an EaseConversationList built in code. setUpView runs once the view exists
 * (subclasses add their item click handling there); refresh reloads the list and also runs on
 * every onResume.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;

public class EaseConversationListFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    protected EaseConversationList conversationListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListView = new EaseConversationList(requireContext());
        return conversationListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Reloads the conversations (on the main thread; callable from any thread). */
    public void refresh() {
        main.post(() -> {
            if (conversationListView != null) {
                conversationListView.setConversations(new ArrayList<EMConversation>(
                        EMClient.getInstance().chatManager().getAllConversations().values()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        conversationListView = null;
    }
}
