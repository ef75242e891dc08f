/* Stand-in for the POS printer SDK's data source: returns the byte blocks to send. */
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
