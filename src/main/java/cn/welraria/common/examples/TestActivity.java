/*
 * Example screen that wires the MVP pieces together. It creates a TestPresenter with itself as the
 * view and a new TestModel, shows a layout, and starts the login request at once.
 */
package cn.welraria.common.examples;

import android.os.Bundle;
import android.view.View;

import cn.welraria.common.R;
import cn.welraria.common.base.BaseTitleBarActivity;
import cn.welraria.common.examples.contract.TestContract;
import cn.welraria.common.examples.model.TestModel;
import cn.welraria.common.examples.presenter.TestPresenter;

public class TestActivity extends BaseTitleBarActivity<TestPresenter> implements TestContract.View {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Must come after super.onCreate, because mPresenter is never assigned in this class. The
        // login runs on every creation, including when the activity is recreated.
        mPresenter.Login();
    }


    @Override
    protected TestPresenter createPresenter() {
        // Each presenter built here gets this activity as its view and its own new TestModel.
        return new TestPresenter(this, new TestModel());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String title() {
        return null;
    }
}
