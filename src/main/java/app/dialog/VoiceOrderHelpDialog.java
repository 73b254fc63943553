/*
 * Static voice-order help dialog whose content lives in the dialog_voice_order_help layout;
 * onCreate only defers to BaseDialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class VoiceOrderHelpDialog extends BaseDialog {

    public VoiceOrderHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_order_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
