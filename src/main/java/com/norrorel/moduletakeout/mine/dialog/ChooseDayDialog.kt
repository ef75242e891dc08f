/*
 * Shows a dialog pinned to the bottom of the screen at full screen width, listing eight day
 * options in a RecyclerView driven by ChooseDayAdapter. Tapping OK reads the adapter's current
 * selection, passes it to the caller's action callback, then closes the dialog. Tapping cancel
 * closes the dialog without calling the callback.
 */
package com.norrorel.moduletakeout.mine.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.BaseDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.adapter.ChooseDayAdapter
import com.norrorel.moduletakeout.mine.entity.DayEntity

import java.util.ArrayList

class ChooseDayDialog(context: Context , private val action: (String , ArrayList<Int>) -> Unit) : BaseDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_day, null)
        setContentView(view)
        window?.setGravity(Gravity.BOTTOM)
        // Writing the width alone only changes the attributes object; assigning it back through
        // the setter on the next line is what makes the window apply it.
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.attributes = window?.attributes

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ChooseDayAdapter(getDayData())
        // The adapter keeps the selection state that the OK handler reads later, so it must stay
        // the same instance that is bound here.
        adapter.bindToRecyclerView(recyclerView)

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // Both values are read when the button is tapped, and the callback runs before
            // dismiss.
            action.invoke(adapter.getSelect() , adapter.getSelectList())
            dismiss()
        }
    }

    /**
     * Builds a new list on each call, with an every-day entry first and then Monday through
     * Sunday, all unselected, so each dialog starts with nothing chosen.
     */
    private fun getDayData(): ArrayList<DayEntity> {
        val arrayList = ArrayList<DayEntity>()
        arrayList.add(DayEntity("每天" , false))
        arrayList.add(DayEntity("周一" , false))
        arrayList.add(DayEntity("周二" , false))
        arrayList.add(DayEntity("周三" , false))
        arrayList.add(DayEntity("周四" , false))
        arrayList.add(DayEntity("周五" , false))
        arrayList.add(DayEntity("周六" , false))
        arrayList.add(DayEntity("周日" , false))
        return arrayList
    }

}
