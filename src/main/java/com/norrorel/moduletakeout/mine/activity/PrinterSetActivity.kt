/*
 * Runs the printer settings screen for a Bluetooth receipt printer. initData binds
 * PosprinterService, and once the binder arrives the screen reconnects to the printer address
 * stored in SpConstant. Each connect result is written back to SpConstant.isConnectPrinter.
 * Tapping the printer row runs a permission request, then setBluetooth, then showblueboothlist,
 * which opens a dialog listing bonded and discovered devices. Picking a row stops discovery and
 * hands its address to connectBT. The screen also toggles automatic printing and sets the print
 * count. onDestroy disconnects, unregisters the discovery receiver, unbinds the service and clears
 * the connected flag.
 */
package com.norrorel.moduletakeout.mine.activity

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.sp.SpConstant
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.widgit.SetPrintCuntDialog
import com.norrorel.moduletakeout.xprinter.DeviceReceiver
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

import net.posprinter.posprinterface.IMyBinder
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.service.PosprinterService

class PrinterSetActivity : BaseMvpViewActivity() {
    /**
     * Set only in onServiceConnected and null until binding completes, so connectBT and disConnect
     * do nothing before then because of the safe calls.
     */
    private var myBinder: IMyBinder? = null
    /**
     * Rows for bonded devices, each built as "name\naddress" by findAvalibleDevice; this list
     * backs BtBoudAdapter.
     */
    private val btList = ArrayList<String>()
    private var BtBoudAdapter: ArrayAdapter<String>? = null
    private var BtFoundLv: ListView? = null
    private var BtBoundLv: ListView? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var btdialog: AlertDialog? = null
    private var btScan: Button? = null
    private var ll_BtFound: LinearLayout? = null
    /**
     * Kept so a second opening of the device dialog can unregister the previous receiver before
     * registering a new one, and so onDestroy can unregister it.
     */
    private var BtReciever: DeviceReceiver? = null
    private var BtfoundAdapter: ArrayAdapter<String>? = null
    /**
     * Rows for devices found during discovery; DeviceReceiver is handed this list together with
     * its adapter and list view.
     */
    private val btFoundList = ArrayList<String>()
    private var BtDialogView: View? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_printer_seting
    }

    /**
     * 初始化view
     */
    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar)
            .setBackgroundResource(R.color.title_background)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        findViewById<TextView>(R.id.tv_tab_title).text = "打印设置"
        // Shows the stored print count followed by 张; when nothing has been saved under
        // "print_cunt", it shows 3.
        findViewById<TextView>(R.id.tv_print_cunt).text = "${SPUtils.getInstance().getInt("print_cunt", 3)}张"
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // The switch starts from the saved auto-print flag, and the listener set in initEvent
        // writes every change back to it.
        findViewById<Switch>(R.id.switch_get).isChecked = SpConstant.isAotuPrinter
        val intent = Intent(this, PosprinterService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; the printer connection itself only begins
        // in mSerconnection.onServiceConnected.
        bindService(intent, mSerconnection, BIND_AUTO_CREATE)
    }

    /**
     * 初始化事件
     */
    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<Switch>(R.id.switch_get).setOnCheckedChangeListener { _, checked ->
            SpConstant.isAotuPrinter =
                checked
        }
        findViewById<TextView>(R.id.tv_printer).setOnClickListener { checkPermission() }
        findViewById<TextView>(R.id.tv_print_cunt).setOnClickListener {
            // The dialog's callback receives the chosen count, and here it only updates the label
            // text.
            SetPrintCuntDialog(mContext) {
                findViewById<TextView>(R.id.tv_print_cunt).text = "${it}张"
            }.show()
        }
    }

    /**
     * 进行蓝牙连接
     */
    private fun connectBT(btAdress: String) {
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        showLoadingDialog("正在连接打印机.")
        myBinder?.ConnectBtPort(btAdress, object : TaskCallback {
            override fun OnSucceed() {
                // Only a successful connect records the address, so the next time the service
                // binds, it reconnects to the last printer that worked.
                SpConstant.isConnectPrinter = true
                SpConstant.bluetoothPrinter = btAdress
                ToastUtils.showShort("连接成功")
                findViewById<TextView>(R.id.tv_printer).text = "已连接"
                dismissLoadingDialog()
            }

            // On failure the previously saved address is left as it was, so the next bind still
            // tries it.
            override fun OnFailed() {
                SpConstant.isConnectPrinter = false
                ToastUtils.showShort("连接失败")
                findViewById<TextView>(R.id.tv_printer).text = "未连接"
                dismissLoadingDialog()
            }
        })
    }

    private fun checkPermission() {
        // The device dialog opens only when both Bluetooth permissions are granted; the rationale
        // handler asks again straight away.
        PermissionUtils.permission(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                setBluetooth()
            }

            override fun onDenied() {
                showToast("权限被拒绝，相关功能将无法使用")
            }
        }).rationale { _, request -> request.again(true) }.request()
    }
    /**
     * Disconnects only when the shared flag says a printer is connected; both callback outcomes
     * are ignored.
     */
    private fun disConnect(){
        if (SpConstant.isConnectPrinter){
            myBinder?.DisconnectCurrentPort(object :TaskCallback{
                override fun OnSucceed() {

                }

                override fun OnFailed() {

                }

            })
        }
    }

    private val mSerconnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {

            // The cast expects the bound service to return an IMyBinder.
            myBinder = service as IMyBinder
            //连接打印机
            if (SpConstant.bluetoothPrinter!=null){
                // Reconnects on every bind of the service, using the address saved by an earlier
                // successful connect.
                connectBT(SpConstant.bluetoothPrinter!!)
            }else{
                SpConstant.isConnectPrinter = false
            }
        }

        // Android calls this when the service's connection is lost, not on unbindService; the
        // shared flag is cleared either way.
        override fun onServiceDisconnected(arg0: ComponentName) {
            SpConstant.isConnectPrinter = false
        }
    }

    fun setBluetooth() {
        // Returns null when the device has no Bluetooth hardware, which leads to the toast below.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {

            if (!bluetoothAdapter!!.isEnabled) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // When Bluetooth is off, the system prompt to turn it on is shown instead of the
                // device list, with request code 1.
                startActivityForResult(intent, 1)//使能蓝牙
            } else {
                showblueboothlist()
            }
        } else {
            ToastUtils.showShort("手机蓝牙设备失效")
        }

    }

    private fun showblueboothlist() {
        // Discovery starts before the dialog is built, so DeviceReceiver can add found devices
        // while the dialog is open.
        if (!bluetoothAdapter!!.isDiscovering) {
            bluetoothAdapter!!.startDiscovery()
        }

        BtDialogView =
            LayoutInflater.from(this).inflate(R.layout.printer_list, null)

        BtBoudAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, btList)
        BtBoundLv = BtDialogView!!.findViewById(R.id.listView1) as ListView
        btScan = BtDialogView!!.findViewById(R.id.btn_scan) as Button
        ll_BtFound = BtDialogView!!.findViewById(R.id.ll1) as LinearLayout
        BtFoundLv = BtDialogView!!.findViewById(R.id.listView2) as ListView

        BtfoundAdapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, btFoundList)


        BtBoundLv!!.adapter = BtBoudAdapter
        BtFoundLv!!.adapter = BtfoundAdapter

        btdialog = AlertDialog.Builder(this)
            .setTitle("BLE")
            .setView(BtDialogView)
            .create()
        btdialog!!.show()
        // Each opening creates a new receiver tied to the new adapter and list view, so the old
        // receiver is unregistered first.
        if (null != BtReciever) {
            unregisterReceiver(BtReciever)
        }
        BtReciever = DeviceReceiver(btFoundList, BtfoundAdapter, BtFoundLv)
        val intentFilter = IntentFilter(BluetoothDevice.ACTION_FOUND)

        val intentFilter2 = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)

        // The same receiver is registered for both found-device and discovery-finished broadcasts.
        registerReceiver(BtReciever, intentFilter)

        registerReceiver(BtReciever, intentFilter2)
        setDlistener()
        findAvalibleDevice()
    }

    private fun setDlistener() {
        btScan!!.setOnClickListener {
            // The scan button only reveals the found-device section; discovery is already running
            // from showblueboothlist.
            ll_BtFound!!.visibility = View.VISIBLE
        }
        BtBoundLv!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                try {
                    // Discovery is stopped before connecting, because an active Bluetooth scan
                    // slows connection attempts.
                    if (null != bluetoothAdapter && bluetoothAdapter!!.isDiscovering) {
                        bluetoothAdapter!!.cancelDiscovery()
                    }
                    val mac = btList[position]
                    // A MAC address string is 17 characters, so the row's last 17 characters are
                    // taken as the address. For example, "P58\n00:11:22:33:44:55" has length 21,
                    // and substring(4) gives "00:11:22:33:44:55". Rows shorter than 17 characters
                    // throw, and the catch below absorbs the exception.
                    val result = mac.substring(mac.length - 17)
                    btdialog!!.cancel()

                    connectBT(result)
                    LogUtils.i("mac=$result")
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }

        BtFoundLv!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                try {
                    if (null != bluetoothAdapter && bluetoothAdapter!!.isDiscovering) {
                        bluetoothAdapter!!.cancelDiscovery()
                    }
                    val mac = btFoundList[position]
                    val result = mac.substring(mac.length - 17)
                    // Cuts off the address and the one separator character before it; for the
                    // example row above, substring(0, 3) gives "P58".
                    val name = mac.substring(0, mac.length - 18)
                    btdialog!!.cancel()
                    connectBT(result)
                    LogUtils.i("mac=$result")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    private fun findAvalibleDevice() {
        // Paired devices come from the adapter, and btList is rebuilt from scratch each time the
        // dialog opens.
        val device = bluetoothAdapter!!.bondedDevices

        btList.clear()

        if (bluetoothAdapter != null && bluetoothAdapter!!.isDiscovering) {


            BtBoudAdapter!!.notifyDataSetChanged()
        }


        if (device.size > 0) {
            val iterator = device.iterator()
            while (iterator.hasNext()) {
                with(iterator.next()) {
                    btList.add("$name\n$address")
                    BtBoudAdapter!!.notifyDataSetChanged()
                }
            }
        } else {
            // A placeholder row is added when nothing is paired, so the bonded list is never shown
            // empty.
            btList.add("No can be matched to use bluetooth")
            BtBoudAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects before unbindService while the binder is still reachable.
        disConnect()
        if (null != BtReciever) {
            unregisterReceiver(BtReciever)
        }
        unbindService(mSerconnection)
        // Cleared here because onServiceDisconnected is not called for a normal unbind.
        SpConstant.isConnectPrinter = false


    }

    var title_size_17 = 17
    var hidl_size_13 = 13

}
