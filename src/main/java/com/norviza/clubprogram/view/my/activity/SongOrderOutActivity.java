/*
 * Fills the shared song order list screen with sent orders: a fixed title and one
 * MySongOrderOutFragment per status.
 */
package com.norviza.clubprogram.view.my.activity;

import androidx.fragment.app.Fragment;

import com.norviza.clubprogram.view.my.fragment.MySongOrderOutFragment;

/**
 * 我的点唱：the song orders the user sent.
 */
public class SongOrderOutActivity extends SongOrderListActivity {

    @Override
    protected String getTitleText() {
        return "我的点唱";
    }

    @Override
    protected Fragment createPage(int status) {
        return new MySongOrderOutFragment(status);
    }
}
