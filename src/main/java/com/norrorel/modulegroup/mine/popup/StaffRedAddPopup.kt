/*
 * Shows a centered dialog for picking one staff member from data and entering a bonus ratio, then
 * reports both through sub. Nick names feed a bottom list picker whose choice updates the select
 * label and a local position, and confirm validates the label and the input before calling sub.
 */
package com.norrorel.modulegroup.mine.popup

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity

class StaffRedAddPopup(context: Context, val data: List<StoreStaffEntity.DataBean>,val sub:(id:Int,red:Int)-> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_staff_red
    }
    override fun onCreate() {
        super.onCreate()
        var list=ArrayList<String>()
        // A placeholder is added for null nick names so list keeps one entry per data item and a
        // picked index still matches data; e.g. three staff with the second unnamed still give
        // three entries.
        data.forEach {
            if(it.nick_name!=null){
                list.add(it.nick_name)
            }else{
                list.add("BUG数据")
            }
        }
        var position =0
        findViewById<TextView>(R.id.txt_select).setOnClickListener {
            XPopup.Builder(context).maxHeight(1000).
            asBottomList("员工选择", list.toTypedArray(),object : OnSelectListener{
                override fun onSelect(index: Int, text: String?) {
                    findViewById<TextView>(R.id.txt_select).text=text
                    position = index
                }
            }).show()
        }
        findViewById<TextView>(R.id.txt_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.txt_confirm).setOnClickListener {
            // A choice is detected by the label no longer holding this literal, since position
            // already starts at 0.
            if(findViewById<TextView>(R.id.txt_select).text.toString()=="请选择"){
                ToastUtils.showShort("请选择员工")
            }else{
                if(findViewById<EditText>(R.id.edt_red).text.toString().isEmpty()){
                    ToastUtils.showShort("请输入分红比例")
                }else{
                    // The ratio is parsed as an integer; 100 passes and 101 is rejected.
                    if(findViewById<EditText>(R.id.edt_red).text.toString().toInt()>100){
                        ToastUtils.showShort("分红比例不能超过100")
                    }else{
                        // sub gets the picker position, not a field of the staff entry, and the
                        // popup is not dismissed on this path.
                        sub(position,findViewById<EditText>(R.id.edt_red).text.toString().toInt())
                    }
                }
            }
        }
    }
}
