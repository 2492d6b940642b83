package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the image slider library's view, which no registry serves. It shows its adapter's
 * items one at a time and, once auto cycle is started, moves on every scroll time: forward, or
 * backward for direction 1.
 */
public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;
    private int position, direction, scrollTimeInSec = 2;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (!autoCycle || count == 0) return;
            // Direction 1 steps back one item, like the library's left direction. Any other value,
            // including 2, which the library treats as back and forth, steps forward here.
            show((position + (direction == 1 ? count - 1 : 1)) % count);
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) removeCallbacks(cycle);
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    @SuppressWarnings("unchecked")
    private void show(int position) {
        this.position = position;
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) return;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView);
    }
}
