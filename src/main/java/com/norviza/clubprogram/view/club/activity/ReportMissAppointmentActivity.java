/*
 * Lets a user report another party member for a missed appointment, with a remark and up to nine
 * pictures or videos. initData fills the party card from the PartyReportReqData extra. The add
 * button opens ImagePicker, picked files go to the presenter for upload, and onAddMediaFileItem
 * puts an item into the grid. Pictures sit in a flexbox ahead of the add button, which is always
 * the last child and is hidden at nine items; submitting sends the report and returns the request
 * data to the caller on success.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.PartyReportReqData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.presenter.club.ReportContract;
import com.norviza.clubprogram.presenter.club.ReportPresenter;
import com.norviza.clubprogram.utils.DisplayUtil;
import com.norviza.clubprogram.utils.GlideLoader;
import app.util.ImageLoader;
import app.util.TitleBarController;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportMissAppointmentActivity extends BaseMvpActivity<ReportPresenter> implements
    ReportContract.View, View.OnClickListener {

  @BindView(R.id.iv_party_cover)
  RoundRectImageView ivPartyCover;
  @BindView(R.id.tv_party_address)
  TextView tvPartyAddress;
  @BindView(R.id.tv_party_time)
  TextView tvPartyTime;
  @BindView(R.id.tv_party_reward_left)
  TextView tvPartyRewardLeft;
  @BindView(R.id.tv_party_reward)
  TextView tvPartyReward;
  @BindView(R.id.tv_submit_report)
  TextView tvSubmitReport;
  @BindView(R.id.edit_remark)
  EditText editRemark;
  @BindView(R.id.layout_report_pic_container)
  FlexboxLayout layoutReportPicContainer;
  @BindView(R.id.image_add_pic)
  ImageView imageAddPic;
  private PartyReportReqData partyReportReqData;
  /**
   * Side of each square grid cell in pixels; initView recomputes it before any item is added.
   */
  private int reportPicItemSize = 100;
  private static int REQUEST_SELECT_IMAGES_CODE = 100;
  private static final int MAX_PIC_SIZE = 9;
  /**
   * Turns the numeric yyyyMMdd day into the yyyy/MM/dd text shown on the card.
   */
  private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
  private SimpleDateFormat partyDateFormat = new SimpleDateFormat("yyyy/MM/dd");

  @Override
  protected ReportPresenter getPresenter() {
    return new ReportPresenter();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_club_party_report;
  }


  @Override
  protected void initView() {
    super.initView();
    new TitleBarController(this).setTitle("举报");

    int screenWidth = DisplayUtil.getScreenWidth(this);

    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutReportPicContainer
        .getLayoutParams();
    // Three cells per row: screen width minus the container's side margins, divided by 3; a 1080
    // width with margins of 30 each gives 340.
    reportPicItemSize = (screenWidth - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin)
        / 3;

    imageAddPic.getLayoutParams().width = reportPicItemSize;
    imageAddPic.getLayoutParams().height = reportPicItemSize;
    imageAddPic.requestLayout();
  }

  @Override
  protected void initData() {
    partyReportReqData = getIntent().getParcelableExtra("partyReportReqData");
    // Without the extra the card stays blank and the submit button does nothing.
    if (partyReportReqData == null) {
      return;
    }
    ImageLoader.showImage(ivPartyCover, partyReportReqData.getBarLogo(),
        R.drawable.ease_default_image, R.drawable.ease_default_image);
    tvPartyAddress.setText(partyReportReqData.getBarName());

    try {
      // A day value that does not parse leaves the time text as laid out.
      Date date = dateSimpleDateFormat.parse(String.valueOf(partyReportReqData.getDay()));
      String result = partyDateFormat.format(date);
      tvPartyTime.setText(result);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Integer division drops the remainder: a reward of 100 is shown as x8/人.
    tvPartyReward
        .setText(String.format("x%d/人", partyReportReqData.getRewardDiamond() / 12));
  }

  @Override
  protected void onClick() {

  }

  @Override
  @OnClick({R.id.tv_submit_report, R.id.image_add_pic})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_submit_report:
        if (partyReportReqData == null) {
          return;
        }
        // Sends the target user id and party apply id as strings with the typed remark; the
        // outcome arrives through onReportSuccess or onReportFailed.
        mPresenter.report(String.valueOf(partyReportReqData.getTargetUserId()), 99,
            editRemark.getText().toString(), String.valueOf(partyReportReqData.getPartyApplyId()), 1);
        break;
      case R.id.image_add_pic:
        int childViewCount = layoutReportPicContainer.getChildCount();
        //加号按钮本身也是子View，所以需要-1
        boolean isCameraShow = true;
        // The add button counts as a child, so with three pictures the container has 4 children
        // and 9 - 4 + 1 = 6 more may be picked.
        int maxPicCount = MAX_PIC_SIZE - childViewCount + 1;

        ImagePicker.getInstance()
            .setTitle("返回")
            .showCamera(isCameraShow)
            .showImage(true)
            .filterGif(true)
            .showVideo(true)
            .setMaxVideoDuration(31000L)
            .setMaxCount(maxPicCount)
            .setSingleType(true)
            .setImageLoader(new GlideLoader())
            .start(this, REQUEST_SELECT_IMAGES_CODE);
      // The add-button case has no break and falls through to here, which ends the switch.
      default:
        break;
      case R.id.item_container: {
        // The add button is last, so a picture's child index equals its position among the
        // pictures.
        int pos = layoutReportPicContainer.indexOfChild(view);
        mPresenter.gotoPreviewList(this, pos);
      }
      break;
    }
  }

  private void refreshAddImageVisible() {
    int childCount = layoutReportPicContainer.getChildCount();
    // Ten children means nine pictures plus the add button, the MAX_PIC_SIZE limit.
    if (childCount >= (MAX_PIC_SIZE + 1)) {
      imageAddPic.setVisibility(View.GONE);
    } else {
      imageAddPic.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Picked files are converted to DynamicMediaData, marked not live and handed to the presenter
    // for upload; the grid itself is not changed here.
    if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
      //获取选择器返回的数据
      ArrayList<MediaFile> mediaLists = data.getParcelableArrayListExtra("selectMedias");
      if (mediaLists == null) {
        return;
      }
      List<DynamicMediaData> dynamicMediaDataList = new ArrayList<>();
      for (int i = 0; i < mediaLists.size(); i++) {
        MediaFile imageFolder = mediaLists.get(i);
        DynamicMediaData dynamicMediaData = new DynamicMediaData();
        dynamicMediaData.setPath(imageFolder.getPath());
        dynamicMediaData.setVideo(imageFolder.isVideo());
        dynamicMediaData.setWidth(imageFolder.getWidth());
        dynamicMediaData.setHeight(imageFolder.getHeight());
        dynamicMediaData.setLive(false);
        dynamicMediaDataList.add(dynamicMediaData);
      }
      mPresenter.uploadFiles(this, dynamicMediaDataList);
    } else if (PublishDynamicActivity.REQUEST_PREVIEW_IMAGES == requestCode
        && resultCode == RESULT_OK) {
      updateSelectedMediaList(data);
    }
  }

  private void updateSelectedMediaList(Intent data) {
    // Every picture is removed and the remaining ones are added back in order, so items deleted in
    // the preview disappear from the grid.
    clearMediaItemExcludedPicAdd();
    //获得选择后的结果
    ArrayList<DynamicMediaData> remainFiles = data
        .getParcelableArrayListExtra("remainFiles");

    if (remainFiles != null) {
      for (int i = 0; i < remainFiles.size(); i++) {
        DynamicMediaData mediaData = remainFiles.get(i);
        addPicItem(mediaData);
      }
    }
    // The presenter is updated even when the extra is missing, in which case it receives null.
    mPresenter.updateFiles(remainFiles);
    refreshAddImageVisible();
  }

  //清除加号按钮之外所有的带有图片的Item
  private void clearMediaItemExcludedPicAdd() {
    // Views are collected first and removed afterwards, because removing inside the index loop
    // would shift later children down and skip some.
    List<View> viewList = new ArrayList<>();
    for (int i = 0; i < layoutReportPicContainer.getChildCount(); i++) {
      View view = layoutReportPicContainer.getChildAt(i);
      if (view.getId() == R.id.image_add_pic) {
        continue;
      }
      viewList.add(view);
    }
    for (View view : viewList) {
      layoutReportPicContainer.removeView(view);
    }
  }

  private void addPicItem(DynamicMediaData mediaData) {
    String path = mediaData.getPath();
    View inflate = LayoutInflater.from(this)
        .inflate(R.layout.item_report_pic, layoutReportPicContainer, false);
    ImageView picView = inflate.findViewById(R.id.iv_report_pic);
    View videoMark = inflate.findViewById(R.id.iv_video_mark);
    if (mediaData.isVideo()) {
      videoMark.setVisibility(View.VISIBLE);
    } else {
      videoMark.setVisibility(View.GONE);
    }
    ImageLoader.showImage(picView, path, R.mipmap.icon_image_default, R.mipmap.icon_image_error);
    inflate.getLayoutParams().width = reportPicItemSize;
    inflate.getLayoutParams().height = reportPicItemSize;

    // Inserting at childCount - 1 puts the picture just before the add button, keeping the button
    // last.
    int index = layoutReportPicContainer.getChildCount();
    layoutReportPicContainer.addView(inflate, index - 1);
    // Taps on a picture reach this activity's onClick.
    inflate.setOnClickListener(this);
    refreshAddImageVisible();
  }

  @Override
  public void onReportSuccess() {
    Intent intent = new Intent();
    // Returns the same request data with RESULT_OK, so the caller receives which party was
    // reported.
    intent.putExtra("partyReportReqData", partyReportReqData);
    setResult(RESULT_OK, intent);
    showToast("举报成功");
    onBackPressed();
  }

  @Override
  public void onReportFailed(String msg) {
    showToast(msg);
  }

  @Override
  public void onTemplates(List<ReportTemlateData> allTemplates) {

  }

  @Override
  public void onAddMediaFileItem(DynamicMediaData mediaData) {
    addPicItem(mediaData);
  }
}
