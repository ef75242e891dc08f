/*
 * Wraps the repository's status request as LiveData via httpEmit. It passes mStateLiveData, the
 * state stream ExamineStatusActivity observes to switch its loading, content, empty and error
 * views.
 */
package com.norrorel.modulegroup.doing_manage.application_record

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulegroup.bean.ExamineStatusBean

class ExamineStatusViewModel : BaseViewModel() {
    private val mRepository: ExamineStatusRepository by lazy { ExamineStatusRepository() }
    fun examineStatus(id: Int): LiveData<ExamineStatusBean> {
        return httpEmit(mStateLiveData) {
            mRepository.examineStatus(id)
        }
    }

}
