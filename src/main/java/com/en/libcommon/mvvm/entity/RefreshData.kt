package com.en.libcommon.mvvm.entity

/**
 * EventBus event: something the lists show has changed, subscribers reload.
 */
class RefreshData
