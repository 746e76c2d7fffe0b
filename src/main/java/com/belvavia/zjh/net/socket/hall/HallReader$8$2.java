package com.belvavia.zjh.net.socket.hall;

import com.tortator.GameApp;

class HallReader$8$2 implements Runnable {
    final HallReader$8 owner;

    HallReader$8$2(HallReader$8 o) {
        owner = o;
    }

    @Override
    public void run() {
        // Same action for the ban dialog shown over the hall when no live front activity exists.
        GameApp.instance().finish();
    }
}
