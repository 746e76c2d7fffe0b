/*
 * Runs a non-blocking TCP client on its own worker thread, reconnecting after each lost or failed
 * connection. run() opens a fresh selector and channel per attempt and loops on select, handing
 * ready keys to processSelectedKeys, which finishes the connect, fills readBuffer and drains
 * writeBuffer. onRead splits the inbound bytes into frames with a 9-byte header, whose short at
 * offset 7 is the body length, and passes each as a packet to the subclass's handCMD. Outbound
 * data goes through write, which appends to writeBuffer under its lock and asks the selector for
 * OP_WRITE when bytes are left. connect() starts the thread; close() stops it.
 */
package com.tortator.net.socket;

import com.tortator.net.socket.coder.DataPacketNiuniu;
import com.tortator.net.socket.coder.TypeConvert;
import com.tortator.util.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 牛牛的socket
 */
public abstract class NIOSocketNiuniu implements Runnable {
    /**
     * The single worker thread, created lazily by ensureThread; write(ByteBuffer) compares the
     * caller's thread id with it to decide whether it may block.
     */
    private Thread thread;
    /**
     * Replaced on every connection attempt in run and closed by closeSocket.
     */
    private Selector selector;
    /**
     * Set true only after finishConnect succeeds and false on close; write(ByteBuffer) refuses to
     * send while false, unlike canUse, which asks the channel itself.
     */
    private final AtomicBoolean connected = new AtomicBoolean(false);// 连接标志
    private SocketChannel socketChannel;// socket通道

    private String ip;
    private int port;
    private AtomicLong bytesSent = new AtomicLong(0);// 发送的字节数量
    private AtomicLong bytesReceived = new AtomicLong(0);// 读取的字节数量
    /**
     * Milliseconds. It doubles while below 3000, so successive waits run 1000, 2000, 4000 and then
     * stay at 4000; a successful connect resets it.
     */
    private long reconnectDelay = 1000;// 重新连接时间
    /**
     * Holds inbound bytes across reads, so a frame longer than 8192 bytes can never be completed.
     */
    private ByteBuffer readBuffer = ByteBuffer.allocateDirect(8192);// 读取缓冲区大小
    /**
     * Kept in write mode between calls (position marks the end of pending bytes); it is also the
     * monitor that writers wait on for free space.
     */
    private ByteBuffer writeBuffer = ByteBuffer.allocateDirect(8192);// 发送缓冲区大小

