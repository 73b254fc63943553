/*
 * Hosts a user-detail fragment in a screen without a status bar. The static entry methods put the
 * user id under "targetId" and the "isInClub" flag. One of them also adds "isDynamicOn". initView
 * reads the id, builds the fragment with that id and the intent's extras, and adds it to the
 * fragment container.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.my.fragment.UserDetailFragment;

public class UserDetailActivity extends BaseActivity {
    /**
     * Starts from a fragment with no result expected. The intent is built from the fragment's
     * activity as its context.
     */
    public static void enterUserDetailActivity(Fragment fragment, String userId, int isClubOn){
        Intent intent = new Intent(fragment.getActivity(),UserDetailActivity.class);
        intent.putExtra("targetId",userId);
        intent.putExtra("isInClub", isClubOn);
        fragment.startActivity(intent);
    }

    public static void enterUserDetailActivity(Context context, String userId, int isClubOn){
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("targetId",userId);
        intent.putExtra("isInClub", isClubOn);
        context.startActivity(intent);
    }

    /**
     * Same as the fragment variant, but it also passes the isDynamicOn flag.
     */
    public static void enterUserDetailActivity(Fragment fragment, String userId, int isClubOn, int isDynamicOn){
        Intent intent = new Intent(fragment.getActivity(),UserDetailActivity.class);
        intent.putExtra("targetId",userId);
        intent.putExtra("isInClub", isClubOn);
        intent.putExtra("isDynamicOn", isDynamicOn);
        fragment.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        String userId = getIntent().getStringExtra("targetId");
        // A missing or empty id leaves the screen blank: the status bar stays and no fragment is
        // added.
        if (TextUtils.isEmpty(userId)){
            return;
        }
        CommonUtil.hideStatusBar(this,true);
        UserDetailFragment userDetailFragment =  new UserDetailFragment();
        userDetailFragment.setTargetId(userId);
        // The fragment gets the same extras, so isInClub and isDynamicOn reach it along with
        // targetId.
        userDetailFragment.setArguments(getIntent().getExtras());
        // commit schedules the add, so the fragment attaches after initView returns, not during
        // it.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, userDetailFragment).commit();
    }

    @Override
    protected void onClick() {

    }
}
