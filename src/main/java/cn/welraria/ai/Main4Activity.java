/*
 * Activity whose only behavior is showing one layout resource when created.
 */
package cn.welraria.ai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public  class Main4Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Superclass setup must run before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_count_down_or_video_layout);
    }
}
