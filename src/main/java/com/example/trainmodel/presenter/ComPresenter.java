/*
 * Loads one page of mixed exercise projects and hands its items to the view. getComSport copies
 * the page and size fields into a reused ComPram and posts it as JSON. It then parses the reply by
 * hand and, on code "0", overwrites page, size and total from the server's paging data. The dialog
 * and the bottom layout are shown and hidden from the observer's callbacks.
 */
package com.example.trainmodel.presenter;

import cn.welraria.common.base.BaseObserver;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.network.Api;
import cn.welraria.common.network.RetrofitManager;

import com.alibaba.fastjson.JSONObject;
import com.example.trainmodel.bean.ComBean;
import com.example.trainmodel.contract.IComContract;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ComPresenter extends BaseMvpPresenter<IComContract.View,IComContract.Model> {
	
	/**
	 * These paging fields are shared across calls: onNext writes them and getComSport reads them.
	 */
	public volatile int page = 1;
	public volatile int size = 20;
	public volatile int total = 1;
	public volatile int dataSize = 0;
	private  ComPram pram;
	public ComPresenter(IComContract.View view, IComContract.Model model) {
		super(view, model);
	}
	
	
	public void getComSport() {
		// Stops early once dataSize equals total. With the starting values of 0 and 1, the first
		// call always goes ahead.
		if (dataSize == total) {
			ToastUtils.show("已加载全部");
			mView.hideLayout();
			return;
		}if (null==pram){pram = new ComPram();}
		pram.setPage(this.page);
		pram.setSize(this.size);
		
		RetrofitManager.getInstance(false).getCommonService()
				.postlistExerciseMixProjects(createRequestBody(pram))
				.compose(Api.sTransformer)
				.subscribe(new BaseObserver(){
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mView.onDialogShow();
					}
					
					@Override
					public void onComplete() {
						super.onComplete();
						mView.hideLayout();
					}
					
					@Override
					public void onNext(ResponseBody responseBody) {
						
						try {
							// The body is parsed by hand. Only code "0" counts as success, and the
							// error text comes from the "message" key.
							JSONObject jsonObject=JSONObject.parseObject(responseBody.string());
							String code = jsonObject.getString("code");
							String s_data = jsonObject.getString("data");
							String massage = jsonObject.getString("message");
							if (code.equals("0")){
								ComBean comBean= new Gson().fromJson(s_data, ComBean.class);
								// The next request sends back whatever pageNum the server
								// returned, not a page advanced here.
								page=comBean.getPageNum();
								size=comBean.getPageSize();
								total=comBean.getTotal();
								mView.getComSportSuccess(comBean.getItems());
							}else {
								ToastUtils.show(massage);
							}
							mView.onDialogDismiss();
						} catch (IOException e) {
							e.printStackTrace();
							// Routing the read failure through onError still dismisses the dialog,
							// because the dismiss in the try block is skipped.
							onError(e);
						}

					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.onDialogDismiss();
					}
					
				});
	}
	
	
	public class ComPram {
		public ComPram(int page, int size) {
			this.page = page;
			this.size = size;
		}
		
		public ComPram() {
		}
		
		private int page;
		private int size;
		
		public int getPage() {
			return page;
		}
		
		public void setPage(int page) {
			this.page = page;
		}
		
		public int getSize() {
			return size;
		}
		
		public void setSize(int size) {
			this.size = size;
		}
	}
	
	/**
	 * Serializes any object with Gson into a UTF-8 JSON body for the common service.
	 */
	RequestBody createRequestBody(Object body){
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(body));
	}
}
