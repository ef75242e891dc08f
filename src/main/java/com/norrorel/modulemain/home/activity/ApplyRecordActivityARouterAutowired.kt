/*
 * Copies the "modelType" string extra from the activity's launch intent into its modelType field
 * when ARouter injects it. The serialization service is fetched on each call but not used for this
 * field.
 */
package com.norrorel.modulemain.home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the class name "<target>$$ARouter$$Autowired".
public class `ApplyRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApplyRecordActivity
        substitute.modelType = substitute.intent.getStringExtra("modelType")
    }
}
