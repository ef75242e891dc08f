package com.norrorel.moduletakeout.xprinter

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Bluetooth discovery receiver of PrinterSetActivity: each device found is added to the list as
 * "name\naddress" (the form the screen cuts the address from), once; the list view is refreshed.
 */
class DeviceReceiver(
    private val deviceList: ArrayList<String>,
    private val adapter: ArrayAdapter<String>?,
    private val listView: ListView?
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                val entry = "${device.name}\n${device.address}"
                if (!deviceList.contains(entry)) {
                    deviceList.add(entry)
                    adapter?.notifyDataSetChanged()
                }
            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                adapter?.notifyDataSetChanged()
                listView?.invalidateViews()
            }
        }
    }
}
