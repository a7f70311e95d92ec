package com.lanronix.inter;

/**
 * MineFragment's "会员特色" entry reports a tap here; the host switches to the upgrade tab.
 */
public interface OnGiftClickListener {
    /**
     * Takes no arguments. The host decides what to show.
     */
    void onGiftClick();
}
