/*
 * Feeds the looping description pager in VIPStoreActivity. setDescriptions replaces the array and
 * refreshes the pages. getRealCount reports the array's length, or 0 when no array is set. getView
 * inflates a page and loads the entry's image into it. Each page view also serves as its own key
 * for isViewFromObject and destroyItem.
 */
package com.evveren.android.mvp.vipstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.evveren.android.R;
import com.evveren.android.data.VIPDescription;
import com.evveren.android.util.imageapi.ImageLoaderManager;

public class VipDescriptionPagerAdapter extends LoopPagerAdapter {

    private VIPDescription[] descriptions;

    public VipDescriptionPagerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    public void setDescriptions(VIPDescription[] descriptions) {
        this.descriptions = descriptions;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position must lie between 0 and getRealCount() - 1, and the array must be set before pages are
        // created.
        VIPDescription vd = descriptions[position];
        // The page is inflated without being attached; it is returned and later removed from the
        // container by destroyItem.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.vip_description_viewpager, container, false);
        ImageView image = v.findViewById(R.id.image);
        // Only the image is set on each page. Titles and bodies are shown in the activity's own
        // text views when a page is selected.
        ImageLoaderManager.getInstance().load(image, vd.getImage());
        return v;
    }

    @Override
    public int getRealCount() {
        return descriptions == null ? 0 : descriptions.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object here is the view that getView returned, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
