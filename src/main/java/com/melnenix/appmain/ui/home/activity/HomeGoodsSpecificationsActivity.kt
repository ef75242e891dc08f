/*
 * Shows a shop's group-buy settings in a swipeable list, lets the user add one through
 * HomeAddSpcificationsActivity and delete one from a right swipe menu, then hands the list back to
 * the caller. initData reads shop_id, type and isSpel from the launching intent. When isSpel is
 * "3", the rows come from the presenter through takeoutSpellListP, and deletions go through
 * takeoutSpellDelP and come back in takeoutSpellDelV. Otherwise the list arrives in the intent and
 * edits stay local. The shared list field feeds the adapter and is returned under "spell_list"
 * with result code 112.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeGoodsSpecificationsAdapter
import com.melnenix.appmain.ui.home.bean.GoodsSpecificationBean
import com.melnenix.appmain.ui.home.bean.HomeAddSellBean
import com.melnenix.appmain.ui.home.bean.NotDataBean
import com.melnenix.appmain.ui.home.bean.TakeOutSpellListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpellGroupSpeContract
import com.melnenix.appmain.ui.home.mvp.persenter.SellGroupSpePersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import kotlinx.android.synthetic.main.activity_home_specification.*
import java.util.HashMap

/**
 * Acts as the MVP view for the presenter and also as the creator and click listener of its own
 * swipe menus, which initData registers on rlv_specification.
 */
class HomeGoodsSpecificationsActivity : BaseMvpActivity<HomeSpellGroupSpeContract.SellGroupSpeModel, HomeSpellGroupSpeContract.SellGroupSpeView, HomeSpellGroupSpeContract.SellGroupSpePersenter>(), SwipeMenuCreator, SwipeMenuItemClickListener, HomeSpellGroupSpeContract.SellGroupSpeView {

    private var spAdapter: HomeGoodsSpecificationsAdapter? = null
    private var type: String? = null
    /**
     * Backing data for the adapter and the payload returned to the caller. It is replaced when
     * type is "2" and is otherwise changed in place.
     */
    var list = ArrayList<HomeAddSellBean>()
    private var isSpel: String? = null
    private var shop_id: String? = null
    /**
     * Runs after the presenter reports a successful deletion. It removes the entry at the index
     * held in position and rebinds, so position 0 drops the first row.
     */
    override fun takeoutSpellDelV(msg: String) {
        list.removeAt(position)
        spAdapter!!.setNewData(list)
    }

    /**
     * Rebuilds the list with at most one entry from the response. group_id is set afterwards
     * because the constructor only takes shop_id, people, discount_amount and exemption.
     */
    override fun takeoutSpellListV(data: TakeOutSpellListBean) {
        list.clear()
        if (!TextUtils.isEmpty(data.shop_id)) {
            val homeAddSellBean = HomeAddSellBean(data.shop_id, data.people, data.discount_amount, data.exemption)
            homeAddSellBean!!.group_id=data.group_id
            list.add(homeAddSellBean)
            spAdapter!!.setNewData(list)
        }

    }

    /**
     * Index read by takeoutSpellDelV when a server deletion completes.
     */
    private var position: Int = 0

    /**
     * Required by the view contract; this screen does nothing with the result.
     */
    override fun sellGroupSpeDelV(data: NotDataBean) {


    }

    override fun sellGroupSpeV(data: ArrayList<GoodsSpecificationBean>) {

    }

    override fun addSellGroupSpeDelV(data: NotDataBean) {


    }

    override fun createPresenter(): HomeSpellGroupSpeContract.SellGroupSpePersenter {
        return SellGroupSpePersenter()
    }

    fun openSwipeBack(): Boolean {
        return false
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_specification
    }

