/*
 * Shows a dialog that edits one club text in one of two modes, read from the arguments that
 * newInstance stores. Type 0 edits the name with a 10-character limit, and any other type edits
 * the introduction with a 30-character limit. onViewCreated prefills the text, sets the title,
 * hint and length filter, and writes an initial count such as 3/10. It then attaches a watcher
 * that refreshes the count on every edit. Submitting hands the type and the current text to the
 * hosting activity when it implements EditNameClick.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class EditClubNameDialogFragment extends BaseDialogFragment {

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
    private Window w;
    /**
     * Read from the arguments in onViewCreated. It stays 0 when no arguments exist, so the watcher
     * then counts against 10.
     */
    private int type;

    /**
     * Both the mode and the prefill text go into the argument Bundle, so both survive the fragment
     * being re-created.
     */
    public static EditClubNameDialogFragment newInstance(int type,String content) {
        Bundle args = new Bundle();
        EditClubNameDialogFragment frg = new EditClubNameDialogFragment();
        args.putInt("type", type);
        args.putString("content",content);
        frg.setArguments(args);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frView = inflater.inflate(R.layout.dialog_fragment_edit_club_name, container, false);
        return frView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String content = "";
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            content = getArguments().getString("content");
            // A content equal to the literal string null is not copied into the field, which then
            // keeps its layout text.
            if (!"null".equals(content)){
                etNickName.setText(content);
            }
            if (type == 0) {
                tvTitle.setText("俱乐部名称");
                etNickName.setHint("请输入俱乐部名称");
                etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                // The watcher is attached only after this point, so the count for the prefilled
                // text is written here; for example, a prefill of abc shows 3/10.
                tvNickNameInputInfo.setText(String.format("%s/10", String.valueOf(etNickName.getText().toString().length())));
            } else {
                tvTitle.setText("俱乐部介绍");
                etNickName.setHint("请输入俱乐部介绍");
                etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                tvNickNameInputInfo.setText(String.format("%s/30", String.valueOf(etNickName.getText().toString().length())));
            }
        }

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Type 0 shows 10 here, and every other type shows 30, matching the setup above.
                String max = type == 0 ? "10" : "30";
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
                // The host gets the type along with the text, so a single onEditNameClick handles
                // both modes. Nothing is sent when the activity does not implement EditNameClick,
                // and this branch does not dismiss the dialog.
                if (getActivity() instanceof EditNameClick) {
                    ((EditNameClick) getActivity()).onEditNameClick(type, etNickName.getText().toString());
                }
                break;
        }

    }

    public interface EditNameClick {
        void onEditNameClick(int type ,String content);
    }
}
