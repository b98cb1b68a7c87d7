/*
 * Declares the integer action codes that MainGame passes to onAction to signal the host.
 */
package com.obvitor.studio.hider.dot.data;

public interface ActionListener {
    final static int SHOW_SHARE_DIALOG = 2;
    final static int SHOW_REVIVED = 5;
    final static int SHOW_NOT_ENOUGH_COINS = 6;
    final static int SHOW_ADS = 3;
    final static int SHOW_POP_AD = 1;

    void onAction(int actionCode);

}
