/*
 * Lets a shop add a new goods item or edit an existing one, for mall (isSpel "1"), takeout ("3")
 * or in-store ("4") goods, with add_Update choosing add ("1") or edit ("2"). In edit mode initData
 * asks the presenter for the item's details, and takeOutDetailV fills the form and rebuilds the
 * spec, group-buy and image state from them. Images come either from a gallery screen, which
 * returns a URL in onActivityResult, or from camera or album through ImageChooseHelper2; in the
 * second case the cropped file is uploaded and uploadImgsV files the returned URL. Both paths use
 * the slot fields model and mainImgs, which pictures() sets first. Spec, group-buy, freight and
 * category data come back through onActivityResult. Submit validates the form, turns images, specs
 * and group buys into JSON strings and calls the presenter, whose success callbacks close the
 * screen.
 */
package com.melnenix.appmain.ui.home.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeSelectTypeAdapter
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeAddSellBean
import com.melnenix.appmain.ui.home.bean.HomeAddSpellBean
import com.melnenix.appmain.ui.home.bean.HomeSelectColorSizeBean
import com.melnenix.appmain.ui.home.bean.HomeShopInfoListBean
import com.melnenix.appmain.ui.home.bean.SpeSelectBean
import com.melnenix.appmain.ui.home.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.home.bean.TypeSettingBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeTypeSettingContract
import com.melnenix.appmain.ui.home.mvp.persenter.TypeSettingPersenter
import com.melnenix.appmain.ui.utils.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.common.ImageChooseHelper2

import kotlinx.android.synthetic.main.activity_home_add_goods.*

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 首页：新增修改商品
 */

class HomeAddGoodsActivity : BaseMvpActivity<HomeTypeSettingContract.TypeSettingModel, HomeTypeSettingContract.TypeSettingView, HomeTypeSettingContract.TypeSettingPersenter>(), HomeTypeSettingContract.TypeSettingView {

    /**
     * "1" means add and "2" means edit; initData reads it from the intent, and it picks the title
     * and whether submit calls addGoods or updateGoods.
     */
    private var add_Update: String? = null
    /**
     * In add mode this comes from the intent. In edit mode takeOutDetailV sets it. It is passed to
     * the category, group-buy and freight screens and to the presenter calls, which use !! on it.
     */
    private var shop_id: String? = null
    /**
     * Read from the intent in initData; selectType needs it non-null to request the mall category
     * list, and it is forwarded to the shop type screen.
     */
    var cate_id: String? = null

    //    商品的分类
    private var selectTypeAdapter: HomeSelectTypeAdapter? = null

    /**
     * These five fields hold the trimmed form texts, taken when submit is tapped and then read
     * with !! by addGoods and updateGoods; they are null until the first submit.
     */
    private var et_input_goods_names: String? = null
    private var et_input_goods_dess: String? = null
    private var et_input_goods_sell_prices: String? = null
    private var et_input_goods_ord_prices: String? = null
    private var et_input_goods_used_infos: String? = null

    /**
     * Category id chosen in the category dialog (typeKind 0) or loaded from the goods details;
     * addGoods and updateGoods need it non-null.
     */
    var cate_id_s: String? = null
    /**
     * Group-buy rows; set by the group-buy screen (request 112) or by the details, and sent as
     * JSON, with "[]" when null or empty.
     */
    var spell_list: ArrayList<HomeAddSellBean>? = null
    /**
     * Set from the shop type screen result (resultCode 10098) or from the details; required with
     * !! by the add and update calls.
     */
    var goods_cate_id_s: String? = null
    /**
     * Freight setting id; submit stops with a toast while it is empty, so it must come from the
     * freight screen (resultCode 10010) or from the details.
     */
    var delivery_setting_id: String? = null

    var goods_cate_id: String? = null


    //权限管理，拍照和调用打开相册
    var rxPermission: RxPermissions? = null
    /**
     * Records which picker type() last opened: 1 for camera, 2 for the album.
     */
    private var type = 1

    //        初始化打开相册或者拍照的对象
    var camera: ImageChooseHelper2 = ImageChooseHelper2.Builder().setUpActivity(this).setAuthority("com.melnenix.businessside.FileProvider")
            .setDirPath(Environment.getExternalStorageDirectory().absolutePath)
            //            是否启动截取照片
            .isCrop(true)
            //            设置照片质量
            .setCompressQuality(100)
            //            设置截取照片大小
            .setSize(120, 120)
            .setOnFinishChooseAndCropImageListener(object : ImageChooseHelper2.OnFinishChooseAndCropImageListener {
                // The file carries no slot information; the slot is read later from model and
                // mainImgs when uploadImgsV receives the URL.
                override fun onFinish(bitmap: Bitmap?, file: File?) {
                    //                    bitmap就是截取出来的图片
                    //            file就是截取出来的图片文件,可以上传到服务器了
                    uploadIms(file)

                }
            }).create()
    /**
     * Keys for the five main-image slots in imgsMap1; "img5" also appears in imgsName2, but the
     * two lists key separate maps, so the names never meet.
     */
    var imgsName1 = arrayListOf("img1", "img2", "img3", "img4", "img5")
    var imgsName2 = arrayListOf("img5", "img6", "img7", "img8", "img9")

    //    主图
    var imgsMap1 = HashMap<String, String>()
    /**
     * Detail images keyed by imgsName2. Both maps are HashMaps, so the order in which submit
     * copies their values into the lists follows HashMap iteration and not slot order.
     */
    var imgsMap2 = HashMap<String, String>()
    /**
     * Rebuilt from imgsMap1 and imgsMap2 on each submit, then sent as JSON arrays of URLs.
     */
    var imgsList: ArrayList<String> = ArrayList()
    var imgsList_cimgs: ArrayList<String> = ArrayList()
    /**
     * "1" mall, "3" takeout, "4" in-store. It chooses which details are requested, which image
     * checks run and which presenter method submit calls.
     */
    private var isSpel = "1"


    /**
     * In edit mode this is replaced by the intent's bean, whose shop_id and goods_id are read with
     * !!. In add mode it stays a fresh bean, so the spec screen gets its goods_id.
     */
    private var update_data: HomeShopInfoListBean = HomeShopInfoListBean()


    private var sellType: String = "1"
    /**
     * Supplies the presenter that every request in this screen goes through.
     */
    override fun createPresenter(): HomeTypeSettingContract.TypeSettingPersenter {
        return TypeSettingPersenter()
    }

    override fun typeSettingListV(data: ArrayList<TypeSettingBean>) {

    }

    override fun typeSettingAddV(data: HomeAddSpellBean) {

    }

    /**
     * Set again by takeOutDetailV and by the spec screen result. Submit calls addGoods or
     * updateGoods only when it is "1" or "2", and that value picks beanList or speList for the
     * spec JSON.
     */
    var modelType: String = "1"//1,单纯规格；2，组合规格；3，无规格


