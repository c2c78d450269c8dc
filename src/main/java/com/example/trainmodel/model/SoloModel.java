/*
 * Model for ISoloContract that adds nothing to BaseModel.
 */
package com.example.trainmodel.model;

import cn.welraria.common.base.BaseModel;

import com.example.trainmodel.contract.ISoloContract;

public class SoloModel extends BaseModel implements ISoloContract.Model {
	
}
