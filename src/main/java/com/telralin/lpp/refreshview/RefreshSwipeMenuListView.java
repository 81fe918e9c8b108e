package com.telralin.lpp.refreshview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (a header pulled down from the top), load-more (a footer, used
 * on reaching the end or by tapping it) and rows that swipe left to reveal a menu built by the
 * SwipeMenuCreator. complete() ends a refresh or a load.
 */
public class RefreshSwipeMenuListView extends ListView {
    // Modes for setListViewMode(int).
    public static final int MODE_REFRESH = 0;
    public static final int MODE_LOAD_MORE = 1;
    public static final int MODE_BOTH = 2;

    /**
     * Refresh and load-more exclude each other: either starts only from STATE_IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    // What the current gesture does, decided once it has moved past the touch slop.
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_SWIPE = 1;
    private static final int TOUCH_PULL = 2;
    private static final int TOUCH_OTHER = 3;

    private final TextView mHeader;
    private final TextView mFooter;
    // Header height at which a release refreshes; also the footer's height.
    private final int mRefreshHeight;
    private final int mTouchSlop;
    private int mMode = MODE_REFRESH;
    private int mState = STATE_IDLE;
    private int mTouchState;
    private float mDownX;
    private float mDownY;
    private int mDownScroll;
    private SwipeMenuLayout mTouchRow;
    private SwipeMenuLayout mOpenRow;
    private OnRefreshListener mRefreshListener;
    private SwipeMenuCreator mMenuCreator;
    OnMenuItemClickListener mMenuItemClickListener;

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp in pixels, e.g. 100 at density 2.0.
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer sit in wrapping LinearLayouts: a ListView would measure them at their
        // natural height, ignoring the header's set height and the footer's GONE.
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉刷新");
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addHeaderView(header, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setText("加载更多");
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooter, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight));
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount() counts header and footer, so this means the footer is shown; when all
                // rows fit, any stop loads more.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        });
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        // position is the row's adapter position, not counting the header.
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Needed before any pull or load-more: onRefresh and onLoadMore are called on it without a
     * null check.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Needed before setAdapter's rows are built; getView calls create on it unchecked.
     */
    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    // MODE_REFRESH: pull-to-refresh only; MODE_LOAD_MORE: load-more only; MODE_BOTH: both.
    public void setListViewMode(int mode) {
        mMode = mode;
        mFooter.setVisibility(mode == MODE_REFRESH ? GONE : VISIBLE);
    }

    // Puts the footer into, or out of, its loading state.
    public void setLoading(boolean loading) {
        // setLoading(false) also ends a refresh, since both states fall back to IDLE.
        mState = loading ? STATE_LOADING : STATE_IDLE;
        mFooter.setText(loading ? "正在加载..." : "加载更多");
    }

