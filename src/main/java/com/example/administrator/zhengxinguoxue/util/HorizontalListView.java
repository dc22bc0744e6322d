/*
 * Lays out every adapter item in one row and scrolls the row sideways by shifting child positions,
 * not by View scrolling. rebuild() turns the adapter into children and runs on setAdapter and on
 * each data change. onMeasure sizes the children, onLayout places them offset by scrollX, and the
 * touch methods keep scrollX within the content's bounds. A tap falls through to the child's click
 * listener, which reports the item through performItemClick.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row: every item of its adapter side by side, scrolled sideways by drag,
 * with item clicks going to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels the row is shifted left, kept between 0 and the content width minus the view width.
     */
    private int scrollX;
    private float lastX;
    private float downX;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its data changes from rebuilding this view once it
        // has been replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollX = 0;
        rebuild();
    }

    private void rebuild() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                final int position = i;
                // Views are created with no convertView, so each rebuild makes every item view
                // again and nothing is recycled.
                View child = adapter.getView(i, null, this);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performItemClick(v, position, adapter.getItemId(position));
                    }
                });
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout skips a layout request for each child; the single requestLayout
                // below covers them all.
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets each child take its natural width; its height is capped by
            // this view's height unless that height is unspecified.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: widths 100 and 150 with scrollX 40 place the children at -40..60 and 60..210.
        int x = -scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int contentWidth() {
        int w = 0;
        for (int i = 0; i < getChildCount(); i++) {
            w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture for scrolling only after the finger moves more than 10 px from
            // where it went down, so shorter taps stay with the child's click listener.
            return Math.abs(ev.getX() - downX) > 10;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: 500 px of content in a 300 px view gives max 200; at scrollX 190, a 20 px
            // drag to the left yields 210, which is clamped to 200.
            int max = Math.max(0, contentWidth() - getWidth());
            scrollX = Math.max(0, Math.min(max, scrollX + (int) (lastX - ev.getX())));
            lastX = ev.getX();
            requestLayout();
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0) {
            // When the first pointer lifts, tracking continues from the pointer at index 1, so the
            // next move does not jump.
            lastX = ev.getX(1);
        }
        return true;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