    /**
     * 构造函数
     * 
     * @param ip
     * @param port
     */
    public NIOSocketNiuniu(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * 关闭连接
     */
    private void closeSocket() {
        try {
            // Cleared first so write(ByteBuffer) rejects new data while the channel is being torn
            // down.
            connected.set(false);
            // Runs at the end of every attempt in run, including attempts that never connected.
            onDisconnected();
            synchronized (writeBuffer) {
                writeBuffer.clear();
                // Wakes every writer blocked in write(ByteBuffer), since the buffer now has full
                // room.
                writeBuffer.notifyAll();
            }
            readBuffer.clear();

            if (this.socketChannel != null) {
                this.socketChannel.close();
            }
            if (this.selector != null) {
                this.selector.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.e("closeSocket", "connection closed");
    }

    /**
     * 将数据写道通道中
     * 
     * @param key
     * @throws IOException
     */
    private void writeToChannel(SelectionKey key) throws IOException {
        // Flips to read mode, writes until the channel takes nothing more, then compacts back to
        // write mode.
        WritableByteChannel channel = (WritableByteChannel) key.channel();
        int bytesToWrite = 0;// 写入的字节总数
        int bytesWritten = 0;// 每次写入的数量
        synchronized (writeBuffer) {
            writeBuffer.flip();// 将limit→pointer　pointer→0 转入读模式
            while (writeBuffer.hasRemaining()) {
                bytesWritten = channel.write(writeBuffer);// write
                if (bytesWritten <= 0) {
                    break;
                }
                bytesToWrite += bytesWritten;
            }
            bytesSent.addAndGet(bytesToWrite);
            // Once everything is sent the OP_WRITE bit is toggled off, so select stops reporting
            // the key as writable.
            if (writeBuffer.remaining() == 0) {
                key.interestOps(key.interestOps() ^ SelectionKey.OP_WRITE);
            }
            if (bytesToWrite > 0) {
                // Space was freed, so one writer waiting in write(ByteBuffer) is woken to re-check
                // room.
                writeBuffer.notify();// 唤醒write方法
            } else if (bytesWritten == -1) {
                // 对方关闭了远程通道
                LogUtil.i("peer closed write channel");
                channel.close();
            }

            // Moves unsent bytes to the front and restores write mode for the next append.
            writeBuffer.compact();
        }
    }

    /**
     * 处理选定的key
     * 
     * @param selectedKeys
     * @throws IOException
     */
    private void processSelectedKeys(Set selectedKeys) throws IOException {
        // Each selected key is checked for read, write and connect readiness in that order.
        Iterator<SelectionKey> keyIter = selectedKeys.iterator();
        int bytesTotal = 0;// read 字节总数
        int bytesRead = 0; // 每次读取的字节数
        while (keyIter.hasNext()) {
            SelectionKey key = keyIter.next();
            if (key.isReadable()) {
                ReadableByteChannel channel = (ReadableByteChannel) key
                        .channel();// 可读的通道
                bytesTotal = 0;
                bytesRead = 0;
                // Reads until the buffer is full or the channel has no more data; -1 means end of
                // stream.
                while (readBuffer.hasRemaining()) {
                    bytesRead = channel.read(readBuffer);// 读数据
                    if (bytesRead <= 0) {
                        break;
                    }
                    bytesTotal += bytesRead;// 加上本次读到的数量
                }
                LogUtil.e("niuniu", "----->processRead bytesTotal bytesTotal:"
                        + bytesTotal);
                if (bytesTotal > 0) {
                    readBuffer.flip();// 将limit→pointer　pointer→0 转入读模式
                    onRead(readBuffer);
                    // Bytes onRead left unread are kept at the front for the next read.
                    readBuffer.compact();

                } else if (bytesRead == -1) {
                    // 对方关闭了远程通道
                    LogUtil.e("niuniu", "peer closed read channel");
                    // Closing the channel makes the select loop in run exit, which leads to
                    // closeSocket and a reconnect.
                    channel.close();
                }
                bytesReceived.addAndGet(bytesTotal);
            }
            if (key.isWritable()) {
                writeToChannel(key);
            }
            if (key.isConnectable()) {
                SocketChannel channel = (SocketChannel) key.channel();
                if (channel.finishConnect()) {// 当连接成功建立时，通道的finishConnect()
                                              // 方法一定会返回true; 一旦 finishConnect()
                                              // 方法返回了 true，就可以由这个 SocketChannel
                                              // 对象执行套接字通道的 I/O 操作了
                    LogUtil.i("niuniu", "connected to " + ip + port);
                    // XOR clears OP_CONNECT, which was the only interest set at registration; read
                    // interest is then added.
                    key.interestOps(key.interestOps()
                            ^ SelectionKey.OP_CONNECT);// 去掉连接的flag
                    key.interestOps(key.interestOps() | SelectionKey.OP_READ);// 将设置改成读
                    reconnectDelay = 1000;
                    connected.set(true);// 设置连接成功标志
                    onConnected();
                }
            }
            if (key.isAcceptable()) {
                // server.
            }
            // The selector never clears its selected set, so a key left in it would be handled
            // again after the next select.
            keyIter.remove();// 从队列中移除掉
        }
    }

    /**
     * write calls this too, so thread is non-null when write compares thread ids.
     */
    private void ensureThread() {
        if (thread == null) {
            thread = new Thread(this);
        }
    }

    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking maps a signed byte to 0..255; for example {0x0A, -1} gives "0A" then "FF",
            // returning "0AFF".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }

    protected void onRead(ByteBuffer ptocolBuffer) {
        // Frame header: byte 0 message type, byte 1 sub-type, byte 2 command, bytes 3 to 6 an int
        // uid, bytes 7 and 8 the body length. With body 20 the frame is 29 bytes; if 40 bytes are
        // buffered, one frame is handled and the 11 left are moved to the front for another pass.
        while (canUse()) {
           
            DataPacketNiuniu packet=DataPacketNiuniu.allocPacket();
            // 读取的缓存区上限
            int limit = ptocolBuffer.limit();
            // 读取缓存区剩余数据
            int remain = ptocolBuffer.remaining();
            // 不足通讯头的最小长度
            if (remain < 9) {
                packet.Recycle();
                break;
            }
            // 报文体的长度
            short body = ptocolBuffer.getShort(7);
            // 总的报文长度（）
            int length = 9 + (int) body;
            LogUtil.i("niuniu", "收到的响应" + "    缓冲区剩余元素remain:" + remain
                    + " 总的报文长度:" + length + " 缓冲区的限制大小limit:" + limit
                    + " 报文的长度body=" + body);

            // 报文体长度超出数据包的容量
            if (body < 0 || length > packet.getBuffer().length) {
                LogUtil.e("niuniu", "invalid body length:" + body);
                // The bad bytes are dropped, else they stay in the read buffer for good.
                ptocolBuffer.position(ptocolBuffer.limit());
                packet.Recycle();
                break;
            }

            // 当前读取的缓存区小于报文总长度
            if (remain < length) {
                // An incomplete frame is left in place; the caller's compact keeps it so the next
                // read can finish it.
                LogUtil.e("niuniu",
                        "readBuffer error===================================");
                break;
            }
            ptocolBuffer.get(packet.getBuffer(), 0, length);
            packet.setReadLength(length);
            byte msgType = packet.getBuffer()[0];// 消息类型
            byte child_msgType = packet.getBuffer()[1]; // 子消息类型
            byte command = packet.getBuffer()[2];// 命令字（表示应用程序操作的指令）
            int uid = packet.getInt(3);
            TypeConvert type = new TypeConvert();
            // Decoded through TypeConvert from the copied packet, separately from the ByteBuffer
            // read of the same offset.
            short msgLength = type.byte2short(packet.getBuffer(), 7);
            LogUtil.d("niuniu", " 消息类型:" + msgType + " 子消息类型:"
                    + child_msgType + " 命令字:" + command + " 报文长度:" + msgLength
                    + " bodyLength:" + body + "  uid:" + uid);
            // 为包文赋值
            packet.setMsgType(msgType);
            packet.setChild_msgType(child_msgType);
            packet.setCommand(command);
            packet.setMsgLength(msgLength);
            packet.logRead();

            // Runs on the selector thread and blocks further I/O until it returns; the packet is
            // recycled right afterwards, so the handler should not keep it.
            handCMD(packet);
            packet.Recycle();
            // 剩余的响应流
            int remain1 = ptocolBuffer.remaining();
            LogUtil.d("niuniu", "readBuffer * remain1  * " + remain1);

            // 无法反应通讯头消息的最小长度，退出循环
            if (remain1 < 9) {
                // Leaves the short tail at the current position, and the caller's compact moves it
                // to the front.
                break;
            }

            // The rest is copied back to the start of the same buffer, so the absolute read at
            // offset 7 in the next pass hits the next frame's header. Reading from ix + length
            // works because the frame just consumed began at index 0.
            byte[] array = new byte[remain1];
            // 偏移量
            for (int ix = 0; ix < remain1; ix++) {
                array[ix] = ptocolBuffer.get(ix + length);
            }
            ptocolBuffer.clear();
            ptocolBuffer.put(array);
            // After the flip, position is 0 and limit is remain1, ready for the next pass.
            ptocolBuffer.flip();
            LogUtil.i("niuniu", "   剩余的数据---->"
                    + Arrays.toString(array));

        }
    }

    protected abstract void onConnected();

    protected abstract void onDisconnected();

    protected abstract void handCMD(DataPacketNiuniu packet);

    /**
     * True while the channel reports a connection, even before finishConnect has set connected.
     */
    public boolean canUse() {
        if (socketChannel != null) {
            return socketChannel.isConnected();
        }
        return false;
    }

    public void close() {
        closeSocket();
        // Interrupting ends run at its next sleep or loop check.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        // Cleared so a later connect() builds a new Thread, since a Thread can be started only
        // once.
        thread = null;
    }

    public void connect() {
        ensureThread();
        // Throws IllegalThreadStateException if this thread was already started.
        thread.start();
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public void run() {
        InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
        try {
            while (!Thread.interrupted()) {
                LogUtil.e("connect", ip + port);
                // A new selector each attempt, because closeSocket closed the previous one.
                selector = Selector.open();// 开启选择器
                socketChannel = SocketChannel.open();// 打开手机端的sockte通道
                socketChannel.configureBlocking(false);// 非阻塞模式
                socketChannel.socket().setSendBufferSize(0x100000);// 发送缓冲区大小
                socketChannel.socket().setReceiveBufferSize(0x100000);// 接受缓冲区大小
                socketChannel.socket().setKeepAlive(true);// 保持连接
                socketChannel.socket().setReuseAddress(true);
                socketChannel.socket().setSoLinger(false, 0);
                socketChannel.socket().setSoTimeout(0);
                socketChannel.socket().setTcpNoDelay(true);

                try {
                socketChannel.connect(socketAddress);
                // 在 InetSocketAddress 和 SocketChannel 对象之间建立套接字连接实际上是一个两阶段过程。
                // 通过调用 connect() 方法之一创建基础网络连接，然后稍后 通过调用控制该操作何时完成的
                // finishConnect() 方法之一，完成该连接操作。
                socketChannel.register(selector, SelectionKey.OP_CONNECT);
                } catch (IOException e) {
                    LogUtil.e("exception", e);
                    // The channel is closed, so the select loop below is skipped and the attempt
                    // goes straight to closeSocket and the backoff sleep.
                    socketChannel.close();
                }

                try {
                    // Waits reconnectDelay minus 1000, so the first attempt starts at once.
                    Thread.sleep(reconnectDelay - 1000);// 前面等待
                    if (reconnectDelay < 3000) {
                        reconnectDelay *= 2;
                    }
                } catch (InterruptedException e) {
                    return;
                }
                try {

                    while ((!Thread.currentThread().isInterrupted())
                            && socketChannel.isOpen()) {
                        // Blocks until a key is ready or write(ByteBuffer) calls wakeup after
                        // asking for OP_WRITE.
                        if (selector.select() > 0) {
                            processSelectedKeys(selector.selectedKeys());
                        }
                    }
                } catch (Exception e) {

                    LogUtil.e("exception", e);
                } finally {
                    // Runs after every attempt, whether the channel was closed by the peer, by an
                    // exception or by a failed connect.
                    closeSocket();
                }
                try {
                    Thread.sleep(reconnectDelay);
                    if (reconnectDelay < 3000) {
                        reconnectDelay *= 2;
                    }
                    LogUtil.i("reconnecting to " + socketAddress);
                } catch (InterruptedException e) {
                    return;
                }
            } // end of while
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据包
     * 
     * @param packet
     *            需要发送的数据包
     */
    public void write(DataPacketNiuniu packet) {
        // Packets are silently dropped when null or when the channel is not connected.
        ensureThread();
        if (null == packet) {
            return;
        }
        if (!canUse()) {
            return;
        }
        
        packet.logWrite();
        
        ByteBuffer buffer = ByteBuffer.allocate(packet.getLength());
        buffer.put(packet.getBuffer(), 0, packet.getLength());
        buffer.flip();
        // The bytes are already copied, so the packet can be recycled before sending.
        packet.Recycle();
        try {
            write(buffer);
        } catch (Exception e) {
            // Any send failure, including interruption while waiting, tears down the connection,
            // which run then re-establishes.
            closeSocket();
            e.printStackTrace();
        }
    }

    public void write(ByteBuffer buffer) throws IOException,
            InterruptedException {
        if (!connected.get()) {
            throw new IOException("not connected");
        }
        synchronized (writeBuffer) {
            {
                // If the new data does not fit, pending bytes are flushed directly first to make
                // room.
                if (writeBuffer.remaining() < buffer.remaining()) {
                    writeBuffer.flip();
                    while (writeBuffer.hasRemaining()) {
                        if (socketChannel.write(writeBuffer) <= 0) {
                            break;
                        }

                    }
                    writeBuffer.compact();

                }
            }
            // Now attempt another write

            if (Thread.currentThread().getId() != thread.getId()) {
                while (writeBuffer.remaining() < buffer.remaining()) {
                    writeBuffer.wait();
                }
            } else if (writeBuffer.remaining() < buffer.remaining()) {
                throw new IOException("send buffer full");
            }
            writeBuffer.put(buffer);
            writeBuffer.flip();

            while (writeBuffer.hasRemaining()) {
                if (socketChannel.write(writeBuffer) <= 0) {
                    break;
                }
            }
            writeBuffer.compact();
            // Bytes the channel would not take are left for the selector: OP_WRITE is added and
            // select is woken so writeToChannel sends them.
            if (writeBuffer.position() > 0) {
                SelectionKey key = socketChannel.keyFor(selector);
                key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                key.selector().wakeup();

            }
        }

    }

}
