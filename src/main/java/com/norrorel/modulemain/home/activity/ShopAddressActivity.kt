/*
 * Lets the user pick a shop address on a map, then reverse-geocodes it and posts the result on the
 * event bus before closing. Startup requests location permissions, starts locating, and on success
 * draws the device marker and searches nearby POIs. Map taps and the city dialog also feed
 * startPOI, which fills the POI list, while typed keywords fill a separate tip list limited to
 * selectCityName. Tapping an item in either list writes into the shared mAddress and calls
 * getAddress, which adds province, city and area, sends mAddress and finishes. MapView lifecycle
 * calls are forwarded from the activity's own.
 */
package com.norrorel.modulemain.home.activity

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Inputtips.InputtipsListener
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.poisearch.PoiSearch.Query
import com.amap.api.services.poisearch.PoiSearch.SearchBound
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.dialog.TipDialog
import com.melnenix.amap3dlibrary.LocationInfo
import com.melnenix.amap3dlibrary.LocationManger
import com.solvator.library.widget.BottomDialog
import com.norrorel.modulemain.R
import com.norrorel.modulemain.home.adapter.PoiAdapter
import com.norrorel.modulemain.home.adapter.PoiKeywordSearchAdapter
import com.norrorel.modulemain.home.entity.evenbus.BusShopsAddress
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_shop_address.*

