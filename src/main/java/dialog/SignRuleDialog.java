/*
 * Shows the sign-in rules held in its layout, centred and full width, with one button that closes
 * it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.honey.online.R;

/**
 * 签到规则说明。
 */
public class SignRuleDialog extends Dialog {

    public SignRuleDialog(@NonNull Context context) {
        super(context, R.style.CenterDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_rule);
        // Gravity and size are set after setContentView so the window spans the screen width,
        // while its height follows the content.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
