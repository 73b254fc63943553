/*
 * Extends the library's expandable text view so that its inner TextView is exposed and links in it
 * can be tapped.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.honey.online.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class MyColTextView extends ExpandableTextView {
    public MyColTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyColTextView(Context context) {
        super(context);
    }

    public TextView getTv() {
        return mTv;
    }

    @Override
    public void onClick(View view) {
        int _id = view.getId();
        // Only clicks on the expand_collapse view reach the library's toggle, and clicks from any
        // other view are ignored.
        if (_id == R.id.expand_collapse) {
            super.onClick(view);
        }
    }

    public void enableLinkMovement() {
        mTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
