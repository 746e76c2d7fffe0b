/*
 * Apache MINA handler for a client session: each received message is passed to the IoNotify set
 * through setIoNotify, idle sessions are closed, exceptions are logged, and other events go to the
 * adapter.
 */
package com.tortator.net.socket;

import android.util.Log;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class socketClientHandler extends IoHandlerAdapter {
	
	private IoNotify ioNotify = null;
	@Override
	public void exceptionCaught(IoSession session, Throwable cause)
			throws Exception {
		Log.d("socketClientHandler", "客户端发生异");
		cause.printStackTrace();
		super.exceptionCaught(session, cause);
	};
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		// ioNotify starts null, so setIoNotify must be called before the first message arrives.
		ioNotify.msgReceive(message);
		super.messageReceived(session, message);
	}
	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		super.messageSent(session, message);
	}
	@Override
	public void sessionClosed(IoSession session) throws Exception {
		super.sessionClosed(session);
	}
	@Override
	public void sessionCreated(IoSession session) throws Exception {
		super.sessionCreated(session);
	}
	@Override
	public void sessionIdle(IoSession session, IdleStatus status)
			throws Exception {
		System.out.println("-客户端与服务端连接[空闲] - " + status.toString());
		// Any idle state closes the session at once, dropping queued writes because close(true) is
		// used.
		if (session != null)
			session.close(true);
	}
	@Override
	public void sessionOpened(IoSession session) throws Exception {
		super.sessionOpened(session);
	}
	public void setIoNotify(IoNotify ioNotify) {
		this.ioNotify = ioNotify;
	}

}
