/*
 * Stand-in for the POS printer SDK's bound service (a device stand-in: there is no Bluetooth
 * printer here). ConnectBtPort "connects" to the address given (fails only for an empty one);
 * WriteSendData appends the bytes the app sends to files/printer-<address>.bin in the app's files
 * dir (characters other than letters, digits, '.', '-' and '_' in the address become '_');
 * DisconnectCurrentPort forgets the connection. Results go to the TaskCallback on the main
 * thread. Needs a <service> entry in the manifest.
 */
package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;

public class PosprinterService extends Service {
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private class PrinterBinder extends Binder implements IMyBinder {
        private final Handler main = new Handler(Looper.getMainLooper());
        private String address;

        @Override
        public void ConnectBtPort(String address, TaskCallback callback) {
            boolean ok = address != null && !address.isEmpty();
            if (ok) {
                this.address = address;
            }
            report(callback, ok);
        }

        @Override
        public void DisconnectCurrentPort(TaskCallback callback) {
            address = null;
            report(callback, true);
        }

        @Override
        public void WriteSendData(TaskCallback callback, ProcessData processData) {
            if (address == null) {
                report(callback, false);
                return;
            }
            String name = "printer-" + address.replaceAll("[^A-Za-z0-9._-]", "_") + ".bin";
            boolean ok = true;
            try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), name), true)) {
                List<byte[]> data = processData.processDataBeforeSend();
                if (data != null) {
                    for (byte[] block : data) {
                        if (block != null) {
                            out.write(block);
                        }
                    }
                }
            } catch (IOException e) {
                ok = false;
            }
            report(callback, ok);
        }

        private void report(TaskCallback callback, boolean ok) {
            if (callback == null) {
                return;
            }
            main.post(() -> {
                if (ok) {
                    callback.OnSucceed();
                } else {
                    callback.OnFailed();
                }
            });
        }
    }
}
