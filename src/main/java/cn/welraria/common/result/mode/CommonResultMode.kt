/*
 * Supplies the contract's model by combining BaseModel with the empty Model interface.
 */
package cn.welraria.common.result.mode

import cn.welraria.common.base.BaseModel
import cn.welraria.common.result.contract.CommonREsultContract

class CommonResultMode : BaseModel(), CommonREsultContract.Model
