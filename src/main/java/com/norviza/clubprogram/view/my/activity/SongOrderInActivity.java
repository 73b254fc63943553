/*
 * Fills the shared song order list screen with received orders: a fixed title and one
 * MySongOrderInFragment per status.
 */
package com.norviza.clubprogram.view.my.activity;

import androidx.fragment.app.Fragment;

import com.norviza.clubprogram.view.my.fragment.MySongOrderInFragment;

/**
 * 点唱接单：the song orders the singer received.
 */
public class SongOrderInActivity extends SongOrderListActivity {

    @Override
    protected String getTitleText() {
        return "点唱接单";
    }

    @Override
    protected Fragment createPage(int status) {
        return new MySongOrderInFragment(status);
    }
}
