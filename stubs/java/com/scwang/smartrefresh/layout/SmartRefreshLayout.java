// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), whose old package no registry serves:
// a layout holding one content view, with a header pulled down to refresh and a footer pulled up to
// load more. Listeners fire on a pull past the header/footer height and on autoRefresh/autoLoadMore;
// the finish* calls end the state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator = (context, layout) -> new ClassicsHeader(context);
    private static DefaultRefreshFooterCreator sFooterCreator = (context, layout) -> new ClassicsFooter(context);

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    /** 拖动距离与位移之比 */
    private static final float DRAG_RATE = 0.5f;

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private int mState = NONE;
    private float mOffset;
    private float mTouchY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = sHeaderCreator.createRefreshHeader(context, this);
        mFooter = sFooterCreator.createRefreshFooter(context, this);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /** 内容视图：第一个不是头、尾的子视图 */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** 没手动设置过时，设了加载监听即可上拉加载 */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != NONE || !isEnabled()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != NONE || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mHeader.showState(ClassicsHeader.REFRESH_HEADER_FINISH, false);
            // The offset returns to 0 at once, so the finished text is hardly seen. The library
            // keeps the finished header shown for a moment and then animates it away.
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mFooter.showState(mNoMoreData ? ClassicsFooter.REFRESH_FOOTER_NOTHING : ClassicsFooter.REFRESH_FOOTER_FINISH, false);
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
        mFooter.showState(ClassicsFooter.REFRESH_FOOTER_NOTHING, false);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        mFooter.showState(ClassicsFooter.REFRESH_FOOTER_PULLING, false);
        return this;
    }

    private void startRefresh() {
        mState = REFRESHING;
        mHeader.showState(ClassicsHeader.REFRESH_HEADER_REFRESHING, true);
        // The header jumps straight to its full height and the listener runs at once, inside
        // autoRefresh or the release. The library animates the header open before calling
        // onRefresh.
        moveTo(mHeader.getHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        mFooter.showState(ClassicsFooter.REFRESH_FOOTER_LOADING, true);
        moveTo(-mFooter.getHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    private void reset() {
        mState = NONE;
        moveTo(0);
    }

    /** 内容下移 offset（上拉时为负），头尾跟着内容走 */
    private void moveTo(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mHeader.getHeight());
        mFooter.setTranslationY(offset + mFooter.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mState == REFRESHING) {
            moveTo(mHeader.getHeight());
        } else if (mState == LOADING) {
            moveTo(-mFooter.getHeight());
        } else {
            moveTo(mOffset);
        }
    }

    private boolean canPullDown() {
        View content = getContentView();
        return isEnabled() && mState == NONE && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = getContentView();
        return isEnabled() && mState == NONE && mEnableLoadMore && !mNoMoreData
                && (content == null || !content.canScrollVertically(1));
    }

    /** 手指移动 dy 后是否开始拖动 */
    private boolean startDrag(float dy) {
        if (dy > mTouchSlop && canPullDown()) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && canPullUp()) {
            mState = PULL_UP;
        } else {
            return false;
        }
        mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return mState == NONE && startDrag(ev.getY() - mTouchY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (mState == NONE && !startDrag(ev.getY() - mTouchY)) {
                    return true;
                }
                onDrag((ev.getY() - mTouchY) * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(float offset) {
        if (mState == PULL_DOWN) {
            offset = Math.max(0, offset);
            mHeader.showState(offset >= mHeader.getHeight() ? ClassicsHeader.REFRESH_HEADER_RELEASE
                    : ClassicsHeader.REFRESH_HEADER_PULLING, false);
            moveTo(offset);
        } else if (mState == PULL_UP) {
            offset = Math.min(0, offset);
            mFooter.showState(-offset >= mFooter.getHeight() ? ClassicsFooter.REFRESH_FOOTER_RELEASE
                    : ClassicsFooter.REFRESH_FOOTER_PULLING, false);
            moveTo(offset);
        }
    }

    /** 松手：拉过头/尾的高度就开始刷新/加载，否则回弹 */
    private void onRelease() {
        if (mState == PULL_DOWN && mOffset > 0 && mOffset >= mHeader.getHeight()) {
            startRefresh();
        } else if (mState == PULL_UP && mOffset < 0 && -mOffset >= mFooter.getHeight()) {
            startLoadMore();
        } else if (mState == PULL_DOWN || mState == PULL_UP) {
            // A short pull snaps back with no rebound animation, unlike the library.
            reset();
        }
    }
}
