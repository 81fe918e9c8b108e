package com.telralin.lpp.refreshview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * One row of a RefreshSwipeMenuListView: the adapter's view, with the row's menu laid out just past
 * its right edge. Scrolling the row left by up to the menu's width reveals the menu.
 */
class SwipeMenuLayout extends FrameLayout implements View.OnClickListener {
    final View mContent;
    private final SwipeMenu mMenu;
    private final RefreshSwipeMenuListView mListView;
    // Adapter position of the row, without the list's header; set on every bind.
    int mPosition;

    SwipeMenuLayout(View content, SwipeMenu menu, RefreshSwipeMenuListView listView) {
        super(listView.getContext());
        mContent = content;
        mMenu = menu;
        mListView = listView;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only items present now get this listener.
            menu.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Put past the right edge, outside the row; only scrolling the row left reveals it.
        mMenu.layout(getWidth(), 0, getWidth() + mMenu.getMeasuredWidth(), getHeight());
    }

    // 0 is closed, the menu's width fully open.
    void swipeTo(int x) {
        // Clamped to 0..menu width; with a 200px menu, 250 gives 200 and -30 gives 0.
        scrollTo(Math.max(0, Math.min(x, mMenu.getWidth())), 0);
    }

    boolean isOpen() {
        // Integer half: a 201px menu counts as open from 100.
        return getScrollX() >= mMenu.getWidth() / 2;
    }

    // A menu item was tapped: close the menu, then report the item.
    @Override
    public void onClick(View v) {
        swipeTo(0);
        // The index is the item's add order in the menu.
        mListView.mMenuItemClickListener.onMenuItemClick(mPosition, mMenu, mMenu.indexOfChild(v));
    }
}