    /**
     * A successful edit returns here; onBackPressed is overridden to finish().
     */
    override fun goodsUpdateV(data: String) {
        onBackPressed()
    }

    /**
     * Result code 1196 is set only when the message equals "获取成功"; the screen finishes in either
     * case.
     */
    override fun takeoutGoodsV(data: String) {
        if ("获取成功".equals(data)) {
            setResult(1196)
        }
        finish()
    }

    /**
     * A successful add returns here and closes the screen the same way as an edit.
     */
    override fun goodsAddV(data: String) {
        onBackPressed()
    }

    override fun typeSettingDelV(data: String) {

    }

    //    商城分类列表
    private var cateTypeNameList_pt: ArrayList<TypeSettingBean> = ArrayList()

    /**
     * The list is cached so the category dialog can be filled again without a request.
     * selectTypeAdapter must already exist; selectType creates it before it asks for this list.
     */
    override fun mallCategoryV(data: ArrayList<TypeSettingBean>) {
        cateTypeNameList_pt = data
        selectTypeAdapter!!.setNewData(data)
    }


    /**
     * Files an uploaded URL under the slot that pictures() last recorded. Main slots 1, 3, 4, 5
     * and 6 map to imgsName1 indexes 0 to 4. For example, model 4 stores the URL under
     * imgsName1[2] ("img3") and shows it in iv_goods_imgs4. Any model that doesn't match its
     * mainImgs group is ignored.
     */
    override fun uploadImgsV(data: CommonImgsBean) {
        if (1 == mainImgs) {

            when (model) {//获取哪个图
                1 -> {
                    imgsMap1[imgsName1[0]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs1, data.url)
                }
                3 -> {
                    imgsMap1[imgsName1[1]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs3, data.url)
                }
                4 -> {
                    imgsMap1[imgsName1[2]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs4, data.url)
                }
                5 -> {
                    imgsMap1[imgsName1[3]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs5, data.url)
                }
                6 -> {
                    imgsMap1[imgsName1[4]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs6, data.url)
                }
            }
        } else if (2 == mainImgs) {
            when (model) {//获取哪个图
                7 -> {
                    imgsMap2[imgsName2[0]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs7, data.url)
                }
                8 -> {
                    imgsMap2[imgsName2[1]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs8, data.url)
                }
                9 -> {
                    imgsMap2[imgsName2[2]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs9, data.url)
                }
                10 -> {
                    imgsMap2[imgsName2[3]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs10, data.url)
                }
                11 -> {
                    imgsMap2[imgsName2[4]] = data.url!!
                    ImageLoader.loadToUrl(this, iv_goods_imgs11, data.url)
                }
            }
        }
    }

    //    单规格
    private var beanList = HomeSelectColorSizeBean()

    //    组合规格
    private var speList = SpeSelectBean()

    //    是否上架
    var is_shelves = "1"
    var is_recommend = "1"

    /**
     * Wraps the cropped file as an image/png multipart part named "file", using its absolute path
     * as the file name. The file must be non-null. The URL comes back through uploadImgsV.
     */
    private fun uploadIms(file: File?) {
        val requestImgHead = RequestBody.create(MediaType.parse("image/png"), file)
        val dataPart = MultipartBody.Part.createFormData("file", file!!.absolutePath, requestImgHead)//获取到文件真正的地址建
        presenter.uploadImgsP(dataPart, "Android_B")
    }

