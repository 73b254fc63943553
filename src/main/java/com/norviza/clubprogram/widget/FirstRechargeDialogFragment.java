package com.norviza.clubprogram.widget;

/**
 * The recharge dialog as the first-recharge prompts open it: RechargeDialogFragment already shows
 * the first-recharge offer while the user is within a day of registering.
 */
public class FirstRechargeDialogFragment extends RechargeDialogFragment {
}
