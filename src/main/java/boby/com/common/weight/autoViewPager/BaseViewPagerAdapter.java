/*
 * Implements PagerAdapter by inflating a fresh page view for each position, letting the subclass
 * fill it, and attaching a click handler that reports that position and its item. The caller's
 * list is read directly for every count and every page creation. Because getItemPosition always
 * returns POSITION_NONE, a data-change notification makes ViewPager destroy and re-create every
 * live page rather than reuse them.
 */
package boby.com.common.weight.autoViewPager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图的适配器：每一页用同一个布局，子类在 loadImage 里填内容，点一页回调 OnAutoViewPagerItemClickListener。
 * 适配器直接用传入的 list，调用方往同一个 list 里加数据后调用 notifySetChanged 刷新。
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    /**
     * 点击某一页的回调
     */
    public interface OnAutoViewPagerItemClickListener<T> {
        void onItemClick(int position, T itemData);
    }

    private final Context context;
    private final int layoutId;
    /**
     * A null list is treated as zero pages by getCount.
     */
    private final List<T> list;
    private OnAutoViewPagerItemClickListener<T> listener;

    public BaseViewPagerAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    /**
     * 给一页填内容
     *
     * @param view     这一页的布局
     * @param position 位置
     * @param itemData 这一页的数据
     */
    public abstract void loadImage(View view, int position, T itemData);

    public void setListener(OnAutoViewPagerItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 数据变了之后刷新全部页面
     */
    public void notifySetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        // The click handler keeps the position and item captured at creation. After the list
        // changes, it still reports those until a notify re-creates the page.
        final T itemData = list.get(position);
        loadImage(view, position, itemData);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, itemData);
                }
            }
        });
        // The page has to be added to the container here. The returned view is also the key that
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 刷新时所有页面都重新生成
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
