package com.belvavia.zjh.net.socket.hall;

import com.tortator.GameApp;

class HallReader$1 implements Runnable {
    final HallReader owner;
    private final int uid;
    private final String msg;
    private final String dateline;

    HallReader$1(HallReader reader, int i, String s, String s1) {
        owner = reader;
        uid = i;
        msg = s;
        dateline = s1;
    }

    @Override
    public void run() {
        // Runs on the UI thread. Stores one chat entry with the dateline exactly as the server
        // sent it.
        GameApp.instance().chatMsgDB.addmsg(uid, msg, dateline);
    }
}
