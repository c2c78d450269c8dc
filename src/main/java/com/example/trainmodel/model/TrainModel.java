/*
 * Model for ITrainContract that adds nothing to BaseModel.
 */
package com.example.trainmodel.model;

import cn.welraria.common.base.BaseModel;

import com.example.trainmodel.contract.ITrainContract;

public class TrainModel extends BaseModel implements ITrainContract.Model {
}
