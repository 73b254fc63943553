package app.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.honey.online.R;

/**
 * Base of the app's dialogs: a centred dialog whose content is the layout given by getLayoutId().
 * A DialogFragment that builds its window on one (PersonalDialogFragment) supplies its own view
 * and attaches itself.
 */
public class BaseDialog extends android.app.Dialog {

    private DialogFragment fragment;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.CenterDialogStyle, true);
    }

    public BaseDialog(@NonNull Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * The content layout; 0 when the content is set elsewhere.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * The DialogFragment this dialog is the window of.
     */
    public void attachFragment(DialogFragment fragment) {
        this.fragment = fragment;
    }

    public DialogFragment getFragment() {
        return fragment;
    }
}
