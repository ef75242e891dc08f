/*
 * Stand-in for the Hyphenate chat manager: a local conversation store. Conversations of the
 * current user are kept in the SharedPreferences file "hyphenate_local" (key
 * "conversations:<user>", a JSON array of {id, messages: [{from, to, text, time}]}).
 * loadAllConversations reads them; sendMessage appends a message to the conversation with its
 * receiver and saves. There is no server, so registered listeners are kept but never called.
 */
package com.hyphenate.chat;

import android.content.SharedPreferences;

import com.hyphenate.EMMessageListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized void loadAllConversations() {
        conversations.clear();
        SharedPreferences prefs = client.prefs();
        String user = client.getCurrentUser();
        if (prefs == null || user == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(prefs.getString(key(user), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject c = array.getJSONObject(i);
                EMConversation conversation = new EMConversation(c.getString("id"));
                JSONArray messages = c.getJSONArray("messages");
                for (int j = 0; j < messages.length(); j++) {
                    JSONObject m = messages.getJSONObject(j);
                    conversation.messages.add(new EMMessage(m.optString("from", null), m.optString("to", null),
                            m.optString("text", ""), m.optLong("time")));
                }
                conversations.put(conversation.conversationId(), conversation);
            }
        } catch (JSONException e) {
            conversations.clear();
        }
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** The conversation with {@code id}; a new empty one if {@code createIfNotExists}, else null. */
    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Appends {@code message} to the conversation with its receiver and saves the store. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.getTo(), true);
        synchronized (conversation) {
            conversation.messages.add(message);
        }
        save();
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    synchronized void clear() {
        conversations.clear();
    }

    private synchronized void save() {
        SharedPreferences prefs = client.prefs();
        String user = client.getCurrentUser();
        if (prefs == null || user == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();
            for (EMConversation conversation : conversations.values()) {
                JSONArray messages = new JSONArray();
                for (EMMessage m : conversation.getAllMessages()) {
                    messages.put(new JSONObject().put("from", m.getFrom()).put("to", m.getTo())
                            .put("text", m.getText()).put("time", m.getMsgTime()));
                }
                array.put(new JSONObject().put("id", conversation.conversationId()).put("messages", messages));
            }
            prefs.edit().putString(key(user), array.toString()).apply();
        } catch (JSONException e) {
            // values are plain strings and numbers: nothing to fail on
        }
    }

    private static String key(String user) {
        return "conversations:" + user;
    }
}
