/*
 * Sends a caller-built HashMap to ApiService.api().order_verify_code and returns its result
 * unchanged; the map's keys are not checked here.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeOrderValidatContract

import java.util.HashMap

class OrderValidatModel :HomeOrderValidatContract.OrderValidatModel{
    override fun orderValidatM(map: HashMap<String, String>) = ApiService.api().order_verify_code(map)
}
