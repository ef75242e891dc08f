/*
 * Shows one shop's items of a single kind in a swipe list with pull-to-refresh and load-more, and
 * lets the user add, edit, shelve or unshelve, and delete them. The values passed to sInstance are
 * read back in initData, which sets the add button's label, builds the adapter and requests the
 * first page through the presenter. isSpel ("1" to "4") chooses which presenter method is called
 * and which editor activity is opened. type is sent as the shelves filter and also decides the
 * label of the swipe toggle. List results come back through shopInfoListV, which replaces or
 * appends rows, while the shelve callbacks reload page 1. The page field is shared by refresh,
 * load-more and those reloads.
 */
package com.melnenix.appmain.ui.home.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeAddGoodsActivity
import com.melnenix.appmain.ui.home.activity.HomeAddSpellActivity
import com.melnenix.appmain.ui.home.activity.HomeKTVNewHotelRoomActivity
import com.melnenix.appmain.ui.home.adapter.HomeShopDetailAdapter
import com.melnenix.appmain.ui.home.bean.GoodsSpecificationBean
import com.melnenix.appmain.ui.home.bean.HomeShopInfoListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopInfoContract
import com.melnenix.appmain.ui.home.mvp.persenter.ShopInfoPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import kotlinx.android.synthetic.main.fragment_shop_detail_state.*

import java.io.Serializable
import java.util.HashMap

/**
 *Describe: 商家详情上架/下架列表Fragment
 */
class HomeShopDetailStateShelvesFragment : BaseMvpFragment<HomeShopInfoContract.ShopInfoModel, HomeShopInfoContract.ShopInfoView, HomeShopInfoContract.ShopInfoPersenter>(), HomeShopInfoContract.ShopInfoView, SwipeMenuItemClickListener, SwipeMenuCreator, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {
   /**
    * One-based page number of the last request. onRefresh and the shelve callbacks set it to 1,
    * and onLoadMoreRequested increments it before asking for the next page, so it always names the
    * page most recently requested.
    */
   private var page: Int = 1
   /**
    * Filled from the arguments in initData, with "" as the default, so after initData it is
    * non-null and the later !! uses hold. It is read before initData only if a callback runs
    * earlier.
    */
   private var shop_id: String? = null
   /**
    * Sent to the server as the shelves value for every kind. onCreateMenu and onItemClick read it
    * as "1" or "0" to decide the toggle label and the value sent when toggling.
    */
   private var type: String? = null
   /**
    * Selects the item kind in every branch chain of this class. A value other than "1" to "4"
    * sends no request, leaves the button label unset and gives the item and add clicks nothing to
    * do.
    */
   private var isSpel: String? = null
   private var cate_id: String? = null
    /**
     * lateinit and assigned only in initData. initEvent, the swipe callbacks and shopInfoListV all
     * use it, so calling any of them before initData throws UninitializedPropertyAccessException.
     */
    private lateinit var detailAdapter: HomeShopDetailAdapter

    /**
     * Runs after a shelve toggle succeeds and reloads page 1 of the list for the current isSpel
     * kind, with the page field set back to 1.
     */
    override fun shopSpellRackingV(data: String) {
        page = 1
        if ("1" == isSpel) {
            // shopInfoListP and takeoutListP take the page first, while shopSpellListP takes it
            // last, so the argument order differs between kinds.
            getPresenter().shopInfoListP("1", shop_id!!, type!!)
        } else if ("2" == isSpel) {
            getPresenter().shopSpellListP(shop_id!!, type!!, "1")
        } else if ("3" == isSpel) {
            getPresenter().takeoutListP("1", shop_id!!, type!!)
        } else if ("4" == isSpel) {
            // Kind "4" sends its request as a map keyed hotel_id, shelves and page instead of
            // positional arguments. Here shop_id is sent as the hotel_id.
            val map = HashMap<String, String>()
            map.put("hotel_id", shop_id!!)
            map.put("shelves", type!!)
            map.put("page", "1")
            getPresenter().business_hotel_listP(map)
        }

    }

    override fun initView(view: View?) {

    }


    /**
     * While refreshing, the result replaces the list. During load-more it is appended, and only an
     * empty page ends load-more, so each later page is fetched in turn. Any other call, such as the
     * first load, replaces the list.
     */
    override fun shopInfoListV(data: ArrayList<HomeShopInfoListBean>) {
        if(swip_refresh_detail.isRefreshing){
            swip_refresh_detail.isRefreshing=false
            detailAdapter.setNewData(data)
            detailAdapter.notifyDataSetChanged()
            detailAdapter.disableLoadMoreIfNotFullPage()
        }else{
            if(detailAdapter.isLoading()){
                // data is an ArrayList, so this cast to MutableList always succeeds. An empty page
                // is appended as nothing and then ends load-more.
                detailAdapter.addData(data as MutableList<HomeShopInfoListBean>)
                if (data.isEmpty()) detailAdapter.loadMoreEnd() else detailAdapter.loadMoreComplete()
            }else{
                detailAdapter.setNewData(data)
                detailAdapter.notifyDataSetChanged()
                detailAdapter.disableLoadMoreIfNotFullPage()
            }
        }
        // This checks the adapter's whole list after the update, not the page just received. A
        // later empty page therefore shows the empty view only if no rows were loaded before.
        if(detailAdapter.data.isEmpty()){
            detailAdapter.emptyView = View.inflate(context,R.layout.layout_no_data,null)
        }
    }

