/*
 * Shows the training screen: onCreate runs the superclass setup first, inflates
 * train_activity_main, and only then calls initView, so views from that layout already exist when
 * it runs.
 */
package com.example.trainmodel.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.trainmodel.R;

public class TrainActivity extends AppCompatActivity {

    private static final String TAG = "TrainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_main);
        initView();
    }
    private void initView() {

    }
}
