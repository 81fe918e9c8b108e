// Stand-in for the BaseRecyclerViewAdapterHelper library's BaseQuickAdapter (2.x API): only the
// members this app calls. Rows are inflated from one layout and filled by convert(); once a
// load-more listener is set, a footer row (a plain TextView) follows the data and shows the
// load-more state.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_FOOTER = 0x222;

    /** May ask for more when the last row is bound. */
    private static final int STATE_IDLE = 0;
    /** Has asked and waits for loadMoreComplete, loadMoreEnd or loadMoreFail. */
    private static final int STATE_LOADING = 1;
    /** The footer offers a retry. */
    private static final int STATE_FAIL = 2;
    /** Never asks again. */
    private static final int STATE_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private RequestLoadMoreListener mLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    private int mLoadState = STATE_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * Unlike the library, which notifies only the inserted range, this stub calls
     * notifyDataSetChanged, so every visible row is bound again.
     */
    public void addData(List<T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void loadMoreComplete() {
        setLoadState(STATE_IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(STATE_END);
    }

    public void loadMoreFail() {
        setLoadState(STATE_FAIL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && !mData.isEmpty();
    }

    private void setLoadState(int state) {
        mLoadState = state;
        if (hasFooter())
            notifyItemChanged(mData.size());
    }

    @Override
    public int getItemCount() {
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_FOOTER : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the failure footer asks again.
                    if (mLoadState == STATE_FAIL) {
                        setLoadState(STATE_LOADING);
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        // Always a plain BaseViewHolder cast to K, where the library builds the adapter's own
        // holder subclass by reflection. An adapter declared with a holder subclass gets a
        // ClassCastException wherever K is used.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (position == mData.size()) {
            String text;
            if (mLoadState == STATE_FAIL)
                text = "加载失败，点击重试";
            else if (mLoadState == STATE_END)
                text = "已全部加载";
            else
                text = "正在加载…";
            ((TextView) holder.itemView).setText(text);
            return;
        }
        convert(holder, mData.get(position));
        // Binding the last row asks for the next page once; loadMoreComplete allows the next ask.
        if (position == mData.size() - 1 && mLoadMoreListener != null && mLoadState == STATE_IDLE) {
            mLoadState = STATE_LOADING;
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
