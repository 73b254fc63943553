// Stand-in for XMarqueeView (com.stx.xmarqueeview), not served by any registry: makes and binds
// the rows a marquee flips through; setData swaps the rows and rebuilds the marquee.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    private XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        if (marqueeView != null) {
            marqueeView.rebuild();
        }
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    void attach(XMarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