    /**
     * The slot number being filled: 1 and 3 to 6 for main images, 7 to 11 for detail images.
     * mainImgs is 1 for main and 2 for detail. Both must be set before an upload starts, because
     * uploadImgsV reads them when the response arrives.
     */
    var model = 1
    var mainImgs: Int? = 1

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_home_add_goods
    }

    /**
     * Reads the mode extras. In edit mode it asks for details for takeout and mall goods and shows
     * the detail image row for takeout and in-store goods. In-store goods make no detail request
     * here.
     */
    override fun initData() {
        add_Update = intent.getStringExtra("add_Update")

        // getStringExtra gives null when the extra is absent; every later check on isSpel then
        // fails.
        isSpel = intent.getStringExtra("isSpel")

//        商品的分类id
        cate_id = intent.getStringExtra("cate_id")

        if ("1".equals(add_Update)) {//新增商品
            shop_id = intent.getStringExtra("shop_id")
            tv_title.text = "新增商品"


        } else if ("2".equals(add_Update)) {//修改商品
            tv_title.text = "修改商品"
            tv_submit_add_update.text = "确定修改"

            // Edit mode requires this extra; the cast fails if the extra is missing or of another
            // type.
            update_data = intent.getSerializableExtra("update_data") as HomeShopInfoListBean

            if (update_data != null) {

                // Takeout goods show the detail image row and its title, then ask for details; the
                // answer arrives in takeOutDetailV.
                if ("3".equals(isSpel)) {//外卖的
                    ll_detail_iv.visibility = View.VISIBLE
                    tv_detail_iv.visibility = View.VISIBLE
                    presenter.takeOutDetailP(update_data.shop_id!!, update_data.goods_id!!)
                } else if ("4".equals(isSpel)) {//到店的

                    // In-store goods show the image row but hide its title.
                    ll_detail_iv.visibility = View.VISIBLE
                    tv_detail_iv.visibility = View.GONE

                } else if ("1".equals(isSpel)) {//商城的

                    // Mall goods ask for their details by shop_id and goods_id, both required
                    // non-null.
                    presenter.mallGoodsDetailP(update_data.shop_id!!, update_data.goods_id!!)

                }

            }
        }
        // Mall goods hide the freight row in edit mode, where the details bring the freight; a
        // new mall goods item takes its freight in the row.
        if ("1" == isSpel && "2" == add_Update) {
            ll_freight_setting.visibility = View.GONE
        }

    }


    //    外卖的修改商品详情
    override fun takeOutDetailV(data: TakeOutDetailBean) {
        // Fills the form from the details, parses both image lists into the slot maps and rebuilds
        // the spec bean and group-buy list that submit will send, then sets freight and shop ids.
        et_input_goods_name.setText(data.goods_name)
        et_input_goods_des.setText(data.goods_introduce)
        et_input_goods_sell_price.setText(data.goods_price)
        et_input_goods_ord_price.setText(data.goods_market_price)
        tv_select_type1.text = data.goods_cate_name
        tv_select_type2.text = data.cate_name
        goods_cate_id_s = data.goods_cate_id
        cate_id_s = data.cate_id
        // The freight label shows the beyond_distance_fee of the attached delivery setting.
        if (data.delivery_setting_id != null) {
            tv_setting_feel.text = "运费" + data.delivery_setting_id!!.beyond_distance_fee
        }


        // The image fields are array strings. Dropping the first and last characters and splitting
        // on commas, then stripping quotes and spaces, turns ["u1", "u2"] into u1 and u2. The
        // string "[]" yields one empty piece, which is skipped.
        var goods_thumb_img = data.goods_thumb_img!!.subSequence(1, data.goods_thumb_img!!.length - 1)

        var goods_description_img = data.goods_description_img!!.subSequence(1, data.goods_description_img!!.length - 1)

        var goods_thumb_imgs = goods_thumb_img.split(",")//["xzxzxz","xzxzxz","xzxzxz"]

        var goods_description_imgs = goods_description_img.split(",")//["xzxzxz","xzxzxz","xzxzxz"]


        // Index i fills imgsName1[i], so the server list may hold at most five entries. Empty
        // pieces leave their slot unset.
        for (index in goods_thumb_imgs.indices) {
            var imgUrl = goods_thumb_imgs[index].replace("\"", "").replace(" ", "")
            if (!TextUtils.isEmpty(imgUrl)) imgsMap1[imgsName1[index]] = imgUrl
        }
        // Shows each stored URL in the view for its key, with the same slot-to-view mapping as
        // uploadImgsV.
        for (en in imgsMap1.entries) {
            var img_key = en.key
            when (img_key) {
                imgsName1[0] -> ImageLoader.loadToUrl(this, iv_goods_imgs1, en.value)
                imgsName1[1] -> ImageLoader.loadToUrl(this, iv_goods_imgs3, en.value)
                imgsName1[2] -> ImageLoader.loadToUrl(this, iv_goods_imgs4, en.value)
                imgsName1[3] -> ImageLoader.loadToUrl(this, iv_goods_imgs5, en.value)
                imgsName1[4] -> ImageLoader.loadToUrl(this, iv_goods_imgs6, en.value)
            }
        }

        // Detail images fill imgsName2 the same way, limited to five entries.
        for (index in goods_description_imgs.indices) {
            var imgUrl = goods_description_imgs[index].replace("\"", "").replace(" ", "")
            if (!TextUtils.isEmpty(imgUrl)) imgsMap2[imgsName2[index]] = imgUrl
        }
        for (en in imgsMap2.entries) {
            var img_key = en.key
            when (img_key) {
                imgsName2[0] -> ImageLoader.loadToUrl(this, iv_goods_imgs7, en.value)
                imgsName2[1] -> ImageLoader.loadToUrl(this, iv_goods_imgs8, en.value)
                imgsName2[2] -> ImageLoader.loadToUrl(this, iv_goods_imgs9, en.value)
                imgsName2[3] -> ImageLoader.loadToUrl(this, iv_goods_imgs10, en.value)
                imgsName2[4] -> ImageLoader.loadToUrl(this, iv_goods_imgs11, en.value)
            }
        }

        // solds must be present in the details.
        solds = data.solds!!

        // Mall goods read is_shelves; takeout and in-store goods read shelves instead, further
        // down.
        if ("1".equals(isSpel)) {//商城的
            is_shelves = data.is_shelves!!
            var name = data.spec_id!!

            // Both spec names present means a combined spec (modelType "2"). Only spec_name1
            // present means a single spec (modelType "1"). With neither, no spec or group-buy data
            // is loaded and modelType keeps its value.
            if (name.spec_name1 != null && name.spec_name2 != null) {//    组合规格
                var selectData = SpeSelectBean()
                var dat = ArrayList<SpeSelectBean.DatasBean>()
                var name1 = name.spec_name1!!
                var name2 = name.spec_name2!!
                var items1 = name.spec_name1!!.items
                var items2 = name.spec_name2!!.items

                // Copies the server spec into the SpeSelectBean shape that the spec screen
                // receives as level2List and that submit serializes.
                var spec_name1 = SpeSelectBean.SpecName1Bean(name1.title, name1.spec_id)
                var spec_name2 = SpeSelectBean.SpecName2Bean(name2.title, name2.spec_id)


                var item1Entity1 = ArrayList<SpeSelectBean.SpecName1Bean.ItemsBean>()
                var item1Entity2 = ArrayList<SpeSelectBean.SpecName2Bean.ItemsBeanX>()
                for (index in items1!!.indices) {
                    var item1 = SpeSelectBean.SpecName1Bean.ItemsBean()
                    item1.name = items1[index].name
                    item1.id = items1[index].id
                    item1Entity1.add(item1)
                }
                for (index in items2!!.indices) {
                    var item2 = SpeSelectBean.SpecName2Bean.ItemsBeanX()
                    item2.name = items2[index].name
                    item2.id = items2[index].id
                    item1Entity2.add(item2)
                }
                spec_name1.items = item1Entity1
                spec_name2.items = item1Entity2

                selectData.spec_name1 = spec_name1
                selectData.spec_name2 = spec_name2
                // delete is set to "0" and length holds the server length as a string, for example
                // 3 becomes "3".
                selectData.delete = "0"
                selectData.length = "" + name.length

                var datas1 = name.datas
                for (index in datas1!!.indices) {
                    var name1 = datas1[index].spec_name1
                    var name2 = datas1[index].spec_name2


                    var sku_id = datas1[index].sku_id
                    var price = datas1[index].price
                    var stock1 = datas1[index].stock
                    var weight1 = datas1[index].weight
                    var volume1 = datas1[index].volume

                    // Each combined row needs a non-null sku_id; single-spec rows pass sku_id as
                    // it comes.
                    dat.add(SpeSelectBean.DatasBean(name1, name2, sku_id!!, price, stock1, weight1, volume1))
                }
                selectData.datas = dat

                // The label shows the number of spec rows, for example "已设置(4)规格" for four rows.
                tv_click_goods_specifications.text = "已设置(${name.datas!!.size})规格"
                speList = selectData
                modelType = "2"

                // Group-buy rows are rebuilt from group_data. When group_data is null, spell_list
                // and its label keep their earlier values.
                var list = ArrayList<HomeAddSellBean>()
                if (data.group_data != null) {
                    for (index in data.group_data!!.indices) {
                        var shop_id = data.group_data!![index].shop_id
                        var people = data.group_data!![index].people
                        var discount_amount = data.group_data!![index].discount_amount
                        var exemption = data.group_data!![index].exemption
                        list.add(HomeAddSellBean(shop_id, people, discount_amount, exemption))
                    }
                    spell_list = list
                    tv_spell_group_setting.text = "已设置" + data.group_data!!.size.toString() + "拼团"
                }
                Log.d("ccc", "???? " + Gson().toJson(speList))
            } else {//    单规格
                var selectData = HomeSelectColorSizeBean()
                var dat = ArrayList<HomeSelectColorSizeBean.DatasBean>()
                // In the mall branch the single-spec rows and the group-buy data are both read
                // only inside this check, so goods without spec_name1 load no group-buy rows.
                if (name.spec_name1 != null) {
                    name.spec_name1?.let {
                        var name1 = it
                        var spec_name = HomeSelectColorSizeBean.SpecName1Bean(name1.title, name1.spec_id)

                        var datas1 = name.datas

                        for (index in datas1!!.indices) {
                            var name1 = datas1[index].spec_name1

                            var sku_id = datas1[index].sku_id
                            var price = datas1[index].price
                            var stock1 = datas1[index].stock
                            var weight1 = datas1[index].weight
                            var volume1 = datas1[index].volume

                            dat.add(HomeSelectColorSizeBean.DatasBean(name1, sku_id, price, stock1, weight1, volume1))

                            // The same list object is assigned each time. If datas1 is empty, the
                            // assignment never runs, and submit then finds no spec rows.
                            selectData.datas = dat
                        }
                        selectData.spec_name1 = spec_name
                        selectData.delete = "0"
                        selectData.length = "" + name.length

                        var itemX = it.items
                        var item = ArrayList<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean>()
                        for (index in itemX!!.indices) {
                            var item1 = HomeSelectColorSizeBean.SpecName1Bean.ItemsBean()
                            item1!!.id = itemX[index].id
                            item1.name = itemX[index].name
                            item.add(item1)
                        }
                        spec_name.items = item
                        beanList = selectData
                        modelType = "1"

                        tv_click_goods_specifications.text = "已设置(${name.datas!!.size})规格"

                    }

                    var list = ArrayList<HomeAddSellBean>()
                    if (data.group_data != null) {
                        for (index in data.group_data!!.indices) {
                            var shop_id = data.group_data!![index].shop_id
                            var people = data.group_data!![index].people
                            var discount_amount = data.group_data!![index].discount_amount
                            var exemption = data.group_data!![index].exemption
                            list.add(HomeAddSellBean(shop_id, people, discount_amount, exemption))
                        }
                        spell_list = list
                        tv_spell_group_setting.text = "已设置" + data.group_data!!.size.toString() + "拼团"
                    }
                }
            }
        } else {//外卖到店的
            // Takeout and in-store goods repeat the mall parsing, but the single-spec path reads
            // spec_name1 with !!, so the details must carry at least one spec name.
            var name = data.spec_id!!
            if (name!!.spec_name1 != null && name.spec_name2 != null) {//    组合规格
                var selectData = SpeSelectBean()
                var dat = ArrayList<SpeSelectBean.DatasBean>()
                var name1 = name.spec_name1!!
                var name2 = name.spec_name2!!
                var items1 = name.spec_name1!!.items
                var items2 = name.spec_name2!!.items

                var spec_name1 = SpeSelectBean.SpecName1Bean(name1.title, name1.spec_id)
                var spec_name2 = SpeSelectBean.SpecName2Bean(name2.title, name2.spec_id)


                var item1Entity1 = ArrayList<SpeSelectBean.SpecName1Bean.ItemsBean>()
                var item1Entity2 = ArrayList<SpeSelectBean.SpecName2Bean.ItemsBeanX>()
                for (index in items1!!.indices) {
                    var item1 = SpeSelectBean.SpecName1Bean.ItemsBean()
                    item1.name = items1[index].name
                    item1.id = items1[index].id
                    item1Entity1.add(item1)
                }
                for (index in items2!!.indices) {
                    var item2 = SpeSelectBean.SpecName2Bean.ItemsBeanX()
                    item2.name = items2[index].name
                    item2.id = items2[index].id
                    item1Entity2.add(item2)
                }
                spec_name1.items = item1Entity1
                spec_name2.items = item1Entity2

                selectData.spec_name1 = spec_name1
                selectData.spec_name2 = spec_name2
                selectData.delete = "0"
                selectData.length = "" + name.length

                var datas1 = name.datas
                for (index in datas1!!.indices) {
                    var name1 = datas1[index].spec_name1
                    var name2 = datas1[index].spec_name2
                    var sku_id = datas1[index].sku_id
                    var price = datas1[index].price
                    var stock1 = datas1[index].stock
                    var weight1 = datas1[index].weight
                    var volume1 = datas1[index].volume

                    dat.add(SpeSelectBean.DatasBean(name1, name2, sku_id!!, price, stock1, weight1, volume1))
                }
                selectData.datas = dat

                tv_click_goods_specifications.text = "已设置(${name.datas!!.size})规格"
                speList = selectData
                modelType = "2"

                var list = ArrayList<HomeAddSellBean>()
                if (data.group_data != null) {
                    for (index in data.group_data!!.indices) {
                        var shop_id = data.group_data!![index].shop_id
                        var people = data.group_data!![index].people
                        var discount_amount = data.group_data!![index].discount_amount
                        var exemption = data.group_data!![index].exemption
                        list.add(HomeAddSellBean(shop_id, people, discount_amount, exemption))
                    }
                    spell_list = list
                    tv_spell_group_setting.text = "已设置" + data.group_data!!.size.toString() + "拼团"
                }
                Log.d("ccc", "????8888 " + Gson().toJson(speList))
            } else {//    单规格
                var selectData = HomeSelectColorSizeBean()
                var dat = ArrayList<HomeSelectColorSizeBean.DatasBean>()
                // Throws when the details have no spec_name1.
                var name1 = name.spec_name1!!
                var spec_name = HomeSelectColorSizeBean.SpecName1Bean(name1.title, name1.spec_id)

                var datas1 = name.datas

                for (index in datas1!!.indices) {
                    var name1 = datas1[index].spec_name1

                    var sku_id = datas1[index].sku_id
                    var price = datas1[index].price
                    var stock1 = datas1[index].stock
                    var weight1 = datas1[index].weight
                    var volume1 = datas1[index].volume

                    dat.add(HomeSelectColorSizeBean.DatasBean(name1, sku_id, price, stock1, weight1, volume1))

                    selectData.datas = dat
                }
                selectData.spec_name1 = spec_name
                selectData.delete = "0"
                selectData.length = "" + name.length

                // The item list comes from the same spec_name1 whose title and id were copied
                // above.
                var itemX = name1.items
                var item = ArrayList<HomeSelectColorSizeBean.SpecName1Bean.ItemsBean>()
                for (index in itemX!!.indices) {
                    var item1 = HomeSelectColorSizeBean.SpecName1Bean.ItemsBean()
                    item1!!.id = itemX[index].id
                    item1.name = itemX[index].name
                    item.add(item1)
                }
                spec_name.items = item
                beanList = selectData
                modelType = "1"

                tv_click_goods_specifications.text = "已设置(${name.datas!!.size})规格"

                var list = ArrayList<HomeAddSellBean>()
                if (data.group_data != null) {
                    for (index in data.group_data!!.indices) {
                        var shop_id = data.group_data!![index].shop_id
                        var people = data.group_data!![index].people
                        var discount_amount = data.group_data!![index].discount_amount
                        var exemption = data.group_data!![index].exemption
                        list.add(HomeAddSellBean(shop_id, people, discount_amount, exemption))
                    }
                    spell_list = list
                    tv_spell_group_setting.text = "已设置" + data.group_data!!.size.toString() + "拼团"
                }
            }
            // Takeout and in-store details carry their sale state in shelves, which is required
            // non-null.
            is_shelves = data.shelves!!
            Log.d("ccc", "8888 beanList=== " + Gson().toJson(beanList))
        }


        // The freight setting id and shop_id both come from delivery_setting_id. When it is
        // missing the setting id stays null and shop_id is the one the detail was asked for.
        delivery_setting_id = data.delivery_setting_id?.setting_id

        shop_id = data.delivery_setting_id?.shop_id ?: update_data.shop_id

    }

    /**
     * The first block handles gallery results for image slots. After it, request codes 110 and 112
     * and result codes 10010 and 10098 are each checked whether or not the result was RESULT_OK.
     */
    override fun onActivityResult(requestCodes: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCodes, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            // Gallery requests use 10086 plus the slot, so request 10090 gives 4 and stores the
            // URL under imgsName1[2]. Slot 2 and every other code, including 110 and 112 when
            // RESULT_OK, go to the camera helper's handler.
            when (requestCodes - 10086) {
                1 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs1, data!!.getStringExtra("url"))
                    imgsMap1[imgsName1[0]] = data!!.getStringExtra("url")
                }
                3 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs3, data!!.getStringExtra("url"))
                    imgsMap1[imgsName1[1]] = data!!.getStringExtra("url")
                }
                4 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs4, data!!.getStringExtra("url"))
                    imgsMap1[imgsName1[2]] = data!!.getStringExtra("url")
                }
                5 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs5, data!!.getStringExtra("url"))
                    imgsMap1[imgsName1[3]] = data!!.getStringExtra("url")
                }
                6 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs6, data!!.getStringExtra("url"))
                    imgsMap1[imgsName1[4]] = data!!.getStringExtra("url")
                }
                7 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs7, data!!.getStringExtra("url"))
                    imgsMap2[imgsName2[0]] = data!!.getStringExtra("url")
                }
                8 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs8, data!!.getStringExtra("url"))
                    imgsMap2[imgsName2[1]] = data!!.getStringExtra("url")
                }
                9 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs9, data!!.getStringExtra("url"))
                    imgsMap2[imgsName2[2]] = data!!.getStringExtra("url")
                }
                10 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs10, data!!.getStringExtra("url"))
                    imgsMap2[imgsName2[3]] = data!!.getStringExtra("url")
                }
                11 -> {
                    ImageLoader.loadToUrl(this, iv_goods_imgs11, data!!.getStringExtra("url"))
                    imgsMap2[imgsName2[4]] = data!!.getStringExtra("url")
                }
                else -> {
                    camera.onActivityResult(requestCodes, resultCode, data)
                }
            }
        }
        // Reads the spec screen result on any result code, as long as data is present.
        if (110 == requestCodes) {

            if (data != null) {
                // The returned model decides which bean is replaced. For "3" neither bean changes,
                // and submit then sends nothing.
                modelType = data.getStringExtra("model")

                if ("1".equals(modelType)) {

                    beanList = data.getSerializableExtra("new_data") as HomeSelectColorSizeBean

                    // A missing or empty row list puts the label back to its prompt; the bean is
                    // kept, and a later submit stops at the spec check.
                    if (beanList.datas == null || beanList.datas!!.size == 0) {
                        beanList.datas?.clear()
                        tv_click_goods_specifications.text = "请选择规格"
                    } else {
                        tv_click_goods_specifications.text = "已设置(${beanList.datas!!.size})规格"
                    }

                    Log.d("ccc", "一级规格 " + Gson().toJson(beanList))
                } else if ("2".equals(modelType)) {

                    speList = data.getSerializableExtra("new_data_ss") as SpeSelectBean
                    if (speList.datas == null || speList.datas!!.size == 0) {
                        speList.datas?.clear()
                        tv_click_goods_specifications.text = "请选择规格"
                    } else {
                        tv_click_goods_specifications.text = "已设置(${speList.datas!!.size})规格"
                    }
                    Log.d("ccc", "二级规格 " + Gson().toJson(speList))
                }
            }
        } else if (112 == requestCodes) {
            if (data != null) {
                spell_list = data.getStringArrayListExtra("spell_list") as ArrayList<HomeAddSellBean>

                // The label shows the row count, for example three rows give "已设置3拼团".
                tv_spell_group_setting.text = "已设置" + spell_list!!.size.toString() + "拼团"

                // Only the last row decides group_id: its own group_id, or "1" when that is empty.
                // Rows [g7, ""] give "1". With no rows, group_id keeps its value, "0" at start.
                if (spell_list!!.size >= 1) {
                    for (imp in spell_list!!.indices) {
                        var sp = spell_list!![imp]
                        if (!TextUtils.isEmpty(sp.group_id)) {
                            group_id = sp.group_id!!
                        } else {
                            group_id = "1"
                        }
                    }
                }
                sellType = "3"
            }
        } else if (10010 == resultCode) {

            if (data != null) {
                delivery_setting_id = data.getStringExtra("setting_id")
                var feel = data.getStringExtra("feel")

                tv_setting_feel.text = "运费" + feel
            }
        } else if (10098 == resultCode) {
            // The shop type screen signals with result code 10098 and returns the goods category
            // id and name.
            if (data != null) {
                goods_cate_id_s = data.getStringExtra("goods_cate_id")
                tv_select_type2.text = data.getStringExtra("goods_cate_name")
            }
        }
    }


    /**
     * Sets up submit, the shelves toggles, the picture slots, the category, spec, group-buy and
     * freight screens, and the delete buttons.
     */
    override fun initEvent() {
        tv_submit_add_update.setOnClickListener {
            // The texts are taken at tap time, so later edits need another tap.
            et_input_goods_names = et_input_goods_name.text.toString().trim()
            et_input_goods_dess = et_input_goods_des.text.toString().trim()
            et_input_goods_sell_prices = et_input_goods_sell_price.text.toString().trim()
            et_input_goods_ord_prices = et_input_goods_ord_price.text.toString().trim()
            et_input_goods_used_infos = et_input_goods_used_info.text.toString().trim()

            // Checks run in order: name, description, sale price, original price. The first empty
            // one shows a toast and stops. The usage text is not checked.
            if (TextUtils.isEmpty(et_input_goods_names)) {
                ToastUtils.showShort("请输入商品名称")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(et_input_goods_dess)) {
                ToastUtils.showShort("请输入商品描述")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_input_goods_sell_prices)) {
                ToastUtils.showShort("请输入商品售价")
                return@setOnClickListener
            }


            if (TextUtils.isEmpty(et_input_goods_ord_prices)) {
                ToastUtils.showShort("请输入商品原价")
                return@setOnClickListener
            }

            // 由已选图片重新生成主图和详情图列表
            imgsList.clear()
            imgsList_cimgs.clear()
            // Values are copied in map iteration order; an empty map yields an empty list.
            for (en in imgsMap1.entries) {
                imgsList.add(en.value)
            }
            for (en in imgsMap2.entries) {
                imgsList_cimgs.add(en.value)
            }

            var goods_cimgs: String? = null
            var goods_thumb_imgs: String? = null
            // Each of the three goods types needs at least one main and one detail image. Any
            // other isSpel leaves both JSON strings null.
            if ("1".equals(isSpel)) {//商城

                if (imgsList.size <= 0) {
                    ToastUtils.showShort("请选择图片")
                    return@setOnClickListener
                }
                goods_thumb_imgs = Gson().toJson(imgsList)

                if (imgsList_cimgs.size <= 0) {
                    ToastUtils.showShort("请选择详情图片")
                    return@setOnClickListener
                }
                goods_cimgs = Gson().toJson(imgsList_cimgs)
            } else if ("3".equals(isSpel)) {//外卖
                if (imgsList.size <= 0) {
                    ToastUtils.showShort("请选择图片")
                    return@setOnClickListener
                }
                goods_thumb_imgs = Gson().toJson(imgsList)

                if (imgsList_cimgs.size <= 0) {
                    ToastUtils.showShort("请选择详情图片")
                    return@setOnClickListener
                }
                goods_cimgs = Gson().toJson(imgsList_cimgs)
            } else if ("4".equals(isSpel)) {//到店

                if (imgsList.size <= 0) {
                    ToastUtils.showShort("请选择图片")
                    return@setOnClickListener
                }
                goods_thumb_imgs = Gson().toJson(imgsList)


                if (imgsList_cimgs.size <= 0) {
                    ToastUtils.showShort("请选择详情图片")
                    return@setOnClickListener
                }
                goods_cimgs = Gson().toJson(imgsList_cimgs)
            }


            // Freight is required for every type, including mall edits where the freight row is
            // hidden, so there it must come from the details.
            if (TextUtils.isEmpty(delivery_setting_id)) {
                ToastUtils.showShort("请选择运费!")
                return@setOnClickListener
            }

            // null is passed for spe_id and group_data; the methods build the spec and group-buy
            // JSON themselves.
            if ("1".equals(add_Update)) {//新增
                if ("1".equals(modelType)) {
                    var sku_id = null

                    addGoods(sku_id, sku_id, goods_thumb_imgs, goods_cimgs, modelType)
                } else if ("2".equals(modelType)) {
                    var sku_id = null
                    addGoods(sku_id, sku_id, goods_thumb_imgs, goods_cimgs, modelType)

                }
            } else if ("2".equals(add_Update)) {//修改
                if ("1".equals(modelType)) {
                    var sku_id = null
                    updateGoods(sku_id, sku_id, goods_thumb_imgs, goods_cimgs, modelType)
                } else if ("2".equals(modelType)) {
                    var sku_id = null
                    updateGoods(sku_id, sku_id, goods_thumb_imgs, goods_cimgs, modelType)
                }

            }

        }

