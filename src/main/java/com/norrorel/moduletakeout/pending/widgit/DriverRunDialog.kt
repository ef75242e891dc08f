/*
 * Centered dialog that lists the delivery records passed to the constructor in a vertical
 * RecyclerView through DriverRunAdapter; the close image dismisses it.
 */
package com.norrorel.moduletakeout.pending.widgit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.adapter.DriverRunAdapter
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity

class DriverRunDialog(context: Context, list: List<OrderDetailsEntity.Delivery_record>) :
    BaseDialog(context) {
    init {
        val view = View.inflate(context, R.layout.dialog_driver_run, null)
        setContentView(view)
        window?.apply {
            setGravity(Gravity.CENTER)
        }
        val adapter = DriverRunAdapter()
        // The layout manager is set before the adapter is bound to rv_data. The list is supplied
        // only through the constructor, so showing other records means building a new dialog.
        findViewById<RecyclerView>(R.id.rv_data).apply {
            layoutManager = LinearLayoutManager(context)
        }
        adapter.bindToRecyclerView(findViewById(R.id.rv_data))
        adapter.setNewData(list)
        findViewById<ImageView>(R.id.image_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
