/*
 * Fills the four string fields of ManyItemsShareActivity from the extras of the Intent that
 * started it, when ARouter injection runs for that activity; an absent extra leaves its field
 * null.
 */
package cn.welraria.common.result.share.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ManyItemsShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up, but only string extras are read.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManyItemsShareActivity substitute = (ManyItemsShareActivity)target;
    substitute.allSportItems = substitute.getIntent().getStringExtra("allSportItems");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.recordId = substitute.getIntent().getStringExtra("recordId");
    substitute.m_content = substitute.getIntent().getStringExtra("m_content");
  }
}
