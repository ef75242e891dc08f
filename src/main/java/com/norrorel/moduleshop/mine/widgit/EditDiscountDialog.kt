/*
 * A modal dialog for entering a "spend X, get Y off" discount: a threshold amount, a reduction
 * amount, a coupon quantity, and a start and end date, either blank or pre-filled from an existing
 * DiscountEntity. Four click targets open a DatePickerDialog and set onClickListenerType first, so
 * the shared listener knows whether the chosen date is the start or the end. The listener keeps
 * start_time and end_time in step with the two date labels and refuses a date that fails the
 * ComparingDataSize check against the other date. On confirm, the inputs are validated in a fixed
 * order, written into an entity that is handed to action, and then all fields and state are
 * cleared before the dialog closes.
 */
package com.norrorel.moduleshop.mine.widgit

import android.app.DatePickerDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.DatePicker

import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.BaseDialog
import com.en.libcommon.utils.TimeUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.DiscountEntity
import kotlinx.android.synthetic.main.dialog_shop_set_discount.*

import java.util.Calendar

/**
 * The coupon_type parameter is not stored as a property; the confirm handler captures it and
 * copies it into whichever entity it builds or updates.
 */
class EditDiscountDialog(
    context: Context,
    coupon_type: Int,
    item: DiscountEntity?,
    var action: (DiscountEntity) -> Unit
) : BaseDialog(context) {
    /**
     * Selects which date the shared listener writes: 1 means start, and every other value,
     * including the initial 0, is treated as end.
     */
    private var onClickListenerType: Int = 0
    private val datePickerDialog by lazy {
        DatePickerDialog(context,listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(
            Calendar.MONTH),Calendar.getInstance().get(
            Calendar.DAY_OF_MONTH))
    }
    /**
     * Date strings are built as year-month-day without zero padding, with the month shifted from
     * the picker's zero-based value, so March 5, 2024 becomes "2024-3-5".
     */
    private val listener = object : DatePickerDialog.OnDateSetListener{
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            if (onClickListenerType == 1){//开始时间
                start_time = "${year}-${month+1}-${dayOfMonth}"
                if (end_time != null){
                    // The label changes only when ComparingDataSize returns true for (start, end);
                    // the comparison is skipped while the other date is still null.
                    if (TimeUtils.ComparingDataSize(start_time, end_time)){
                        tv_time1.text = start_time
                    }else{
                        // On rejection, the field falls back to whatever the label still shows, or
                        // to null if the label is empty, so the field and the label stay the same.
                        start_time = tv_time1.text.toString().ifEmpty { null }
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    }
                }else{
                    tv_time1.text = start_time
                }
            }else{//结束时间
                // This mirrors the start branch, with the same argument order to
                // ComparingDataSize, so both branches apply the same start-before-end rule.
                end_time = "${year}-${month+1}-${dayOfMonth}"
                if (start_time != null){
                    if (TimeUtils.ComparingDataSize(start_time, end_time)){
                        tv_time2.text = end_time
                    }else{
                        end_time = tv_time2.text.toString().ifEmpty { null }
                        ToastUtils.showShort("开始时间不能大于结束时间")
                    }
                }else{
                    tv_time2.text = end_time
                }

            }
        }
    }
    /**
     * These are set from the picker and from item, so the start/end comparison runs once both
     * dates are known in this dialog.
     */
    private var start_time: String? = null
    private var end_time: String? = null
    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_shop_set_discount,null))
        window?.setGravity(Gravity.CENTER)
        // Back presses and outside touches do not close the dialog, so it only closes through the
        // cancel or confirm button.
        setCancelable(false);
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_time1.setOnClickListener {
            onClickListenerType = 1
            // An empty label opens the picker on today's date; otherwise the picker opens on the
            // date already shown.
            if (tv_time1.text.toString().isEmpty()){
                DatePickerDialog(context, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(
                    Calendar.MONTH),Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH))
                    .show()
            }else{
                // This parses the "year-month-day" label format written by the listener,
                // subtracting 1 from the month for the picker's zero-based months, so "2024-3-5"
                // opens on index 2, day 5.
                DatePickerDialog(context, listener,
                    Integer.parseInt(tv_time1.text.toString().split("-")[0]),
                    Integer.parseInt(tv_time1.text.toString().split("-")[1])-1,
                    Integer.parseInt(tv_time1.text.toString().split("-")[2]))
                    .show()
            }

        }
        tv_time2.setOnClickListener {
            onClickListenerType = 2
            if (tv_time2.text.toString().isEmpty()){
                DatePickerDialog(context, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(
                    Calendar.MONTH),Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH))
                    .show()
            }else{
                DatePickerDialog(context, listener,
                    Integer.parseInt(tv_time2.text.toString().split("-")[0]),
                    Integer.parseInt(tv_time2.text.toString().split("-")[1])-1,
                    Integer.parseInt(tv_time2.text.toString().split("-")[2]))
                    .show()
            }
        }
        image_time1.setOnClickListener {
            onClickListenerType = 1
            if (tv_time1.text.toString().isEmpty()){
                DatePickerDialog(context, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(
                    Calendar.MONTH),Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH))
                    .show()
            }else{
                DatePickerDialog(context, listener,
                    Integer.parseInt(tv_time1.text.toString().split("-")[0]),
                    Integer.parseInt(tv_time1.text.toString().split("-")[1])-1,
                    Integer.parseInt(tv_time1.text.toString().split("-")[2]))
                    .show()
            }

        }
        image_time2.setOnClickListener {
            onClickListenerType = 2
            if (tv_time2.text.toString().isEmpty()){
                DatePickerDialog(context, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(
                    Calendar.MONTH),Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH))
                    .show()
            }else{
                DatePickerDialog(context, listener,
                    Integer.parseInt(tv_time2.text.toString().split("-")[0]),
                    Integer.parseInt(tv_time2.text.toString().split("-")[1])-1,
                    Integer.parseInt(tv_time2.text.toString().split("-")[2]))
                    .show()
            }
        }
        // Pre-fills the form when an existing entity is passed in, so the dialog edits that coupon
        // instead of creating a new one.
        item?.let {
            edt_price_1.setText(it.consume_reach)
            edt_price_2.setText(it.consume_reduce)
            edt_nub.setText(it.surplus_amount)
            tv_time1.text = it.effective_start_time
            tv_time2.text = it.effective_end_time
            // The fields are copied from the labels and not from the entity, so an empty stored
            // time becomes null and does not trigger the comparison in the listener.
            start_time = tv_time1.text.toString().ifEmpty { null }
            end_time = tv_time2.text.toString().ifEmpty { null }
        }
        // The checks run in order and stop at the first failure with a toast: threshold present
        // and non-zero, reduction present and non-zero, threshold greater than reduction, quantity
        // present and non-zero, then both dates chosen.
        tv_confirm.setOnClickListener {
            val tempPrice1 = edt_price_1.text.toString().trim()
            val tempPrice2 = edt_price_2.text.toString().trim()
            if(tempPrice1.isNullOrEmpty()){
                ToastUtils.showShort("请输入满减价格")
                return@setOnClickListener
            }
            if ((tempPrice1.toInt() == 0)){
                ToastUtils.showShort("满减价格不能为0")
                return@setOnClickListener
            }
            if (tempPrice2.isNullOrEmpty()){
                ToastUtils.showShort("请输入满减价格")
                return@setOnClickListener
            }

            if ((tempPrice2.toInt() == 0)){
                ToastUtils.showShort("满减价格不能为0")
                return@setOnClickListener
            }
            // The threshold must be strictly greater than the reduction: 100 and 20 passes, while
            // 20 and 20 or 10 and 20 is rejected.
            if (tempPrice1.toInt() <= tempPrice2.toInt()){
                ToastUtils.showShort("满减总金额不能小于或等于优惠价格")
                return@setOnClickListener
            }

            val num = edt_nub.text.toString().trim()
            if (num.isNullOrEmpty()){
                ToastUtils.showShort("请输入优惠券数量")
                return@setOnClickListener
            }
            if ((num.toInt() == 0)){
                ToastUtils.showShort("优惠券数量数量不能为0")
                return@setOnClickListener
            }
            val time1 = tv_time1.text.toString().trim()
            if (time1.isNullOrEmpty()){
                ToastUtils.showShort("请选择优惠开始时间")
                return@setOnClickListener
            }
            val time2 = tv_time2.text.toString().trim()
            if (time2.isNullOrEmpty()){
                ToastUtils.showShort("请选择优惠结束时间")
                return@setOnClickListener
            }
            // When editing, the caller's entity is changed in place and that same instance is
            // passed to action; otherwise a new entity is built with the same fields.
            if (item != null){
                item.apply {
                    surplus_amount = num
                    consume_reach = tempPrice1
                    consume_reduce = tempPrice2
                    effective_start_time = time1
                    effective_end_time = time2
                    // The title combines the two amounts, so a threshold of 100 and a reduction of
                    // 20 gives "满100减20".
                    coupon_title = "满${tempPrice1}减${tempPrice2}"
                    // The this qualifier assigns the entity's property from the constructor
                    // parameter of the same name.
                    this.coupon_type = coupon_type
                }
                action.invoke(item)
            }else{
                val entity = DiscountEntity()
                entity.apply {
                    surplus_amount = num
                    consume_reach = tempPrice1
                    consume_reduce = tempPrice2
                    effective_start_time = time1
                    effective_end_time = time2
                    coupon_title = "满${tempPrice1}减${tempPrice2}"
                    this.coupon_type = coupon_type
                }
                action.invoke(entity)
            }
            // Clearing the inputs and both date fields before dismissing means a later show() of
            // the same instance starts from an empty form instead of the last entry.
            edt_price_1.setText(null)
            edt_price_2.setText(null)
            edt_nub.setText(null)
            tv_time1.text = null
            tv_time2.text = null
            start_time = null
            end_time = null
            dismiss()
        }
    }

}
