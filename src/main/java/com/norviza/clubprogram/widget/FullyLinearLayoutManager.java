package com.norviza.clubprogram.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists shown in full: with auto-measure (on for
 * LinearLayoutManager) a wrap_content RecyclerView measures every item and takes the full height
 * of its list.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
