/*
 * Copies the "returnUrl" string extra from the activity's intent into its returnUrl field during
 * ARouter injection, giving null when the extra is absent, after looking up ARouter's
 * SerializationService.
 */
package com.norrorel.moduletakeout.shop.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PicturesRoomActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = `object` as PicturesRoomActivity
        t.returnUrl = t.intent.getStringExtra("returnUrl")
    }

}
