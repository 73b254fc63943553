// Stand-in for the FaceUnity beauty module (com.faceunity.nama, not served by any registry): the
// beauty control panel. A plain panel: one slider per beauty value of the bound data and a save
// button that hands over to the save callback.
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.nama.data.FaceUnityDataFactory;

public class FaceUnityView extends LinearLayout {

    public interface SaveCallback {
        void onSave();
    }

    private FaceUnityDataFactory dataFactory;
    private SaveCallback saveCallback;
    private final SeekBar blurBar;
    private final SeekBar colorBar;
    private final SeekBar redBar;
    private final Button saveButton;

    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));
        // Only blur, whitening and ruddiness get sliders, in tenths: blur runs 0 to 6.0 and the
        // other two run 0 to 2.0. Eye enlarging and cheek thinning are not editable here, whereas
        // the library's panel also offers face-shape controls.
        blurBar = addSlider(context, "磨皮", 60);
        colorBar = addSlider(context, "美白", 20);
        redBar = addSlider(context, "红润", 20);
        saveButton = new Button(context);
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> {
            if (saveCallback != null) {
                saveCallback.onSave();
            }
        });
        addView(saveButton);
    }

    private SeekBar addSlider(Context context, String label, int max) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(context);
        name.setText(label);
        name.setTextColor(Color.WHITE);
        row.addView(name);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    applyToBeauty();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row);
        return bar;
    }

    /** Binds the panel to the data it edits and shows its values. */
    public void bindDataFactory(FaceUnityDataFactory dataFactory) {
        this.dataFactory = dataFactory;
        FaceBeauty beauty = dataFactory.getFaceBeauty();
        blurBar.setProgress((int) Math.round(beauty.getBlurIntensity() * 10));
        colorBar.setProgress((int) Math.round(beauty.getColorIntensity() * 10));
        redBar.setProgress((int) Math.round(beauty.getRedIntensity() * 10));
    }

    public void setSaveCallback(SaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    private void applyToBeauty() {
        if (dataFactory == null) {
            return;
        }
        FaceBeauty beauty = dataFactory.getFaceBeauty();
        beauty.setBlurIntensity(blurBar.getProgress() / 10.0);
        beauty.setColorIntensity(colorBar.getProgress() / 10.0);
        beauty.setRedIntensity(redBar.getProgress() / 10.0);
    }
}
