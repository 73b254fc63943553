/*
 * Static help dialog defined entirely by the dialog_pub_help layout it returns to BaseDialog;
 * onCreate only calls the base implementation.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class PubHelpDialog extends BaseDialog {

    public PubHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pub_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
