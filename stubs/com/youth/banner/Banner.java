// Stand-in for the com.youth.banner library (not served by Maven Central): only the members this app calls, written from this app's callers.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one page per image. start() builds the pages; a click on a page reports its
 * position; with auto play on, the pages turn every delay time.
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private ImageLoader imageLoader;
    private List<?> images = new ArrayList<>();
    private int pageCount;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Auto play is off unless isAutoPlay(true) is called; the library's Banner auto-plays by
     * default.
     */
    private boolean autoPlay;
    private int delayTime = 2000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // After the last page, this jumps back to page 0 through setCurrentItem's scroll; the
            // library's banner loops by padding its pages with a copy at each end, so it keeps
            // moving forward.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pageCount);
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // This banner draws no indicator of its own, so the style (the app passes NOT_INDICATOR) and
    // the indicator gravity change nothing.
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // A transformer that can't be built throws here; the library's Banner logs the failure
            // and goes on without the animation.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Builds one page per image and shows the first.
     */
    public Banner start() {
        final List<Object> pages = new ArrayList<Object>(images);
        pageCount = pages.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), pages.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerListener != null) {
                            bannerListener.OnBannerClick(position);
                        }
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(nextPage);
        if (autoPlay && pageCount > 1) {
            postDelayed(nextPage, delayTime);
        }
    }

    // A finger on the banner holds the auto play until it is lifted.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
