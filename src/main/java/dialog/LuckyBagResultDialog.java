/*
 * Shows the result of a lucky bag: a heart-fragment count and up to four gifts, each with a count,
 * name, logo and optional label image, over an image that spins without end. The caller stores the
 * data with setData and then shows the dialog. onCreate inflates the layout, binds every view once
 * through bindViews, starts the spin, and then runs showGifts, which reads the stored fields.
 * There is one prebuilt layout for each gift count from one to four, and showGifts makes one of
 * them visible and fills its slots in list order. Back press and outside taps do not close the
 * dialog; the user closes it with the OK button.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class LuckyBagResultDialog extends Dialog {

    /**
     * Fragment count shown in the info line. It is read only when showGifts runs from onCreate.
     */
    private long heartCount;
    /**
     * Gift list from setData. Indices 0 to 3 fill the first to fourth slot of the chosen layout,
     * and entries after the fourth are never shown.
     */
    private List<GiftTemplateData> gifts;
    private ImageView animImage;
    private TextView infoText;
    /**
     * Containers for the one-, two-, three- and four-gift layouts. showGifts sets at most one of
     * them VISIBLE and never hides any.
     */
    private FrameLayout layoutOne;
    private LinearLayout layoutTwo;
    private LinearLayout layoutThree;
    private LinearLayout layoutFour;
    private Button okButton;
    /**
     * Slot views are named by layout and then slot. The first word is the layout's gift count and
     * the second is the slot within it, so TwoTwo is filled from gifts.get(1) when the list has
     * two entries.
     */
    private TextView giftNumOneOne;
    private TextView giftNameOneOne;
    private ImageView giftLogoOneOne;
    private ImageView giftLabelOneOne;
    private TextView giftNumTwoOne;
    private TextView giftNameTwoOne;
    private ImageView giftLogoTwoOne;
    private ImageView giftLabelTwoOne;
    private TextView giftNumTwoTwo;
    private TextView giftNameTwoTwo;
    private ImageView giftLogoTwoTwo;
    private ImageView giftLabelTwoTwo;
    private TextView giftNumThreeOne;
    private TextView giftNameThreeOne;
    private ImageView giftLogoThreeOne;
    private ImageView giftLabelThreeOne;
    private TextView giftNumThreeTwo;
    private TextView giftNameThreeTwo;
    private ImageView giftLogoThreeTwo;
    private ImageView giftLabelThreeTwo;
    private TextView giftNumThreeThree;
    private TextView giftNameThreeThree;
    private ImageView giftLogoThreeThree;
    private ImageView giftLabelThreeThree;
    private TextView giftNumFourOne;
    private TextView giftNameFourOne;
    private ImageView giftLogoFourOne;
    private ImageView giftLabelFourOne;
    private TextView giftNumFourTwo;
    private TextView giftNameFourTwo;
    private ImageView giftLogoFourTwo;
    private ImageView giftLabelFourTwo;
    private TextView giftNumFourThree;
    private TextView giftNameFourThree;
    private ImageView giftLogoFourThree;
    private ImageView giftLabelFourThree;
    private TextView giftNumFourFour;
    private TextView giftNameFourFour;
    private ImageView giftLogoFourFour;
    private ImageView giftLabelFourFour;

    /**
     * Uses the centered dialog style and sizes the window to full width and content height.
     * Zeroing the decor view padding keeps the content flush with the window edges, so
     * MATCH_PARENT reaches both sides.
     */
    public LuckyBagResultDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Looks up every view in the inflated layout and wires OK to dismiss. It must run after
     * setContentView, or the lookups find nothing. It must also run before showGifts and the
     * animation, which write to these fields.
     */
    private void bindViews() {
        animImage = findViewById(R.id.img_anim);
        infoText = findViewById(R.id.tv_fragment_info);
        layoutOne = findViewById(R.id.layout_one);
        layoutTwo = findViewById(R.id.layout_two);
        layoutThree = findViewById(R.id.layout_three);
        layoutFour = findViewById(R.id.layout_four);
        okButton = findViewById(R.id.btn_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        giftNumOneOne = findViewById(R.id.tv_gift_num_one_one);
        giftNameOneOne = findViewById(R.id.tv_gift_name_one_one);
        giftLogoOneOne = findViewById(R.id.img_gift_one_one);
        giftLabelOneOne = findViewById(R.id.img_label_one_one);

        giftNumTwoOne = findViewById(R.id.tv_gift_num_two_one);
        giftNameTwoOne = findViewById(R.id.tv_gift_name_two_one);
        giftLogoTwoOne = findViewById(R.id.img_gift_two_one);
        giftLabelTwoOne = findViewById(R.id.img_label_two_one);
        giftNumTwoTwo = findViewById(R.id.tv_gift_num_two_two);
        giftNameTwoTwo = findViewById(R.id.tv_gift_name_two_two);
        giftLogoTwoTwo = findViewById(R.id.img_gift_two_two);
        giftLabelTwoTwo = findViewById(R.id.img_label_two_two);

        giftNumThreeOne = findViewById(R.id.tv_gift_num_three_one);
        giftNameThreeOne = findViewById(R.id.tv_gift_name_three_one);
        giftLogoThreeOne = findViewById(R.id.img_gift_three_one);
        giftLabelThreeOne = findViewById(R.id.img_label_three_one);
        giftNumThreeTwo = findViewById(R.id.tv_gift_num_three_two);
        giftNameThreeTwo = findViewById(R.id.tv_gift_name_three_two);
        giftLogoThreeTwo = findViewById(R.id.img_gift_three_two);
        giftLabelThreeTwo = findViewById(R.id.img_label_three_two);
        giftNumThreeThree = findViewById(R.id.tv_gift_num_three_three);
        giftNameThreeThree = findViewById(R.id.tv_gift_name_three_three);
        giftLogoThreeThree = findViewById(R.id.img_gift_three_three);
        giftLabelThreeThree = findViewById(R.id.img_label_three_three);

        giftNumFourOne = findViewById(R.id.tv_gift_num_four_one);
        giftNameFourOne = findViewById(R.id.tv_gift_name_four_one);
        giftLogoFourOne = findViewById(R.id.img_gift_four_one);
        giftLabelFourOne = findViewById(R.id.img_label_four_one);
        giftNumFourTwo = findViewById(R.id.tv_gift_num_four_two);
        giftNameFourTwo = findViewById(R.id.tv_gift_name_four_two);
        giftLogoFourTwo = findViewById(R.id.img_gift_four_two);
        giftLabelFourTwo = findViewById(R.id.img_label_four_two);
        giftNumFourThree = findViewById(R.id.tv_gift_num_four_three);
        giftNameFourThree = findViewById(R.id.tv_gift_name_four_three);
        giftLogoFourThree = findViewById(R.id.img_gift_four_three);
        giftLabelFourThree = findViewById(R.id.img_label_four_three);
        giftNumFourFour = findViewById(R.id.tv_gift_num_four_four);
        giftNameFourFour = findViewById(R.id.tv_gift_name_four_four);
        giftLogoFourFour = findViewById(R.id.img_gift_four_four);
        giftLabelFourFour = findViewById(R.id.img_label_four_four);
    }

    /**
     * Picks a layout by list size. Sizes 1, 2 and 3 each get their own branch, and any size of 4
     * or more falls into the last branch, which fills four slots from indices 0 to 3. With six
     * gifts, for example, the fifth and sixth are dropped. A null or empty list returns before the
     * info text is set, so every gift layout stays as inflated.
     */
    private void showGifts() {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }

        // heartCount is concatenated as a decimal number, so a count of 12 starts the line with
        // 12.
        infoText.setText(heartCount + "个心动碎片和以下礼物");
        if (gifts.size() == 1) {
            layoutOne.setVisibility(View.VISIBLE);

            // The count is prefixed with x, so a gift count of 3 displays as x3.
            giftNumOneOne.setText("x" + gifts.get(0).getCount());
            giftNameOneOne.setText(gifts.get(0).getName());
            ImageLoader.loadDefault(giftLogoOneOne, gifts.get(0).getLogo());
            // The label image is optional. A blank label URL leaves the label view untouched;
            // otherwise the view is made visible and the image is loaded into it.
            if (!TextLengthUtils.isBlankText(gifts.get(0).getLabelUrl())) {
                giftLabelOneOne.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelOneOne, gifts.get(0).getLabelUrl());
            }
        } else if (gifts.size() == 2) {
            layoutTwo.setVisibility(View.VISIBLE);

            giftNumTwoOne.setText("x" + gifts.get(0).getCount());
            giftNameTwoOne.setText(gifts.get(0).getName());
            ImageLoader.loadDefault(giftLogoTwoOne, gifts.get(0).getLogo());

            giftNumTwoTwo.setText("x" + gifts.get(1).getCount());
            giftNameTwoTwo.setText(gifts.get(1).getName());
            ImageLoader.loadDefault(giftLogoTwoTwo, gifts.get(1).getLogo());

            // Labels are checked per gift, so one slot can show a label while its neighbour does
            // not.
            if (!TextLengthUtils.isBlankText(gifts.get(0).getLabelUrl())) {
                giftLabelTwoOne.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelTwoOne, gifts.get(0).getLabelUrl());
            }
            if (!TextLengthUtils.isBlankText(gifts.get(1).getLabelUrl())) {
                giftLabelTwoTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelTwoTwo, gifts.get(1).getLabelUrl());
            }
        } else if (gifts.size() == 3) {
            layoutThree.setVisibility(View.VISIBLE);

            giftNumThreeOne.setText("x" + gifts.get(0).getCount());
            giftNameThreeOne.setText(gifts.get(0).getName());
            ImageLoader.loadDefault(giftLogoThreeOne, gifts.get(0).getLogo());

            giftNumThreeTwo.setText("x" + gifts.get(1).getCount());
            giftNameThreeTwo.setText(gifts.get(1).getName());
            ImageLoader.loadDefault(giftLogoThreeTwo, gifts.get(1).getLogo());

            giftNumThreeThree.setText("x" + gifts.get(2).getCount());
            giftNameThreeThree.setText(gifts.get(2).getName());
            ImageLoader.loadDefault(giftLogoThreeThree, gifts.get(2).getLogo());

            if (!TextLengthUtils.isBlankText(gifts.get(0).getLabelUrl())) {
                giftLabelThreeOne.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelThreeOne, gifts.get(0).getLabelUrl());
            }
            if (!TextLengthUtils.isBlankText(gifts.get(1).getLabelUrl())) {
                giftLabelThreeTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelThreeTwo, gifts.get(1).getLabelUrl());
            }
            if (!TextLengthUtils.isBlankText(gifts.get(2).getLabelUrl())) {
                giftLabelThreeThree.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelThreeThree, gifts.get(2).getLabelUrl());
            }
        } else {
            // Reached for four or more gifts; only the first four are rendered.
            layoutFour.setVisibility(View.VISIBLE);

            giftNumFourOne.setText("x" + gifts.get(0).getCount());
            giftNameFourOne.setText(gifts.get(0).getName());
            ImageLoader.loadDefault(giftLogoFourOne, gifts.get(0).getLogo());

            giftNumFourTwo.setText("x" + gifts.get(1).getCount());
            giftNameFourTwo.setText(gifts.get(1).getName());
            ImageLoader.loadDefault(giftLogoFourTwo, gifts.get(1).getLogo());

            giftNumFourThree.setText("x" + gifts.get(2).getCount());
            giftNameFourThree.setText(gifts.get(2).getName());
            ImageLoader.loadDefault(giftLogoFourThree, gifts.get(2).getLogo());

            giftNumFourFour.setText("x" + gifts.get(3).getCount());
            giftNameFourFour.setText(gifts.get(3).getName());
            ImageLoader.loadDefault(giftLogoFourFour, gifts.get(3).getLogo());

            if (!TextLengthUtils.isBlankText(gifts.get(0).getLabelUrl())) {
                giftLabelFourOne.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelFourOne, gifts.get(0).getLabelUrl());
            }
            if (!TextLengthUtils.isBlankText(gifts.get(1).getLabelUrl())) {
                giftLabelFourTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelFourTwo, gifts.get(1).getLabelUrl());
            }
            if (!TextLengthUtils.isBlankText(gifts.get(2).getLabelUrl())) {
                giftLabelFourThree.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelFourThree, gifts.get(2).getLabelUrl());
            }
            if (!TextLengthUtils.isBlankText(gifts.get(3).getLabelUrl())) {
                giftLabelFourFour.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(giftLabelFourFour, gifts.get(3).getLabelUrl());
            }
        }
    }

    /**
     * Only stores the values. They take effect when onCreate calls showGifts, so this must be
     * called before the first show; a later call does not refresh views that were already filled.
     */
    public void setData(long heartCount, List<GiftTemplateData> gifts) {
        this.heartCount = heartCount;
        this.gifts = gifts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_bag_result);
        // With cancelling off, the back key and outside taps cannot close the dialog, which leaves
        // the OK button.
        setCancelable(false);

        // Views must be bound before the animation and showGifts touch them.
        bindViews();

        // Rotates a full turn around the image's own centre, with the pivot at half its width and
        // half its height.
        Animation rotateAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 5000 ms, repeated forever. The linear interpolator keeps the speed
        // constant, so after 1250 ms the image has turned 90 degrees.
        rotateAnim.setDuration(5000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        animImage.startAnimation(rotateAnim);

        // Runs last because it writes into views that bindViews has just looked up.
        showGifts();
    }
}
