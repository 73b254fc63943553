package widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.honey.online.R;

/**
 * The lists' load-more footer: "正在加载..." while loading, a retry line after a failure and
 * "没有更多了" at the end (layout view_load_more_footer).
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
