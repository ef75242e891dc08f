package com.norrorel.moduleshop

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import android.content.Intent
import com.norrorel.moduleshop.shop.activity.EditGoodsActivity
import com.norrorel.moduleshop.shop.activity.EditGoodsTypeActivity
import com.norrorel.moduleshop.shop.activity.FreightTemplateListActivity
import com.norrorel.moduleshop.shop.activity.GoodsRecycleActivity
import com.norrorel.moduleshop.shop.activity.ShopGoodsManageActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J51: the mall goods manager — shelves, categories, recycle bin. */
@RunWith(RobolectricTestRunner::class)
class MallGoodsJobsTest : AppTestSupport() {

    @Before
    fun login() = loginMerchant()

    private fun toast(text: String) = waitFor("the toast $text") { latestToast() == text }

    private fun rows(rv: RecyclerView): RecyclerView {
        waitFor("the rows") { rv.childCount > 0 }
        return rv
    }

    @Test
    fun goodsAreListedByCategoryAndTakenOffTheShelf() {
        val a = Robolectric.buildActivity(ShopGoodsManageActivity::class.java).setup().get()
        waitFor("the goods") { screenText(a).containsAll(listOf("出售中", "热销", "示例商品")) }
        val group = rows(a.findViewById(R.id.rv_name)).getChildAt(0)
        val goods = rows(group.findViewById(R.id.rv_item)).getChildAt(0)
        val shelf = goods.findViewById<TextView>(R.id.tv_status)
        assertEquals("下架", shelf.text.toString())
        goods.findViewById<TextView>(R.id.tv_edtit).performClick()
        toast("上架中商品不可编辑")
        shelf.performClick()
        toast("操作成功")
    }

    @Test
    fun categoriesAreAddedOnceByName() {
        val a = Robolectric.buildActivity(EditGoodsTypeActivity::class.java).setup().get()
        val list = rows(a.findViewById(R.id.rv_data))
        a.findViewById<TextView>(R.id.tv_right).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("请输入分类名称")
        dialog.findViewById<EditText>(R.id.tv_content).setText("热销")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        toast("该分类名称已存在")
        dialog.findViewById<EditText>(R.id.tv_content).setText("新品")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor("the new category") { list.adapter!!.itemCount == 2 }
        val groups = (serverData("MallOperate/goodsManage") as JSONObject).getJSONArray("goods_list")
        assertEquals("新品", groups.getJSONObject(groups.length() - 1).getString("header"))
    }

    @Test
    fun recycledGoodsAreRestored() {
        val a = Robolectric.buildActivity(GoodsRecycleActivity::class.java).setup().get()
        val row = rows(a.findViewById(R.id.recyclerView)).getChildAt(0)
        a.findViewById<TextView>(R.id.tv_recover).performClick()
        toast("请先选择商品")
        row.findViewById<CheckBox>(R.id.cb_is).isChecked = true
        a.findViewById<TextView>(R.id.tv_recover).performClick()
        waitFor("the restore") { (serverData("MallOperate/recycleBin") as JSONArray).length() == 0 }
    }

}
