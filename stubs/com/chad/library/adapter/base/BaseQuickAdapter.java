/* Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): a RecyclerView adapter
 * that inflates one row layout per item and binds it in convert(helper, item), with item/child click
 * listeners, one header and one footer container, an empty view, load-more paging and an item-in animation.
 * Written from the app's calls. */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;

    /**
     * The library makes these view types public; here they are visible only inside this package.
     */
    static final int HEADER_VIEW = 0x10000111;
    static final int LOADING_VIEW = 0x10000222;
    static final int FOOTER_VIEW = 0x10000333;
    static final int EMPTY_VIEW = 0x10000555;

    private static final int LOAD_IDLE = 0, LOAD_RUNNING = 1, LOAD_FAILED = 2, LOAD_END = 3;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadState = LOAD_IDLE;
    private boolean mLoadEndGone;

    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position, or null when the position is outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoadState = LOAD_IDLE;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(item);
        if (wasEmpty) notifyDataSetChanged();
        else notifyItemInserted(mData.size() - 1 + headerCount());
    }

    public void addData(Collection<? extends T> items) {
        boolean wasEmpty = mData.isEmpty();
        int start = mData.size();
        mData.addAll(items);
        if (wasEmpty) notifyDataSetChanged();
        else notifyItemRangeInserted(start + headerCount(), items.size());
    }

    public void setData(int index, T item) {
        mData.set(index, item);
        notifyItemChanged(index + headerCount());
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + headerCount());
            notifyItemRangeChanged(position + headerCount(), mData.size() - position);
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Unlike the library, which sets row click listeners when it creates a row, this stub sets
        // them on bind, so this full refresh is what lets shown rows pick up a new listener.
        rebindShownRows();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        rebindShownRows();
    }

    /** Rows get their click listeners when bound, so rows already shown are bound again. */
    private void rebindShownRows() {
        if (hasObservers() && getItemCount() > 0) notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- recycler view, header, footer, empty view ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** Whether the header stays visible while the empty view is shown. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // only when made: the layout's params carry its row (ViewHolder) once RecyclerView shows it
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) height = lp.height;
            // Only the empty view's height is taken over; the library copies its width too, while
            // this container always matches the parent's width.
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Inflates the layout into the RecyclerView given to bindToRecyclerView or setOnLoadMoreListener. */
    public void setEmptyView(int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("bind the adapter to a RecyclerView before setEmptyView(layoutResId)");
        }
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadState = LOAD_IDLE;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    /** True while a load-more request is running. */
    public boolean isLoading() {
        return mLoadState == LOAD_RUNNING;
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAILED);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; gone hides the load-more row, otherwise it shows a "no more" text. */
    public void loadMoreEnd(boolean gone) {
        if (loadMoreCount() == 0) return;
        mLoadEndGone = gone;
        mLoadState = LOAD_END;
        notifyDataSetChanged();
    }

    /** Resets the load-more row so that binding it asks for the next page again. */
    public void notifyLoadMoreToLoading() {
        // The library ignores this call while a request is running; here a running request is
        // reset to idle too, so the next bind of the row requests the page again.
        setLoadState(LOAD_IDLE);
    }

    /** Turns load-more off now and back on after layout if the rows fill the RecyclerView (unless new data turned it on already). */
    public void disableLoadMoreIfNotFullPage() {
        // Without a RecyclerView this returns quietly, where the library throws; it also does
        // nothing when no load-more listener is set.
        if (mRecyclerView == null || mLoadMoreListener == null) return;
        mLoadMoreEnable = false;
        notifyDataSetChanged();
        final RecyclerView rv = mRecyclerView;
        rv.post(() -> {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            // Only LinearLayoutManager and its subclasses are measured; the library also checks
            // StaggeredGridLayoutManager, which here leaves load-more off.
            if (!(lm instanceof LinearLayoutManager) || mData.isEmpty()) return;
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            boolean full = llm.findFirstCompletelyVisibleItemPosition() > 0
                    || llm.findLastCompletelyVisibleItemPosition() + 1 < getItemCount();
            if (full && !mLoadMoreEnable) {
                mLoadMoreEnable = true;
                mLoadState = LOAD_IDLE;
                notifyDataSetChanged();
            }
        });
    }

    private void setLoadState(int state) {
        // With no load-more row counted, the state still changes without a notify, so
        // loadMoreComplete after loadMoreEnd(true) makes the row count again at the next refresh;
        // the library's loadMoreComplete returns unchanged in that case.
        if (loadMoreCount() == 0) {
            mLoadState = state;
            return;
        }
        boolean wasShown = mLoadState != LOAD_END || !mLoadEndGone;
        mLoadState = state;
        if (wasShown) notifyItemChanged(getItemCount() - 1);
        else notifyItemInserted(getItemCount() - 1);
    }

    // ---- animation ----

    public void openLoadAnimation() {
        openLoadAnimation(ALPHAIN);
    }

    /**
     * Only SCALEIN scales rows in; every other nonzero type fades them in, while the library has
     * further types such as bottom and slide-in animations.
     */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    // ---- positions and view types ----

    int headerCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmpty() {
        return mData.isEmpty() && mEmptyLayout != null && mEmptyLayout.getChildCount() > 0;
    }

    private int loadMoreCount() {
        if (mLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        return mLoadState == LOAD_END && mLoadEndGone ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return (mHeadAndEmptyEnable ? headerCount() : 0) + 1;
        }
        return headerCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return mHeadAndEmptyEnable && headerCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int header = headerCount();
        if (position < header) return HEADER_VIEW;
        int index = position - header;
        if (index < mData.size()) return getDefItemViewType(index);
        index -= mData.size();
        if (index < footerCount()) return FOOTER_VIEW;
        return LOADING_VIEW;
    }

    /** View type of a data row; BaseMultiItemQuickAdapter uses the item's type. */
    protected int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Inflates the row layout for a data view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    private boolean isSpecialType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW: view = detach(mHeaderLayout); break;
            case FOOTER_VIEW: view = detach(mFooterLayout); break;
            case EMPTY_VIEW: view = detach(mEmptyLayout); break;
            case LOADING_VIEW: view = newLoadMoreView(mContext); break;
            default: view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        // The library instantiates the adapter's declared K type by reflection; this stub always
        // makes a plain BaseViewHolder, so a K subclass fails with a ClassCastException where the
        // holder is used as that subclass.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMore(holder);
            return;
        }
        if (isSpecialType(viewType)) return;
        final K h = holder;
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = h.getAdapterPosition();
                if (p != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, p - headerCount());
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int p = h.getAdapterPosition();
                return p != RecyclerView.NO_POSITION && mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(this, v, p - headerCount());
            });
        }
        convert(holder, getItem(position - headerCount()));
    }

    private void bindLoadMore(K holder) {
        TextView view = (TextView) holder.itemView;
        view.setOnClickListener(null);
        switch (mLoadState) {
            case LOAD_FAILED:
                view.setText("加载失败，点击重试");
                view.setOnClickListener(v -> {
                    mLoadState = LOAD_IDLE;
                    notifyItemChanged(getItemCount() - 1);
                });
                break;
            case LOAD_END:
                view.setText("没有更多数据了");
                break;
            default:
                view.setText("加载中…");
                if (mLoadState == LOAD_IDLE) {
                    mLoadState = LOAD_RUNNING;
                    // outside the layout pass, so the listener may change the data
                    view.post(() -> {
                        if (mLoadState == LOAD_RUNNING && mLoadMoreListener != null) {
                            mLoadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (isSpecialType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
                ((androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        int position = holder.getLayoutPosition();
        if (mAnimationType != 0 && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            View v = holder.itemView;
            if (mAnimationType == SCALEIN) {
                ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1f).setDuration(300).start();
            } else {
                ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).setDuration(300).start();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = glm.getSpanSizeLookup();
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isSpecialType(getItemViewType(position))) return glm.getSpanCount();
                    return old.getSpanSize(position);
                }
            });
        }
    }

    // ---- helpers ----

    private static LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * The library's default load-more row is an inflated layout with a progress indicator and
     * separate state views; here a single 40 dp TextView shows each state's text.
     */
    private static TextView newLoadMoreView(Context context) {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setTextColor(0xFF999999);
        return view;
    }
}