    override fun initData() {
        shop_id = intent.getStringExtra("shop_id")
        type = intent.getStringExtra("type")
        isSpel = intent.getStringExtra("isSpel")
        // Spell mode "3" loads the current setting from the presenter instead of from intent
        // extras.
        if ("3" == isSpel) {
            presenter.takeoutSpellListP(shop_id!!)
        }

        spAdapter = HomeGoodsSpecificationsAdapter()
        iv_left_tips_imgs.visibility = View.VISIBLE
        tv_right_title.visibility = View.GONE
        // The header's left tip icon is turned into the add button that initEvent wires up.
        iv_left_tips_imgs.setImageDrawable(this.resources.getDrawable(R.mipmap.global_ic_add))
        rlv_specification.layoutManager = LinearLayoutManager(this)
        rlv_specification.setSwipeMenuCreator(this)
        rlv_specification.setSwipeMenuItemClickListener(this)
        rlv_specification.adapter = spAdapter
        tv_center_title.text = "拼团设置"
        // Type "2" means the caller passed in an existing list of settings.
        if ("2" == type) {
            // The caller passes the list as a serializable extra
            list = intent.getStringArrayListExtra("spell_list") as ArrayList<HomeAddSellBean>
            if (list != null || list.size > 0) {
                spAdapter!!.setNewData(list)
            }
        }
        // Tapping any row returns the whole list, not only the tapped row, with result code 112
        // and model "2".
        spAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, HomeAddGoodsActivity::class.java)
            intent.putExtra("spell_list", list)
            intent.putExtra("model", "2")
            setResult(112, intent)
            finish()
        }
    }

    override fun initEvent() {
        // The header back icon returns the same result as a row tap, so the caller receives the
        // edited list.
        iv_left_back.setOnClickListener {
            val intent = Intent(this, HomeAddGoodsActivity::class.java)
            intent.putExtra("spell_list", list)
            intent.putExtra("model", "2")
            setResult(112, intent)
            finish()
        }
        iv_left_tips_imgs.setOnClickListener {
            val intent = Intent(this, HomeAddSpcificationsActivity::class.java)
            intent.putExtra("shop_id", shop_id)
            intent.putExtra("isSpell", isSpel)


            // Only one setting is allowed, so the add screen opens only while the list is empty.
            // Spell mode uses request code 10066. Every other type, including "1" and "2", uses
            // 100, which onActivityResult treats as a local append.
            if (list.size == 0) {

                if ("3" == isSpel) {
                    startActivityForResult(intent, 10066)
                } else {
                    if ("1" == type) {
                        startActivityForResult(intent, 100)
                    } else if ("2" == type) {

                        startActivityForResult(intent, 100)
                    } else
                        startActivityForResult(intent, 100)
                }
            }

        }
    }

    /**
     * Shows a centred popup saying this group-buy kind already exists and must be deleted before
     * adding another. Both buttons only dismiss it. The window is dimmed to 0.5 while it shows,
     * and the dismiss listener restores it to 1.
     */
    fun tip() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_common_tips, null)
        val tv_common_title = contentView.findViewById(R.id.tv_common_title) as TextView
        val tv_common_des = contentView.findViewById(R.id.tv_common_des) as TextView
        val tv_user_cancel = contentView.findViewById(R.id.tv_user_cancel) as TextView
        val tv_user_sure = contentView.findViewById(R.id.tv_user_sure) as TextView
        var pw = PopupWindow()
        bgAlpha(0.5f)
        pw!!.setContentView(contentView)
        tv_common_title.setText("提示")
        tv_user_sure.setText("确定")
        tv_common_des.setText("已经有这种拼团方式,只能删除后才能添加")

        pw!!.width = WindowManager.LayoutParams.FILL_PARENT
        pw!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        pw!!.isTouchable = true
        pw!!.isFocusable = true
        pw!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        pw!!.isOutsideTouchable = true
        pw!!.animationStyle = R.style.popwin_anim_style_zoom
        pw!!.showAtLocation(contentView!!, Gravity.CENTER, 0, 0)
        pw!!.setOnDismissListener(PopupWindow.OnDismissListener { bgAlpha(1f) })

        tv_user_cancel.setOnClickListener {
            pw!!.dismiss()
        }
        tv_user_sure.setOnClickListener {
            pw!!.dismiss()

        }


    }

    /**
     * Dims or restores the whole activity window: 0.5 darkens it behind a popup, and 1 brings it
     * back. FLAG_DIM_BEHIND is added on every call.
     */
    private fun bgAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha// 0.0-1.0
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    /**
     * The result code is not checked, only whether data is non-null. Request 100 appends the
     * returned "add_spell" bean locally. Request 10066 in spell mode ignores the payload and
     * reloads the list from the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (data != null) {
                val homeAddSellBean = data.getSerializableExtra("add_spell") as HomeAddSellBean
                list.add(homeAddSellBean)
                spAdapter!!.setNewData(list)
            }
        } else if (requestCode == 10066) {
            if ("3" == isSpel) {
                if (data != null) {
                    // Logs the returned group_id under the tag "ccc" before reloading.
                    Log.d("ccc",">>>"+data.getStringExtra("group_id"))
                    presenter!!.takeoutSpellListP(shop_id!!)
                }
            }
        }

    }

    /**
     * Closes the menu first, then acts only on the right-side menu, which onCreateMenu fills with
     * a single delete item.
     */
    override fun onItemClick(menuBridge: SwipeMenuBridge?) {
        menuBridge!!.closeMenu()
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val adapterPosition = menuBridge.adapterPosition // RecyclerView的Item的position。
        var position = menuBridge.position
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) { // 检查是否是右侧菜单。
            // The row index comes from adapterPosition; the menu-item index read just above is
            // overwritten.
            position = adapterPosition
            val datas = spAdapter!!.getData()

            // In spell mode, deletion needs confirmation because the dialog warns it affects every
            // product in the shop. Other modes remove the row at once from the adapter's data.
            if ("3" == isSpel) {

                val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_common_tips, null)
                val tv_common_title = contentView.findViewById(R.id.tv_common_title) as TextView
                val tv_common_des = contentView.findViewById(R.id.tv_common_des) as TextView
                val tv_user_cancel = contentView.findViewById(R.id.tv_user_cancel) as TextView
                val tv_user_sure = contentView.findViewById(R.id.tv_user_sure) as TextView

                var pw = PopupWindow()
                bgAlpha(0.5f)
                pw!!.setContentView(contentView)
                tv_common_title.setText("注意")
                tv_user_sure.setText("确定")
                tv_common_des.setText("是否删除该拼团设置，该操作会影响所有本店铺内的商品")

                pw!!.width = WindowManager.LayoutParams.FILL_PARENT
                pw!!.height = WindowManager.LayoutParams.WRAP_CONTENT
                pw!!.isTouchable = true
                pw!!.isFocusable = true
                pw!!.setBackgroundDrawable(ColorDrawable(0x00000000))
                pw!!.isOutsideTouchable = true
                pw!!.animationStyle = R.style.popwin_anim_style_zoom
                pw!!.showAtLocation(contentView!!, Gravity.CENTER, 0, 0)
                pw!!.setOnDismissListener(PopupWindow.OnDismissListener { bgAlpha(1f) })

                tv_user_cancel.setOnClickListener {
                    pw!!.dismiss()
                }
                //点击删除
                tv_user_sure.setOnClickListener {
                    val map = HashMap<String, String>()
                    // Sends the tapped row's group_id and shop_id to the presenter. The !! throws
                    // if either field is null.
                    map.put("group_id", (datas.get(position) as HomeAddSellBean).group_id!!)
                    map.put("shop_id", (datas.get(position) as HomeAddSellBean).shop_id!!)
                    presenter!!.takeoutSpellDelP(map)
                    pw!!.dismiss()
                }
            } else {
                datas.removeAt(position)
            }
            // Runs straight away in both branches, so in spell mode it only redraws; the row
            // disappears later, in takeoutSpellDelV.
            spAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Every row gets the same single red "删除" item on its right, whatever the viewType. Its width
     * and height are pixel sizes read from dimension resources.
     */
    override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {
        val width = resources.getDimensionPixelSize(R.dimen.textSize62)
        val height = resources.getDimensionPixelSize(R.dimen.textSize84)
        val deleteItem = SwipeMenuItem(this)
                .setBackground(R.color.redMain)
                .setTextColor(Color.WHITE) // 文字颜色。
                .setText("删除")
                .setWidth(width)
                .setHeight(height)
        swipeRightMenu!!.addMenuItem(deleteItem)// 在Item右侧添加一个菜单。
    }

    /**
     * Finishes without calling setResult, unlike the header back icon, so a system back press
     * passes no list to the caller.
     */
    override fun onBackPressed() {
        finish()
    }

}
