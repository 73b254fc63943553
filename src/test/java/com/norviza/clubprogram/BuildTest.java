/*
 * Checks under Robolectric that the manifest's application is MyApplication and that two resource
 * ids keep the exact values the comment below cites.
 */
package com.norviza.clubprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.norviza.clubprogram.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void manifestApplicationAndPinnedIdsLoad() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // 0x7f090004 is BaseQuickAdapter_databinding_support in R$id.java, 2131297238 the literal
        // in CommodityDetailsActivity's @OnClick
        assertEquals(0x7f090004, com.yj.videoshow.R.id.BaseQuickAdapter_databinding_support);
        assertEquals(2131297238, com.honey.online.R.id.ll_bottom_send_buy);
        // The reverse lookup confirms that the number maps to this entry in the loaded resources,
        // not just in the constant.
        assertEquals("ll_bottom_send_buy",
                RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131297238));
    }
}
