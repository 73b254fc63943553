/*
 * Static wish-gift dialog built from the dialog_wish_gift layout; onCreate adds no views,
 * listeners or data of its own.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class WishGiftDialog extends BaseDialog {

    public WishGiftDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wish_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
