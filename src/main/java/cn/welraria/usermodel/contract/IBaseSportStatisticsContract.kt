/*
 * Declares what the personal statistics view and model exchange: the view receives summary lists
 * with a start date, per-position detail records and loading-dialog toggles, while the model adds
 * no methods.
 */
package cn.welraria.usermodel.contract

import cn.welraria.common.base.basemvp.IModel
import cn.welraria.common.base.basemvp.IView
import cn.welraria.usermodel.bean.statistics.PersonalStatistic
import cn.welraria.usermodel.bean.statistics.PersonalStatisticAbstract

interface IBaseSportStatisticsContract {

    interface View : IView {


        fun getTopData(list: List<PersonalStatisticAbstract>, date: Long?)

        fun getPersonalStatisticData(v: PersonalStatistic?, position: Int?)

        fun showDialog()
        fun hideDialog()


    }

    interface Model : IModel {

    }

}