//        更新上下架
        tv_whether_shelves.setOnClickListener {
            // Marks on sale: this button gets the checked icon and the other the unchecked one.
            is_shelves = "1"
            var res = resources
            var d1 = res.getDrawable(R.mipmap.global_btn_check_s)
            var d2 = res.getDrawable(R.mipmap.global_btn_check_n)
            // 这一步必须要做,否则不会显示.
            d1.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            // Both icons get the checked icon's size, so switching them keeps the text in place.
            d2.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            tv_whether_shelves.setCompoundDrawables(d1, null, null, null);
            tv_whether_shelves_or.setCompoundDrawables(d2, null, null, null);
        }


        tv_whether_shelves_or.setOnClickListener {
            // Marks off sale, with the icons swapped from the other button.
            is_shelves = "0"
            var res = resources
            var d1 = res.getDrawable(R.mipmap.global_btn_check_s)
            var d2 = res.getDrawable(R.mipmap.global_btn_check_n)
            // 这一步必须要做,否则不会显示.
            d1.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            d2.setBounds(0, 0, d1.minimumWidth, d1.minimumHeight)
            tv_whether_shelves.setCompoundDrawables(d2, null, null, null);
            tv_whether_shelves_or.setCompoundDrawables(d1, null, null, null);
        }

        /**
         * 获取照片和图库图片
         */
        getPictures()

        // Opens the category dialog in kind 0, which sets cate_id_s and the first category label.
        tv_select_type1.setOnClickListener {
            selectType(0)
        }

        // Opens the shop type screen; its answer comes back by result code 10098.
        tv_select_type2.setOnClickListener {
            var intent = Intent(this, HomeShopTypeSettingActivity::class.java)
            intent.putExtra("shop_id", shop_id)
            intent.putExtra("cate_id", cate_id)
            startActivityForResult(intent, 10098)
        }

        //    规格列表
        tv_click_goods_specifications.setOnClickListener {
            var intent = Intent(this, HomeIsThereSpecificationsActivity1::class.java)
            if ("1".equals(modelType)) {
                intent.putExtra("model", "1")
                intent.putExtra("goods_id", update_data.goods_id)
                intent.putExtra("level1List", beanList as Serializable)
            } else if ("2".equals(modelType)) {
                intent.putExtra("model", "2")
                intent.putExtra("goods_id", update_data.goods_id)
                intent.putExtra("level2List", speList as Serializable)
            } else
                intent.putExtra("model", "3")
            startActivityForResult(intent, 110)
        }

        //        商品拼团
        tv_spell_group_setting.setOnClickListener {
            var intent = Intent(this, HomeGoodsSpecificationsActivity::class.java)
            intent.putExtra("shop_id", shop_id)
            if (spell_list != null && spell_list!!.size != 0) {
                intent.putExtra("type", "2")
                intent.putExtra("spell_list", spell_list as Serializable)
                intent.putExtra("isSpel", isSpel)
            } else {
                intent.putExtra("type", "1")
                intent.putExtra("isSpel", isSpel)
            }
            startActivityForResult(intent, 112)
        }

        //        邮费
        ll_freight_setting.setOnClickListener {
            var intent = Intent(this, HomeShopManageShippFeeActivity::class.java)
            intent.putExtra("type", "1")
            intent.putExtra("shop_id", shop_id)
            startActivityForResult(intent, 10010)
        }

