/*
 * Keeps a client connection to host and port with an Apache MINA NioSocketConnector, which run
 * builds and first connects on its own thread, and reconnects in the background whenever the
 * session closes. Incoming buffers arrive through msgReceive, are copied into pooled DataPackets
 * with a computed command number and handed to the subclass's handCMD, while outgoing packets go
 * through write. The closed flag, set only by close, stops both reconnect loops and makes
 * msgReceive and write do nothing.
 */
package com.tortator.net.socket;

import android.util.Log;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.net.socket.coder.MyCodecFactory;

import java.net.InetSocketAddress;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.MdcInjectionFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public abstract class MinaSocket  implements IoNotify, Runnable{
	
	private String host;
	private int port;

    /**
     * session is reassigned by the connect and reconnect threads and read by write from callers'
     * threads.
     */
    IoSession session = null;
    NioSocketConnector connector=null;
    private socketClientHandler handler=null;
    private Thread thread;
    boolean closed = false;
    private int bothIdleSeconds = 30;
    private int readerIdleSeconds = 20;
    private int writerIdleSeconds = 300;

	public MinaSocket(String host, int port) {
		this.host = host;
		this.port = port;
	}
	
	public boolean canUse(){
		return connector.isActive();
	}
	
	public void close() {
		closed = true;
		Log.d("SocketClient", "close...");
		if(connector!=null&&connector.isActive()) {
			Log.d("SocketClient", "关闭连接..");
			if(!connector.isDisposed()) {
				connector.dispose();
			}
		}
	}

    /**
     * Starts run on a new thread; a Thread can be started only once, so a second call throws
     * IllegalThreadStateException.
     */
    public void connect(){
        Log.d("socket", "init...");
        if(thread==null){
        	thread = new Thread(this);
        }
        thread.start();
    }
	
	
	protected abstract void handCMD(final DataPacket packet);
    @Override
    public void msgReceive(Object object) {
        if(!closed) {
            DataPacket packet = DataPacket.allocPacket();
            IoBuffer readBuffer = (IoBuffer)object;
            // bodyLen counts the readable bytes, e.g. position 0 and limit 12 give 12; the MINA
            // buffer is freed once its bytes are in the packet.
            int bodyLen = readBuffer.limit()-readBuffer.position();
            readBuffer.get(packet.getBuffer(),readBuffer.position(),readBuffer.limit());
            readBuffer.free();
            packet.setReadLength(bodyLen);
            // Byte 1 is the group and byte 2 picks the range: with group 0x12, a byte 2 of 1 gives
            // cmd 0x612 and any other value gives 0xC612.
            byte group = packet.getBuffer()[1];
            int cmd;
            if(packet.getBuffer()[2]==1){
                cmd = group & 0xff | 0x600;
            }else{
                cmd = group & 0xff | 0xc600;
            }
            packet.setCmd(cmd);
            packet.logRead();
            handCMD(packet);

            // The packet returns to its pool as soon as handCMD returns, so handCMD must not keep
            // it.
            packet.Recycle();
        }
    }

	protected abstract void onConnected();
	protected abstract void onDisconnected();
    
    @Override
    public void run(){

    	Log.d("socket", "run...");

        connector = new NioSocketConnector();

        //设置连接超时
        connector.setConnectTimeoutMillis(15000);

        // Added first in the chain so a closed session is seen here; it reports the disconnect and
        // starts a retry loop on its own thread, so sessionClosed returns at once while attempts
        // repeat every 3 seconds until a connected session is obtained or close has been called.
        connector.getFilterChain().addFirst("reconnection",new IoFilterAdapter() {
            @Override
            public void sessionClosed(NextFilter nextFilter, IoSession ioSession) throws Exception {
            	onDisconnected();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                while (true) {
                    try {
                        if(closed)break;
                        Thread.sleep(3000);
                        ConnectFuture future = connector.connect();
                        future.awaitUninterruptibly();// 等待连接创建完成
                        session = future.getSession();// 获取会话
                        if (session.isConnected()) {
                            System.out.println("断线重连["+connector.getDefaultRemoteAddress().getHostName()+":"+connector.getDefaultRemoteAddress().getPort()+"]成功");
                            onConnected();
                            break;
                        }
                    } catch (Exception ex) {
                        System.out.println("重连服务器登录失败,3秒再连接一次:" + ex.getMessage());
                    }
                }
                    }
                }).start();

            }
        });        
        connector.getFilterChain().addLast("mdc", new MdcInjectionFilter());

        connector.getFilterChain().addLast( "mycoder", new ProtocolCodecFilter(new MyCodecFactory()));

        connector.getSessionConfig().setReceiveBufferSize(1024*10);

        connector.getSessionConfig().setSendBufferSize(1024*10);

        connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, bothIdleSeconds);

        connector.getSessionConfig().setIdleTime(IdleStatus.READER_IDLE, readerIdleSeconds);

        connector.getSessionConfig().setIdleTime(IdleStatus.WRITER_IDLE, writerIdleSeconds);

        //创建接收数据的处理器
        handler = new socketClientHandler();
        handler.setIoNotify(this);

        connector.setHandler(handler);

        connector.setDefaultRemoteAddress(new InetSocketAddress(host, port));
        // The first connect retries every 3 seconds on RuntimeIoException and leaves the loop once
        // a connected session exists or close was called.
        while (true) {
            try {
                if(closed)break;
                ConnectFuture future = connector.connect();
                future.awaitUninterruptibly();// 等待连接创建完成
                session = future.getSession();// 获取会话
                if (session.isConnected()) {
                    onConnected();
                    break;
                }
            } catch (RuntimeIoException e) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }
    

	/**
	 * These values are read only when run configures the connector, so this must be called before
	 * connect to take effect.
	 */
	public void setIdle(int bothIdleSeconds,int readerIdleSeconds,int writerIdleSeconds){
		this.bothIdleSeconds = bothIdleSeconds;
	    this.readerIdleSeconds = readerIdleSeconds;
	    this.writerIdleSeconds = writerIdleSeconds;
	}

    /**
     * The packet's bytes are copied into a new buffer and the packet is recycled before sending,
     * so the caller must not use it afterwards.
     */
    public void write(DataPacket dataPacket){
        if(dataPacket==null) return;
        dataPacket.logWrite();
        IoBuffer buffer = IoBuffer.allocate(dataPacket.getLength());
        
        buffer.put(dataPacket.getBuffer(),0,dataPacket.getLength());
        buffer.flip();
        dataPacket.Recycle()  ;
        if(!closed&&session!=null&&session.isConnected()){
            session.write(buffer);
        }else if(!closed&&session != null ){
            session.close(true);
        }
    }
}
