/*
 * Loads the exercise project tags and pages through exercise projects for the selected type.
 * getSoloSport fetches all tags and calls inflateSoloSport with the data, or with null plus a
 * toast when the code or data is unusable. getSingleSport posts the current type, page and size.
 * It advances page when the request is subscribed and steps it back on an error or a non-zero
 * code. total comes from the last reply and is compared with dataSize to stop paging.
 */
package com.example.trainmodel.presenter;

import cn.welraria.common.base.BaseObserver;
import cn.welraria.common.base.basemvp.BaseMvpPresenter;
import cn.welraria.common.bean.sportItem.HotExerciseProjects;
import cn.welraria.common.network.Api;
import cn.welraria.common.network.RetrofitManager;

import com.alibaba.fastjson.JSONObject;
import com.example.trainmodel.bean.HotExerciseProjectsBean;
import com.example.trainmodel.bean.TopTagBean;
import com.example.trainmodel.contract.ISoloContract;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SoloPresenter extends BaseMvpPresenter<ISoloContract.View, ISoloContract.Model> {
	/**
	 * "red" (热门) makes getSingleSport send no projectType. Any other value is sent as
	 * projectType; both send the running page and size.
	 */
	public volatile String type = "red";
	public volatile Integer page = 1;
	public volatile Integer size = 20;
	/**
	 * Starts at 1 so that a dataSize of 0 differs from it and the first getSingleSport call goes
	 * ahead.
	 */
	public volatile int total = 1;
	public volatile int dataSize = 0;
	public volatile Map<String, HotExerciseProjects> m = new HashMap<>();
	
	public SoloPresenter(ISoloContract.View view, ISoloContract.Model model) {
		super(view, model);
	}
	
	public void getData() {
	
	}
	
	public void getSoloSport() {
		RetrofitManager.getInstance(false).getCommonService()
				.getlistAllExerciseProjectTags()
				.compose(Api.sTransformer)
				.subscribe(new BaseObserver(){
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
					}
					
					@Override
					public void onNext(ResponseBody responseBody) {
						super.onNext(responseBody);
						try {
							String s = responseBody.string();
							TopTagBean bean = new Gson().fromJson(s, TopTagBean.class);
							Integer code = bean.getCode();
							String message = bean.getMessage();
							// A non-zero code or null data still reaches the view, as null, and
							// the server message is shown as a toast.
							if (code==0&&bean!=null&&bean.getData()!=null){
								mView.inflateSoloSport(bean.getData());
							}else {
								mView.inflateSoloSport(null);
								ToastUtils.show(message);
							}
						} catch (IOException e) {
							e.printStackTrace();
							onError(e);
						}
						
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
					
					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}
	
	public void getSingleSport() {
		// Once dataSize equals total, the view gets null and no request is made.
		if (dataSize == total) {
			mView.getBottomSuccess(null);
			return;
		}
		if (page < 1) {page = 1;}
		
		// The body is built before subscription, so it carries page as it was before onSubscribe
		// increments it: page 1 is sent, then page becomes 2.
		RetrofitManager.getInstance(false).getCommonService()
				.postListExerciseProjectByTag(createRequestBody(type.equals("red")
						? new SinglePram(null, page, size)
						: new SinglePram(type.equals("red") ? null : type, page, size)))
				.compose(Api.sTransformer)
				.subscribe(new BaseObserver(){
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						// Moving page forward here means a later call asks for the next page even
						// while this one is still in flight.
						page++;
						mView.onDialogShow();
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Undoes the increment from onSubscribe so that a retry asks for the same
						// page. An IOException in onNext also ends up here.
						page--;
						mView.onDialogDismiss();
					}
					
					@Override
					public void onNext(ResponseBody responseBody) {
						super.onNext(responseBody);
						try {
							JSONObject jsonObject=JSONObject.parseObject(responseBody.string());
							String code = jsonObject.getString("code");
							String s_data = jsonObject.getString("data");
							String massage = jsonObject.getString("message");
														
							if (code.equals("0")){
								HotExerciseProjectsBean bean = new Gson().fromJson(s_data, HotExerciseProjectsBean.class);
								// A missing total keeps the previous value; for example, a total
								// of 40 stays 40 when the reply omits it.
								total = bean.getTotal() == null ? total : bean.getTotal();
								mView.getBottomSuccess(bean.getItem());
							}else {
								// Also undoes the increment, since this page was not delivered,
								// and the view gets null.
								page--;
								ToastUtils.show(massage);
								mView.getBottomSuccess(null);
							}
							mView.onDialogDismiss();
						} catch (IOException e) {
							e.printStackTrace();
							onError(e);
						}
						
					}
					
					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}
	
	public class SinglePram {
		private String projectType;
		private Integer page;
		private Integer size;
		
		@Override
		public String toString() {
			return "SinglePram{" +
					"projectType='" + projectType + '\'' +
					", page=" + page +
					", size=" + size +
					'}';
		}
		
		public SinglePram(){}
		public SinglePram(String projectType, Integer page, Integer size) {
			this.projectType = projectType;
			this.page = page;
			this.size = size;
		}
		public SinglePram(Integer page, Integer size) {
			this.page = page;
			this.size = size;
		}
		
		public String getProjectType() {
			return projectType;
		}
		
		public void setProjectType(String projectType) {
			this.projectType = projectType;
		}
		
		public Integer getPage() {
			return page;
		}
		
		public void setPage(Integer page) {
			this.page = page;
		}
		
		public Integer getSize() {
			return size;
		}
		
		public void setSize(Integer size) {
			this.size = size;
		}
	}
	
	/**
	 * Serializes SinglePram or any other object with Gson into a UTF-8 JSON body. With Gson's
	 * default settings, null fields are left out of the JSON.
	 */
	RequestBody createRequestBody(Object body) {
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
	}
}
