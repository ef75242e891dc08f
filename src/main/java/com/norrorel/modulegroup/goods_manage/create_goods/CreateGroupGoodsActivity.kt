/*
 * Drives a screen that creates or edits one goods item in one of two forms: type 4 is a
 * specification goods, where price is hidden and a spec group is required, and any other type is
 * an ordinary goods, where the specification row is hidden. The category, label, unit and spec
 * choices arrive as EventBus events from other screens. The cover path comes from the photo album
 * or from a String posted on Bus, and all of these are held in the activity's fields. commit
 * validates those fields and the form, uploads the cover when it is a local image, then hands
 * everything to save. save adds the goods when goodsId is -1 and updates it otherwise, and edit
 * mode first fills the form from goodsDetails.
 */
package com.norrorel.modulegroup.goods_manage.create_goods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.httputil.config.EasyPhotoGlideEngine
import com.en.libcommon.mvvm.BaseActivity
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.entity.RefreshData
import com.en.libcommon.mvvm.ktx.decimalPoint
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.popup.ChoosePicPopup
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.norrorel.modulegroup.ChooseGoodsAttributes
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.SpecificationEvent
import com.norrorel.modulegroup.goods_manage.goods_attributes.GoodsAttributesActivity
import com.norrorel.modulegroup.goods_manage.goods_attributes.specification.SpecificationsActivity
import com.xx.baseuilibrary.util.loadImage
import kotlinx.android.synthetic.main.activity_create_attributes_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/group/CreateAttributesGoodsActivity")
class CreateGroupGoodsActivity : BaseActivity() {

