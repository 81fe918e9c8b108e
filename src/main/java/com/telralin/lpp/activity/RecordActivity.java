/*
 * Lists either the user's job applications (when the launching intent's "tag" extra is "jobs") or
 * favorited jobs, in one refreshable list with a swipe-to-delete menu. jobsReq fetches pages of 20
 * and routes to appsCall or favsCall. Each response appends to the matching list, stores the
 * server total in mCount, and lets switchState choose between the list and the empty hint.
 * Pull-to-refresh resets the page and clears the lists, while load-more stops once the list holds
 * mCount rows. Swiping a row offers a delete item that sends a remove request and, on a "SUCCESS"
 * status, drops the row at that position and decrements mCount.
 */
package com.telralin.lpp.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.adapter.RecordAdapter;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.JobAppsEntity;
import com.telralin.lpp.bean.JobRemoveBean;
import com.telralin.lpp.bean.JobfavEntity;
import com.telralin.lpp.bean.JobsEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.refreshview.RefreshSwipeMenuListView;
import com.telralin.lpp.refreshview.SwipeMenu;
import com.telralin.lpp.refreshview.SwipeMenuCreator;
import com.telralin.lpp.refreshview.SwipeMenuItem;
import com.telralin.lpp.view.HeadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 职位申请记录或收藏的职位列表
 */
