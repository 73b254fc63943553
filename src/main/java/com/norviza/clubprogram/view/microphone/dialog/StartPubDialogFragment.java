/*
 * Lets the user enter a short text and publish it through PublishPresenter. onViewCreated limits
 * the input with a length filter and keeps a counter current through this class's own TextWatcher
 * callbacks. It also shows either a free-use count or a fixed price, depending on how many valid
 * cards ClubUtil reports. Submit sends the trimmed text with a card from ClubUtil.findValidCard.
 * The presenter answers through onPublishSuccess or onPublishFailed; both close the dialog, and a
 * success or a balance failure goes to the PublishListener.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import app.dialog.PubHelpDialog;

import presenter.PublishPresenter;
import presenter.PublishView;

import app.util.ClubUtil;
import app.util.TextLengthUtils;

public class StartPubDialogFragment extends BaseMvpDialogFragment<PublishPresenter>
        implements PublishView, TextWatcher {
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_free_intro)
    TextView tvFreeIntro;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;
    @BindView(R.id.img_pub_help)
    ImageView imgPubHelp;
    /**
     * Limit handed to LengthLimitFilter. The counter shows half of it, so 100 reads as a total of
     * 50, and zero turns the counter off.
     */
    private int maxLength = 100;
    private PublishListener listener;

    public static StartPubDialogFragment newInstance() {
        return new StartPubDialogFragment();
    }

    /**
     * Halves the display length, rounding up, and caps it at maxLength / 2. Example: a display
     * length of 7 gives (7 + 1) / 2 = 4 and shows "4/50"; a length of 101 gives 51, which is
     * capped to 50.
     */
    @SuppressLint("DefaultLocale")
    private void updateCounter() {
        if (maxLength == 0) {
            return;
        }

        int currentLength = TextLengthUtils.getDisplayLength(etText.getText().toString());
        currentLength = (currentLength + 1) / 2;
        currentLength = Math.min(currentLength, maxLength / 2);

        String content = String.format("%d/%d", currentLength, maxLength / 2);
        tvInputInfo.setText(content);
    }

    public void setListener(PublishListener listener) {
        this.listener = listener;
    }

    /**
     * A message containing the balance phrase goes to onInsufficientBalance instead of a toast,
     * and any other message is toasted. The dialog closes in both cases. setListener must have
     * been called for the balance case.
     */
    @Override
    public void onPublishFailed(String message) {
        if (message.contains("余额不足")) {
            listener.onInsufficientBalance();
        } else {
            showToast(message);
        }
        dismiss();
    }

    /**
     * Runs after every edit, once the length filter has applied, so the counter follows the text
     * the field actually holds.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateCounter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onPublishSuccess(ChatOrderBean orderBean) {
        listener.onPublished(orderBean);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_start_pub_chat, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter goes on first, then the watcher, then an initial updateCounter, so the
        // counter shows its starting value before any typing.
        InputFilter[] filters = {new TextLengthUtils.LengthLimitFilter(maxLength)};
        etText.setFilters(filters);
        etText.addTextChangedListener(this);
        updateCounter();
        // The same view that is bound to tvSubmit.
        View viewById = view.findViewById(R.id.tv_submit);
        int mValidCount;
        // With zero valid cards the intro shows the per-use price; otherwise it shows the card
        // count as today's free uses, e.g. 3 cards shows 3.
        mValidCount = ClubUtil.countValidCards(4);
        if (mValidCount == 0) {
            tvFreeIntro.setText(ClubUtil.fromHtmlCompat(String.format("<font color=\"#FF3377\">%s</font>钻石/次", 6)));
        } else {
            tvFreeIntro.setText(ClubUtil.fromHtmlCompat(String.format("今日免费<font color=\"#FF3377\">%s</font>次", mValidCount)));
        }
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is stopped here with a toast and never reaches
                // the presenter.
                String content = etText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入文字哦！");
                    return;
                }
                // The card is looked up on each click, not taken from the count computed when the
                // view was created.
                CardBean validCard = ClubUtil.findValidCard(4);
                presenter.publish("1", null, content, validCard, 1);
            }
        });
        imgPubHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PubHelpDialog(getActivity()).show();
            }
        });
    }

    /**
     * Supplies the presenter that the submit handler calls, one new PublishPresenter per dialog
     * instance.
     */
    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    /**
     * The two outcomes the host must handle; onPublished receives the bean passed to
     * onPublishSuccess.
     */
    public interface PublishListener {
        void onInsufficientBalance();

        void onPublished(ChatOrderBean bean);
    }
}
