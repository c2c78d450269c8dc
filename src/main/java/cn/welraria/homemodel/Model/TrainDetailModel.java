/*
 * Model for the train-detail contract; it adds nothing to BaseModel.
 */
package cn.welraria.homemodel.Model;

import cn.welraria.common.base.BaseModel;
import cn.welraria.homemodel.contract.ITrainDetailContract;

public class TrainDetailModel extends BaseModel implements ITrainDetailContract.Model {
}
