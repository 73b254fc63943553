/*
 * Collects a free-text message in a dialog and passes it to a callback when it is submitted. The
 * caller creates it with newInstance, which attaches an empty argument Bundle, and must set
 * editNameClick before the user submits. onViewCreated attaches a watcher that shows the current
 * length against a fixed 30. onViewClicked closes the dialog on the close icon; on submit it
 * rejects blank input with a toast and otherwise hands the text to the callback.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class JoinClubMessageDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_nick_name_input_info)
    TextView tvNickNameInputInfo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private View frView;
    /**
     * Public, and also settable through setEditNameClick. It must be non-null by the time submit
     * is tapped with non-blank text.
     */
    public EditNameClick editNameClick;

    public void setEditNameClick(EditNameClick editNameClick) {
        this.editNameClick = editNameClick;
    }

    public static JoinClubMessageDialogFragment newInstance() {
        Bundle args = new Bundle();
        JoinClubMessageDialogFragment frg = new JoinClubMessageDialogFragment();
        frg.setArguments(args);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frView = inflater.inflate(R.layout.dialog_fragment_join_club_message, container, false);
        return frView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter changes only after the first edit, so before typing it shows
                // whatever the layout holds; after typing hello it reads 5/30.
                String max = "30";
                tvNickNameInputInfo.setText(String.format("%s/%s", String.valueOf(s.length()), max));
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // Blankness is judged on the trimmed text, so input of only spaces is rejected.
                // Text with leading or trailing spaces is sent as typed, untrimmed, and the dialog
                // stays open in both cases.
                if (etNickName.getText().toString().trim().length() == 0) {
                    showToast("内容不能为空");
                    return;
                }
                editNameClick.onEditNameClick(etNickName.getText().toString());
                break;
        }

    }

    public interface EditNameClick {
        void onEditNameClick(String content);
    }
}
