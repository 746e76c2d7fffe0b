package com.belvavia.zjh.net.socket.hall;

import com.tortator.GameApp;

class HallReader$8$1 implements Runnable {
    final HallReader$8 owner;

    HallReader$8$1(HallReader$8 o) {
        owner = o;
    }

    @Override
    public void run() {
        // Action of the ban dialog shown over the front activity. It ends the app through GameApp.
        GameApp.instance().finish();
    }
}