//        删除图片
        iv_goods_del1.setOnClickListener {
            imgsMap1.remove(imgsName1[0])
            iv_goods_imgs1.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del2.setOnClickListener {
            imgsMap1.remove(imgsName1[1])
            iv_goods_imgs3.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del3.setOnClickListener {
            imgsMap1.remove(imgsName1[2])
            iv_goods_imgs4.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del4.setOnClickListener {
            imgsMap1.remove(imgsName1[3])
            iv_goods_imgs5.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del6.setOnClickListener {
            imgsMap1.remove(imgsName1[4])
            iv_goods_imgs6.setImageResource(R.mipmap.rider_bank_add)
        }


        iv_goods_del7.setOnClickListener {
            imgsMap2.remove(imgsName2[0])
            iv_goods_imgs7.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del8.setOnClickListener {
            imgsMap2.remove(imgsName2[1])
            iv_goods_imgs8.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del9.setOnClickListener {
            imgsMap2.remove(imgsName2[2])
            iv_goods_imgs9.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del10.setOnClickListener {
            imgsMap2.remove(imgsName2[3])
            iv_goods_imgs10.setImageResource(R.mipmap.rider_bank_add)
        }
        iv_goods_del11.setOnClickListener {
            imgsMap2.remove(imgsName2[4])
            iv_goods_imgs11.setImageResource(R.mipmap.rider_bank_add)
        }
    }


    /**
     * 移除列表中的非空字符串
     */
    private fun delData() {
        // Removing through the iterator avoids a ConcurrentModificationException while looping
        // over the same list.
        val iterator = imgsList.iterator()  //使用迭代器进行循环操作
        while (iterator.hasNext()) {
            val str = iterator.next() //取出下一个值
            if (!TextUtils.isEmpty(str)) {
                iterator.remove();
            }
        }
    }

    /**
     * solds is replaced by the details in edit mode. plate_id is sent as "1" in mall calls.
     * group_id stays "0" until a group-buy result sets it.
     */
    var solds = "12"
    var plate_id = "1"
    var group_id = "0"

    /**
     * 商品修改
     */
    private fun updateGoods(spe_id: String?, group_data: String?, goods_thumb_imgs: String?, goods_cimgs: String?, modelType: String?) {
        var spe_ids = spe_id;

        var spells: String = ""

        if ("1".equals(modelType)) {
            if (beanList.datas == null) {
                ToastUtils.showShort("请选择规格")
                return
            }
            if (beanList.datas!!.size <= 0) {
                ToastUtils.showShort("请选择规格")
                return
            } else {
                for (index in beanList.datas!!.indices) {
                    // Each pass builds the same string, so three rows give exactly one toJson of
                    // the bean.
                    spe_ids = Gson().toJson(beanList);
                }
            }
        } else if ("2".equals(modelType)) {
            if (speList.datas == null) {
                ToastUtils.showShort("请选择规格")
                return
            }
            if (speList.datas!!.size <= 0) {
                ToastUtils.showShort("请选择规格")
                return
            } else {
                for (index in speList.datas!!.indices) {
                    spe_ids = Gson().toJson(speList);
                }
            }
        }

        if (spell_list != null && spell_list!!.size > 0) {
            spells = Gson().toJson(spell_list)
        } else {
            spells = "[]"
        }

        // Mall edits call goodsUpdateP with goods_id from update_data. Takeout edits call
        // takeoutUpdateGoodsP with the fixed value "66" in its tenth position.
        if ("1".equals(isSpel)) {//商城
            presenter.goodsUpdateP(update_data.goods_id!!, shop_id!!, cate_id_s!!, goods_cate_id_s!!, plate_id, delivery_setting_id!!, group_id, et_input_goods_names!!, et_input_goods_dess!!, goods_thumb_imgs!!, goods_cimgs!!, et_input_goods_sell_prices!!, et_input_goods_ord_prices!!, is_shelves, is_recommend, spe_ids!!, spells)

        } else if ("3".equals(isSpel)) {//外卖

            presenter.takeoutUpdateGoodsP(update_data.goods_id!!, shop_id!!, cate_id_s!!, delivery_setting_id!!, et_input_goods_names!!, et_input_goods_dess!!, goods_thumb_imgs!!, et_input_goods_sell_prices!!, et_input_goods_ord_prices!!, "66", is_shelves, spe_ids!!, spells, group_id, goods_cate_id_s!!, goods_cimgs!!)

        } else if ("4".equals(isSpel)) {//到店

        }

    }

    /**
     * 商品新增
     */
    private fun addGoods(spe_id: String?, group_data: String?, goods_thumb_imgs: String?, goods_cimgs: String?, modelType: String?) {

        // Builds the spec and group-buy JSON with the same rules as updateGoods.
        var spe_ids = spe_id;

        var spells: String = ""
        if ("1".equals(modelType)) {
            if (beanList.datas == null) {
                ToastUtils.showShort("请选择规格")
                return
            }
            if (beanList.datas!!.size <= 0) {
                ToastUtils.showShort("请选择规格")
                return
            } else {
                for (index in beanList.datas!!.indices) {
                    spe_ids = Gson().toJson(beanList);
                }
            }
        } else if ("2".equals(modelType)) {
            if (speList.datas == null) {
                ToastUtils.showShort("请选择规格")
                return
            }
            if (speList.datas!!.size <= 0) {
                ToastUtils.showShort("请选择规格")
                return
            } else {
                for (index in speList.datas!!.indices) {
                    spe_ids = Gson().toJson(speList);
                }
            }
        }

        if (spell_list != null && spell_list!!.size > 0) {
            spells = Gson().toJson(spell_list)
        } else {
            spells = "[]"
        }

        // A !! on any missing field throws inside this block. The exception is printed, nothing
        // is sent and the user is asked to complete the goods information.
        try {


            // Mall goods use goodsAddP with plate_id, group_id and is_recommend.
            if ("1".equals(isSpel)) {//商城

                presenter.goodsAddP(shop_id!!, cate_id_s!!, goods_cate_id_s!!, plate_id, delivery_setting_id!!, group_id, et_input_goods_names!!
                        , et_input_goods_dess!!, goods_thumb_imgs!!, goods_cimgs!!, et_input_goods_sell_prices!!, et_input_goods_ord_prices!!, is_shelves, is_recommend, spe_ids!!, spells)

            } else if ("3".equals(isSpel)) {//外卖
                // Takeout and in-store goods both call takeoutGoodsP. Takeout passes
                // goods_cate_id_s second and cate_id_s near the end, with "5" in the fourteenth
                // position; in-store swaps those two ids and passes "1" there.
                presenter.takeoutGoodsP(shop_id!!, goods_cate_id_s!!, delivery_setting_id!!, et_input_goods_names!!, et_input_goods_dess!!
                        , goods_thumb_imgs!!, et_input_goods_sell_prices!!, et_input_goods_ord_prices!!, "0", is_shelves, "1", spe_ids!!, spells
                        , "5", group_id, cate_id_s!!, goods_cimgs!!)

            } else if ("4".equals(isSpel)) {//到店
                presenter.takeoutGoodsP(shop_id!!, cate_id_s!!, delivery_setting_id!!, et_input_goods_names!!, et_input_goods_dess!!
                        , goods_thumb_imgs!!, et_input_goods_sell_prices!!, et_input_goods_ord_prices!!, "0", is_shelves, "1", spe_ids!!
                        , spells, "1", group_id, goods_cate_id_s!!, goods_cimgs!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("请完善商品信息")
        }
    }

    /**
     * 获取照片和图库图片
     */
    private fun getPictures() {
        // Each area opens the picker for its slot: group 1 for main slots 1 and 3 to 6, group 2
        // for detail slots 7 to 11.
        rl_taking_pictures1.setOnClickListener {
            pictures(1, 1)
        }
        rl_taking_pictures3.setOnClickListener {
            pictures(1, 3)
        }
        rl_taking_pictures4.setOnClickListener {
            pictures(1, 4)
        }
        rl_taking_pictures5.setOnClickListener {
            pictures(1, 5)
        }
        rl_taking_pictures6.setOnClickListener {
            pictures(1, 6)
        }

        rl_taking_pictures7.setOnClickListener {
            pictures(2, 7)
        }

        rl_taking_pictures8.setOnClickListener {
            pictures(2, 8)
        }

        rl_taking_pictures9.setOnClickListener {
            pictures(2, 9)
        }

        rl_taking_pictures10.setOnClickListener {
            pictures(2, 10)
        }

        rl_taking_pictures11.setOnClickListener {
            pictures(2, 11)
        }
    }

    /**
     * The slot is saved before the dialog opens, because the gallery, camera and upload paths all
     * report back later through fields. The dialog is full width and wraps its height.
     */
    private fun pictures(main: Int, models: Int) {
        model = models
        mainImgs = main

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_taking_pictures_2, null)
        val pictures_dialog = Dialog(this, R.style.DialogBlackBgStyle)
        pictures_dialog.setContentView(view)
        val dialogWindow = pictures_dialog.getWindow()
        val lp = dialogWindow.getAttributes()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM//设置dialog的位置
        pictures_dialog.show()

        var tv_goods_gallery = view.findViewById<TextView>(R.id.tv_goods_gallery)
        var tv_online = view.findViewById<TextView>(R.id.tv_online)
        var tv_takeing_pictures1 = view.findViewById<TextView>(R.id.tv_takeing_pictures1)
        var tv_takeing_pictures2 = view.findViewById<TextView>(R.id.tv_takeing_pictures2)
        val tv_close_select = view.findViewById<TextView>(R.id.tv_close_select)//    取消
        tv_close_select.setOnClickListener { pictures_dialog.dismiss() }

        tv_online.setOnClickListener {//  在线
            var intent = Intent(this, HomeGoodsGalleryActivity::class.java)
            // The request code carries the slot; slot 7 sends 10093, which onActivityResult turns
            // back into 7.
            startActivityForResult(intent, 10086 + models)
            pictures_dialog.dismiss()
        }

        tv_takeing_pictures1.setOnClickListener {//    图库&拍照
            // Both options close the dialog after asking type() to start a picker.
            type(1)
            pictures_dialog.dismiss()
        }

        tv_takeing_pictures2.setOnClickListener {//    图库&拍照
            type(2)
            pictures_dialog.dismiss()
        }
    }

    /**
     * kind =1 =拍照
     * kind !1 = 图库
     */
    fun type(kind: Int) {
        if (rxPermission == null) {
            rxPermission = RxPermissions(this)
        }
        rxPermission!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        if (kind == 1) {
                            camera.startCamearPic()
                            type = 1
                        } else {
                            camera.startImageChoose()
                            type = 2
                        }
                    } else {
                        showToast("相机权限已被禁止")
                    }
                }

    }

    /**
     * 选择跳转分类列表
     */
    private fun selectType(typeKind: Int) {

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null)
        val select_type = Dialog(this, R.style.DialogBlackBgStyle)
        select_type.setContentView(view)
        val dialogWindow = select_type.getWindow()
        val lp = dialogWindow.getAttributes()
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM//设置dialog的位置
        select_type.show()

        val rlv_select_type = view.findViewById<RecyclerView>(R.id.rlv_select_type)//    分类列表
        val tv_select_type = view.findViewById<TextView>(R.id.tv_select_type)//    标题
        val tv_select_sure = view.findViewById<TextView>(R.id.tv_select_sure)//    确定
        val tv_select_cancel = view.findViewById<TextView>(R.id.tv_select_cancel)//    取消
        tv_select_sure.setOnClickListener { select_type.dismiss() }
        tv_select_cancel.setOnClickListener { select_type.dismiss() }

        // Only kind 1 changes the dialog title; the one caller shown passes 0.
        if (1 == typeKind) {//分类
            tv_select_type.text = "选择商家分类"
        }
        rlv_select_type.layoutManager = LinearLayoutManager(this)
        selectTypeAdapter = HomeSelectTypeAdapter(typeKind)
        rlv_select_type.adapter = selectTypeAdapter

        selectTypeAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            var dats = selectTypeAdapter!!.data

            for (index in dats.indices) {
                dats[index].isClick = false
            }
            if (typeKind == 0) {
                cate_id_s = dats[position]._id //分类id
                tv_select_type1.text = dats[position].name

            }
            dats[position].isClick = true
            selectTypeAdapter!!.notifyDataSetChanged()
            select_type.dismiss()
        }

        if (typeKind == 0) {//分类
            // The first open asks the presenter for the categories, and mallCategoryV fills the
            // adapter; later opens reuse the cached list.
            if (cateTypeNameList_pt.size == 0) {
                presenter.mallCategoryP(cate_id!!)
            } else {
                selectTypeAdapter!!.setNewData(cateTypeNameList_pt)
            }
        } else {
            var intent = Intent(this, HomeShopTypeSettingActivity::class.java)
            intent.putExtra("shop_id", shop_id)
            intent.putExtra("cate_id", cate_id)
            startActivityForResult(intent, 10098)
        }
    }

    /**
     * Going back only finishes, with no result set; the add and edit callbacks also close the
     * screen through here.
     */
    override fun onBackPressed() {
        finish()
    }

}
