/*
 * Each page shows only the ImageView that the Adapter fills, and this stub draws no page
 * indicator, unlike BGABanner, which shows indicator points below its pages.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BGABanner (not served): shows one ImageView per model in a ViewPager, filled through
 * the Adapter; a tap on an item calls the Delegate. With auto-play on, it moves to the next page every
 * 3 seconds while attached.
 */
public class BGABanner extends FrameLayout {

    private static final long PLAY_INTERVAL = 3000;
    private final ViewPager pager;
    private int count;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Builds and fills one ImageView per model; the tips are not shown. */
    @SuppressWarnings("unchecked")
    public <M> void setData(final List<M> models, List<String> tips) {
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, v, models.get(position), position);
                }
            });
            if (adapter != null) adapter.fillBannerItem(this, view, models.get(i), i);
            views.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        count = views.size();
        play();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        autoPlay = autoPlayAble;
        play();
    }

    private void play() {
        removeCallbacks(next);
        if (autoPlay && count > 1 && isAttachedToWindow()) postDelayed(next, PLAY_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
