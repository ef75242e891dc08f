/*
 * Stand-in for the POS printer SDK's 58 mm command builder: returns the standard ESC/POS
 * command bytes for the calls the app makes.
 */
package net.posprinter.utils;

public class DataForSendToPrinterPos58 {
    /** ESC @ */
    public static byte[] initializePrinter() {
        return new byte[] {0x1B, 0x40};
    }

    /** LF */
    public static byte[] printAndFeedLine() {
        return new byte[] {0x0A};
    }

    /** ESC a n: 0 left, 1 centre, 2 right */
    public static byte[] selectAlignment(int n) {
        return new byte[] {0x1B, 0x61, (byte) n};
    }

    /** GS ! n: width and height multipliers */
    public static byte[] selectCharacterSize(int n) {
        return new byte[] {0x1D, 0x21, (byte) n};
    }

    /** ESC $ nL nH: position (nL + nH * 256) dots from the line start */
    public static byte[] setAbsolutePrintPosition(int nL, int nH) {
        return new byte[] {0x1B, 0x24, (byte) nL, (byte) nH};
    }
}