public class RecordActivity extends BaseActivity {
	private RefreshSwipeMenuListView mRsmv;
	private HeadView mHeadView;
	/**
	 * Page number the next jobsReq asks for; it starts at 1 and is incremented as soon as a
	 * request is sent, not when it succeeds.
	 */
	private int mPn;
	/**
	 * Total row count reported by the last page response, decremented locally on each successful
	 * delete; load-more compares it with the list size, and switchState uses it.
	 */
	private int mCount;
	private TextView mTvNull;
	private Context mContext;
	/**
	 * True in application-record mode, false in favorites mode; set once by intent() and used to
	 * pick the list, adapter data, request and delete call.
	 */
	private boolean mIsjob;
	private List<JobsEntity.DataBean.JobsBean> mData; // 收藏
	/**
	 * Rows shown in application mode; mData holds the rows in favorites mode, and only the list
	 * matching mIsjob is given to the adapter.
	 */
	private List<JobAppsEntity.DataBean.JobsBean> mAppsData;
	/**
	 * The loaded pages' data in application mode; deletion looks up the record id here by list
	 * position.
	 */
	private JobAppsEntity.DataBean mDataBean;
	private RecordAdapter mAdapter;
	public boolean mIsSuccess;
	/**
	 * Inflates the layout and runs init, which wires up the list and sends the first page request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		logD(getToken());
		mContext = this;
		init();
	}

	/**
	 * intent() must run first because the title, adapter data and choice of request all depend on
	 * mIsjob.
	 */
	private void init() {
		intent();
		mPn = 1;
		mCount = 0;
		mDataBean = new JobAppsEntity.DataBean();
		mIsSuccess = false;
		mHeadView = (HeadView) findViewById(R.id.head_view);
		mTvNull = (TextView) findViewById(R.id.tv_null);
		if (mIsjob){
			mHeadView.setTitle("职位申请记录");
		}else {
			mHeadView.setTitle("职位收藏夹");
		}

		mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
			@Override
			public void onConfirmDate(String date) { }

			@Override
			public void onBack() {
				finish();
			}
		});


		mRsmv = (RefreshSwipeMenuListView) findViewById(R.id.rsmv);
		mRsmv.setOnRefreshListener(new RefreshSwipeMenuListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing both lists and restarting at page 1 makes the next response replace the
				// rows rather than append to them.
				mPn = 1;
				mData.clear();

				mAppsData.clear();

				jobsReq();
			}

			@Override
			public void onLoadMore() {
				// Example: with mCount 45 and 40 rows loaded, a request for the next page is sent;
				// once 45 rows are loaded, load-more only calls complete() and returns.
				if (mIsjob){
					if (mAppsData.size() >= mCount){
						mRsmv.complete();
						return;
					}
				}else {
					if (mData.size() >= mCount){
						mRsmv.complete();
						return;
					}
				}

				jobsReq();
			}
		});

		// The refresh listener reads these lists only when it fires, so creating them here, before
		// the adapter is built from one of them, is enough.
		mData = new ArrayList<>();
		mAppsData = new ArrayList<>();
		if (mIsjob){
			mAdapter = new RecordAdapter(mAppsData,this,mIsjob);
		}else {
			mAdapter = new RecordAdapter(mData,this,mIsjob);
		}

		mRsmv.setAdapter(mAdapter);


		mRsmv.complete();

		mRsmv.setListViewMode(RefreshSwipeMenuListView.MODE_BOTH);

		mRsmv.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// position indexes the list of the current mode; jobId is read in both modes but
				// only the favorites request sends it.
				String jobId;
				if (mIsjob){
					JobAppsEntity.DataBean.JobsBean jobsBean = mAppsData.get(position);
					jobId = jobsBean.getId();
				}else {
					JobsEntity.DataBean.JobsBean jobsBean = mData.get(position);
					jobId = jobsBean.getId();
				}

				logD("jobId: " + jobId);

				if (mIsjob){
					// 删除这个记录
					JobRemoveBean body = new JobRemoveBean();
					// In application mode the id removed is the JobAppsBean id at the same
					// position in mDataBean, which appsCall keeps aligned with mAppsData.
					JobAppsEntity.DataBean.JobAppsBean bean = mDataBean.getJobApps().get(position);
					List<String> ids = new ArrayList<String>();
					ids.add(bean.getId());  // 数组,id的列表
					// The request names the collection "jobapp" and carries a one-element id list.
					body.setCol("jobapp");
					body.setIds(ids);
					Call<BaseEntity> removeCall = LPP.getHttpApi().jobRemove(body,getToken());
					logD("token:" + getToken() + ",bean.getId(): "+bean.getId());
					removeCall.enqueue(new Callback<BaseEntity>() {
						@Override
						public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
							if (response.isSuccessful()){
								BaseEntity baseEntity = response.body();
								if (TextUtils.equals(baseEntity.getStatus(),"SUCCESS")){
									// Both lists lose the same position so later deletes still
									// find matching entries; position was captured when the menu
									// item was clicked.
									mAppsData.remove(position);
									mDataBean.getJobApps().remove(position);
									mAdapter.notifyDataSetChanged();
									// 数目减一
									mCount--;
									mRsmv.complete();
									switchState();
								}else {
									showToast(baseEntity.getDescription());
									mRsmv.complete();
								}

							}else {
								showToast(response.message());
								mRsmv.complete();
							}
						}

						@Override
						public void onFailure(Call<BaseEntity> call, Throwable t) {
							showToast(t.getMessage().toString());
							mRsmv.complete();
						}
					});

				}else {
					// Favorites are removed by sending the job id with fav set to false.
					LppRequestBody body = new LppRequestBody();
					body.setJobId(jobId);
					body.setFav(false);
					Call<JobfavEntity> call = LPP.getHttpApi().jobfavCall(body,getToken());
					call.enqueue(new Callback<JobfavEntity>() {
						@Override
						public void onResponse(Call<JobfavEntity> call, Response<JobfavEntity> response) {
							if (response.isSuccessful()){
								JobfavEntity jobfavEntity = response.body();
								if (TextUtils.equals(jobfavEntity.getStatus(),"SUCCESS")){
									// Only mData changes here, since mDataBean is not used in
									// favorites mode.
									mData.remove(position);
									mAdapter.notifyDataSetChanged();
									mCount--;
									mRsmv.complete();
									switchState();
								}else {
									showToast(jobfavEntity.getDescription());
								}
							}else {
								showToast(response.message());
								mRsmv.complete();
							}
						}

						@Override
						public void onFailure(Call<JobfavEntity> call, Throwable t) {
							showToast(t.getMessage().toString());
							mRsmv.complete();
						}
					});
				}



			}
		});

		// Every row gets one delete item, 80 dp wide via dip2px, on a background taken from
		// R.color.delColor.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);  // 创建menuItem
				deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.delColor)));  // 设置背景颜色
				deleteItem.setTitle("删除");
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setWidth(dip2px(80));
				deleteItem.setTitleSize(16);

				logD("删除按钮");
				menu.addMenuItem(deleteItem);  // 添加menuItem
			}
		};

		// 设置菜单栏
		mRsmv.setMenuCreator(creator);

		// First page load, sent with mPn at 1.
		jobsReq();
	}

	/**
	 * mIsjob is true only when the "tag" extra equals "jobs"; a missing extra gives favorites
	 * mode.
	 */
	private void intent() {
		String tag = getIntent().getStringExtra("tag");

		mIsjob = TextUtils.equals(tag,"jobs");

	}

	// 整合网络请求
	private void jobsReq() {
		// The query sends the page number from mPn as "pn" and a fixed page size of 20 as "ps".
		Map<String,Integer> jobMap = new HashMap<>();
		jobMap.put("pn",mPn);
		jobMap.put("ps",20);

		if (mIsjob){
			appsCall(jobMap);
		}else {
			favsCall(jobMap);
		}

		// Incremented right after sending, so a later load-more asks for the following page even
		// if this request has not returned or has failed.
		mPn++;
		
	}

	/**
	 * Appends one page of favorites to mData, takes the total from the response count, then
	 * updates visibility. A non-success status, an HTTP error and a failure each show a toast and
	 * call complete().
	 */
	private void favsCall(Map<String, Integer> jobMap) {
		Call<JobsEntity> jobfavsCall = LPP.getHttpApi().jobfavsCall(jobMap,getToken());
		jobfavsCall.enqueue(new Callback<JobsEntity>() {
			@Override
			public void onResponse(Call<JobsEntity> call, Response<JobsEntity> response) {
				if (response.isSuccessful()){
					JobsEntity body = response.body();
					if (TextUtils.equals(body.getStatus(),"SUCCESS")){
						List<JobsEntity.DataBean.JobsBean> jobs = body.getData().getJobs();
						mData.addAll(jobs); // 一直累加
						mAdapter.notifyDataSetChanged();

						mRsmv.complete();
						mCount = (int) body.getData().getCount();

						switchState();
					}else {
						logD("favsCall(): body.getDescription(): " + body.getDescription());
						showToast(body.getDescription());
						mRsmv.complete();

					}
				}else {
					logD("favsCall(): response.message():" +response.message());
					showToast(response.message());
					mRsmv.complete();

				}
			}

			@Override
			public void onFailure(Call<JobsEntity> call, Throwable t) {
				logD("favsCall(): t.getMessage().toString():" +t.getMessage().toString());
				showToast(t.getMessage().toString());
				mRsmv.complete();

			}
		});
	}

	/**
	 * Same flow as favsCall for application records, and it also keeps mDataBean's job-app list
	 * aligned with mAppsData for deletion.
	 */
	private void appsCall(Map<String, Integer> jobMap) {
		Call<JobAppsEntity> jobappsCall = LPP.getHttpApi().jobappsCall(jobMap,getToken());
		logD(jobMap.toString());
		jobappsCall.enqueue(new Callback<JobAppsEntity>() {
			@Override
			public void onResponse(Call<JobAppsEntity> call, Response<JobAppsEntity> response) {
				if (response.isSuccessful()){
					JobAppsEntity body = response.body();
					if (TextUtils.equals(body.getStatus(),"SUCCESS")){
						List<JobAppsEntity.DataBean.JobsBean> jobs = body.getData().getJobs();

						mAppsData.addAll(jobs);
						mAdapter.notifyDataSetChanged();

						mRsmv.complete();

						// Keeps the job-app entries of every loaded page, in step with mAppsData.
						if (mAppsData.size() > jobs.size())
							body.getData().getJobApps().addAll(0, mDataBean.getJobApps());
						// Example: page 1 returns 20 rows, the sizes are equal, and mDataBean
						// becomes that page. Page 2 returns 20 more, so mAppsData reaches 40 > 20;
						// the earlier 20 job apps are prepended, and mDataBean then holds all 40
						// in row order. After a refresh the list was cleared, so old entries are
						// dropped.
						mDataBean = body.getData();
						mCount = (int) body.getData().getCount();

						switchState();
					}else {
						logD("appsCall(): body.getDescription():" +body.getDescription());
						showToast(body.getDescription());
						mRsmv.complete();

					}
				}else {
					logD("appsCall(): response.message():" +response.message());
					showToast(response.message());
					mRsmv.complete();
				}
			}

			@Override
			public void onFailure(Call<JobAppsEntity> call, Throwable t) {
				logD("appsCall(): t.getMessage().toString():" +t.getMessage().toString());
				showToast(t.getMessage().toString());
				mRsmv.complete();
			}
		});

	}

	// 根据数目切换空提示和列表的显示
	private void switchState() {
		// A count of zero or less, including after the last row is deleted, hides the list and
		// shows tv_null.
		if (mCount <= 0) {
			mTvNull.setVisibility(View.VISIBLE);
			mRsmv.setVisibility(View.GONE);
		} else {
			mTvNull.setVisibility(View.GONE);
			mRsmv.setVisibility(View.VISIBLE);
		}
	}
}
