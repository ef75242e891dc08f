/*
 * Stand-in for EaseUI's conversation list view: a ListView of conversations, one two-line row
 * each (contact nickname or conversation id; last message text).
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

public class EaseConversationList extends ListView {
    private final ArrayAdapter<EMConversation> adapter;

    public EaseConversationList(Context context) {
        super(context);
        // Each row shows only the contact name or conversation id and the last message text,
        // unlike EaseUI's conversation list, whose rows also show an avatar, the message time and
        // the unread count.
        adapter = new ArrayAdapter<EMConversation>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                EMConversation conversation = getItem(position);
                EaseUser user = EaseUserUtils.getUserInfo(conversation.conversationId());
                String name = user != null && user.getNickname() != null ? user.getNickname() : conversation.conversationId();
                EMMessage last = conversation.getLastMessage();
                ((TextView) row.findViewById(android.R.id.text1)).setText(name);
                ((TextView) row.findViewById(android.R.id.text2)).setText(last == null ? "" : last.getText());
                return row;
            }
        };
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void setConversations(List<EMConversation> conversations) {
        adapter.clear();
        adapter.addAll(conversations);
    }
}
