/*
 * Model for the self-select contract; it adds nothing to BaseModel.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.homemodel.contract.ISelfSelectContract;

public class SelfSelectModel extends BaseModel implements ISelfSelectContract.Model {

}
