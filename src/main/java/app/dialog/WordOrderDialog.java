/*
 * Layout-only dialog that supplies dialog_word_order to BaseDialog and leaves onCreate entirely to
 * the base class.
 */
package app.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class WordOrderDialog extends BaseDialog {

    public WordOrderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_word_order;
    }
}
