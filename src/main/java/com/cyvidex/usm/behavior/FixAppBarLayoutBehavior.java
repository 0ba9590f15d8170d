/*
 * Keeps AppBarLayout's default nested-scroll handling, but ends a non-touch (fling) nested scroll
 * once the bar reaches the edge it is moving toward. Both overrides call super first, so the
 * offset checked is the one after the bar has moved. They then pass the relevant dy to
 * stopNestedScrollAtEdge.
 */
package com.cyvidex.usm.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * onNestedScroll 停止滚动解决在某些时候二次滑动无法滑动回顶部或取消折叠的Bug
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    /**
     * This two-argument form lets CoordinatorLayout create the behavior when a layout's XML names
     * it.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedScrollAtEdge(dyUnconsumed, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, abl, target, type);
    }

    private void stopNestedScrollAtEdge(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {//表示非手指触发的滑动
            int topOffset = getTopAndBottomOffset();
            // && binds tighter than ||, so there are two cases: the bar is fully expanded (offset
            // 0), or it is fully collapsed. With a total scroll range of 200, the offset runs from
            // 0 to -200, so collapsed means -200.
            if (dy < 0 && topOffset == 0 || dy > 0 && topOffset == -abl.getTotalScrollRange()) {//dy<0表示列表向下滑动了，dy>0表示列表向上滑动了
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);//停止AppBarLayout嵌套滑动，恢复滑动状态
            }
        }
    }
}
