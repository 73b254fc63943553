// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// hears the chosen options when the picker's confirm button is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
