/*
 * Binds each bank card to a list row: bank name, a card-type label chosen from is_public, a masked
 * card number and a background image loaded with Glide. The Glide target is kept as a tag on the
 * card layout, so a recycled row clears its earlier request before starting a new one.
 */
package com.norrorel.modulemain.mine.adapter

import android.graphics.drawable.Drawable
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.BankCardEntity

/**
 * 我的银行卡适配器
 */
class BankCardAdapter : BaseQuickAdapter<BankCardEntity, BaseViewHolder>(R.layout.item_bank_card) {
    override fun convert(helper: BaseViewHolder?, item: BankCardEntity?) {
        helper!!.setText(R.id.tv_bank_name, item!!.bankname)
        // Only the exact string "0" gives the savings-card label; any other value, null included,
        // gives the public-account label.
        if (item.is_public == "0") {
            /*储蓄卡*/
            helper.setText(R.id.tv_card_type, "储蓄卡")
        }else {
            /*公账户*/
            helper.setText(R.id.tv_card_type, "公账户")
        }
        helper.setText(R.id.tv_card_num, getBankCardNo(item.bank_account))

        val view = helper.getView<LinearLayout>(R.id.ll_card)
        (view.getTag(R.id.ll_card) as? SimpleTarget<*>)?.let { Glide.with(mContext).clear(it) }
        val target = Glide.with(mContext)
            .asDrawable()
            .load(item.url)
            .apply(RequestOptions().error(R.drawable.shape_a80_black_r5))
            .into(object :SimpleTarget<Drawable>() {
                // A successful load sets the card image; a failed load sets the error background.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.setBackgroundDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setBackgroundDrawable(errorDrawable)
                }
            })
        view.setTag(R.id.ll_card, target)
    }

    /**
     * Keeps only the last four characters, so "6222021234567890" becomes "**** **** **** 7890"; a
     * string shorter than four is returned unmasked.
     */
    private fun getBankCardNo(cardNo: String): String {
        var str = cardNo
        if (str.length >= 4) {
            str = "**** **** **** " + str.substring(str.length - 4, str.length)
        }
        return str
    }
}
