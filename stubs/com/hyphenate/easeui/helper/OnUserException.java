/* Stand-in for the chat helper's account-problem callback (the local stand-in never raises one). */
package com.hyphenate.easeui.helper;

public interface OnUserException {
    void onUserException(String exception);
}