    override fun shopSpellListV(data: String) {

    }

    override fun shopInfoSpellGroupV(data: ArrayList<GoodsSpecificationBean>) {

    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_shop_detail_state

    companion object {
        /**
         * Stores all four values as string arguments, which initData reads back under the same
         * keys. Creating the fragment without this method leaves arguments null, and the
         * arguments!! in initData then throws.
         */
        fun sInstance(shop_id: String, type: String, isSpel: String,cate_id:String): HomeShopDetailStateShelvesFragment {
            val fragment = HomeShopDetailStateShelvesFragment()
            val args = Bundle()
            args.putString("shop_id", shop_id)
            args.putString("type", type)
            args.putString("isSpel", isSpel)
            args.putString("cate_id", cate_id)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun initEvent(view: View?) {
        // Opens the editor for a new item. Kinds "1" and "3" share HomeAddGoodsActivity and are
        // told apart by the isSpel extra. Kinds "1", "3" and "4" mark add mode with add_Update
        // "1", and kind "2" uses spell_model "1".
        tv_add_goods_click.setOnClickListener {
            if ("1" == isSpel) {
                val intent = Intent(activity, HomeAddGoodsActivity::class.java)
                intent.putExtra("add_Update", "1")
                intent.putExtra("shop_id",shop_id)
                intent.putExtra("cate_id",cate_id)
                intent.putExtra("isSpel",isSpel)
                startActivity(intent)
            } else if ("2" == isSpel) {
                val intent = Intent(activity, HomeAddSpellActivity::class.java)
                intent.putExtra("shop_id",shop_id)
                intent.putExtra("spell_model","1")
                intent.putExtra("cate_id",cate_id)
                startActivity(intent)
            } else if ("3" == isSpel) {
                val intent = Intent(activity, HomeAddGoodsActivity::class.java)
                intent.putExtra("add_Update", "1")
                intent.putExtra("shop_id",shop_id)
                intent.putExtra("cate_id",cate_id)
                intent.putExtra("isSpel",isSpel)
                startActivity(intent)
            } else if ("4" == isSpel) {
                val intent = Intent(activity, HomeKTVNewHotelRoomActivity::class.java)
                intent.putExtra("add_Update", "1")
                intent.putExtra("shop_id",shop_id)
                intent.putExtra("cate_id",cate_id)
                startActivity(intent)
            }
        }
        // position indexes detailAdapter.data, so the row opened is the one shown. Edit mode is
        // add_Update "2", or spell_model "2" for kind "2". Kinds "1" and "3" pass the whole row as
        // Serializable, while kinds "2" and "4" pass only ids.
        detailAdapter.setOnItemClickListener { adapter, view, position ->
            val homeShopInfoListBean=detailAdapter.data[position]
            if ("1" == isSpel) {
                val intent = Intent(activity, HomeAddGoodsActivity::class.java)
                intent.putExtra("add_Update", "2")
                intent.putExtra("isSpel", isSpel)
                intent.putExtra("update_data",homeShopInfoListBean as Serializable)
                intent.putExtra("cate_id",cate_id)
                startActivity(intent)
            } else if ("2" == isSpel) {
                // For kind "2", cate_id is put straight on the intent and the other values go
                // through a Bundle, and putExtras merges both into the same extras.
                val intent = Intent(activity, HomeAddSpellActivity::class.java)
                val bundle=Bundle()
                bundle.putString("buy_id",homeShopInfoListBean._id)
                bundle.putString("shop_id",shop_id)
                bundle.putString("spell_model","2")
                intent.putExtra("cate_id",cate_id)
                intent.putExtras(bundle)
                startActivity(intent)
            } else if ("3" == isSpel) {
                val intent = Intent(activity, HomeAddGoodsActivity::class.java)
                intent.putExtra("add_Update", "2")
                intent.putExtra("isSpel", isSpel)
                intent.putExtra("update_data",homeShopInfoListBean as Serializable)
                intent.putExtra("cate_id",cate_id)
                startActivity(intent)
            } else if ("4" == isSpel) {
                val intent = Intent(activity, HomeKTVNewHotelRoomActivity::class.java)
                intent.putExtra("add_Update", "2")
                intent.putExtra("shop_id",shop_id)
                intent.putExtra("id",homeShopInfoListBean._id)
                intent.putExtra("hotel_id",homeShopInfoListBean.hotel_id)
                startActivity(intent)
            }

        }
    }


    override fun initData() {
        // getString with a default of "" returns "" for a missing key, so none of these fields is
        // null afterwards, although they may be empty.
        arguments!!.let {
            shop_id = it.getString("shop_id", "")
            cate_id = it.getString("cate_id", "")
            type = it.getString("type", "")
            isSpel = it.getString("isSpel", "")
            if ("1" == isSpel) {
                tv_add_goods_click.text = "+ 添加商品"
            } else if ("2" == isSpel) {
                tv_add_goods_click.text = "+ 增加团购"
            } else if ("3" == isSpel) {
                tv_add_goods_click.text = "+ 添加商品"
            } else if ("4" == isSpel) {
                tv_add_goods_click.text = "+ 添加房型"
            }
        }
        // The swipe menu creator and click listener are both this fragment. Which button sits at
        // which menu position is decided in onCreateMenu and read back by position in onItemClick.
        rlv_shop_detail.setSwipeMenuCreator(this)
        rlv_shop_detail.setSwipeMenuItemClickListener(this)
        // The adapter receives the kind so that it can lay out rows for it. isSpel!! cannot fail
        // here because it was just set from getString with a default.
        detailAdapter = HomeShopDetailAdapter(isSpel!!)
        rlv_shop_detail!!.layoutManager = LinearLayoutManager(context)
        swip_refresh_detail.setOnRefreshListener(this)
        detailAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // The load-more listener is bound to the RecyclerView first. disableLoadMoreIfNotFullPage
        // is called again after each first page, since setNewData turns load-more back on.
        detailAdapter.setOnLoadMoreListener(this,rlv_shop_detail)
        detailAdapter.disableLoadMoreIfNotFullPage()
        rlv_shop_detail.setAdapter(detailAdapter)
        // The first load is skipped when shop_id is empty, which leaves the list with no request
        // and no empty view. The refresh and load-more paths make no such check.
        if(!TextUtils.isEmpty(shop_id)){
            if("1" == isSpel){
                getPresenter().shopInfoListP("" + page, shop_id!!, type!!)
            }else if("2" == isSpel){
                getPresenter().shopSpellListP(shop_id!!, type!!, "" + page)
            }else if("3" == isSpel){
                getPresenter().takeoutListP("" + page, shop_id!!, type!!)
            }else if("4" == isSpel){
                var map= HashMap<String, String>()
                map.put("hotel_id", shop_id!!)
                map.put("shelves", type!!)
                map.put("page", "" + page)
                getPresenter().business_hotel_listP(map)
            }
        }
    }


    override fun createPresenter(): HomeShopInfoContract.ShopInfoPersenter =  ShopInfoPersenter()

    override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {
        // Every button shares these pixel sizes, read from dimension resources.
        val width = resources.getDimensionPixelSize(R.dimen.textSize62)
        val height = resources.getDimensionPixelSize(R.dimen.textSize84)
        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        if("1" == type){
            val addItem = SwipeMenuItem(context)
                    .setBackground(R.color.colorButton)
                    .setTextColor(Color.WHITE)
                    .setText("下架")
                    .setWidth(width)
                    .setHeight(height)
            swipeRightMenu!!.addMenuItem(addItem) // 添加一个按钮到右侧菜单。
        }else  if ("0" == type){
            val addItem = SwipeMenuItem(context)
                    .setBackground(R.color.colorButton)
                    .setTextColor(Color.WHITE)
                    .setText("上架")
                    .setWidth(width)
                    .setHeight(height)
            swipeRightMenu!!.addMenuItem(addItem)
        }
        // Delete is always added last. It sits at position 1 when a toggle exists and at position
        // 0 when none does.
        val deleteItem = SwipeMenuItem(context)
                .setBackground(R.color.redMain)
                .setTextColor(Color.WHITE)
                .setText("删除")
                .setWidth(width)
                .setHeight(height)
        swipeRightMenu!!.addMenuItem(deleteItem)
    }

    override fun onItemClick(menuBridge: SwipeMenuBridge?) {
        // The menu is closed before any request, so the row is back in place before the list
        // reloads.
        menuBridge!!.closeMenu()
        val direction = menuBridge.direction
        val adapterPosition = menuBridge.adapterPosition
        val menuPosition = menuBridge.position
        // adapterPosition indexes the adapter's data, the same list the swipe row belongs to.
        val shopGoodsListBean= detailAdapter.data[adapterPosition] as HomeShopInfoListBean
        // Position 0 is the toggle built in onCreateMenu when type is "1" or "0", and position 1
        // is delete.
        if (menuPosition == 0) {
            var shelves = ""
            // This flips the list's own state. A list with type "0" sends "1", and any other type
            // sends "0", so a row moves to the opposite list.
            shelves = if ("0" == type) "1" else "0"
            var map = HashMap<String, String>()
            if ("1" == isSpel) {
                // Kinds "1" and "3" are addressed by goods_id but use different flag keys,
                // is_shelves versus shelves. Kinds "2" and "4" use the row's _id.
                map.put("goods_id", shopGoodsListBean.goods_id!!)
                map.put("is_shelves", shelves)
                getPresenter().busness_product_shelve(map)
            } else if ("2" == isSpel) {
                getPresenter().shopSpellRackingP(shopGoodsListBean._id!!, shelves)
            } else if ("3" == isSpel) {
                map.put("goods_id", shopGoodsListBean.goods_id!!)
                map.put("shelves", shelves)
                getPresenter().business_takeout_shelve(map)
            }else if ("4" == isSpel) {
                // This declares a new map that shadows the one above, so kind "4" sends only id
                // and shelves.
                val map = HashMap<String, String>()
                map.put("id", shopGoodsListBean._id!!)
                map.put("shelves", shelves)
                getPresenter().business_hotel_shelveP(map)
            }
        } else if (1 == menuPosition) {
            var map = HashMap<String, String>()
            if ("1" == isSpel) {
                map.put("goods_id", shopGoodsListBean.goods_id!!)
                getPresenter().busness_product_del(map)
            } else if ("2" == isSpel) {
                getPresenter().shopSpellDelP(shopGoodsListBean._id!!)
            } else if ("3" == isSpel) {
                map.put("goods_id", shopGoodsListBean.goods_id!!)
                getPresenter().business_takeout_del(map)
            }else if ("4" == isSpel) {
                val map = HashMap<String, String>()
                map.put("id", shopGoodsListBean._id!!)
                getPresenter().business_hotel_delP(map)
            }
        }

    }

    /**
     * Reloads the group-buy list from page 1, as its result replaces the whole list.
     */
    override fun shopUploadShelveV(data: String) {
        page = 1
        getPresenter().shopSpellListP(shop_id!!, type!!, "" + page)
    }
    /**
     * Result codes 1196 and 114 trigger the same reload for kinds "1" to "3", using the current
     * page value rather than resetting it to 1. super is still called afterwards for every code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (1196 == resultCode) {
            if(!TextUtils.isEmpty(shop_id)){
                if("1" == isSpel){
                    getPresenter().shopInfoListP("" + page, shop_id!!, type!!)
                }else if("2" == isSpel){
                    getPresenter().shopSpellListP(shop_id!!, type!!, "" + page)
                }else if("3" == isSpel){
                    getPresenter().takeoutListP("" + page, shop_id!!, type!!)
                }
            }
        } else if (114 == resultCode) {
            if(!TextUtils.isEmpty(shop_id)){
                if("1" == isSpel){
                    getPresenter().shopInfoListP("" + page, shop_id!!, type!!)
                }else if("2" == isSpel){
                    getPresenter().shopSpellListP(shop_id!!, type!!, "" + page)
                }else if("3" == isSpel){
                    getPresenter().takeoutListP("" + page, shop_id!!, type!!)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRefresh() {
        // Resetting to 1 before the request keeps later load-more calls counting from page 2. The
        // result replaces the list because shopInfoListV sees the refresh indicator still active.
        page=1
        if("1" == isSpel){
            getPresenter().shopInfoListP("" + page, shop_id!!, type!!)
        }else if("2" == isSpel){
            getPresenter().shopSpellListP(shop_id!!, type!!, "" + page)
        }else if("3" == isSpel){
            getPresenter().takeoutListP("" + page, shop_id!!, type!!)
        }else if("4" == isSpel){
            var map= HashMap<String, String>()
            map.put("hotel_id", shop_id!!)
            map.put("shelves", type!!)
            map.put("page", "" + page)
            getPresenter().business_hotel_listP(map)
        }
    }

    override fun onLoadMoreRequested() {
        // page is incremented before the request, so the first load-more asks for page 2. If the
        // result reaches shopInfoListV while the adapter is loading, it is appended, and an empty
        // result ends load-more.
        page++
        if("1" == isSpel){
            getPresenter().shopInfoListP("" + page, shop_id!!, type!!)
        }else if("2" == isSpel){
            getPresenter().shopSpellListP(shop_id!!, type!!, "" + page)
        }else if("3" == isSpel){
            getPresenter().takeoutListP("" + page, shop_id!!, type!!)
        }else if("4" == isSpel){
            var map= HashMap<String, String>()
            map.put("hotel_id", shop_id!!)
            map.put("shelves", type!!)
            map.put("page", "" + page)
            getPresenter().business_hotel_listP(map)
        }
    }
}
