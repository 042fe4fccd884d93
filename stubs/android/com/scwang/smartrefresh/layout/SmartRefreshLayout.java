// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this project's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 下拉刷新、上拉加载的布局。XML 里包住一个内容 view（列表等）；子 view 中实现了 RefreshHeader /
 * RefreshFooter 的作为头部/底部，没有时用一行文字的默认头部/底部。
 * <p>
 * 内容到顶后继续下拉、超过头部高度松手，或调用 autoRefresh()，进入刷新并调用刷新监听；
 * 内容到底后继续上拉、超过底部高度松手，进入加载并调用加载监听。finishRefresh / finishLoadmore 结束。
 * setEnableRefresh / setEnableLoadmore 关掉对应的手势和 autoRefresh。加载默认关闭，设置加载监听时打开
 * （除非已经手动 setEnableLoadmore）。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** 拖动距离折半，手感上有阻尼 */
    private static final float DRAG_RATE = 0.5f;

    private View mRefreshContent;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mOnMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    /** 内容的偏移：正数为下拉露出头部，负数为上拉露出底部 */
    private int mSpinner = 0;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mIsBeingDragged;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader == null) {
            // The library's own default header and footer are animated views; here both are a
            // single line of text.
            setRefreshHeader(new ClassicView(getContext(), true));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicView(getContext(), false));
        }
        // 内容在最上层
        if (mRefreshContent != null) {
            mRefreshContent.bringToFront();
        }
    }

    // ---------------------------------------------------------------- 头部、底部

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() != this) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        View view = footer.getView();
        if (view.getParent() != this) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    // ---------------------------------------------------------------- 测量、布局

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mRefreshContent) {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mRefreshContent) {
                child.layout(left, top, left + w, top + h);
            } else if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // 头部藏在内容上方，随 mSpinner 移下来
                child.layout(left, top - h, left + w, top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int bottom = getMeasuredHeight() - getPaddingBottom();
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applySpinner();
    }

    private int getHeaderHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int getFooterHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        applySpinner();
    }

    private void applySpinner() {
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(mSpinner);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
    }

    // ---------------------------------------------------------------- 手势

    private boolean canContentScrollUp() {
        return mRefreshContent != null && mRefreshContent.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return mRefreshContent != null && mRefreshContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && mState == RefreshState.None) {
                    float dy = ev.getY() - mTouchY;
                    if (dy > mTouchSlop && mEnableRefresh && !canContentScrollUp()) {
                        mIsBeingDragged = true;
                        mTouchY = mTouchY + mTouchSlop;
                    } else if (dy < -mTouchSlop && mEnableLoadmore && !canContentScrollDown()) {
                        mIsBeingDragged = true;
                        mTouchY = mTouchY - mTouchSlop;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return mState == RefreshState.None && (mEnableRefresh || mEnableLoadmore);
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // 内容没接 DOWN 时由这里判断是否开始拖动
                    onInterceptTouchEvent(ev);
                }
                if (mIsBeingDragged) {
                    // The library damps the drag more and more as it grows and caps its length.
                    // Here the offset stays half the finger travel, with no limit.
                    onDragging((int) ((ev.getY() - mTouchY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDragging(int offset) {
        if (offset > 0 && mEnableRefresh) {
            moveSpinner(offset);
            int headerHeight = getHeaderHeight();
            notifyStateChanged(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderPulling(mRefreshHeader, headerHeight == 0 ? 1f : offset * 1f / headerHeight,
                        offset, headerHeight, headerHeight);
            }
        } else if (offset < 0 && mEnableLoadmore) {
            moveSpinner(offset);
            int footerHeight = getFooterHeight();
            notifyStateChanged(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterPulling(mRefreshFooter, footerHeight == 0 ? 1f : -offset * 1f / footerHeight,
                        -offset, footerHeight, footerHeight);
            }
        } else {
            moveSpinner(0);
            notifyStateChanged(RefreshState.None);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            int offset = mSpinner;
            // The library animates the content back to rest and reports onHeaderReleasing or
            // onFooterReleasing at each step. Here the offset jumps to 0 with a single callback at
            // 0.
            moveSpinner(0);
            if (mOnMultiPurposeListener != null) {
                if (offset > 0) {
                    mOnMultiPurposeListener.onHeaderReleasing(mRefreshHeader, 0f, 0, getHeaderHeight(), getHeaderHeight());
                } else if (offset < 0) {
                    mOnMultiPurposeListener.onFooterReleasing(mRefreshFooter, 0f, 0, getFooterHeight(), getFooterHeight());
                }
            }
            notifyStateChanged(RefreshState.None);
        }
    }

    // ---------------------------------------------------------------- 刷新、加载

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    private void startRefresh() {
        int headerHeight = getHeaderHeight();
        // The library animates the header open to its full height before refreshing; here the
        // offset is set at once.
        moveSpinner(headerHeight);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, headerHeight, headerHeight);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onHeaderStartAnimator(mRefreshHeader, headerHeight, headerHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        int footerHeight = getFooterHeight();
        moveSpinner(-footerHeight);
        notifyStateChanged(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, footerHeight, footerHeight);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onFooterStartAnimator(mRefreshFooter, footerHeight, footerHeight);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onLoadmore(this);
        }
    }

    /**
     * 不用手势直接进入刷新（在下一次消息循环里开始，调用方这时已设好监听）。
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            // The library keeps RefreshFinish on screen for the delay that header.onFinish
            // returns, then animates back. This stub ignores that return value and resets to None
            // at once.
            notifyStateChanged(RefreshState.RefreshFinish);
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, true);
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onHeaderFinish(mRefreshHeader, true);
            }
            moveSpinner(0);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            // As in finishRefresh, the delay returned by footer.onFinish is ignored and the offset
            // snaps back without animation.
            notifyStateChanged(RefreshState.LoadFinish);
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, true);
            }
            if (mOnMultiPurposeListener != null) {
                mOnMultiPurposeListener.onFooterFinish(mRefreshFooter, true);
            }
            moveSpinner(0);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadmoreListener(listener);
        return this;
    }

    /**
     * 这个监听除了过程回调，也和刷新/加载监听一样收到 onRefresh / onLoadmore。
     */
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        mEnableLoadmore = mEnableLoadmore || (!mManualLoadmore && listener != null);
        return this;
    }

    /**
     * 默认的头部/底部：一行按状态变化的文字。
     */
    private static class ClassicView extends TextView implements RefreshHeader, RefreshFooter {
        private final boolean header;

        ClassicView(Context context, boolean header) {
            super(context);
            this.header = header;
            setGravity(Gravity.CENTER);
            setTextColor(Color.parseColor("#666666"));
            setTextSize(14);
            setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
            setText(header ? "下拉可以刷新" : "上拉加载更多");
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            return 0;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case None:
                    setText(header ? "下拉可以刷新" : "上拉加载更多");
                    break;
                case ReleaseToRefresh:
                    if (header) setText("释放立即刷新");
                    break;
                case PullDownToRefresh:
                    if (header) setText("下拉可以刷新");
                    break;
                case Refreshing:
                    if (header) setText("正在刷新...");
                    break;
                case RefreshFinish:
                    if (header) setText("刷新完成");
                    break;
                case ReleaseToLoad:
                    if (!header) setText("释放立即加载");
                    break;
                case PullToUpLoad:
                    if (!header) setText("上拉加载更多");
                    break;
                case Loading:
                    if (!header) setText("正在加载...");
                    break;
                case LoadFinish:
                    if (!header) setText("加载完成");
                    break;
            }
        }
    }
}
