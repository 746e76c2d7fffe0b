package com.belvavia.zjh.net.socket.hall;

import com.tortator.GameApp;

class HallReader$1 implements Runnable {
    final HallReader owner;
    private final int uid;
    private final String msg;
    private final String dateline;

    HallReader$1(HallReader reader, int uid, String msg, String dateline) {
        owner = reader;
        this.uid = uid;
        this.msg = msg;
        this.dateline = dateline;
    }

    @Override
    public void run() {
        // Runs on the UI thread. Stores one chat entry with the dateline exactly as the server
        // sent it.
        GameApp.instance().chatMsgDB.addmsg(uid, msg, dateline);
    }
}
