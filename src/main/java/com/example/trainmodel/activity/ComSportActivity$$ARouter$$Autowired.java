/*
 * ARouter's inject call runs this on a ComSportActivity to copy the launching Intent's
 * "componentsListJson" string extra into the activity's json field. The activity must inject
 * before it parses json, and a missing extra leaves json null.
 */
package com.example.trainmodel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComSportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComSportActivity substitute = (ComSportActivity)target;
    substitute.json = substitute.getIntent().getStringExtra("componentsListJson");
  }
}
