/*
 * Shows a bundled HTML page from the app's assets in a WebView with JavaScript enabled, and a back
 * icon that finishes the activity. It applies the same status bar setup as the phone number
 * screen.
 */
package cn.welraria.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.welraria.login.R;
import cn.welraria.login.utils.ImmersiveStatusBarUtil;

public class AgreementActivity extends AppCompatActivity {

    private WebView mWebAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        mWebAgreement=findViewById(R.id.web_agreement);

        WebSettings settings = mWebAgreement.getSettings();
        ImageView iv_back = findViewById(R.id.iv_title_back_agreement);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // JavaScript is enabled before loadUrl so that page scripts run from the first load.
        settings.setJavaScriptEnabled(true);
        mWebAgreement.loadUrl("file:///android_asset/index2.html");//显示本地文件

        // 白色状态栏
        ImmersiveStatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ImmersiveStatusBarUtil.setTranslucentStatus(this);
        boolean success = ImmersiveStatusBarUtil.setStatusBarDarkTheme(this, true);
        // When dark status bar icons cannot be set, the status bar falls back to a
        // semi-transparent black colour.
        if (!success) {
            ImmersiveStatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        
    }
}
