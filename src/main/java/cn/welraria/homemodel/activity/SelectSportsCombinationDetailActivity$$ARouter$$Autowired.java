/*
 * Copies the "componentsListJson" string extra of the launching Intent into
 * SelectSportsCombinationDetailActivity when ARouter injection runs on it.
 */
package cn.welraria.homemodel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectSportsCombinationDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectSportsCombinationDetailActivity substitute = (SelectSportsCombinationDetailActivity)target;
    // The field stays null when the Intent has no such extra, and initData then skips JSON
    // parsing.
    substitute.componentsListJson = substitute.getIntent().getStringExtra("componentsListJson");
  }
}
