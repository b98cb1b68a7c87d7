package com.obvitor.studio.hider.dot.data;

public interface ActionListener {
    final static int SHOW_SHARE_DIALOG = 2;
    final static int SHOW_RATE_DIALOG = 5;
    final static int SHOW_MORE_GAMES = 6;
    final static int SHOW_ADS = 3;
    final static int SHOW_LEADERBOARD = 1;

    void onAction(int actionCode);

}
