/*
 * Assigns the five views of StartPubDialogFragment's layout to the fragment's fields, and unbind
 * nulls them. tvSubmit is bound here, while the fragment attaches its submit listener through a
 * separate findViewById on the same id, so both refer to one view. No listeners are installed by
 * this binding.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class StartPubDialogFragment_ViewBinding implements Unbinder {
    private StartPubDialogFragment target;

    /**
     * Must run on the main thread. A missing id or a view of the wrong class throws
     * IllegalStateException naming the field, so layout edits to these five ids fail at bind time.
     */
    @UiThread
    public StartPubDialogFragment_ViewBinding(StartPubDialogFragment target, View source) {
        this.target = target;

        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        target.tvFreeIntro = Utils.findRequiredViewAsType(source, R.id.tv_free_intro, "field 'tvFreeIntro'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
        target.imgPubHelp = Utils.findRequiredViewAsType(source, R.id.img_pub_help, "field 'imgPubHelp'", ImageView.class);
    }

    /**
     * A second call throws because target was already cleared. After this the fragment's view
     * fields are null and must not be read.
     */
    @Override
    @CallSuper
    public void unbind() {
        StartPubDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etText = null;
        target.tvFreeIntro = null;
        target.tvSubmit = null;
        target.tvInputInfo = null;
        target.imgPubHelp = null;
    }
}
