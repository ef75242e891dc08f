package com.en.libcommon.mvvm.config

import com.en.httputil.entity.BaseResponseStatusEntity
import com.en.libcommon.mvvm.entity.BaseBean

/**
 * State of a page's request, posted by the view models: loading, success (with or without data),
 * error with the text to show, and finish, which always comes last.
 */
sealed class StateActionEvent

object LoadState : StateActionEvent()

object SuccessState : StateActionEvent()

object SuccessEmptyState : StateActionEvent()

class ErrorState(val errorMsg: String?) : StateActionEvent()

object FinishState : StateActionEvent()

/** The server accepted the request. */
fun isSuccess(bean: BaseBean<*>): Boolean = bean.status == BaseResponseStatusEntity.SUCCESS
