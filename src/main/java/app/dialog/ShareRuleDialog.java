/*
 * Share-rule dialog that inflates dialog_share_rule and loads the rule picture named in
 * MyApplication's version data into img_rule_detail through ImageLoader.loadDefault. The picture
 * source is read on each onCreate, and a null getShareRule result would throw.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;

import app.util.ImageLoader;

public class ShareRuleDialog extends BaseDialog {

    public ShareRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView image = findViewById(R.id.img_rule_detail);
        ImageLoader.loadDefault(image, MyApplication.getInstance().getVersionData().getShareRule().getRuleDialogPic());
    }
}
