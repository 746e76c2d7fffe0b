/*
 * Keeps a non-blocking TCP connection to ip and port on its own thread: run opens a channel and
 * selector, hands ready keys to processSelectedKeys, and after any failure closes everything and
 * reconnects with a growing delay. Bytes read land in readBuffer and onRead splits them into
 * DataPackets for the subclass's handCMD. Outgoing data is staged in writeBuffer, which is also
 * the lock and wait/notify monitor shared by write and doWrite. The connected flag gates
 * write(ByteBuffer), and close ends the thread by interrupting it.
 */
package com.tortator.net.socket;

import android.util.Log;

import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class NIOSocket implements  Runnable {
	/**
	 * 当前状态是否是联接状态
	 */
	private final AtomicBoolean connected = new AtomicBoolean(false);

	private SocketChannel socketChannel;
	private Selector selector;
	private Thread thread;

	private String ip;
	private int port;
	private AtomicLong bytesWritten = new AtomicLong(0);
	private AtomicLong bytesRead = new AtomicLong(0);

	/**
	 * 重连间隔
	 */
	private long reconnectDelay = 1000;
	/**
	 * 每次读缓存大小默认8192
	 */
	private ByteBuffer readBuffer = ByteBuffer.allocateDirect(8192);
	/**
	 * 每次写缓存大小默认8192
	 */
	private ByteBuffer writeBuffer = ByteBuffer.allocateDirect(8192);

	public NIOSocket(String ip, int port){
		this.ip = ip;
		this.port = port;
	}
	
	
	/**
	 * Runs from the finally block in run and after a failed write, so onDisconnected can fire more
	 * than once for one connection; connected is cleared first, so writes attempted from that
	 * callback already fail.
	 */
	private void closeSocket() {
		Log.d("socket", "closeSocket...");
		try {
			// 现将连接状态设置为未连接状态
			connected.set(false);
			onDisconnected();
			// Clearing drops unsent data, and notifyAll wakes every thread blocked in
			// write(ByteBuffer) waiting for space.
			synchronized (writeBuffer) {
				((Buffer) writeBuffer).clear();
				// 唤醒在write方法中等待缓存空间的线程
				writeBuffer.notifyAll();
			}
			((Buffer) readBuffer).clear();
	
			// 关闭socketChannel
			if (socketChannel != null) {
				socketChannel.close();
			}
			if (selector != null) {
				selector.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogUtil.e("closeSocket", "connection closed");
	}
	
	/**
	 * 写处理
	 * 
	 * @param key
	 * @throws IOException
	 */
	private void doWrite(SelectionKey key) throws IOException {
		// Flushes as much of writeBuffer as the channel accepts, stops watching OP_WRITE once it
		// is empty, and wakes one blocked writer if any bytes went out.
		WritableByteChannel writeChannel = (WritableByteChannel) key.channel();
		synchronized (writeBuffer) {
			// 1.1将写缓存中的内容向通道冲刷
			((Buffer) writeBuffer).flip();
			int bytesTotal = 0;
			int byteWrittenThisRound = 0;
			while (writeBuffer.hasRemaining()
					&& (byteWrittenThisRound = writeChannel.write(writeBuffer)) > 0) {
				bytesTotal += byteWrittenThisRound;
			}
			bytesWritten.addAndGet(bytesTotal);
			// 1.2如果写缓存中已经没有数据了，那么就不再关心OP_WRITE事件
			if (writeBuffer.remaining() == 0) {
				key.interestOps(key.interestOps() ^ SelectionKey.OP_WRITE);
			}
			// 1.3写结束，唤醒一个等待写的线程（例如此时正在write方法中阻塞的线程）
			if (bytesTotal > 0) {
				writeBuffer.notify();
			} else if (byteWrittenThisRound == -1) {
				LogUtil.i("peer closed write channel");
				writeChannel.close();
			}
			// 为下次写数据做准备
			writeBuffer.compact();
		}
	}
	
	/**
	 * 读写处理
	 * 
     * @throws IOException 
	 */
	private void processSelectedKeys(Set selectedKeys)
			throws IOException {
		// Handles each ready key in turn and removes it from the selected set, since the selector
		// does not clear that set itself.
		for (Iterator i = selectedKeys.iterator(); i.hasNext();) {
			final SelectionKey key = (SelectionKey) i.next();
			/**
			 * 1. read
			 */
			if (key.isReadable()) {
				ReadableByteChannel readChannel = (ReadableByteChannel) key
						.channel();
				// 1.1将通道中的数据读到读缓存中
				int bytesTotal = 0;
				int byteReadThisRound = 0;
				while (readBuffer.hasRemaining()
						&& (byteReadThisRound = readChannel.read(readBuffer)) > 0) {
					bytesTotal += byteReadThisRound;
				}
				LogUtil.d("processRead bytesTotal ", bytesTotal + "");
				// 1.2读缓存中的数据切分成消息
				if (bytesTotal > 0) {
					((Buffer) readBuffer).flip();
					onRead(readBuffer);
					// compact moves whatever onRead left behind, such as the first 7 bytes of a
					// 15-byte packet, to the front so the next read completes it.
					readBuffer.compact();
				} else if (byteReadThisRound == -1) {
					LogUtil.e("", "peer closed read channel");
					// End of stream closes the channel, which ends the select loop in run and
					// leads to closeSocket and a reconnect.
					readChannel.close();
				}
				bytesRead.addAndGet(bytesTotal);
			}
			/**
			 * 2. write
			 */
			if (key.isWritable()) {
				doWrite(key);
			}
			/**
			 * 3. is connectable
			 */
			if (key.isConnectable()) {
				SocketChannel socketChannel = (SocketChannel) key.channel();
				// On success the key swaps OP_CONNECT for OP_READ, the delay resets to 1000 ms,
				// and only then is the connection marked usable.
				if (socketChannel.finishConnect()) {// 完成连接
					LogUtil.i("connected to " + ip + port);
					// 连接成功
					// 将自己从连接事件移除
					key.interestOps(key.interestOps()
							^ SelectionKey.OP_CONNECT);
					// 对读事件感兴趣
					key.interestOps(key.interestOps() | SelectionKey.OP_READ);

					reconnectDelay = 1000;
					connected.set(true);
					onConnected();
				}
			}
			/**
			 * 4. acceptable
			 */
			if (key.isAcceptable()) {

			}

			i.remove();
		}
	}

    private void ensureThread(){
        Log.d("socket", "init...");
        if(thread==null){
			thread = new Thread(this);
		}
    }

    public boolean canUse(){
        boolean flag = false;
        if(socketChannel!=null){
            flag = socketChannel.isConnected();
        }else{
            Log.d("socket", "channel null...");
        }
        return flag;
    }
	
	public void close() {
		closeSocket();
		if(thread!=null && thread.isAlive()){
			thread.interrupt();
		}
	}
	
	public void connect(){
		if(thread!=null && thread.getState()==Thread.State.TERMINATED){
			thread = null;
		}
        ensureThread();
		if(thread.getState()==Thread.State.NEW){
			thread.start();
		}
	}
	
	public String getIp() {
		return ip;
	}


	public int getPort() {
		return port;
	}
	

	protected abstract void onConnected();
	protected abstract void onDisconnected();
	protected abstract void handCMD(DataPacket packet);
		
	/**
	 * Splits readBuffer, already flipped, into whole packets: each has a 5-byte header whose bytes
	 * 3 and 4 hold the body length as a big-endian short, so a length of 10 makes a 15-byte
	 * packet. It stops when fewer than 5 bytes or less than one whole packet remain, leaving those
	 * bytes for compact.
	 */
	protected void onRead(ByteBuffer readBuffer){
		while(canUse()){
			// 包头不完整时等待后续数据
			if(readBuffer.remaining()<5)break;
            DataPacket dataPacket = DataPacket.allocPacket();
        	int limit = readBuffer.limit();
        	// limit minus remaining is the current position, so the length is read at an absolute
        	// index without moving the position.
        	int remain = limit - readBuffer.remaining();
        	int body_len = readBuffer.getShort(remain+3);
        	int packsize = body_len+5;
        	LogUtil.d("", "readBuffer remain  * "+readBuffer.remaining()+" * body_len * "+packsize);
        	if(readBuffer.remaining()<packsize) {
                LogUtil.e("readBuffer", "readBuffer error");
                break;
        	}
            readBuffer.get(dataPacket.getBuffer(),0,packsize);
            dataPacket.setReadLength(packsize);


            byte group = dataPacket.getBuffer()[1];
            int cmd;
            // Byte 1 is the group and byte 2 picks the range: group 0x12 gives cmd 0x612 when byte
            // 2 is 1 and 0xC612 otherwise.
            if(dataPacket.getBuffer()[2]==1){
                cmd = group & 0xff | 0x600;
            }else{
                cmd = group & 0xff | 0xc600;
            }
            dataPacket.setCmd(cmd);

            dataPacket.logRead();
            
            handCMD(dataPacket);
            // The packet is recycled right after handCMD, so handCMD must not keep it.
            dataPacket.Recycle();

            int remain1 = readBuffer.remaining();

            LogUtil.d("", "readBuffer * remain1  * "+remain1);
            if(remain1<5)break;

		}
	
	}
	
	@Override
	public void run() {
        Log.d("socket", "run...");

		InetSocketAddress serverAddress = new InetSocketAddress(ip, port);
		try {
			// Each pass opens a new selector and channel; an IOException from Selector.open leaves
			// the loop and ends the thread.
			while (!Thread.interrupted()) {//如果自己没有被中断
					LogUtil.e("connect", ip+port);

                    Log.d("socket", ip + port);
					selector = Selector.open();
					try {
					// 创建socketChannel
					socketChannel = SocketChannel.open();
					socketChannel.configureBlocking(false);
					socketChannel.socket().setSendBufferSize(1024 * 1024);
					socketChannel.socket().setReceiveBufferSize(1024 * 1024);
					socketChannel.socket().setKeepAlive(true);

					socketChannel.socket().setReuseAddress(true);
					socketChannel.socket().setSoLinger(false, 0);
					socketChannel.socket().setSoTimeout(0);
					socketChannel.socket().setTcpNoDelay(true);

					socketChannel.connect(serverAddress);
					// 将socketChannel注册到selector上，并监听OP_CONNECT事件
					socketChannel.register(selector, SelectionKey.OP_CONNECT);
					try {
						// Starting from 1000, the first pass sleeps 0 ms here and doubles to 2000,
						// a failure then waits 2000 and doubles to 4000, and later passes sleep
						// 3000 and 4000 without further doubling until a successful connect resets
						// it to 1000.
						Thread.sleep(reconnectDelay - 1000);// 休眠一点
						if (reconnectDelay < 3000) {
							// 重连间隔倍增，直到不小于3秒
							reconnectDelay *= 2;
						}
					} catch (InterruptedException e) {
						return;
					}

						// 轮询等待事件发生
						while (!thread.isInterrupted() && socketChannel.isOpen()) {
							// select blocks until an event or a wakeup; the loop ends when the
							// channel is closed, for example at end of stream, or the thread is
							// interrupted.
							int selectedKeys = selector.select();
							if (selectedKeys > 0) {
								processSelectedKeys(selector.selectedKeys());
							}
						}
					} catch (Exception e) {
                        LogUtil.e("exception", e);
					} finally {
                        Log.d("socket", "finally closeSocket...");
						closeSocket();
					}

					try {
						Thread.sleep(reconnectDelay);
						if (reconnectDelay < 3000) {
							// 重连间隔倍增，直到不小于3秒
							reconnectDelay *= 2;
						}
						LogUtil.i("reconnecting to " + serverAddress);
					} catch (InterruptedException e) {
						// An interrupt during either sleep, as sent by close, ends the thread.
						return;
					}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}



	
	
	public void write(DataPacket dataPacket) {
		// ensureThread only creates the thread object so that write(ByteBuffer) can compare thread
		// ids; it does not start it. The packet is dropped silently when not connected and
		// recycled once copied.
		ensureThread();
		Log.d("socket", "write...");
        if(dataPacket==null||!canUse()) return;
        dataPacket.logWrite();
        ByteBuffer sendBuffer = ByteBuffer.allocate(dataPacket.getLength());
        sendBuffer.put(dataPacket.getBuffer(), 0, dataPacket.getLength());
        ((Buffer) sendBuffer).flip();

        dataPacket.Recycle();
        try {
			write(sendBuffer);
		} catch (Exception e) {
            Log.d("socket", "write Exception...");
			// Any send failure, including "not connected" and "send buffer full", closes the
			// connection, after which run reconnects.
			closeSocket();
			e.printStackTrace();
		}
    }
	
	/**
	 * 发送信息
	 * 
	 * @param src
	 */
	public void write(ByteBuffer src) throws IOException,
			InterruptedException {
		/**
		 * 判断是否连接建立，如果没有连接建立则直接抛出异常
		 */
		if (!connected.get()) {
			throw new IOException("not connected");
		}

		/**
		 * 先将写缓存中的内容尝试向通道发送，如果发送完了，则不需要再注册OP_WRITE事件
		 */
		synchronized (writeBuffer) {
			// When writeBuffer lacks room for src, its contents are first pushed straight to the
			// channel from the calling thread.
			if (writeBuffer.remaining() < src.remaining()) {
				((Buffer) writeBuffer).flip();
				while (writeBuffer.hasRemaining()
						&& socketChannel.write(writeBuffer) > 0) {
				}
				writeBuffer.compact();
			}

			// Other threads wait on writeBuffer until doWrite or closeSocket frees space; the I/O
			// thread is the one that flushes, so it throws instead of waiting.
			if (Thread.currentThread().getId() != thread.getId()) {
				/**
				 * 如果写缓存中的空间不足以容纳src，则阻塞等待发送线程写出数据，被唤醒后再检查，不足则继续等待
				 */
				while (writeBuffer.remaining() < src.remaining()) {
					writeBuffer.wait();
				}
			} else {
				/**
				 * 发送线程不应该被阻塞，否则将失去接收消息的机会
				 */
				if (writeBuffer.remaining() < src.remaining()) {
					throw new IOException("send buffer full");
				}
			}

			writeBuffer.put(src);
			((Buffer) writeBuffer).flip();
			while (writeBuffer.hasRemaining()
					&& socketChannel.write(writeBuffer) > 0) {
			}
			writeBuffer.compact();

			// Bytes the channel did not take register OP_WRITE and wake the selector, so the I/O
			// thread returns from select and flushes them in doWrite.
			if (writeBuffer.position() > 0) {
				SelectionKey key = socketChannel.keyFor(selector);
				key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
				selector.wakeup();
			}
		}
	}
}
