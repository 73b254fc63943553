/*
 * Static skill help dialog whose content comes only from the dialog_skill_help layout; onCreate
 * does nothing beyond the base setup.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class SkillHelpDialog extends BaseDialog {

    public SkillHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_skill_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
