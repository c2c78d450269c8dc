package cn.welraria.common.dbg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() throws Exception {
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("interceptorService");
        f.setAccessible(true);
        System.out.println("IS " + f.get(null));
        java.util.Set<String> s = com.alibaba.android.arouter.utils.ClassUtils.getFileNameByPackageName(RuntimeEnvironment.getApplication(), "com.alibaba.android.arouter.routes");
        System.out.println("SCAN " + s);
        System.out.println("SRC " + RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir);
    }
}
