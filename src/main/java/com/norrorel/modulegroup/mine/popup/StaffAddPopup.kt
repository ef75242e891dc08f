/*
 * Lets the user tick several staff members in a list and returns their ids as one comma-separated
 * string. The check flag lives on each passed entity. onCreate clears it first, item clicks toggle
 * it, and confirm reads it back from the adapter's data.
 */
package com.norrorel.modulegroup.mine.popup

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.adapter.StaffAddAdapter
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import kotlinx.android.synthetic.main.popup_staff_add.view.*

class StaffAddPopup(context: Context,
                    val data: List<StoreStaffEntity.DataBean>,
                    val sub: (uid: String) -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_staff_add
    }

    private val mAdapter: StaffAddAdapter by lazy {
        StaffAddAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        // Clears flags left from an earlier opening, which changes the caller's own entity
        // objects.
        data.forEach {
            it.icCheck = false
        }
        rcy.layoutManager = LinearLayoutManager(context)
        rcy.adapter = mAdapter
        mAdapter.setNewData(data)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val mData = mAdapter.data[position]
            mData.icCheck = !mData.icCheck
            mAdapter.notifyDataSetChanged()
        }
        txt_cancel.setOnClickListener {
            dismiss()
        }
        txt_confirm.setOnClickListener {

            // Joins custom_uid of checked rows in list order, with a comma only between entries:
            // rows 12 and 30 checked give "12,30".
            var uid = StringBuilder()
            mAdapter.data.forEach {
                if (it.icCheck) {
                    if (uid.isNotEmpty()) {
                        uid.append(",")
                    }
                    uid.append(it.custom_uid)
                }
            }
            // With nothing checked, the dialog stays open and sub is not called.
            if (uid.isEmpty()){
                ToastUtils.showShort("请选择要添加的员工")
            }else{

                sub(uid.toString())
                dismiss()
            }


        }
    }


}
