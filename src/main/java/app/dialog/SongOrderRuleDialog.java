/*
 * Static rule dialog for accepting song orders, built from the dialog_accept_song_order_rule
 * layout; onCreate adds no setup of its own.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class SongOrderRuleDialog extends BaseDialog {

    public SongOrderRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_accept_song_order_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
