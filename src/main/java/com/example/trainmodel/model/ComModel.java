/*
 * Model for IComContract that adds nothing to BaseModel.
 */
package com.example.trainmodel.model;

import cn.welraria.common.base.BaseModel;

import com.example.trainmodel.contract.IComContract;

public class ComModel extends BaseModel implements IComContract.Model {

}
