/* Stand-in for the POS printer SDK's string helper: text to printer bytes in GBK. */
package net.posprinter.utils;

import java.nio.charset.Charset;

public class StringUtils {
    public static byte[] strTobytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(Charset.forName("GBK"));
    }
}
