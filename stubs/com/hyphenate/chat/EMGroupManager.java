/* Stand-in for the Hyphenate group manager: the local stand-in has no groups to load. */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
