/*
 * Model for the solo sport-selection contract; it adds no members to BaseModel.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.homemodel.contract.ISelectSportSoloContract;

public class SelectSportSoloModel extends BaseModel implements ISelectSportSoloContract.Model {
}
