/*
 * Hosts the training screen: a ViewPager of sport pages linked to a SmartTabLayout, plus a button
 * that opens the sport-selection route. The page to show comes from the "Type" argument set by
 * newInstance. That argument is read in onCreateView and again each time onHiddenChanged reports
 * the fragment shown, after which init, initData and initListener rerun. Because the pager adapter
 * is created only while its field is null, reruns reuse it and only move to the requested page.
 */
package com.example.trainmodel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import cn.welraria.common.base.basemvp.BaseMvpFragment;
import cn.welraria.common.bean.sportItem.TotalSport;
import cn.welraria.common.dialog.SquareProgressDialog;
import cn.welraria.common.util.DoubleClickHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.trainmodel.R;
import com.example.trainmodel.adapter.MySportViewPagerAdapter;
import com.example.trainmodel.contract.ITrainContract;
import com.example.trainmodel.model.TrainModel;
import com.example.trainmodel.presenter.TrainPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

/**
 * 训练模块主碎片
 * */
public class TrainFragment extends BaseMvpFragment<TrainPresenter> implements ITrainContract.View {
    public static final String TAG = "TrainFragment";
    private View root;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private MySportViewPagerAdapter adapter;
    /**
     * Index of the pager page to select; overwritten from the "Type" argument, defaulting to 0.
     */
    public Integer type = 0;
    private Button btn_self_select;
    private SquareProgressDialog dialog;

    @Override
    protected TrainPresenter createPresenter() {
        return new TrainPresenter(this,new TrainModel());
    }

    /**
     * fragment重新显示时读取参数并初始化界面
     * @param hidden 是否是隐藏的
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reread on each show, so the selected page follows the current arguments; init looks
            // the views up again and initListener replaces the button's click listener.
            if (getArguments() != null) {
                type = getArguments().getInt("Type", 0);
            }
            init();
            initData();
            initListener();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.train_fragment_main,container,false);
        if (getArguments() != null) {
            type = getArguments().getInt("Type", 0);
        }
        dialog = new SquareProgressDialog();
        dialog.isCancelable();
        init();
        initData();
        initListener();
        return root;
    }

    private void init() {
        tabLayout = root.findViewById(R.id.tb_my_sport);
        tabLayout = root.findViewById(R.id.tb_my_sport);
        viewPager = root.findViewById(R.id.pager_sport);
        btn_self_select = root.findViewById(R.id.btn_self_select);
        // The adapter, its pager binding and the tab link are set up only on the first call; later
        // calls skip them.
        if (adapter == null) {
            adapter = new MySportViewPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
        }
        // Runs on every init, so each show jumps to the type page; for example, Type 1 selects the
        // second tab.
        viewPager.setCurrentItem(type);
    }

    private void initListener() {
        btn_self_select.setOnClickListener(v -> {
            // Taps the helper reports as a fast repeat under this key are dropped, so one burst of
            // taps opens the selection screen once.
            if (DoubleClickHelper.isFastDoubleClick("btn_self_select")) {
                return;
            }
            ARouter.getInstance().build("/home/sportSelect").navigation();
        });
    }

    private void initData() {
    }

    @Override
    public void inflateSoloSport(List<TotalSport> list) {
    }

    @Override
    public void onDialogShow() {
        if (null != dialog && !getActivity().isFinishing()) {
            dialog.popup(getActivity());
        }
    }

    @Override
    public void onDialogDismiss() {
        if (null != dialog && !getActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores the page index under "Type", the key onCreateView and onHiddenChanged read back. The
     * default is 0.
     */
    public static TrainFragment newInstance(Integer type) {
        TrainFragment trainFragment = new TrainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type",type);
        trainFragment.setArguments(bundle);
        return trainFragment;
    }
}