    // Ends a refresh or a load-more: hides the header and resets the footer.
    public void complete() {
        setLoading(false);
        mHeader.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void loadMore() {
        // Nothing in MODE_REFRESH, and one call until complete(), however often scrolls stop or
        // the footer is tapped.
        if (mMode != MODE_REFRESH && mState == STATE_IDLE) {
            setLoading(true);
            mRefreshListener.onLoadMore();
        }
    }

    /**
     * At least 1px: a header of height 0 at the top edge is left out by the ListView's layout and
     * never comes back. While the header shows, the first row is placed just below it, so the
     * header grows downwards even when the list lays out from a selected row.
     */
    private void setHeaderHeight(int height) {
        height = Math.max(height, 1);
        mHeader.getLayoutParams().height = height;
        mHeader.requestLayout();
        // Only while the header is on screen; otherwise moving the selection would jump the list
        // back to the top.
        if (getFirstVisiblePosition() == 0) {
            // E.g. height 100 and divider 1 put the first row's top at 101.
            setSelectionFromTop(getHeaderViewsCount(), height + getDividerHeight());
        }
    }

    /**
     * Wraps each of the adapter's views in a SwipeMenuLayout carrying a menu from the creator.
     * The adapter's data changes are passed on to the list.
     */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new BaseAdapter() {
            {
                // The wrapper holds no data, so the caller's adapter changes must be forwarded for
                // the list to redraw.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SwipeMenuLayout row = (SwipeMenuLayout) convertView;
                View content = adapter.getView(position, row == null ? null : row.mContent, parent);
                // The adapter built a new view rather than reuse row.mContent; mContent is final,
                // so a new wrapper with a new menu is built.
                if (row == null || content != row.mContent) {
                    SwipeMenu menu = new SwipeMenu(getContext());
                    mMenuCreator.create(menu);
                    row = new SwipeMenuLayout(content, menu, RefreshSwipeMenuListView.this);
                }
                // Rebound on every call so a menu tap reports the row's current position.
                row.mPosition = position;
                row.swipeTo(0);
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a swipe or pull is claimed, the list takes the rest of the gesture from its
        // children.
        return handleTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev) || super.onTouchEvent(ev);
    }

    /**
     * Returns true while the gesture is a row swipe or a pull of the header, which the list then
     * handles here instead of scrolling. Called from both onInterceptTouchEvent and onTouchEvent,
     * so the same ACTION_DOWN may arrive twice.
     */
    private boolean handleTouch(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_NONE;
                // Off any row this yields null; header and footer aren't SwipeMenuLayouts, so
                // mTouchRow is null there too.
                View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                mTouchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                // Touching any other row closes an open menu.
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.swipeTo(0);
                }
                // Touching the open row keeps its menu open; the new gesture decides again from
                // its offset.
                mOpenRow = null;
                mDownScroll = mTouchRow == null ? 0 : mTouchRow.getScrollX();
                // False, so children still get the down and taps on content and menu items work.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_NONE) {
                    // A swipe needs a row under the finger and wins over vertical; a pull needs a
                    // downward drag at the list's very top with nothing running.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && mTouchRow != null) {
                        mTouchState = TOUCH_SWIPE;
                    } else if (dy > mTouchSlop && dy > Math.abs(dx) && mMode != MODE_LOAD_MORE
                            && mState == STATE_IDLE && getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0) {
                        mTouchState = TOUCH_PULL;
                    } else if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_OTHER;
                    }
                    if (mTouchState == TOUCH_SWIPE || mTouchState == TOUCH_PULL) {
                        // The list stops treating the gesture as a tap or a scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Sent to super.onTouchEvent, so handleTouch doesn't see the cancel.
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mTouchState == TOUCH_SWIPE) {
                    // Left drags raise the scroll; e.g. from 200 open, dx +50 gives 150; swipeTo
                    // clamps.
                    mTouchRow.swipeTo(mDownScroll - (int) dx);
                } else if (mTouchState == TOUCH_PULL) {
                    // Half the finger's travel, for resistance.
                    setHeaderHeight((int) dy / 2);
                    // E.g. dy 210 gives 105, past a 100px mRefreshHeight, so a release would
                    // refresh.
                    mHeader.setText(dy / 2 >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_SWIPE) {
                    // Released past half the menu's width it opens, otherwise it closes.
                    if (mTouchRow.isOpen()) {
                        mTouchRow.swipeTo(Integer.MAX_VALUE);
                        mOpenRow = mTouchRow;
                    } else {
                        mTouchRow.swipeTo(0);
                    }
                } else if (mTouchState == TOUCH_PULL) {
                    if (mHeader.getLayoutParams().height >= mRefreshHeight) {
                        mState = STATE_REFRESHING;
                        mHeader.setText("正在刷新...");
                        setHeaderHeight(mRefreshHeight);
                        // Called after the state is set, so a listener that calls complete() at
                        // once ends the refresh.
                        mRefreshListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Stays true through UP once claimed, so the list doesn't turn the release into a click.
        return mTouchState == TOUCH_SWIPE || mTouchState == TOUCH_PULL;
    }
}
