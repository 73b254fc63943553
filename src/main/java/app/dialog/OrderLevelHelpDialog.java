/*
 * Help dialog that inflates dialog_order_level_help and puts the chat reply description from
 * MyApplication's version data into tv_content; the text is read once in onCreate and not
 * refreshed afterwards.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;

public class OrderLevelHelpDialog extends BaseDialog {

    private TextView helpText;

    public OrderLevelHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_level_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpText = findViewById(R.id.tv_content);
        helpText.setText(MyApplication.getInstance().getVersionData().getChatReplyDesc());
    }
}
