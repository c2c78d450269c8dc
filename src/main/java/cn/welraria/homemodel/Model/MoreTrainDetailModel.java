/*
 * Model for the more-train-detail contract; it adds no members to BaseModel.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.homemodel.contract.IMoreTrainDetailContract;

public class MoreTrainDetailModel extends BaseModel implements IMoreTrainDetailContract.Model {
}