    companion object {
        /**
         * goodsId defaults to -1, which every later check reads as "create new goods"; any other
         * value switches the screen to edit mode.
         */
        fun start(context: Context, type: Int, goodsId: Int = -1) {
            val intent = Intent(context, CreateGroupGoodsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("goodsId", goodsId)
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra gives -1, which takes the ordinary-goods path, because only 4 selects
     * specification behaviour.
     */
    private val type by lazy { intent.getIntExtra("type", -1) }
    /**
     * Built lazily on first cover tap. The first option opens the album via openPhoto, and the
     * second navigates to the picture-room route with this activity's route as returnUrl.
     */
    private val choosePicPopup: BasePopupView by lazy {
        XPopup.Builder(this).asCustom(
            ChoosePicPopup(
                this,
                {
                    openPhoto()
                    true
                },
                {
                    ARouter.getInstance().build("/takeout/PicturesRoomSelectActivity")
                        .withString("returnUrl", "/group/CreateAttributesGoodsActivity")
                        .withString("goods_id", "0")
                        .navigation()
                    true
                })
        )
    }
    private val mViewModel: CreateGroupViewModel by lazy {
        ViewModelProvider(this).get(CreateGroupViewModel::class.java)
    }
    private val goodsId by lazy { intent.getIntExtra("goodsId", -1) }
    /**
     * Null until a photo is picked or details load. commit refuses to continue while it is null or
     * empty.
     */
    private var imagePath: String? = null
    /**
     * unitId and classifyId stay null until chosen, and commit rejects a null in either.
     */
    private var unitId: Int? = null
    /**
     * Empty means no spec group chosen, which commit rejects only for type 4.
     */
    private var specsId = ""
    private var classifyId: Int? = null // 分类id
    /**
     * 0 means "no label", both as the default and when a label event carries id 0.
     */
    private var labelId: Int = 0 //标签id


    override fun layoutResID() = R.layout.activity_create_attributes_goods

    override fun initView() {
        super.initView()
        // Layout variant is decided once here; commit repeats the same type == 4 test to choose
        // which fields it requires.
        if (type == 4)
            specificationType()
        else
            ordinaryType()
        etDiscount.decimalPoint()
        etGoodsPrice.decimalPoint()
    }

    /**
     * 选择商品属性，分类、单位、标签
     */
    @Subscribe
    fun chooseGoodsAttribute(chooseGoodsAttributes: ChooseGoodsAttributes) {
        val goodsAttributesBean = chooseGoodsAttributes.goodsAttributesBean
        // The codes match the ones passed to GoodsAttributesActivity.start in viewListener: 1
        // category, 2 label, 3 unit. Other codes are ignored.
        when (chooseGoodsAttributes.type) {
            1 -> {
                classifyId = goodsAttributesBean.id
                tvGoodsClassify.text = goodsAttributesBean.name
            }
            2 -> {
                labelId = goodsAttributesBean.id
                // An id of 0 clears the label text instead of showing a name, matching labelId's
                // "no label" meaning.
                if (goodsAttributesBean.id == 0)
                    tvLabel.text = null
                else
                    tvLabel.text = goodsAttributesBean.name
            }
            3 -> {
                unitId = goodsAttributesBean.id
                tvUnit.text = goodsAttributesBean.name
            }
        }
    }


    override fun viewListener() {
        // A spec group can only be chosen after a name is entered, because the name is passed on
        // to SpecificationsActivity.
        tvSpecification.singleClick {
            val goodsName = etGoodsName.text.toString()
            if (goodsName.isNullOrEmpty()) {
                ToastUtils.showLong("请输入商品名称")
                return@singleClick
            }
            SpecificationsActivity.start(this, goodsName)

        }

        ivCover.setOnClickListener {
            choosePicPopup.show()
        }
        tvUnit.setOnClickListener {
            GoodsAttributesActivity.start(this, 3)
        }
        tvLabel.setOnClickListener {
            GoodsAttributesActivity.start(this, 2)
        }
        tvGoodsClassify.setOnClickListener {
            GoodsAttributesActivity.start(this, 1)
        }
        // Switching discount off also empties the field, so a later commit sends discount as ""
        // with isDiscount 0.
        swDiscount.setOnCheckedChangeListener { _, isChecked ->
            llDiscount.visibility = if (isChecked) View.VISIBLE else {
                etDiscount.text.clear()
                View.GONE
            }
        }
        // Same pattern for the packing fee: off hides and clears etBale.
        swBale.setOnCheckedChangeListener { _, isChecked ->
            llBale.visibility = if (isChecked) View.VISIBLE else {
                etBale.text.clear()
                View.GONE
            }
        }
        tvSave.singleClick {
            commit()
        }

    }

    /**
     * Checks run in order and the first failure shows a toast and stops, so at most one message is
     * shown per tap.
     */
    private fun commit() {
        if (imagePath.isNullOrEmpty()) {
            ToastUtils.showLong("请添加图片")
            return
        }
        val goodsName = etGoodsName.text.toString()
        if (goodsName.isEmpty()) {
            ToastUtils.showLong("请输入商品名称")
            return
        }
        val moneyNum = etGoodsPrice.text.toString()
        // Price is required only for ordinary goods, because type 4 hides the price row.
        if (type != 4 && moneyNum.isEmpty()) {
            ToastUtils.showLong("请输入售卖单价")
            return
        }
        if (classifyId == null) {
            ToastUtils.showLong("请选择分类")
            return
        }
        if (unitId == null) {
            ToastUtils.showLong("请选择售卖单位")
            return
        }
        if (type == 4 && specsId.isEmpty()) {
            ToastUtils.showLong("请选择商品规格")
            return
        }
        val isRecommend = if (swRecommend.isChecked) 1 else 0
        val isPackage = if (swMeal.isChecked) 1 else 0
        val isDiscount = if (swDiscount.isChecked) 1 else 0
        val discount = etDiscount.text.toString()
        // The discount must parse as a float and lie in [1, 10). For example "9.5" passes, "10"
        // and "0.5" are rejected, and "abc" fails here via toFloatOrNull, so the toFloat calls
        // below cannot throw.
        if (isDiscount == 1 && (discount.isEmpty() || discount.toFloatOrNull() == null)) {
            ToastUtils.showLong("请输入折扣费")
            return
        }
        if (isDiscount == 1 && discount.toFloat() >= 10f) {
            ToastUtils.showLong("折扣费不能高于10折")
            return
        }
        if (isDiscount == 1 && discount.toFloat() < 1) {
            ToastUtils.showLong("折扣费不能低于1折")
            return
        }

        val isPack = if (swBale.isChecked) 1 else 0
        val packPrice = etBale.text.toString()
        // The packing fee must parse. Only a value equal to 0f is rejected below, so "0.00" fails
        // just as "0" does.
        if (isPack == 1 && (packPrice.isEmpty() || packPrice.toFloatOrNull() == null)) {
            ToastUtils.showLong("请输入打包费")
            return
        }
        if (isPack == 1 && packPrice.toFloat() == 0f) {
            ToastUtils.showLong("打包费不能为0")
            return
        }
        // A path ImageUtils reports as an image file is uploaded first and the returned url is
        // saved. Any other path, such as a cover_image loaded in edit mode, is saved as it is.
        if (ImageUtils.isImage(imagePath)) {
            // Each emission of the upload LiveData calls save with the resulting url, and it!!
            // assumes that result is never null.
            mViewModel.uploadImage(imagePath!!).observe(this, Observer {
                save(
                    goodsName,
                    type,
                    it!!.url,
                    moneyNum,
                    unitId!!,
                    specsId,
                    classifyId!!,
                    labelId,
                    etNumber.text.toString(),
                    etIncrement.text.toString(),
                    isRecommend,
                    isPackage,
                    isDiscount,
                    isPack,
                    packPrice,
                    discount
                )
            })
        } else {
            // Non-image path: no upload step, so save runs immediately with imagePath as the
            // cover.
            save(
                goodsName,
                type,
                imagePath!!,
                moneyNum,
                unitId!!,
                specsId,
                classifyId!!,
                labelId,
                etNumber.text.toString(),
                etIncrement.text.toString(),
                isRecommend,
                isPackage,
                isDiscount,
                isPack,
                packPrice,
                discount
            )
        }
    }

    /**
     * Only the final network call differs between modes. Every argument was already validated or
     * defaulted by commit.
     */
    private fun save(
        goodsTitle: String,
        goodsType: Int,
        coverImage: String,
        marketPrice: String,
        unit: Int,
        specs: String,
        categoryId: Int,
        tagId: Int,
        minBuyNumber: String,
        stepNumber: String,
        isRecommend: Int,
        isPackage: Int,
        isDiscount: Int,
        isPack: Int,
        packPrice: String,
        discount: String
    ) {
        // -1 is the default from start, so create mode calls addGoods and any real id calls
        // updateGoods.
        if (goodsId == -1) {
            mViewModel.addGoods(
                goodsTitle,
                goodsType,
                coverImage,
                marketPrice,
                unit,
                specs,
                categoryId,
                tagId,
                minBuyNumber,
                stepNumber,
                isRecommend,
                isPackage,
                isDiscount,
                isPack,
                packPrice,
                discount
            ).observe(this, Observer {
                // On success the screen closes and a RefreshData event is posted on EventBus for
                // any subscribed list to reload.
                finish()
                EventBus.getDefault().post(RefreshData())
                ToastUtils.showLong("商品添加成功")
            })
        } else {
            mViewModel.updateGoods(
                goodsId,
                goodsTitle,
                goodsType,
                coverImage,
                marketPrice,
                unit,
                specs,
                categoryId,
                tagId,
                minBuyNumber,
                stepNumber,
                isRecommend,
                isPackage,
                isDiscount,
                isPack,
                packPrice,
                discount
            ).observe(this, Observer {
                finish()
                EventBus.getDefault().post(RefreshData())
                ToastUtils.showLong("商品编辑成功")
            })
        }
    }

    /**
     * 选择的商品规格
     */
    @Subscribe
    fun specification(specificationEvent: SpecificationEvent) {
        // A non-empty id here satisfies commit's type 4 requirement.
        specsId = specificationEvent.id
        tvSpecification.text = specificationEvent.groupName
    }

    fun openPhoto() {
        EasyPhotos.createAlbum(this, true, EasyPhotoGlideEngine)
            .setFileProviderAuthority("com.melnenix.businessside.FileProvider")
            .setPuzzleMenu(false)
            .setCameraLocation(0)
            .start(object : SelectCallback() {
                // Only the first returned photo is used, and an empty or null result leaves the
                // current cover unchanged.
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    if (!photos.isNullOrEmpty()) {
                        ivCover.loadImage(photos[0].path)
                        imagePath = photos[0].path
                    }
                }
            })
    }


    override fun viewModelListener() {
        super.viewModelListener()
        iv_back.singleClick { finish() }
        // Upload progress opens the loading dialog, and an upload error closes it and shows the
        // message.
        mViewModel.uploadImageStateAction.observe(this, Observer {
            if (it == LoadState) {
                showLoadingDialog()
            } else if (it is ErrorState) {
                dismissLoadingDialog()
                ToastUtils.showLong(it.errorMsg)
            }
        })

        mViewModel.goodsDataStateAction.observe(this, Observer {
            if (it == LoadState) {
                // The upload may already have opened the dialog, so a second one is only shown if
                // none is visible.
                if (!loadingDialogShow()) showLoadingDialog()
            } else if (it is ErrorState) {
                ToastUtils.showLong(it.errorMsg)
            } else if (it == FinishState) {
                // FinishState of the goods request is what closes the dialog after a successful
                // upload-then-save sequence.
                dismissLoadingDialog()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Any String posted on Bus is taken as a new cover path and shown. The subscription is
        // tied to this activity and removed in onDestroy.
        Bus.bus.ofType(String::class.java).subscribe {
            ivCover.loadImage(it)
            imagePath = it
        }.registerInBus(this)
        // 编辑
        if (goodsId != -1) {
            mViewModel.goodsDetails(goodsId).observe(this, Observer {
                if (it != null) {
                    // The unit arrives as text and is converted to the Int id commit needs; !! and
                    // toInt throw if it is null or not numeric.
                    unitId = it.unit!!.toInt()
                    // A null tag_id becomes 0, the same value a label picked later with id 0
                    // uses for no label.
                    labelId = it.tag_id ?: 0
                    classifyId = it.category_id
                    imagePath = it.cover_image
                    ivCover.loadImage(imagePath)
                    etGoodsName.setText(it.goods_title)
                    tvUnit.text = it.unit_title
                    tvLabel.text = it.tag_name
                    tvGoodsClassify.text = it.category_name
                    etNumber.setText(it.min_buy_number.toString())
                    etIncrement.setText(it.step_number.toString())
                    // A null flag counts as off, so only an explicit 1 turns each switch on.
                    swRecommend.isChecked = it.is_recommend != null && it.is_recommend == 1
                    swDiscount.isChecked = it.is_discount != null && it.is_discount == 1
                    etDiscount.setText(it.discount)
                    swBale.isChecked = it.is_pack != null && it.is_pack == 1
                    etBale.setText(it.pack_price)
                    swMeal.isChecked = it.is_package != null && it.is_package == 1
                    // Ordinary goods restore the price, while type 4 restores the spec group
                    // instead. A null specs becomes "", which commit treats as not chosen.
                    if (type != 4) {
                        etGoodsPrice.setText(it.market_price)
                        tv_tab_title.text = "编辑普通商品"
                    } else {
                        specsId = it.specs ?: ""
                        tvSpecification.text = it.specs_name
                        tv_tab_title.text = "编辑规格商品"
                    }
                }
            })
        }
    }

    /**
     * 规格类型的商品
     */
    private fun specificationType() {
        // specificationType and ordinaryType each hide the row the other form needs, so only one
        // of price and specification is visible.
        tv_tab_title.text = "新增规格商品"
        llGoodsPrice.visibility = View.GONE
    }

    /**
     * 普通类型商品
     */
    private fun ordinaryType() {
        tv_tab_title.text = "新增普通商品"
        llSpecification.visibility = View.GONE
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color_ffffff)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the Bus subscription registered in initData, so cover updates stop after the
        // screen is destroyed.
        Bus.unregister(this)
    }

    /**
     * Returns true so the base class handles EventBus registration; chooseGoodsAttribute and
     * specification only receive events while registered.
     */
    override fun isRegisterEventBus() = true
}
