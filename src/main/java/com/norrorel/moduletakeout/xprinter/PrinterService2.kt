/*
 * Prints one or more orders, given as comma-separated ids in the start intent, on a Bluetooth
 * printer reached through PosprinterService. Each start either prints at once, reconnects to the
 * saved printer, or binds first; every path that connects then calls printData. printData fetches
 * each order's details over HTTP and sends the bytes built by PrintUtils.getPrinterData.
 * SpConstant.isConnectPrinter and SpConstant.bluetoothPrinter are shared state that the connection
 * callbacks set and that decide which path a start takes. onDestroy clears the flag, unbinds and
 * stops PosprinterService, so the next start binds and connects again.
 */
package com.norrorel.moduletakeout.xprinter

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.sp.SpConstant
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.service.PosprinterService

class PrinterService2 : Service() {
    /**
     * Passed unchanged to PrintUtils.getPrinterData for every order in the start.
     */
    private var printerType = 0
    /**
     * May hold several ids. For example, "12,15" makes two detail requests and two print jobs.
     */
    private var order_id: String? = null
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("------onStartCommand--------")
        ToastUtils.showShort("正在打印订单...")
        order_id = intent?.getStringExtra("order_id")
        // A missing printer_type gives 0. A null intent ends the start here.
        printerType = intent?.getIntExtra("printer_type", 0) ?: return super.onStartCommand(intent, flags, startId)

        LogUtils.d("------isServiceRunning(PosprinterService::class.java)--------" + ServiceUtils.isServiceRunning(PosprinterService::class.java))
        LogUtils.d("------isConnectPrinter()--------" + SpConstant.isConnectPrinter)
        // There are three paths. If the flag is set, it prints at once. If the service is running
        // but not connected, it reconnects to the saved printer, which prints on success. If it is
        // not running or not yet bound here, it binds first, and connection and printing follow from
        // onServiceConnected.
        if (myBinder != null && ServiceUtils.isServiceRunning(PosprinterService::class.java)) {
            if (SpConstant.isConnectPrinter) {
                printData(order_id!!)
            } else {
                if (SpConstant.bluetoothPrinter != null) {
                    connectBT(SpConstant.bluetoothPrinter!!)
                } else {
                    ToastUtils.showShort("请先设置打印机")
                }
            }
        } else {
            start()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun start() {
        LogUtils.d("------start--------")
        // The result is kept so onDestroy unbinds only a binding that was actually made.
        isBound = bindService(
            Intent(this, PosprinterService::class.java),
            mSerconnection, Context.BIND_AUTO_CREATE
        )
    }

    private var myBinder: IMyBinder? = null
    private var isBound = false
    private val mSerconnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.d("------ServiceConnection----1----")
            // A fresh binding always connects over Bluetooth before printing, whatever the shared
            // flag says.
            myBinder = service as IMyBinder
            if (SpConstant.bluetoothPrinter != null) {
                connectBT(SpConstant.bluetoothPrinter!!)
            } else {
                ToastUtils.showShort("请先设置打印机")
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.d("------ServiceConnection---2-----")
            // Clearing the flag makes the next start reconnect instead of printing straight away.
            SpConstant.isConnectPrinter = false
        }
    }

    private fun connectBT(btAdress: String) {
        LogUtils.d("------connectBT-------$btAdress")
        // Success stores the flag and address, then prints every id of the current start. Failure
        // clears the flag and shows a toast, and nothing is retried.
        myBinder?.ConnectBtPort(btAdress, object : TaskCallback {
            override fun OnSucceed() {
                LogUtils.d("------connectBT---OnSucceed-----")
                SpConstant.isConnectPrinter = true
                SpConstant.bluetoothPrinter = btAdress
                printData(order_id!!)
            }

            override fun OnFailed() {
                LogUtils.d("------connectBT---OnFailed-----")
                SpConstant.isConnectPrinter = false
                ToastUtils.showShort("打印机连接失败")
            }

        })
    }

    private fun printData(order_id: String) {
        LogUtils.d("------printData-------$order_id")
        // Iterates over the comma-separated ids, requesting the details of each order
        for (item in order_id.split(",")) {
            // Each id has its own request and observer, so a failed request for one order does not
            // stop the others.
            HttpManager.instance.createApi(ApiServicer::class.java)
                .getOrderDetails(
                    item
                )
                .compose(RxHelper.io_main())
                .subscribe(object : RxHttpObserver<OrderDetailsEntity>() {
                    override fun onLoadingStart() {
                    }

                    override fun onCompleted(msg: String?, entity: OrderDetailsEntity?) {
                        // A completed response with no entity throws here. A failed request
                        // shows a message in onError.
                        printText(printerType, entity!!)
                    }

                    override fun onLoadingFinish() {
                    }

                    override fun onError(error: String?, code: String?) {
                        ToastUtils.showShort(error ?: "打印失败")
                    }
                })
        }
    }

    private fun printText(printerType: Int, entity: OrderDetailsEntity) {
        // The flag is read again when each response arrives, so an order whose details arrive
        // after a disconnect is not sent.
        if (SpConstant.isConnectPrinter) {
            myBinder?.WriteSendData(object : TaskCallback {
                // A successful send is silent; only a failure shows a toast.
                override fun OnSucceed() {
                }

                override fun OnFailed() {
                    ToastUtils.showShort("打印失败")
                }
            }, object : ProcessData {
                override fun processDataBeforeSend(): ArrayList<ByteArray> {
                    return PrintUtils.getPrinterData(printerType, entity)
                }
            })
        } else {
            ToastUtils.showShort("打印设备未连接")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("--------onDestroy-----")
        // Reset so a later start does not take the print-at-once path with no live connection.
        SpConstant.isConnectPrinter = false
        if (isBound) unbindService(mSerconnection)
        // Stopping the printer service here means the next start finds it not running and binds
        // again.
        ServiceUtils.stopService(PosprinterService::class.java)
    }
}
