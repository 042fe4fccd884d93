/*
 * Drives page advancing with one self-reposting Runnable on the view's own message queue. Every
 * start path first removes any pending copy, so no more than one is queued at a time. Attaching,
 * setting an adapter, an adapter data change and lifting a finger all restart the full delay,
 * while detaching and pressing cancel it.
 */
package boby.com.common.weight.autoViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager：显示在窗口上且多于一页时，每隔 INTERVAL 毫秒翻到下一页，最后一页之后回到第一页；
 * 手指按住时暂停，松开后重新计时。
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * 翻页间隔（毫秒）
     */
    public static final long INTERVAL = 3000;

    /**
     * attached gates startAutoScroll, so nothing is posted before the view is in a window or after
     * it leaves. observedAdapter remembers which adapter carries dataSetObserver, so it can be
     * unregistered when the adapter is replaced.
     */
    private boolean attached;
    private PagerAdapter observedAdapter;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // The modulo wraps after the last page: with 4 pages, item 3 gives (3 + 1) % 4 = 0.
            int next = (getCurrentItem() + 1) % adapter.getCount();
            // 回到第一页时不做滑动动画
            setCurrentItem(next, next != 0);
            // The task reposts itself, so scrolling keeps going until removeCallbacks runs. With
            // one page or none, it returns above without reposting.
            postDelayed(this, INTERVAL);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            startAutoScroll();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old adapter is unregistered before the replacement, so its later data changes no
        // longer restart this pager.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            // 数据变了（例如轮播图加载完成）重新开始计时
            adapter.registerDataSetObserver(dataSetObserver);
        }
        startAutoScroll();
    }

    /**
     * 开始（或重新开始）自动翻页
     */
    public void startAutoScroll() {
        removeCallbacks(scrollTask);
        PagerAdapter adapter = getAdapter();
        if (attached && adapter != null && adapter.getCount() > 1) {
            postDelayed(scrollTask, INTERVAL);
        }
    }

    /**
     * 停止自动翻页
     */
    public void stopAutoScroll() {
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared before stopping, so a data change that arrives later cannot post the
        // task again.
        attached = false;
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches aimed at child pages pass through here too. Any press pauses scrolling, and UP
        // or CANCEL starts the full interval again.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
