/*
 * Shows the contact list screen: three friend-type tabs, an optional horizontal row of platform
 * tabs, a pull-to-refresh list and a letter side bar. Every reload goes through
 * presenter.loadContacts with the current friendType and platformId, so tab clicks,
 * pull-to-refresh and ContactRefreshEvent first update those fields and then reload. loadData asks
 * for platform status first; showPlatforms starts the first contact load, and showContacts builds
 * the SortAdapter on its first call and swaps the data on later calls. Tapping a row opens either
 * a chat or a user homepage, depending on the user id.
 */
package com.norviza.clubprogram.contact.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import contract.ContactView;

import presenter.ContactPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.contact.model.SortAdapter;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformTabAdapter;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.SideBar;

import java.util.List;

import event.ContactRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明:通讯录列表
 */
public class ContactFragment extends BaseMvpFragment<ContactPresenter> implements ContactView, SideBar.OnTouchingLetterChangedListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These view fields are assigned by ContactFragment_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycle_contact)
    RecyclerView contactRecycleView;
    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;

    @BindView(R.id.tv_close_friend)
    TextView closeFriendTv;
    @BindView(R.id.tv_normal_friend)
    TextView normalFriendTv;
    @BindView(R.id.tv_pub_friend)
    TextView pubFriendTv;

    /**
     * Last list received in showContacts; it is also handed to sortAdapter for section lookups.
     */
    private List<ContactMemberData> contacts;
    /**
     * Created lazily in showContacts, so it stays null until the first contact load returns.
     */
    private SortAdapter sortAdapter;

    /**
     * Set to 1, 2 or 3 by the closeFriendTv, normalFriendTv and pubFriendTv tabs; it starts at 1
     * to match the tab highlighted in initViews.
     */
    private int friendType = 1;
    private ForwardPlatformTabAdapter platformTabAdapter;
    /**
     * Null until a platform tab is picked; the leading tab added in showPlatforms also carries
     * null.
     */
    private Long platformId = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy, so a ContactRefreshEvent reloads the list
        // for as long as the fragment lives.
        EventBus.getDefault().register(this);

        closeFriendTv.setTextColor(Color.parseColor("#FF56AB"));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(manager);

        platformTabAdapter = new ForwardPlatformTabAdapter();
        recycleViewTab.setAdapter(platformTabAdapter);

        platformTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the already selected tab is ignored, which avoids a redundant reload.
                if(platformTabAdapter.getSelectedPosition() == position){
                    return;
                }

                ForwardPlatformInfoData info = (ForwardPlatformInfoData) adapter.getItem(position);
                platformId = info.getPlatformId();
                platformTabAdapter.setSelectedPosition(position);
                presenter.loadContacts(swipeLayout, friendType, platformId);
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadContacts(swipeLayout, friendType, platformId);

            }
        });

        // Each friend-type tab sets friendType, highlights itself in #FF56AB, resets the other two
        // to white and reloads with the current platformId.
        closeFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendType = 1;
                closeFriendTv.setTextColor(Color.parseColor("#FF56AB"));
                normalFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                pubFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                presenter.loadContacts(swipeLayout, friendType, platformId);
            }
        });

        normalFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendType = 2;
                normalFriendTv.setTextColor(Color.parseColor("#FF56AB"));
                closeFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                pubFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                presenter.loadContacts(swipeLayout, friendType, platformId);
            }
        });

        pubFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendType = 3;
                pubFriendTv.setTextColor(Color.parseColor("#FF56AB"));
                normalFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                closeFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                presenter.loadContacts(swipeLayout, friendType, platformId);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadPlatformStatus();
    }

    @Override
    public void showPlatforms(ForwardPlatformStatusData data) {

        // Contacts load whatever the status is, so the list appears even when the platform tab row
        // stays hidden.
        presenter.loadContacts(swipeLayout, friendType, platformId);

        // Only status 2 shows the platform tabs; an entry with a null platformId is inserted at
        // index 0 of the received list, so picking the first tab resets platformId to null.
        if(data.getStatus() == 2L){
            recycleViewTab.setVisibility(View.VISIBLE);

            ForwardPlatformInfoData info = new ForwardPlatformInfoData();
            info.setPlatformId(null);
            info.setPlatformName("遇见心动");
            data.getPlatforms().add(0,info);

            platformTabAdapter.setNewData(data.getPlatforms());
        }else{
            recycleViewTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContacts(List<ContactMemberData> contacts) {

        this.contacts = contacts;

        // Later loads update both the adapter's section list and its displayed data; setting only
        // one would leave headers and side-bar jumps out of step.
        if(sortAdapter != null){
            sortAdapter.setContacts(this.contacts);
            sortAdapter.setNewData(this.contacts);
        }else{

            // On the first load this sets up the vertical layout manager, the empty view, the
            // adapter and the row click listener, each exactly once.
            sortAdapter = new SortAdapter(this.contacts);

            LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            contactRecycleView.setLayoutManager(manager);

            sortAdapter.setEmptyView(R.layout.layout_data, contactRecycleView);
            contactRecycleView.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener(this);
        }
    }

    @Subscribe
    public void onEvent(ContactRefreshEvent event) {

        presenter.loadContacts(swipeLayout, friendType, platformId);
    }

    @Override
    public void onLetterChanged(String letter) {

        // Uses the first character of the touched letter; -1, meaning no contact has that initial,
        // leaves the list where it is, and offset 0 puts the group's first row at the top.
        int position = sortAdapter.positionOfLetter(letter.charAt(0));
        if(position != -1){

            LinearLayoutManager layoutManager = (LinearLayoutManager)contactRecycleView.getLayoutManager();
            if(layoutManager != null){
                layoutManager.scrollToPositionWithOffset(position,0);

            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ContactMemberData data = (ContactMemberData) adapter.getItem(position);
        if(data != null){

            // Ids above 18900000000 open PubChatActivity with the id prefixed by "co.user."; all
            // other ids open that user's homepage.
            if(data.getUserId() > 18900000000l){
                PubChatActivity.start(getActivity(),"co.user."+data.getUserId());

            }else{
                UserHomepageActivity.openHomepage(getActivity(),String.valueOf(data.getUserId()));
            }
        }

    }

    public Long getPlatformId() {
        return platformId;
    }

    @Override
    public void onDestroy() {

        // The isRegistered check means unregister runs only if registration took place.
        contacts = null;
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
