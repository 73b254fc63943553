/*
 * Static rule dialog: its only specific part is the dialog_heartbeat_challenge_rule layout id it
 * gives BaseDialog, and onCreate adds no setup of its own.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class HeartbeatChallengeRuleDialog extends BaseDialog {

    public HeartbeatChallengeRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_heartbeat_challenge_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
