/*
 * Covers the content with a blurred background image, a recharge button showing the ticket price,
 * and a close button. setData must be called first to fill in the ticket id, price and image;
 * until then the id and price are 0. Recharge opens a CommonWarningDialog with the price in its
 * title, and confirming there sends onBuyTicket with the stored id. Close sends onClose. Both
 * calls reach the listener only if one is set.
 */
package com.yj.videoshow.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yj.videoshow.R;

import app.util.BlurTransformation;

public class FreeTimeOverView extends FrameLayout {
    ImageView backgroundImage;
    View rechargeButton;
    View closeButton;
    TextView rechargeText;

    /**
     * Stored by setData and read when the recharge dialog is built, so the dialog uses the latest
     * values.
     */
    long ticketId;
    long ticketCount;
    String imageUrl;

    private OnBuyTicketListener buyTicketListener;

    public void setOnBuyTicketListener(OnBuyTicketListener listener) {
        this.buyTicketListener = listener;
    }

    public interface OnBuyTicketListener {
        void onBuyTicket(long ticketId);

        void onClose();
    }

    public FreeTimeOverView(Context context) {
        super(context);
        initViews(context);
    }

    public FreeTimeOverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.video_activity_free_time_over, this, true);

        backgroundImage = findViewById(R.id.video_iv_avatar_free_time_over_bg);
        rechargeButton = findViewById(R.id.video_btn_free_time_over_recharge);
        closeButton = findViewById(R.id.video_iv_free_time_over_close);
        rechargeText = findViewById(R.id.video_tv_free_time_over_recharge);

        rechargeButton.setOnClickListener(this::onClick);
        closeButton.setOnClickListener(this::onClick);
    }

    /**
     * One handler serves both buttons and picks the branch by view id.
     */
    private void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.video_btn_free_time_over_recharge) {
            CommonWarningDialog dialog = new CommonWarningDialog(getContext(), new CommonWarningDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    if (buyTicketListener != null) {
                        buyTicketListener.onBuyTicket(ticketId);
                    }
                }

                @Override
                public void cancel() {

                }
            }, "支付直播门票" + ticketCount + "钻石可观看整场直播", "您可以咨询主播下播时间，以防损失门票支出");
            // Replaces the default confirm label; this must happen before show because the dialog
            // reads its labels in onCreate.
            dialog.setConfirmText("支付");
            dialog.show();
        } else if (viewId == R.id.video_iv_free_time_over_close) {
            if (this.buyTicketListener != null) {
                buyTicketListener.onClose();
            }
        }
    }

    public void setData(long ticketId, long ticketCount, String imageUrl) {
        this.ticketId = ticketId;
        this.ticketCount = ticketCount;
        this.imageUrl = imageUrl;

        // Glide loads the image URL, blurs it with BlurTransformation and shows it in the
        // background view.
        Glide.with(getContext()).load(imageUrl)
                .apply(new RequestOptions().transform(new BlurTransformation(getContext())))
                .into(backgroundImage);
        rechargeText.setText("门票" + ticketCount + "钻石");
    }

}
