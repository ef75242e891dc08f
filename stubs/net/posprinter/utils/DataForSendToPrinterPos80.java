/* Stand-in for the POS printer SDK's 80 mm command builder: standard ESC/POS bytes. */
package net.posprinter.utils;

public class DataForSendToPrinterPos80 {
    /** GS ! n: width and height multipliers */
    public static byte[] selectCharacterSize(int n) {
        return new byte[] {0x1D, 0x21, (byte) n};
    }
}
