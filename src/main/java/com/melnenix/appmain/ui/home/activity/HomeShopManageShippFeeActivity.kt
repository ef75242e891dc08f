/*
 * Lists a shop's shipping-fee settings and lets the user pick, add, edit or swipe-delete them,
 * handing the chosen setting_id and its beyond_volume_fee back to the caller with result code
 * 10010. initData reads type and shop_id from the launching Intent and asks the presenter for the
 * list. Every change goes through the presenter and ends in feeSettingListV, which refreshes the
 * adapter and setting_id. Adds and edits happen in HomeSettingShippingFeeActivity under request
 * 10086, and onActivityResult turns its returned bean into an add or update call. When type is
 * "2", initActivity swaps the list for a free-shipping campaign panel that loads and saves through
 * ApiService, keeping province picks from ProvinceChooseActivity in mProvince_1 and mProvince_2.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.adapter.HomeShippingFeeAdapter
import com.melnenix.appmain.ui.home.bean.ManyPriceProvinceResult
import com.melnenix.appmain.ui.home.bean.MaymayProvinceResult
import com.melnenix.appmain.ui.home.bean.ShippingFeeBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeFeeSettingContract
import com.melnenix.appmain.ui.home.mvp.persenter.FeeSettingPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.extensions.toast
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import kotlinx.android.synthetic.main.activity_shipping_fee.*

class HomeShopManageShippFeeActivity : BaseMvpActivity<HomeFeeSettingContract.FeeSettingModel, HomeFeeSettingContract.FeeSettingView, HomeFeeSettingContract.FeeSettingPersenter>()
        , SwipeMenuCreator, SwipeMenuItemClickListener,HomeFeeSettingContract.FeeSettingView{
    override fun createPresenter(): HomeFeeSettingContract.FeeSettingPersenter = FeeSettingPersenter()

    // Reloads after add, delete and update all land here. The adapter always takes the new list,
    // and setting_id defaults to the first row's id, or null when the list is empty.
    override fun feeSettingListV(data: ArrayList<ShippingFeeBean>) {
        shippingFeeAdapter.setNewData(data)
        if (data.size != 0) {
            setting_id = data[0].setting_id
        } else {
            setting_id = null
        }
        // The empty view is attached when the adapter ends up with no rows at all.
        if (shippingFeeAdapter.data.isEmpty()) {
            shippingFeeAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_no_data, null))
        }
    }
    // After a successful delete the list is fetched again, so the adapter and setting_id follow
    // the server. shop_id must already be set by initData, or the !! throws.
    override fun feeSettingDelV(data: String) {
        presenter.feeSettingListP(shop_id!!)
    }

    // A successful add reloads the list the same way, so the new row appears and setting_id resets
    // to the first row's id.
    override fun feeSettingAddV(data: String) {
        presenter.feeSettingListP(shop_id!!)
    }

    // Only the right-side menu acts, and it holds one delete item, so any tap on it deletes the
    // row at adapterPosition by its setting_id. The menu is closed first so the row snaps back
    // before the reload replaces the list. A row without a setting_id throws at the !!.
    override fun onItemClick(menuBridge: SwipeMenuBridge?) {
        menuBridge!!.closeMenu()
        var direction = menuBridge.direction
        var adapterPosition = menuBridge.adapterPosition
        var menuPosition = menuBridge.position
        //右侧菜单
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            var setting_id = shippingFeeAdapter.data[adapterPosition].setting_id!!
            presenter.feeSettingDelP(setting_id)
        }
    }

    // Every view type gets the same single red delete item on the right and nothing on the left.
    // Its width and height come from dimension resources.
    override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {
        val width = this.resources.getDimensionPixelSize(R.dimen.textSize62)
        val height = this.resources.getDimensionPixelSize(R.dimen.textSize84)
        val deleteItem = SwipeMenuItem(this)
                .setBackground(R.color.redMain)
                .setTextColor(Color.WHITE)
                .setText("删除")
                .setWidth(width)
                .setHeight(height)
        swipeRightMenu!!.addMenuItem(deleteItem)//右侧SwipeRightMenu, 添加一个菜单Item.
    }


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shipping_fee
    }

    // Tracks the current selection: the first row after each load, then whichever row was tapped
    // or opened for editing.
    var setting_id :String?=null
    // Comes from the launching Intent and is dereferenced with !! on every server call.
    var shop_id: String? = null
    // "1" and "2" pick the title, and "2" also switches to the campaign panel. The back arrow only
    // skips returning a result for "1".
    private var type :String?=null

    // Province lists for the two campaign options, replaced wholesale by the server load and by
    // each ProvinceChooseActivity result. A province counts as picked when its select field is
    // "1".
    val mProvince_1 = ArrayList<MaymayProvinceResult>()
    val mProvince_2 = ArrayList<ManyPriceProvinceResult>()

    // money holds manyPrice and money2 holds aloeGelPrice, both as strings starting at "0". mType
    // is 1 for the all-orders option and 2 for the price-threshold option.
    var money = "0"
    var money2 = "0"
    var mType = 1
    private var shippingFeeAdapter = HomeShippingFeeAdapter()
    override fun initData() {

        type = intent.getStringExtra("type")
        shop_id = intent.getStringExtra("shop_id")

        if ("1" == type){
            tv_center_title.text = "运费设置"

        }else{
            tv_center_title.text = "配送费设置"
        }

        // The list is loaded for every type, so setting_id gets a value even when initActivity
        // later hides the list.
        presenter.feeSettingListP(shop_id!!)

        tv_right_title.visibility = View.GONE
        iv_left_tips_imgs.visibility = View.VISIBLE
        iv_left_tips_imgs.setImageDrawable(resources.getDrawable(R.mipmap.global_ic_add))
        rlv_shipping_fee.layoutManager = LinearLayoutManager(this)

        rlv_shipping_fee.setSwipeMenuCreator(this)//设置侧滑菜单创建器
        rlv_shipping_fee.setSwipeMenuItemClickListener(this)//设置点击事件
        rlv_shipping_fee.adapter = shippingFeeAdapter
        // Tapping a row makes it the only one with isClick true, redraws the list and stages
        // result 10010 without finishing. For type "1" the back arrow finishes without touching
        // the result, so this staged one is what the caller gets. Other types overwrite it on the
        // way out.
        shippingFeeAdapter.setOnItemClickListener { adapter, view, position ->
            val mData = shippingFeeAdapter.data
            val size = mData.size
            for (i in 0 until size){
                mData[i].isClick = false
            }
            mData[position].isClick = true
            setting_id = mData[position].setting_id
            shippingFeeAdapter.notifyDataSetChanged()
            val intent = Intent(this, HomeAddGoodsActivity::class.java)
            intent.putExtra("setting_id",setting_id)
            intent.putExtra("feel",mData[position].beyond_volume_fee)
            setResult(10010,intent)
        }
        // Only the edit icon reacts. The row's bean is sent with type "6", which onActivityResult
        // reads back to choose an update over an add.
        shippingFeeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_click_et_feel -> {
                    val bean = shippingFeeAdapter.data[position]
                    setting_id = bean.setting_id
                    val intent = Intent(this, HomeSettingShippingFeeActivity::class.java)
                    intent.putExtra("data", bean)
                    intent.putExtra("type","6")
                    startActivityForResult(intent, 10086)
                }
                else -> {
                }
            }
        }
        if (type == "2"){
            initActivity()
        }
    }

    // Hides the fee list and add icon and shows the campaign panel. The listeners for the two
    // options and the province pickers are attached only once getActivity succeeds, so taps before
    // then do nothing.
    fun initActivity(){
        rlv_shipping_fee.visibility = View.GONE
        iv_left_tips_imgs.visibility = View.GONE
        tv_submit.visibility = View.VISIBLE
        ll_all.visibility = View.VISIBLE
        view_all.visibility = View.VISIBLE
        ll_price.visibility = View.VISIBLE
        view_price.visibility = View.VISIBLE

        tv_submit.setOnClickListener {
            //全场包邮
            var provinceNames_1 = StringBuilder()
            var provinceNames_2 = StringBuilder()
            for (bean in mProvince_1){
                if ("1" == bean.select){
                    provinceNames_1.append(bean.provinceName + ",")
                }
            }
            //满m元n省包邮
            for (bean in mProvince_2){
                if ("1" == bean.select){
                    provinceNames_2.append(bean.provinceName + ",")
                }
            }
            var results_1 = ""
            var results_2 = ""
            if (provinceNames_1.isNotEmpty()){
                results_1 = provinceNames_1.substring(0,provinceNames_1.lastIndex)
            }
            if (provinceNames_2.isNotEmpty()){
                results_2 = provinceNames_2.substring(0,provinceNames_2.lastIndex)
            }
            // The handler's lambdas run on success, on error (toasted), at start and at end,
            // showing and dismissing the loading dialog around the call.
            handler(ApiService.api().changeActivity(shop_id!! ,results_1,results_2,money,mType.toString(),money2),{_,data->
                if (mType == 1){
                    val intent = Intent(this, HomeAddGoodsActivity::class.java)
                    intent.putExtra("setting_id",setting_id)
                    intent.putExtra("feel","：全场包邮")
                    setResult(10010,intent)
                    finish()
                }else{
                    // This branch puts the extras on the Intent that launched this Activity and
                    // returns it, with the text shown in tv_price as the fee label.
                    intent.putExtra("setting_id",setting_id)
                    intent.putExtra("feel","：" + tv_price.text)
                    setResult(10010,intent)
                    finish()
                }
            },{
                toast(it.toString())
            },{
                showLoadingDialog()
            },{
                dismissLoadingDialog()
            })
        }

        handler(ApiService.api().getActivity(shop_id!!),{_,data->
            data!!

            money = data.manyPrice
            money2 = data.aloeGelPrice

            tv_price.text = "满￥" + data.manyPrice + "包邮"

            // Each option acts only when it isn't already selected. This keeps the two icons
            // mutually exclusive and mType in step with the selected one.
            iv_select_all.setOnClickListener {
                if (!it.isSelected) {
                    iv_select_all.isSelected = true
                    iv_select_price.isSelected = false
                    mType = 1
                }
            }
            iv_select_price.setOnClickListener {
                if (!it.isSelected) {
                    iv_select_all.isSelected = false
                    iv_select_price.isSelected = true
                    mType = 2
                }
            }


            iv_click_all.setOnClickListener {
                val intent = Intent(this,ProvinceChooseActivity::class.java)
                intent.putExtra("json",Gson().toJson(mProvince_1))
                intent.putExtra("hasPrice",false)
                startActivityForResult(intent,123)
            }
            iv_click_price.setOnClickListener {
                val intent = Intent(this,ProvinceChooseActivity::class.java)
                intent.putExtra("json",Gson().toJson(mProvince_2))
                intent.putExtra("hasPrice",true)
                intent.putExtra("money",money)
                intent.putExtra("money2",money2)
                startActivityForResult(intent,321)
            }
            mProvince_1.clear()
            mProvince_2.clear()
            mProvince_1.addAll(data.maymayProvinceResult)
            mProvince_2.addAll(data.manyPriceProvinceResult)
            // mType is first set from the server, then the matching click runs to sync the icons.
            // A value other than 1 goes through the price option. For example, a type of 3 ends as
            // mType 2 with the price icon selected, provided that icon starts unselected.
            mType = data.type
            if (mType == 1){
                iv_select_all.callOnClick()
            }else{
                iv_select_price.callOnClick()
            }
        },{
            toast(it.toString())
        },{
            showLoadingDialog()
        },{
            dismissLoadingDialog()
        })
    }

    override fun initEvent() {
        iv_left_back.setOnClickListener {
            // Type "1" leaves with no result set here. Other types return setting_id together with
            // the matching row's beyond_volume_fee, or just close when the list is empty.
            if (type == "1"){
                onBackPressed()
            }else{
                val mData = shippingFeeAdapter.data
                if (null != mData && mData.size != 0) {
                    val intent = Intent(this, HomeAddGoodsActivity::class.java)
                    intent.putExtra("setting_id", setting_id)
                    val selected = mData.firstOrNull { it.setting_id == setting_id } ?: mData[0]
                    intent.putExtra("feel", selected.beyond_volume_fee)
                    setResult(10010, intent)
                    finish()
                } else {
                    finish()
                }
            }
        }
        // Opens the editor for a new setting with the same type and shop_id extras in either
        // branch. Its result comes back under 10086.
        iv_left_tips_imgs.setOnClickListener {
            val intent = Intent(this, HomeSettingShippingFeeActivity::class.java)
            if ("1" == type){
                intent.putExtra("type",type)
                intent.putExtra("shop_id",shop_id)
                startActivityForResult(intent, 10086)
            }else{
                intent.putExtra("type",type)
                intent.putExtra("shop_id",shop_id)
                startActivityForResult(intent, 10086)
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // A null Intent or a missing json extra leaves mProvince_1 unchanged. Otherwise the
            // picker's JSON replaces the whole list.
            123->{
                var mjson :String? = null
                if (null != data)
                    mjson = data.getStringExtra("json")
                if (null != mjson){
                    val type = object :TypeToken<java.util.ArrayList<MaymayProvinceResult>>(){}.type
                    val list1 :java.util.ArrayList<MaymayProvinceResult> = Gson().fromJson(mjson,type)
                    mProvince_1.clear()
                    mProvince_1.addAll(list1)
                }
            }
            321->{
                var mjson :String? = null
                if (null != data) {
                    mjson = data.getStringExtra("json")
                }
                // Like the json extra, these reads are skipped when the picker returns no Intent.
                if (null != data) {
                    money = data.getStringExtra("money")
                    money2 = data.getStringExtra("money2")
                }

                // tv_price is rewritten even when the picker returned nothing, using the money
                // value already held.
                tv_price.text = "满￥" + money + "包邮"
                if (null != mjson){
                    val type = object :TypeToken<java.util.ArrayList<ManyPriceProvinceResult>>(){}.type
                    val list1 :java.util.ArrayList<ManyPriceProvinceResult> = Gson().fromJson(mjson,type)
                    mProvince_2.clear()
                    mProvince_2.addAll(list1)
                }
            }
            10086->{
                // A cancelled editor returns no Intent and is ignored. Otherwise the "data" extra
                // must be a ShippingFeeBean with non-null fee fields, or the cast or a !! throws.
                if (null != data ){
                    val bean :ShippingFeeBean = data.getSerializableExtra("data") as ShippingFeeBean
                    // The returned type is kept locally, so the Activity's type field stays as
                    // launched. "6" marks an existing row opened for editing; anything else is
                    // treated as a new setting.
                    val resultType = data.getStringExtra("type")
                    if ("6" == resultType){
                        // The update targets setting_id, which the edit-icon click set to the row
                        // being edited.
                        presenter.feeSettingUpdatP(setting_id!!,shop_id!!,bean.delivery_name!!,bean.basic_fee!!,bean.basic_weight!!,bean.beyond_weight_fee!!
                            ,bean.basic_distance!!,bean.beyond_distance_fee!!,bean.basic_volume!!,bean.beyond_volume_fee!!)

                    }else{
                        presenter.feeSettingAddP(shop_id!!,bean.delivery_name!!,bean.basic_fee!!,bean.basic_weight!!,bean.beyond_weight_fee!!
                            ,bean.basic_distance!!,bean.beyond_distance_fee!!,bean.basic_volume!!,bean.beyond_volume_fee!!)
                    }
                }
            }
        }
    }

    // Finishes directly, so leaving by the system back key or by the type "1" arrow keeps whatever
    // result was staged earlier, if any.
    override fun onBackPressed() {
        finish()
    }
}
