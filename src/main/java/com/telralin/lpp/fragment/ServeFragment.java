/*
 * Shows a pull-to-refresh list of service-app entries fetched from the server, and lets the user
 * swipe an entry to delete it on the server. The view is inflated in onCreateView, and then
 * onViewCreated calls init. init binds one shared list to the adapter, installs a swipe menu with
 * a single button and starts the first fetch. serverCall replaces the list contents on success and
 * switches between the list and an empty-state label. Refresh and load-more both re-run that same
 * fetch. removeCall asks the server to remove one entry and drops it locally only when the server
 * reports SUCCESS.
 */
package com.telralin.lpp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.adapter.ServerAdapter;
import com.telralin.lpp.bean.BaseEntity;
import com.telralin.lpp.bean.ItemRemoveBean;
import com.telralin.lpp.bean.ServerEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.refreshview.RefreshSwipeMenuListView;
import com.telralin.lpp.refreshview.SwipeMenu;
import com.telralin.lpp.refreshview.SwipeMenuCreator;
import com.telralin.lpp.refreshview.SwipeMenuItem;
import com.telralin.lpp.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServeFragment extends BaseFragment implements RefreshSwipeMenuListView.OnRefreshListener {

    /**
     * Taken from getContext in onCreateView. dip2px and the swipe menu item use it, so both need
     * the fragment to be attached.
     */
    private Context mContext;
    private LinearLayout mRoot;
    private TextView mTvNull;
    private RefreshSwipeMenuListView mRsmv;
    /**
     * Holds the serviceApps from the last successful fetch. Rows are indexed into it by position
     * when a menu item is clicked.
     */
    private List<ServerEntity.DataBean.ServiceAppsBean> mServerApps;
    private ServerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout_ parameters are not resolved
        // against a container. The root is kept so that init can look up child views through it.
        mRoot = (LinearLayout) inflater.inflate(R.layout.fragment_serve, null);
        mContext = getContext();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Must run after onCreateView, because every lookup here goes through mRoot. mServerApps
     * is the same list instance the adapter holds, so it is only ever cleared and refilled, never
     * reassigned.
     */
    private void init() {
        mServerApps = new ArrayList<>();
        mTvNull = (TextView) mRoot.findViewById(R.id.tv_null);
        mRsmv = (RefreshSwipeMenuListView) mRoot.findViewById(R.id.rsmv);
        mAdapter = new ServerAdapter(mServerApps, mContext);
        mRsmv.setAdapter(mAdapter);
        mRsmv.setOnRefreshListener(this);
        mRsmv.setListViewMode(RefreshSwipeMenuListView.MODE_REFRESH);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds one red delete button for every swiped row. Its width is given as 60dp and
            // converted to pixels, so it scales with screen density.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        mContext);
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.delColor)));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // set item width
                deleteItem.setWidth(dip2px(60));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mRsmv.setLoading(false);
        mRsmv.setMenuCreator(creator);
        mRsmv.setOnMenuItemClickListener(new RefreshSwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row position indexes mServerApps directly. The entry is not removed here,
                // only after the server confirms in removeCall.
                ServerEntity.DataBean.ServiceAppsBean bean = mServerApps.get(position);
                removeCall(bean);
            }
        });
        serverCall();
    }

    /**
     * Converts dp to pixels by multiplying by the screen density, adding 0.5 and then truncating,
     * which rounds positive values to the nearest pixel. For example, 60dp at density 1.333 gives
     * 79.98, plus 0.5 is 80.48, which becomes 80.
     */
    public int dip2px ( float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * bean is final so the callback can remove that same object once the server confirms. The
     * request carries the entry id, the collection name "serviceApp" and the stored token.
     */
    private void removeCall(final ServerEntity.DataBean.ServiceAppsBean bean) {
        String caseId = bean.getId();
        ItemRemoveBean itemRemoveBean = new ItemRemoveBean();
        ItemRemoveBean.DataBean data = new ItemRemoveBean.DataBean();
        data.setRead(true);
        itemRemoveBean.setId(caseId);
        itemRemoveBean.setCol("serviceApp");
        // The token is read from SpUtil under the key text of R.string.token, the same key
        // serverCall uses.
        Call<BaseEntity> itemRemove = LPP.getHttpApi().
                itemsRemove(itemRemoveBean, SpUtil.getString(getResources().getText(R.string.token).toString()));
        itemRemove.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    BaseEntity body = response.body();
                    String status = body.getStatus();
                    if (TextUtils.equals(status, "SUCCESS")) {
                        // List.remove(Object) drops the first element equal to bean, and the
                        // adapter is then told to redraw. Any other status, or an HTTP error, only
                        // shows a toast and leaves the list as it is.
                        mServerApps.remove(bean);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        String description = body.getDescription();
                        showToast(description);
                    }
                } else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so showToast never
                // receives null from this path.
                String message = String.valueOf(t.getMessage());
                showToast(message);
            }
        });
    }

    private void serverCall() {
        // The token is sent as stored. SpUtil alone decides what an absent value returns here.
        String token = SpUtil.getString(getString(R.string.token));
        Call<ServerEntity> serverEntityCall = LPP.getHttpApi().serverCall(token);

        serverEntityCall.enqueue(new Callback<ServerEntity>() {
            @Override
            public void onResponse(Call<ServerEntity> call, Response<ServerEntity> response) {
                if (response.isSuccessful()) {
                    ServerEntity body = response.body();
                    String status = body.getStatus();
                    if (TextUtils.equals(status, "SUCCESS")) {
                        ServerEntity.DataBean data = body.getData();
                        List<ServerEntity.DataBean.ServiceAppsBean> serviceApps = data.getServiceApps();
                        // An empty result hides the list and shows the tv_null label. The list is
                        // still cleared below, so the adapter keeps no stale rows.
                        if (serviceApps.size() <= 0) {
                            mRsmv.setVisibility(View.GONE);
                            mTvNull.setVisibility(View.VISIBLE);
                        } else {
                            mRsmv.setVisibility(View.VISIBLE);
                            mTvNull.setVisibility(View.GONE);
                        }
                        // clear and addAll keep the same list instance that the adapter holds,
                        // which is what makes notifyDataSetChanged show the new data.
                        mServerApps.clear();
                        mServerApps.addAll(serviceApps);
                        mAdapter.notifyDataSetChanged();
                        // Ends the refresh or load-more spinner; the other paths end it too,
                        // after their toast.
                        mRsmv.complete();
                    } else {
                        String description = body.getDescription();
                        showToast(description);
                        mRsmv.complete();
                    }
                } else {
                    showToast(response.message());
                    mRsmv.complete();
                }
            }

            @Override
            public void onFailure(Call<ServerEntity> call, Throwable t) {
                String message = String.valueOf(t.getMessage());
                showToast(message);
                mRsmv.complete();
            }
        });
    }

    @Override
    public String setFragmentTitle() {
        return "服务委托";
    }


    // 下拉
    @Override
    public void onRefresh() {
        // Reloads the whole list, because serverCall takes no page argument. complete() in its
        // callback ends the spinner.
        serverCall();
    }

    // 上拉
    @Override
    public void onLoadMore() {
        // Load-more refetches the full list, the same way a refresh does, and does not append to
        // it.
        serverCall();
    }
}
