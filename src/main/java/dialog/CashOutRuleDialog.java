/*
 * Full-width, centered dialog. Its window is sized in the constructor and its layout is set in
 * onCreate. Confirming stores a per-user flag, closes the dialog and opens CashOutActivity.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;

import app.util.PreferencesHelper;

/**
 * 首次提现前的提现规则说明。确认后记住该用户已看过规则（userId + "shotCastOurRule"），并进入提现页。
 */
public class CashOutRuleDialog extends Dialog {

    public CashOutRuleDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);
        // Dialog creates its window in its constructor, so the window can be sized here, before
        // onCreate runs.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_out_rule);
        TextView confirmText = findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(v -> {
            // The key is the user id joined to a fixed suffix, for example 1001 gives
            // "1001shotCastOurRule". This assumes getUserInfo() is not null when confirm is
            // tapped.
            PreferencesHelper.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "shotCastOurRule", true);
            dismiss();
            // The dialog's context is still usable after dismiss, so the screen change comes last.
            getContext().startActivity(new Intent(getContext(), CashOutActivity.class));
        });
    }
}
