/*
 * Shows a live stream's viewer ranking as a dialog with two tabs: a contribution ranking of VIP
 * viewers, loaded in one request, and a paged list of online viewers. onCreateView binds the
 * views, initView wires both lists to their adapters and listeners, and onViewCreated starts the
 * first ranking load through the presenter. The presenter answers through the VideoRankView
 * callbacks, which fill the adapters and keep rankData and audienceData matching what is shown, so
 * avatar taps can look up the tapped user by position. The audience tab's refresh, load-more and
 * tab-switch paths all share the page counter.
 */
package com.yj.videoshow.business.videorank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpDialogFragment;
import com.yj.videoshow.bean.LiveStreamViewerPageBean;
import com.yj.videoshow.bean.OnlineViewerBean;
import com.yj.videoshow.bean.TargetInfoBean;
import com.yj.videoshow.bean.VipViewerListBean;
import com.yj.videoshow.business.videoadapter.ShowAudienceAdapter;
import com.yj.videoshow.business.videoadapter.ShowRankAdapter;
import com.yj.videoshow.business.vidoeuserinfo.VideoUserInfoFragment;
import com.yj.videoshow.utils.RichTextImageView;

import hd.RankHelpDialog;
import hd.VideoRankPresenter;
import hd.VideoRankView;

import app.common.CommonUtils;

import session.UserSession;

import widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoRankFragment extends BaseMvpDialogFragment<VideoRankPresenter> implements VideoRankView {

    /**
     * Widgets are found by id in onCreateView, and every method that follows assumes they are set.
     */
    SwipeRefreshLayout rankRefresh;
    SwipeRefreshLayout audienceRefresh;
    RecyclerView rankList;
    RecyclerView audienceList;
    View rankBtn;
    View audienceRankBtn;
    TextView rankTab;
    TextView audienceTab;
    ImageView rankLine;
    ImageView audienceLine;
    LinearLayout myRankLayout;
    View closeBtn;
    TextView myRankText;
    ImageView myAvatar;
    RichTextImageView myNickname;
    TextView myContribution;
    TextView myDistance;

    View helpBtn;

    TextView noDataText;

    private ShowRankAdapter rankAdapter;
    private ShowAudienceAdapter audienceAdapter;

    /**
     * Holds the VIP entries the rank adapter shows, so item clicks can map an adapter position
     * back to a viewer. It is null after a response with no VIP list.
     */
    private List<OnlineViewerBean> rankData;
    /**
     * Holds the online viewers loaded so far. It is replaced when page one arrives and grows as
     * later pages are appended.
     */
    private List<OnlineViewerBean> audienceData;

    /**
     * One-based page index for online viewer requests. Load-more pre-increments it, so the first
     * load-more after the initial page asks for page 2. Refresh and tab switch reset it to 1.
     */
    private int page=1;

    /**
     * Read from the "isHost" argument in onCreateView. When true, the row with the current user's
     * own rank is never shown.
     */
    private boolean isHost = false;


    /**
     * Sets up the online viewer tab, whose data arrives page by page with ten entries per request.
     */
    private void initAudienceList() {
        audienceAdapter = new ShowAudienceAdapter(audienceData);

        audienceList.setLayoutManager(new LinearLayoutManager(getContext()));
        audienceAdapter.setEmptyView(R.layout.video_layout_no_data,audienceList);
        audienceList.setAdapter(audienceAdapter);

        audienceRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before the request makes onOnlineRankLoaded treat the answer as page
                // one and replace the list instead of appending to it.
                page=1;
                presenter.loadOnlineViewers(UserSession.getInstance().getLiveStreamId(),1,10);
            }
        });

        audienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new StringBuilder().append("onItemClick position: ").append(position).append(", view id: ").append(view.getId());
                // Only a tap on the avatar opens a profile.
                if (view.getId() == R.id.video_iv_my_avatar) {
                    if (audienceData==null||audienceData.size()<=0){
                        return;
                    }
                    // An anonymous viewer's profile stays closed to others, but the current user
                    // can still open their own.
                    if (audienceData.get(position).getUserInfo().getIsAnonymous()==1&&audienceData.get(position).getUserInfo().getid()!= UserSession.getInstance().getUserId()){
                        return;
                    }
                    presenter.loadTargetInfo(audienceData.get(position).getUserInfo().getid());
                }

            }
        });

        audienceAdapter.setLoadMoreView(new LoadMoreFooterView());

        // Example: after page one, scrolling to the end raises page to 2 and requests page 2 with
        // a size of 10.
        audienceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadOnlineViewers(UserSession.getInstance().getLiveStreamId(),++page,10);
            }
        },audienceList);


    }


    /**
     * Fills the own-rank row from the VIP response: nickname, a 32 dp circular avatar, the reward
     * total as contribution, and the remark text. The position comes from scanning the VIP list
     * for the entry whose user id equals the response's own user id. If none matches, or its
     * ranking is null, the rank stays 0 and is shown as "--".
     */
    private void bindMyRank(VipViewerListBean data) {
        myNickname.setRichText(data.getUserInfo().getNickname(),"");
        Glide.with(this)
                .load(data.getUserInfo().getAvatar())
                .override(CommonUtils.dpToPx(32),CommonUtils.dpToPx(32))
                .circleCrop()
                .into(myAvatar);
        // A missing reward total shows as zero instead of failing.
        long contribution = 0;
        if (data.getTotalRewardAmount()!=null) {
            contribution = data.getTotalRewardAmount().longValue();
        }
        myContribution.setText("本场贡献值："+contribution);
        myDistance.setText(data.getRemark());

        long rank = 0;

        if (data.getVipViewerList()!=null){
            for (OnlineViewerBean item:data.getVipViewerList()){
                if (item.getUserId().equals(data.getUserInfo().getid())){
                    rank = item.getRanking() != null ? item.getRanking() : 0;
                    break;
                }
            }

        }

        // The top three ranks show a medal image instead of a number
        switch ((int) rank){
            case 1:
                myRankText.setText("");
                myRankText.setBackground(getResources().getDrawable(R.mipmap.video_rank_1));
                break;
            case 2:
                myRankText.setText("");
                myRankText.setBackground(getResources().getDrawable(R.mipmap.video_rank_2));
                break;
            case 3:
                myRankText.setText("");
                myRankText.setBackground(getResources().getDrawable(R.mipmap.video_rank_3));
                break;
            case 0:
                myRankText.setText("--");
                myRankText.setBackground(null);
                break;
            // Example: a rank of 7 prints "7" with no medal background.
            default:
                myRankText.setText(String.valueOf(rank));
                myRankText.setBackground(null);
                break;
        }


    }

    /**
     * Sets up the VIP ranking tab. It has no load-more, since the whole ranking comes in one
     * response.
     */
    private void initRankList() {
        rankAdapter = new ShowRankAdapter(rankData);

        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter.setEmptyView(R.layout.video_layout_no_data,rankList);
        rankList.setAdapter(rankAdapter);

        rankRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadVipViewers(UserSession.getInstance().getLiveStreamId());
            }
        });

        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new StringBuilder().append("onItemClick position: ").append(position).append(", view id: ").append(view.getId());
                if (view.getId() == R.id.video_iv_my_avatar) {
                    // Positions index rankData, which onVipRankLoaded keeps equal to the adapter's
                    // data.
                    if (rankData==null||rankData.size()<=0){
                        return;
                    }
                    if (rankData.get(position).getUserInfo().getIsAnonymous()==1&&rankData.get(position).getUserInfo().getid()!= UserSession.getInstance().getUserId()){
                        return;
                    }
                    presenter.loadTargetInfo(rankData.get(position).getUserInfo().getid());
                }
            }
        });

    }

    /**
     * Switches to the online viewer tab and reloads from page one. The visibility check keeps a
     * repeated tap on the active tab from reloading.
     */
    private void showAudienceTab() {
        if (audienceList.getVisibility()==View.VISIBLE){
            return;
        }
        noDataText.setVisibility(View.GONE);
        rankList.setVisibility(View.GONE);
        rankRefresh.setVisibility(View.GONE);
        audienceList.setVisibility(View.VISIBLE);
        audienceRefresh.setVisibility(View.VISIBLE);
        page=1;
        presenter.loadOnlineViewers(UserSession.getInstance().getLiveStreamId(),page,10);
    }

    /**
     * Switches to the ranking tab and reloads the full VIP list. The page counter is left alone
     * because the audience tab resets it when reopened.
     */
    private void showRankTab(){
        if (rankList.getVisibility() == View.VISIBLE){
            return;
        }
        rankList.setVisibility(View.VISIBLE);
        rankRefresh.setVisibility(View.VISIBLE);
        audienceList.setVisibility(View.GONE);
        audienceRefresh.setVisibility(View.GONE);
        presenter.loadVipViewers(UserSession.getInstance().getLiveStreamId());
    }

    @Override
    protected VideoRankPresenter createPresenter() {
        return new VideoRankPresenter();
    }

    /**
     * Turns a page of online viewers into list items. A null response or null records count as an
     * empty page. On page one that clears the list, and in every case it stops load-more, since
     * zero is fewer than ten.
     */
    @Override
    public void onOnlineRankLoaded(LiveStreamViewerPageBean data) {
        new StringBuilder().append("getOnLineRankInfoSuccess: ").append(data);
        List<OnlineViewerBean> records = new ArrayList<>();
        if (data!=null&&data.getRecords()!=null){
            records.addAll(Arrays.asList(data.getRecords()));
        }
        // The first page replaces the list; later pages are appended to the same list.
        if (page>1&&audienceData!=null){
            audienceAdapter.addData(records);
        }else {
            audienceData = records;
            audienceAdapter.setNewData(audienceData);
        }
        // A short page means there is nothing more to load.
        if (records.size()<10){
            audienceAdapter.loadMoreEnd();
        }else {
            audienceAdapter.loadMoreComplete();
        }
        if (audienceRefresh.isRefreshing()){
            audienceRefresh.setRefreshing(false);
        }
        // The own-rank row belongs to the ranking tab, so it is hidden whenever audience data
        // arrives.
        myRankLayout.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

        audienceList.setVisibility(View.GONE);
        audienceLine.setVisibility(View.GONE);
        audienceRefresh.setVisibility(View.GONE);
        audienceList.setVisibility(View.GONE);

        myRankLayout.setVisibility(View.GONE);

        noDataText.setVisibility(View.GONE);

        rankList.setVisibility(View.VISIBLE);
        rankRefresh.setVisibility(View.VISIBLE);
        // 初始化列表
        initRankList();
        initAudienceList();
        rankBtn.setOnClickListener(this::onClick);
        audienceRankBtn.setOnClickListener(this::onClick);
        closeBtn.setOnClickListener(this::onClick);

        helpBtn.setOnClickListener(this::onClick);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onVipRankLoaded(VipViewerListBean data) {
        if (data!=null&&data.getVipViewerList()!=null){
            rankData = Arrays.asList(data.getVipViewerList());
            rankAdapter.setNewData(rankData);
        }else {
            rankData = null;
            rankAdapter.setNewData(new ArrayList<>());
        }
        // Marks the list as fully loaded, because the ranking is not paged.
        rankAdapter.loadMoreEnd();
        if (rankRefresh.isRefreshing()){
            rankRefresh.setRefreshing(false);
        }
        // Non-hosts also see their own position. This also brings the row back after the audience
        // tab hid it.
        if (!isHost && data!=null) {
            myRankLayout.setVisibility(View.VISIBLE);
            bindMyRank(data);
        }
    }

    @Override
    public void openUserInfo(TargetInfoBean targetInfo) {
        VideoUserInfoFragment fragment = new VideoUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id",targetInfo.getid());
        bundle.putInt("level",targetInfo.getLevel().intValue());
        bundle.putString("nickname",targetInfo.getNickname());
        bundle.putString("avatar",targetInfo.getAvatar());
        bundle.putString("ipLocation",targetInfo.getipLocation());
        bundle.putLong("liveStreamId", UserSession.getInstance().getLiveStreamId());
        bundle.putInt("gender",targetInfo.getGender().intValue());
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(),"VideoUserInfoFragment");
    }

    @Override
    public void showLiveInfoError(String msg) {
        // A null or empty message falls back to a fixed text.
        showToast(msg==null||msg.isEmpty()?"获取直播信息失败":msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Handles the two tab buttons, close and help. The chosen tab's text turns white and shows its
     * underline, while the other turns translucent and hides its underline. The chosen tab's list
     * is then shown and reloaded.
     */
    public void onClick(View view) {
        if (view.getId()==R.id.video_ll_rank_btn) {
            rankTab.setTextColor(getContext().getResources().getColor(R.color.video_white));
            rankLine.setVisibility(View.VISIBLE);
            audienceTab.setTextColor(getContext().getResources().getColor(R.color.video_white_transparency_forty_color));
            audienceLine.setVisibility(View.GONE);

            showRankTab();

        }else if (view.getId()==R.id.video_ll_audience_rank_btn) {
            rankTab.setTextColor(getContext().getResources().getColor(R.color.video_white_transparency_forty_color));
            rankLine.setVisibility(View.GONE);
            audienceTab.setTextColor(getContext().getResources().getColor(R.color.video_white));
            audienceLine.setVisibility(View.VISIBLE);

            showAudienceTab();

        }else if (view.getId()==R.id.video_btn_close_rank){
            dismiss();
        }else if (view.getId()==R.id.video_iv_rank_help){
            RankHelpDialog dialog = new RankHelpDialog(getContext());
            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_show_rank;
    }


    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Binds every widget by id and reads the host flag from the arguments. initView and all
        // callbacks use the fields set here.
        View view = inflater.inflate(getLayoutId(),container,false);
        rankList = view.findViewById(R.id.video_rv_rank_list);
        audienceList = view.findViewById(R.id.video_rv_audience_list);
        rankBtn = view.findViewById(R.id.video_ll_rank_btn);
        audienceRankBtn = view.findViewById(R.id.video_ll_audience_rank_btn);
        rankTab = view.findViewById(R.id.video_tv_rank);
        audienceTab = view.findViewById(R.id.video_tv_audience);
        rankLine = view.findViewById(R.id.video_iv_line_rank);
        audienceLine = view.findViewById(R.id.video_iv_line_audience);
        myRankLayout = view.findViewById(R.id.video_ll_rank_my);
        rankRefresh = view.findViewById(R.id.video_sl_rank_list);
        audienceRefresh = view.findViewById(R.id.video_sl_audience_list);
        closeBtn = view.findViewById(R.id.video_btn_close_rank);
        helpBtn = view.findViewById(R.id.video_iv_rank_help);
        noDataText = view.findViewById(R.id.video_tv_no_data_rank);

        myRankText = view.findViewById(R.id.video_tv_my_rank);
        myAvatar = view.findViewById(R.id.video_iv_my_avatar);
        myNickname = view.findViewById(R.id.video_rtv_my_nickname);
        myContribution = view.findViewById(R.id.video_tv_rank_my_contribution);
        myDistance = view.findViewById(R.id.video_tv_rank_my_distance);

        Bundle args = getArguments();
        if (args!=null){
            isHost = args.getBoolean("isHost",false);
        }


        return view;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog opens on the ranking tab, so the first request loads the VIP list of the
        // current stream.
        presenter.loadVipViewers(UserSession.getInstance().getLiveStreamId());
    }

    @Override
    public void onMessage(String message) {

    }
}
