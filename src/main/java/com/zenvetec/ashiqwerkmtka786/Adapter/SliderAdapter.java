/*
 * Feeds the auto image slider from the dashboard's slider list. getCount sizes it,
 * onCreateViewHolder makes a bare full-size ImageView for each page, and onBindViewHolder has
 * Picasso load each item's image address into that view. The holder adds nothing to the library's
 * ViewHolder. The bind step casts itemView back to ImageView, which always holds because every
 * holder is built around one.
 */
package com.zenvetec.ashiqwerkmtka786.Adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.zenvetec.ashiqwerkmtka786.model.DashboardResponse;

import java.util.List;

/**
 * Shows the dashboard's slider items, each as its image loaded from its address.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderHolder> {
    private final Context mCtx;
    private final List<DashboardResponse.Slider> sliderList;

    public SliderAdapter(Context mCtx, List<DashboardResponse.Slider> sliderList) {
        this.mCtx = mCtx;
        this.sliderList = sliderList;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so onBindViewHolder is never asked for a position then.
        return sliderList == null ? 0 : sliderList.size();
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        ImageView imageView = new ImageView(mCtx);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new SliderHolder(imageView);
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
        Picasso.get().load(sliderList.get(position).getImage()).into((ImageView) holder.itemView);
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        SliderHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
