/*
 * Stand-in for JPush's custom (in-app, not displayed) message: the body and the JSON extras
 * string that the app parses.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
