/*
 * Lets the user pick how many of one gift to send. The gift name and logo are shown, minus and
 * plus buttons step a count that lives only as text in the number field, and confirm passes the
 * parsed count to the listener. Both buttons that call the listener close the dialog first. The
 * listener may be null, and then the buttons only close the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;

import app.util.ImageLoader;

/**
 * 为心愿送礼：展示礼物，选择数量（至少 1 个）后回调 onSelected。
 */
public class SendGiftDialog extends Dialog {

    private final OnGiftNumSelectedListener listener;
    private final String giftName;
    private final String giftLogo;
    /**
     * Set in onCreate; getNum reads it, so getNum must not run before the dialog's view exists.
     */
    private EditText numEdit;

    public SendGiftDialog(@NonNull Context context, OnGiftNumSelectedListener listener, String giftName, String giftLogo) {
        super(context, R.style.CenterDialogStyle);
        this.listener = listener;
        this.giftName = giftName;
        this.giftLogo = giftLogo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wish_send_gift);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_gift_name)).setText(giftName);
        ImageLoader.loadDefault((ImageView) findViewById(R.id.iv_gift), giftLogo);
        numEdit = findViewById(R.id.et_gift_num);
        // Minus never goes below 1. From 1, or from an empty or unreadable field that reads as 0,
        // it sets the field to 1.
        findViewById(R.id.tv_minus).setOnClickListener(v -> numEdit.setText(String.valueOf(Math.max(1, getNum() - 1))));
        // From an empty field plus gives 1. An entry of 2147483647 wraps to a negative count,
        // which confirm then refuses.
        findViewById(R.id.tv_plus).setOnClickListener(v -> numEdit.setText(String.valueOf(getNum() + 1)));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            int num = getNum();
            // Zero, negative or unparsable input keeps the dialog open and calls nothing, so
            // onSelected only ever receives a count of at least 1.
            if (num < 1) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onSelected(num);
            }
        });
    }

    /**
     * Blank text and anything parseInt rejects, such as "abc" or a number past int range, count as
     * 0. Text like " 5 " is trimmed and read as 5.
     */
    private int getNum() {
        String text = numEdit.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnGiftNumSelectedListener {
        void onSelected(int giftNum);

        void cancel();
    }
}
