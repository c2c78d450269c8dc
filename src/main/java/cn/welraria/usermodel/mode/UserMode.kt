/*
 * Provides the user contract's model, whose single call returns the exerciser-info observable from
 * the inherited mRetrofitManager's common service.
 */
package cn.welraria.usermodel.mode

import cn.welraria.common.base.BaseModel
import cn.welraria.common.base.Response
import cn.welraria.common.bean.ExerciserAllInfo
import cn.welraria.usermodel.contract.IUserContract
import io.reactivex.Observable

class UserMode : BaseModel(), IUserContract.Model {
    /**
     * The observable is returned without subscribing, so no request is made here.
     */
    override fun obtainUserList(): Observable<Response<ExerciserAllInfo>> {
        return mRetrofitManager.commonService.exerciserInfo
    }
}
