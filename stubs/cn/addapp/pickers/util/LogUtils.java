/* Replacement for the AndroidPicker fork (cn.addapp.pickers): a throwable's stack trace as text. */
package cn.addapp.pickers.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {
    public static String toStackTraceString(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
