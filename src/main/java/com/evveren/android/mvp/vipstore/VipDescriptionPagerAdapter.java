package com.evveren.android.mvp.vipstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.f.a_2;
import com.evveren.android.R;
import com.evveren.android.data.VIPDescription;
import com.evveren.android.util.ImageLoaderHelper;

/**
 * Pager over an array of descriptions. Each page shows only the image, while the activity shows
 * the title and body.
 */
public class VipDescriptionPagerAdapter extends a_2 {

    private VIPDescription[] descriptions;

    public VipDescriptionPagerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    public void setDescriptions(VIPDescription[] descriptions) {
        this.descriptions = descriptions;
        b();
    }

    @Override
    public View b(ViewGroup container, int position) {
        // position must lie between 0 and d() - 1, and the array must be set before pages are
        // created.
        VIPDescription vd = descriptions[position];
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.vip_description_viewpager, container, false);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        ImageLoaderHelper.getInstance().loadImage(image, vd.getImage());
        return v;
    }

    /**
     * A null array counts as zero pages.
     */
    @Override
    public int d() {
        return descriptions == null ? 0 : descriptions.length;
    }

    /**
     * The page object is the inflated view itself, so identity comparison works, and removal takes
     * out that same view.
     */
    @Override
    public boolean a(View view, Object o) {
        return view == o;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
