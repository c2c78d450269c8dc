/*
 * Empty model for the statistics contract; everything it has comes from BaseModel.
 */
package cn.welraria.usermodel.mode

import cn.welraria.common.base.BaseModel
import cn.welraria.usermodel.contract.IBaseSportStatisticsContract

class BaseSportStatisticsModel : BaseModel(), IBaseSportStatisticsContract.Model {
}