class ShopAddressActivity : BaseMvpViewActivity() {
    // The synthetic view properties used throughout resolve against this layout through the
    // kotlinx import.
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_address
    }

    // Starts the location chain: permission grant starts locating, and the location listener later
    // draws the marker and runs the first POI search.
    override fun initData() {
        checkLocationPermission()
    }

    // Stays LOCATING until the location listener reports back. The iv_location button acts only in
    // FAILURE, where it retries, or SUCCESS, where it re-centres; taps while LOCATING do nothing.
    var mLocateState = LocateState.LOCATING
        private set
    // Created on the first permission grant and reused on later grants, so the listener is
    // attached only once.
    var mLocationManger: LocationManger? = null
        private set
    // Location marker and circle mark the device position, and mSelectMarker marks the point the
    // user picked; drawMarker replaces each slot separately.
    private var mLocationMarker: Marker? = null
    private var mLocationCircle: Circle? = null
    private var mSelectMarker: Marker? = null
    // Styles the title bar, binds both adapters to their lists, then sets up the map.
    override fun initView() {
        super.initView()

        tv_tab_title!!.text = "选择地址"
        BarUtils.setStatusBarLightMode(this, true)
        ll_title_bar!!.setBackgroundColor(Color.WHITE)
        BarUtils.setStatusBarColor(this, Color.WHITE)

        // Pushes the title bar below the status bar, which was made white with light-mode icons
        // above.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_title_bar)
        rv_address_list!!.layoutManager = LinearLayoutManager(mContext)
        rv_keyword_search!!.layoutManager = LinearLayoutManager(mContext)
        mKeywordAdapter!!.bindToRecyclerView(rv_keyword_search)
        mKeywordAdapter!!.setEmptyView(mEmptyView)
        mPoiAdapter!!.bindToRecyclerView(rv_address_list)

        // Runs mapview.onCreate, which has to happen before onResume forwards its lifecycle call
        // to the map.
        initMap()
    }

    override fun initEvent() {
        iv_back!!.setOnClickListener { finish() }

        tv_addss.setOnClickListener { mCityDialog!!.show() }

        tv_cancel!!.setOnClickListener { cancelSearch() }

        // The keyboard is hidden on any editor action, but only the search action runs a query and
        // consumes the event; other actions return false and keep default handling.
        edt_search!!.setOnEditorActionListener { v, actionId, event ->
            hideKeybord()
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                inputSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        edt_search!!.setOnTouchListener(mEtOnTouchListener)
        // Copies the POI's coordinates, title and snippet into mAddress; getAddress then fills the
        // region fields and closes the screen on success.
        mPoiAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = mPoiAdapter!!.data[position]
            mAddress.latitude = item.latLonPoint.latitude
            mAddress.longitude = item.latLonPoint.longitude
            mAddress.title = item.title
            mAddress.address = item.snippet
            getAddress(item.latLonPoint)
        }
        // tip.point is never null here because getTip drops tips without a point.
        mKeywordAdapter!!.setOnItemClickListener { adapter, view, position ->
            val tip = mKeywordAdapter!!.data[position]
            mAddress.latitude = tip.point.latitude
            mAddress.longitude = tip.point.longitude
            mAddress.title = tip.name
            mAddress.address = tip.address
            getAddress(tip.point)
        }

        iv_location.setOnClickListener { if (mLocateState === LocateState.FAILURE) {
            checkLocationPermission()
        }else if(mLocateState === LocateState.SUCCESS){
            val latitude = LocationInfo.getLocationInfoWithKey(mContext, "LATITUDE")
            val longitude = LocationInfo.getLocationInfoWithKey(mContext, "LONGITUDE")
            val latLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())
            startPOI(latLng)
            // Zoom is applied first, then the centre moves to the point, as two separate camera
            // moves.
            mapview.map.moveCamera(CameraUpdateFactory.zoomTo(16f))
            mapview.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
        } }
    }

    // Clears the query, empties the tip list and hides both the list and the cancel button.
    // Tapping the empty view does the same.
    fun cancelSearch() {
        edt_search!!.setText("")
        mKeywordAdapter!!.setNewData(ArrayList())
        rv_keyword_search!!.visibility = View.GONE
        tv_cancel!!.visibility = View.GONE
    }

    // Empty until a location fix or a dialog pick. While empty, touching the search box opens the
    // city dialog instead, and inputSearch passes it as the tip city.
    var selectCityName: String = ""
    private val mKeywordAdapter: PoiKeywordSearchAdapter by lazy { PoiKeywordSearchAdapter(this, ArrayList())}
    private val mPoiAdapter: PoiAdapter by lazy { PoiAdapter(this, ArrayList()) }
    private var mAddress = BusShopsAddress()
    // Builds a new GeocodeSearch with its own listener on every call. The loading dialog shown
    // before the request is dismissed in the callback on both outcomes. On success the area is the
    // district, or the township when the district is empty. On failure a toast appears and the
    // screen stays open.
    private fun getAddress(latLng: LatLonPoint) {
        val geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                dismissLoadingDialog()
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    val regeocodeAddress = regeocodeResult?.regeocodeAddress
                    LogUtils.d(regeocodeAddress?.district, regeocodeAddress?.township)
                    mAddress.province = regeocodeAddress?.province
                    mAddress.city = regeocodeAddress?.city
                    if (!TextUtils.isEmpty(regeocodeAddress?.district)) {
                        mAddress.area = regeocodeAddress?.district
                    } else {
                        mAddress.area = regeocodeAddress?.township
                    }
                    // Strips a leading area name from the title; for example area "AB" with title
                    // "ABCD" leaves "CD". Titles not starting with the area are kept unchanged.
                    if (mAddress.title.startsWith(mAddress.area)) {
                        mAddress.title = mAddress.title.substring(mAddress.area.length, mAddress.title.length)
                    }
                    // Subscribers receive the same mAddress instance; the activity finishes only
                    // after a successful lookup.
                    Bus.send(mAddress)
                    finish()
                } else {
                    ToastUtils.showShort("地址获取失败")
                }
            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {}
        })
        // Looks up the address within 200 metres of the point, with the coordinate type given as
        // "autonavi".
        val query = RegeocodeQuery(latLng, 200f, "autonavi")
        showLoadingDialog()
        geocodeSearch.getFromLocationAsyn(query)
    }

    // Sends the trimmed text as the keyword. cityLimit restricts tips to selectCityName, and
    // results arrive in mInputTipListener.
    private fun inputSearch() {
        val inputQuery = InputtipsQuery(edt_search.text.toString().trim(), selectCityName)
        inputQuery.cityLimit = true
        val inputTips = Inputtips(this, inputQuery)
        inputTips.setInputtipsListener(mInputTipListener)
        inputTips.requestInputtipsAsyn()
    }

    // Drops bus stops and tips without a POI id or location
    private fun getTip(tips: List<Tip>): List<Tip> {
        // Keeps the input order and returns a new list; an empty input, or one where every tip is
        // dropped, yields an empty list.
        val data = ArrayList<Tip>()
        val size = tips.size
        for (i in 0 until size) {
            val district = tips[i].district
            val name = tips[i].name
            if (!name.contains("公交站")  && tips[i].getPoiID() !=null &&  tips[i].point != null) {
                data.add(tips[i])
            }
        }
        return data
    }

    // Built once on first use. Tapping it cancels the search, so an empty result can be dismissed
    // from the list itself.
    private val mEmptyView: View by lazy {
        val view =
            View.inflate(mContext, R.layout.view_empty_normal, null)
        view.setOnClickListener { cancelSearch() }
        view
    }
    // Acts only when the finger lifts. With no city chosen it opens the city dialog and consumes
    // the touch; otherwise it reveals the tip list and cancel button and returns false so the
    // field still receives the touch.
    private val mEtOnTouchListener = View.OnTouchListener { v, event ->
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (selectCityName.isEmpty()) {
                mCityDialog!!.show()
                return@OnTouchListener true
            }
            if (rv_keyword_search!!.visibility == View.GONE) {
                rv_keyword_search!!.visibility = View.VISIBLE
                tv_cancel!!.visibility = View.VISIBLE
            }
        }
        false
    }
    private val mInputTipListener = InputtipsListener { tips, rCode ->
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only CODE_AMAP_SUCCESS counts as success. In that case the tip list is assumed to
            // be non-null.
            mKeywordAdapter!!.setNewData(getTip(tips!!))
            // The list is shown even when filtering left it empty, which displays the empty view.
            rv_keyword_search!!.visibility = View.VISIBLE
        } else {
            ToastUtils.showShort("地址搜索失败")
        }
    }
    // Built on first use. A pick shows the city name, stores it for keyword search, and drops the
    // select marker at the county's coordinates. It then searches nearby POIs there.
    // Double.valueOf throws NumberFormatException if the coordinate text is not numeric.
    private val mCityDialog: BottomDialog? by lazy {
        val dialog = BottomDialog(mContext)
        dialog.setOnAddressSelectedListener { province, city, county ->
            tv_addss!!.text = city.name
            selectCityName = city.name
            val selectedPoint =
                LatLng(java.lang.Double.valueOf(county.lat), java.lang.Double.valueOf(county.lng))
            drawMarker(selectedPoint, false)
            startPOI(selectedPoint)
            dialog.dismiss()
        }
        dialog
    }

    // Configures the map display and leaves zoom buttons off because camera moves are done in
    // code.
    fun initMap() {
        mapview!!.onCreate(mSavedInstanceState)
        mapview!!.map.isTrafficEnabled = true //显示实时路况图层，aMap是地图控制器对象。
        mapview!!.map.mapType = AMap.MAP_TYPE_NORMAL //普通地图模式
        mapview!!.map.showMapText(true) //显示标注
        mapview!!.map.showBuildings(true) //显示3d建筑
        mapview!!.map.uiSettings.isZoomControlsEnabled = false
        mapview!!.getMap().setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker?): Boolean {

                // Returning true marks marker clicks as handled, so the map's default click
                // behaviour does not run.
                return true
            }
        })
        mapview!!.getMap().setOnMapClickListener(object : AMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                // A tap moves only the select marker; the device marker and circle stay where they
                // were.
                drawMarker(latLng, false)
                startPOI(latLng)
            }
        })
    }

    // For a location fix it redraws the 500-metre circle, then replaces the marker in the matching
    // slot and centres the map at zoom 16. For example, a fix followed by a map tap leaves the
    // location marker and circle in place and adds a separate select marker.
    fun drawMarker(latLng: LatLng, isLocation: Boolean) {
        if (isLocation) {
            if (mLocationCircle != null) {
                mLocationCircle!!.remove()
            }
            mLocationCircle =
                mapview!!.map.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(500.0)
                        .strokeWidth(0f)
                        .fillColor(Color.parseColor("#801C82F2"))
                )
        }
        val marker = if (isLocation) mLocationMarker else mSelectMarker
        // Skips removal when the slot is empty or the marker is already removed.
        if (marker != null && !marker.isRemoved) {
            marker!!.remove()
        }

        val makerOptions = MarkerOptions()
            .position(latLng)
            .draggable(false)
            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources,if(isLocation) R.drawable.yuan1 else  R.drawable.icon_dingwei)))
        val marker1 = mapview!!.map.addMarker(makerOptions)
        if (isLocation) {
            mLocationMarker = marker1
        } else {
            mSelectMarker = marker1
        }
        mapview!!.map.moveCamera(CameraUpdateFactory.zoomTo(16f))
        mapview!!.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }

    private fun hideKeybord() {
        // Hides the keyboard opened for the search field by using that field's window token.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edt_search!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // Reads the fix from LocationInfo rather than from callback arguments. On success it updates
    // state, city and markers, starts the nearby POI search and closes the loading dialog.
    // `city!!` throws if no city was stored.
    val mLocationListener: LocationManger.OnGetLocationInfoListener = object : LocationManger.OnGetLocationInfoListener {
        override fun getLocationSuccess() {
            mLocateState = LocateState.SUCCESS
            val city = LocationInfo.getLocationInfoWithKey(mContext, "CITY")
            tv_addss!!.text = city
            selectCityName = city!!
            val latitude = LocationInfo.getLocationInfoWithKey(mContext, "LATITUDE")
            val longitude = LocationInfo.getLocationInfoWithKey(mContext, "LONGITUDE")
            val latLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())
            drawMarker(latLng, true)
            startPOI(latLng)
            dismissLoadingDialog()
        }

        override fun getLocationFailure() {
            mLocateState = LocateState.FAILURE
            // Stops the manager; a later iv_location tap in this state calls
            // checkLocationPermission, which starts locating again.
            mLocationManger?.stopLocation()
            dismissLoadingDialog()
            ToastUtils.showShort("定位失败")
        }
    }

    // Requests phone-state and both location permissions. Granting shows the loading dialog and
    // starts locating; the location listener dismisses it. Denial offers a dialog whose code 1
    // runs the whole request again. The rationale listener always re-requests.
    fun checkLocationPermission() {
        PermissionUtils.permission(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    if (mLocationManger == null) {
                        mLocationManger =
                            LocationManger(
                                mContext
                            )
                        mLocationManger!!.setOnGetLocationInfoListener(mLocationListener)
                    }
                    showLoadingDialog()
                    mLocateState = LocateState.LOCATING
                    if (mLocationManger != null) {
                        mLocationManger!!.startLocation()
                    }
                }

                override fun onDenied() {
                    TipDialog( mContext, "无法获取定位权限，定位失败","取消", "重新定位") { code ->
                        if (code == 1) {
                            checkLocationPermission()
                        }
                    }.show()
                }
            })
            .rationale(PermissionUtils.OnRationaleListener {
                activity, request -> request!!.again(true)
            }).request()
    }

    fun startPOI(latLng: LatLng) {
        LogUtils.d("startPOI")
        // An empty keyword with a category type and an empty city code leaves the SearchBound
        // below as the only area limit.
        val query =
            Query("", "商务住宅", "")
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，
        //cityCode表示POI搜索区域，空字符串代表在全国范围内进行搜索
        // 设置每页最多返回多少条poiitem
        query.pageSize = 10
        //设置查询页码
        query.pageNum = 1
        // A new PoiSearch is created per call, and every search reports to the shared
        // mPoiSearchListener.
        val poiSearch =
            PoiSearch(this, query)
        //设置搜索区域为以latLng为圆心，其周围1000米范围
        val boundg = SearchBound(
            LatLonPoint(
                latLng.latitude,
                latLng.longitude
            ), 1000
        )
        poiSearch.setBound(boundg)
        poiSearch.setOnPoiSearchListener(mPoiSearchListener)
        poiSearch.searchPOIAsyn()
    }

    private val mPoiSearchListener =  object: PoiSearch.OnPoiSearchListener {
        override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Replaces the whole list with the first page of results; on failure the previous
                // list stays visible.
                mPoiAdapter!!.setNewData(poiResult?.pois)
            } else {
                ToastUtils.showShort("POI检索失败")
            }
        }

        override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
            //此方法与关键字poi搜索方法回调的方法不一致，不用处理
        }
    }

    // Returns the search text trimmed the same way inputSearch trims it.
    val keyword: String
        get() = edt_search!!.text.toString().trim()

    // Tracks the outcome of the latest location attempt, which decides what iv_location does.
    enum class LocateState {
        LOCATING,
        FAILURE,
        SUCCESS
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after super so the map resumes with the activity.
        mapview!!.onResume()
    }

    override fun onPause() {
        super.onPause() //生命周期管理
        // Paired with onResume so the map pauses together with the activity.
        mapview!!.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map save its state into the same bundle that initMap later passes to onCreate.
        mapview!!.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapview!!.onDestroy()
        super.onDestroy()
    }
}
