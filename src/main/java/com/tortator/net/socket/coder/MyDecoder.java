/*
 * Splits the accumulated TCP stream into whole packets in DataPacket's layout, where the short at
 * offset 3 plus the 5-byte header gives the total size. Each complete packet is copied into its
 * own IoBuffer and passed on; a partial packet waits in CumulativeProtocolDecoder's buffer for
 * more bytes.
 */
package com.tortator.net.socket.coder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class MyDecoder extends CumulativeProtocolDecoder {
    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
        //保证至少读取了5个字节在buffer中,没有读取到这么多,返回false等待
        if(in.remaining() >= 5){
            //记录当前位置
            in.mark();
            // Limit minus remaining is the current position, so the absolute getShort reads offset
            // 3 of the packet without moving the position; e.g. position 10 reads bytes 13 and 14.
            int i = in.limit();
            //包的长度 = 头部第4个字节起的short长度值 + 5个字节的头
           int aShort=  in.getShort (i-in.remaining()+3)+5;
            //恢复limit
            in.limit(i);
            if(aShort < 0 || aShort > 1024){
                //长度非法,清空buffer
                in.position(in.limit());
                return false;
            }else if(in.remaining() < aShort){
                //如果读buffer中剩余到字节少于还需要读取的字节,回返,等待填充
                in.reset();
                return false;
            }else{
                //读取一个完整数据包到时候,重置buffer读取的指针
                in.reset();
                //读buffer位置
                byte[] b = new byte[aShort];
                in.limit(in.position() + aShort);
                in.get(b);
                in.limit(i);

                IoBuffer buf = IoBuffer.allocate(aShort);
                buf.put(b);
                buf.flip();
                //通过ProtocolDecoderOutput传递给IoHandler的messageReceived()方法
                out.write(buf);
                buf.free();
                // Returning true makes the base class call doDecode again for the next packet
                // already buffered.
                if(in.remaining() > 0){
                    return true;
                }
            }
        }
        return false;
    }



}
