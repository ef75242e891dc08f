/*
 * Prints a fixed two-line sample receipt on a Bluetooth printer, one job per intent, on the
 * IntentService worker thread. Control runs from onHandleIntent to start, which binds
 * PosprinterService, then onServiceConnected, connectBT and printText, whose send callbacks end
 * the job. When a binder is already held and the service is running, it skips straight to
 * printText. The worker thread and the callbacks share myBinder, ISCONNECT and the printDone
 * latch, and each branch that ends a job counts the latch down so the blocked worker can return.
 */
package com.norrorel.moduletakeout.xprinter

import android.app.IntentService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.sp.SpConstant
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.service.PosprinterService
import net.posprinter.utils.DataForSendToPrinterPos58
import net.posprinter.utils.StringUtils
import java.util.concurrent.CountDownLatch

class PrinterService : IntentService("PrinterService") {
    /**
     * Character size passed to selectCharacterSize for both printed lines.
     */
    var title_size_17 = 17
    var hidl_size_13 = 13
    private var myBinder: IMyBinder? = null
    /**
     * Set only by the connectBT callbacks and read by printText, so a direct print without a fresh
     * connect relies on an earlier success.
     */
    private var ISCONNECT = false
    /**
     * Volatile because the worker thread replaces the latch while ServiceConnection callbacks,
     * delivered on the main thread, read it.
     */
    @Volatile
    private var printDone: CountDownLatch? = null

    override fun onHandleIntent(intent: Intent?) {
        LogUtils.i("---------onHandleIntent--------")
        // Prints at once only when PosprinterService is already running and bound here. Otherwise
        // it binds first, and printing follows from connectBT's success callback. The worker waits
        // until that work ends, so the service does not stop before it.
        printDone = CountDownLatch(1)
        if (ServiceUtils.isServiceRunning(
                PosprinterService::class.java
            ) && myBinder != null
        ) {
            printText()
        } else {
            start()
        }
        printDone?.await()
    }

    private fun start() {
        LogUtils.i("---------start--------")
        // When bindService returns false no connection callback will ever arrive, so the latch is
        // released here instead.
        if (!bindService(
                Intent(this, PosprinterService::class.java),
                mSerconnection, Context.BIND_AUTO_CREATE
            )
        ) {
            printDone?.countDown()
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("---------onCreate--------")
    }

    private fun connectBT(btAdress: String) {
        LogUtils.i("-----connectBT---btAdress-----$btAdress")
        // The result comes back through the callback. Success records the address and the flags in
        // SpConstant, then prints. Failure ends the job without printing.
        myBinder?.ConnectBtPort(btAdress, object : TaskCallback {
            override fun OnSucceed() {
                LogUtils.i("---------OnSucceed----------------")
                ISCONNECT = true
                SpConstant.isConnectPrinter = true
                SpConstant.bluetoothPrinter = btAdress
                ToastUtils.showShort("连接成功")
                printText()
            }

            override fun OnFailed() {
                LogUtils.i("----------OnFailed---------------")
                ISCONNECT = false
                SpConstant.isConnectPrinter = false
                ToastUtils.showShort("连接失败")
                printDone?.countDown()
            }

        })
    }

    /**
     * WriteSendData takes its bytes from processDataBeforeSend and reports through the first
     * callback, and both outcomes release the latch.
     */
    private fun printText() {
        if (ISCONNECT) {
            LogUtils.i("-----------printText--------------")
            myBinder?.WriteSendData(object : TaskCallback {
                override fun OnSucceed() {
                    ToastUtils.showShort("打印成功")
                    printDone?.countDown()
                }

                override fun OnFailed() {
                    ToastUtils.showShort("打印失败")
                    printDone?.countDown()
                }
            }, object : ProcessData {
                override fun processDataBeforeSend(): ArrayList<ByteArray> {
                    // Builds the job in order: initialize, three line feeds, the first line at
                    // size 17, a feed, then initialize again, set the absolute position (60, 0),
                    // select size 17 again and add the second line.
                    val printlist = ArrayList<ByteArray>()
                    printlist.add(DataForSendToPrinterPos58.initializePrinter()) // 初始化
                    printlist.add(DataForSendToPrinterPos58.printAndFeedLine())
                    printlist.add(DataForSendToPrinterPos58.printAndFeedLine())
                    printlist.add(DataForSendToPrinterPos58.printAndFeedLine())
                    printlist.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17))
                    printlist.add(StringUtils.strTobytes("商家联"))
                    printlist.add(DataForSendToPrinterPos58.printAndFeedLine())
                    printlist.add(DataForSendToPrinterPos58.initializePrinter()) // 初始化
                    printlist.add(DataForSendToPrinterPos58.setAbsolutePrintPosition(60, 0))
                    printlist.add(DataForSendToPrinterPos58.selectCharacterSize(title_size_17))
                    printlist.add(StringUtils.strTobytes("#4  示例商店"))
                    return printlist
                }
            })
        } else {
            ToastUtils.showShort("设备未连接")
            printDone?.countDown()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("------------onDestroy-------------")
        unbindService(mSerconnection)
    }

    private val mSerconnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.i("--------------onServiceConnected-----------")
            // Kept so a later intent can print without binding again.
            myBinder = service as IMyBinder
            SpConstant.isConnectPrinter = true
            // With no saved address there is nothing to connect to, so the job ends here.
            if (SpConstant.bluetoothPrinter != null) {
                LogUtils.i("---------setConnectPrinter----------------")
                connectBT(SpConstant.bluetoothPrinter!!)
            } else {
                printDone?.countDown()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.i("-------------onServiceDisconnected------------")
            SpConstant.isConnectPrinter = false
            // Releases a worker that may be waiting on a binding that has just dropped.
            printDone?.countDown()
        }
    }
}
