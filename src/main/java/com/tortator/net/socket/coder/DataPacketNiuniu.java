/*
 * Builds and parses packets for a second wire layout that uses no encryption. Requests carry a
 * 12-byte header and responses a 9-byte one, and writeEnd stores the request body length at offset
 * 10. Packets are pooled: allocPacket hands out one whose inUse flag is clear, and Recycle resets
 * its cursors so it can be handed out again. One array and one cursor, dataLength, serve both
 * directions: writeBegin, the writes and writeEnd build a request, while setReadLength, copying
 * bytes into getBuffer() and readBegin prepare a response for the read methods. Failed reads
 * return zero or an empty string and set the sticky eop flag instead of throwing. msgType,
 * command, msgLength and child_msgType are plain holders that this class never puts into the
 * buffer.
 */
package com.tortator.net.socket.coder;

import com.tortator.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DataPacketNiuniu {
        /** 构造函数 */
        private DataPacketNiuniu() {
            this.reset();
        }

        /**
         * 数据包常用常量定义
         */
        public static final String EMPTY_STRING = "";
        public static final int INIT_SIZE = 2;
        /**
         * readBegin skips this many bytes of a response before the first body field.
         */
        public static final int RESPOND_HEADER_SIZE = 9;
        /**
         * writeBegin leaves this many header bytes; the body length goes into offsets 10 and 11.
         */
        public static final int REQUEST_HEADER_SIZE = 12;
        public static final int MAX_BODY_LENGTH = 16383;
        public static final int MAX_STRING_LENGTH = 16383;
        public static final int PACKET_EXTEND_SIZE = 1024;
        public static final int PACKET_INIT_SIZE = 8192;
        private static byte[] poolLock = new byte[0];
        /**
         * Holds every packet ever allocated; a packet is free only while its inUse flag is clear.
         */
        private static ArrayList packetPool = new ArrayList();
        /**
         * Starts at 8192 bytes, grows only through expandBuffer and keeps its size after Recycle.
         */
        private byte[] buffer = new byte[8192];
        private int cmd;
        private byte msgType;
        private byte command;
        private short msgLength;
        private byte[] scratchBytes;
        /**
         * intTemp, shortTemp and longTemp are scratch shared by all methods; expandBuffer
         * overwrites intTemp, so a value held there must be used before anything that may grow the
         * buffer.
         */
        private int intTemp;
        private short shortTemp;
        private long longTemp;
        public TypeConvert tc = new TypeConvert();
        private byte headerMark = 33;
        private int dataLength;    //读写位置
        /**
         * Total bytes received, header included; every read method checks against it.
         */
        private int readLength;
        private boolean inUse;
        /**
         * Set by the first failed read and cleared only by reset, so one isEOP check after several
         * reads catches a failure in any of them.
         */
        private boolean eop;
        private byte child_msgType;

        /**
         * cmd, the holder fields and the buffer contents survive a reset; only cursors and flags
         * return to their start values.
         */
        private void reset() {
            this.dataLength = 0;
            this.readLength = 0;
            this.inUse = false;
            this.eop = false;
        }

        /**
         * Adds the smallest multiple of 1024 that is at least needed, e.g. needed 40 adds 1024 and
         * needed 2100 adds 3072. Only the first dataLength bytes are carried over, and any array
         * fetched earlier through getBuffer() becomes stale.
         */
        private void expandBuffer(int needed) {
            this.intTemp = 1024;

            while(this.intTemp < needed) {
                this.intTemp += 1024;
            }

            this.scratchBytes = new byte[this.buffer.length + this.intTemp];
            System.arraycopy(this.buffer, 0, this.scratchBytes, 0, this.dataLength);
            this.buffer = this.scratchBytes;
            this.scratchBytes = null;
        }

        private void logError(String method) {
            LogUtil.e("niuniu", "error:"+method+"牛牛 error read packet " + this.tc.toHexString2(this.buffer, 0, this.readLength));
        }

        /**
         * 分配一个数据包
         */
        public static DataPacketNiuniu allocPacket() {
            synchronized (poolLock){
                //从复用池里面找到空余可用的packatNiuniu
                DataPacketNiuniu packetNiuniu;
                // Marking inUse inside the lock keeps two threads from being handed the same
                // packet.
                for (int i = 0; i < packetPool.size(); i++) {
                     packetNiuniu = (DataPacketNiuniu) packetPool.get(i);
                    if (!packetNiuniu.inUse) {
                        packetNiuniu.inUse = true;
                        return packetNiuniu;
                    }
                }
                //如果没有空余可用的,则创建新的
                packetNiuniu = new DataPacketNiuniu();
                packetNiuniu.reset();
                packetPool.add(packetNiuniu);
                packetNiuniu.inUse = true;
                return packetNiuniu;
            }

        }

        /**
         * 释放空间
         */
        public void Recycle() {
            // Clearing inUse under the allocation lock lets the next allocPacket reuse this packet
            // at once, so the caller must drop it after this call.
            synchronized (poolLock) {
                this.reset();
            }
        }

        /**
         * Returns the live array, which is replaced whenever the buffer grows, so fetch it again
         * after setReadLength or any write.
         */
        public byte[] getBuffer() {
            return this.buffer;
        }

        public byte getChild_msgType() {
        return child_msgType;
    }

        public int getCmd() {
            return this.cmd;
        }

        public byte getCommand() {
            return this.command;
        }

        /** 从指定索引读出一个int */
        public int getInt(int index) {
            // Reads at the given index without moving dataLength. The 4-byte check is made at the
            // current cursor, and on failure it returns 0 and sets eop.
            int result = 0;
            if (this.dataLength + 4 > this.readLength) {
                this.logError("298 getInt(int index)");
                this.eop = true;
            } else {
                this.intTemp = this.tc.byte2int(this.buffer, index);
                result = this.intTemp;
            }
            return result;
        }


        public int getLength() {
            return this.dataLength;
        }

        public short getMsgLength() {
            return this.msgLength;
        }

        public byte getMsgType() {
            return this.msgType;
        }

        public int getReadLength() {
            return this.readLength;
        }

        public boolean isEOP() {
            return this.eop;
        }

        /** 显示日志 */
        public void logRead() {
            LogUtil.i("niuniu", "recv 牛牛    cmd=0x" + Integer.toHexString(this.cmd) + " length=" + Integer.toString(this.readLength));
            LogUtil.d("niuniu", "recv  牛牛" + this.tc.toHexString2(this.buffer, 0, this.readLength));
        }

        public void logWrite() {
            LogUtil.i("niuniu", "send 牛牛 cmd=0x " + Integer.toHexString(this.cmd) + " length=" + Integer.toString(this.dataLength));
            LogUtil.d("niuniu", "send 牛牛  " + this.tc.toHexString2(this.buffer, 0, this.dataLength));
        }

        public void packetError() {
            LogUtil.i("niuniu", "牛牛 error check packet " + this.tc.toHexString2(this.buffer, 0, this.readLength));
        }

        public void readBegin() {
            // No decryption runs here; the body is read as received, starting right after the
            // 9-byte response header.
            this.dataLength = 9;
        }

        /** 读出1个字节,长度+1,如果剩余数据不足,则标记出错为true中断读取 */
        public byte readByte() {
            byte result = 0;
            // On a shortfall the cursor stays put and 0 comes back.
            if (this.dataLength + 1 > this.readLength) {
                this.logError("314  readByte()");
                this.eop = true;
            } else {
                result = this.buffer[this.dataLength++];
            }

            return result;
        }

        /**
         * 读出返回的内容
         */
        public String readContentString() {

            // The span is everything after the 9-byte header, so it covers the whole body only
            // when nothing was read since readBegin; e.g. readLength 29 scans 20 bytes from offset
            // 9. The cursor moves past the full span even when a 0 ends the text earlier.
            int contentLength = this.readLength -DataPacketNiuniu.RESPOND_HEADER_SIZE;
            this.intTemp = this.dataLength;
            this.dataLength += contentLength;

            try {
                int stringLength = 0;

                //读到结尾的0为止
                for(int index = 0; index < contentLength && this.buffer[this.intTemp + index] != 0; ++index) {
                    ++stringLength;
                }

                return new String(this.buffer, this.intTemp, stringLength, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                this.logError("421 readContentString()");
                this.eop = true;
                return "";
            }

        }

        public int readInt() {
            int result = 0;
            // Needs 4 unread bytes before readLength; otherwise it logs the received bytes, sets
            // eop and returns 0 with the cursor unchanged.
            if (this.dataLength + 4 > this.readLength) {
                this.logError("336  readInt()");
                this.eop = true;
            } else {
                this.intTemp = this.tc.byte2int(this.buffer, this.dataLength);
                result = this.intTemp;
                this.dataLength += 4;
            }

            return result;
        }

        public long readInt64() {
            long result = 0L;
            if (this.dataLength + 8 > this.readLength) {
                this.logError("348 readInt64()");
                this.eop = true;
            } else {
                this.longTemp = this.tc.byte2long(this.buffer, this.dataLength);
                result = this.longTemp;
                this.dataLength += 8;
            }


            return result;
        }

        public short readShort() {
            short result = 0;
            if (this.dataLength + 2 > this.readLength) {
                this.logError("323  readShort()");
                this.eop = true;
            } else {
                this.shortTemp = this.tc.byte2short(this.buffer, this.dataLength);
                result = this.shortTemp;
                this.dataLength += 2;
            }

            return result;
        }


        public String readString() {
            // The prefix counts the text plus its trailing 0, as writeString writes it; a prefix
            // of 4 gives 3 bytes of text and moves the cursor 4 past the prefix.
            this.longTemp = (long) this.readShort();
            // Zero or negative prefixes, including the 0 a failed readShort returns, give an empty
            // string without setting eop here; the cursor stays just past the prefix.
            if (this.longTemp < 1L) {
                LogUtil.e("", "empty string");
            } else if (this.longTemp > DataPacketNiuniu.MAX_STRING_LENGTH || this.dataLength + this.longTemp > this.readLength) {
                this.logError("365  readString()  ");
                LogUtil.e("", this.tc.toHexString(this.buffer, 0, this.readLength));
                this.eop = true;
            } else {
                try {
                    this.intTemp = this.dataLength;
                    this.dataLength += (int) this.longTemp;
                    // The last counted byte is the terminator, so it is skipped rather than
                    // decoded.
                    return new String(this.buffer, this.intTemp, (int) (this.longTemp - 1), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    this.logError("376 readString()");
                    this.eop = true;
                }
            }

            return "";
        }

        /**
         * Reads a fixed-width field: the cursor always moves by length, and the text stops at the
         * first 0 inside it, e.g. length 16 holding abc then zeros gives "abc" and moves 16.
         */
        public String readString(int length) {
            if (this.dataLength + length > this.readLength) {
                this.logError("readString(int length)");
                this.eop = true;
                return "";
            }
            try {
                this.intTemp = this.dataLength;
                this.dataLength += length;
                int stringLength = 0;

                for(int index = 0; index < length && this.buffer[this.intTemp + index] != 0; ++stringLength) {
                    ++index;
                }

                return new String(this.buffer, this.intTemp, stringLength, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                this.logError("397 readString  ");
                this.eop = true;
                return "";
            }
        }

        /** 在头部预留空间 */
        public void reservedHead(int size) {
            // Shifts the current content right by size bytes to free room at the front; the freed
            // bytes still hold the old leading content until overwritten. Zero or negative sizes
            // do nothing.
            if (size > 0) {
                if (this.dataLength + size > this.buffer.length) {
                    this.expandBuffer(size);
                }

                // System.arraycopy handles overlapping source and target as if through a temporary
                // copy.
                System.arraycopy(this.buffer, 0, this.buffer, size, this.dataLength);
                this.dataLength += size;
            }
        }

        public void setChild_msgType(byte child_msgType) {
            this.child_msgType = child_msgType;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setCommand(byte command) {
            this.command = command;
        }

        public void setMsgLength(short msgLength) {
            this.msgLength = msgLength;
        }

        public void setMsgType(byte msgType) {
            this.msgType = msgType;
        }

        public void setReadLength(int length) {
            // Must run before the received bytes are copied in: growing keeps only the first
            // dataLength bytes, and dataLength is 0 on a newly allocated packet. Afterwards the
            // buffer holds at least length bytes.
            this.readLength = length;
            this.intTemp = this.readLength - this.buffer.length;
            if (this.intTemp > 0) {
                this.expandBuffer(this.intTemp);
            }

        }

        /**
         * Always copies exactly 32 bytes from the start of the array, so the array must hold at
         * least 32; extra bytes are ignored.
         */
        public void write32Byte(byte[] bytes) {
            if (this.dataLength + 32 > this.buffer.length) {
                this.expandBuffer(32);
            }

            System.arraycopy(bytes, 0, this.buffer, this.dataLength, 32);
            this.dataLength += 32;
        }

        /**
         * 写入数据头
         * @param pactetKind 包类型
         * @param cmdid 命令码
         * @param time 时间
         * @param userid 用户的id
         */
        public void writeBegin(byte pactetKind, byte cmdid, int time, int userid) {
            // Sets the cursor to 12 so body writes start after the header; bytes 10 and 11 stay
            // unset until writeEnd. The cmd field is not changed here, so getCmd and logWrite show
            // whatever was set before.
            this.dataLength = DataPacketNiuniu.REQUEST_HEADER_SIZE;
            this.buffer[0] = pactetKind;
            this.buffer[1] = cmdid;
            this.tc.int2byte(time, this.buffer, 2);		//从第3个字节起写入time
            this.tc.int2byte(userid, this.buffer, 6);	//从第7个字节起写入userid
        }

        /**
         * Sets only bytes 0 to 2: the marker, the low byte of cmd, and a flag of 1 when cmd >> 8
         * equals 6 (e.g. 0x0601) or 2 otherwise. Bytes 3 to 9 keep whatever the buffer held, and
         * bytes 10 and 11 take the length in writeEnd.
         */
        public void writeBegin(int cmd, byte encrypt) {
            this.cmd = cmd;
            this.dataLength = DataPacketNiuniu.REQUEST_HEADER_SIZE;
            this.buffer[0] = this.headerMark;
            this.buffer[1] = (byte)cmd;
            this.buffer[2] = (byte)(cmd >> 8  == 6  ? 1 : 2);
        }

        public void writeByte(byte value) {
            if (this.dataLength + 1 > this.buffer.length) {
                this.expandBuffer(1);
            }

            this.buffer[this.dataLength++] = value;
        }

        /**
         * Copies the whole array with no length prefix, growing the buffer first if needed.
         */
        public void writeByte(byte[] bytes) {
            if (this.dataLength + bytes.length > this.buffer.length) {
                this.expandBuffer(bytes.length);
            }

            System.arraycopy(bytes, 0, this.buffer, this.dataLength, bytes.length);
            this.dataLength += bytes.length;
        }

        /** 将消息的长度写进buffer */
        public void writeEnd() {
            // Writes dataLength - 12 as a short at offset 10 and encrypts nothing; e.g. one
            // writeInt and one writeShort after writeBegin leave dataLength at 18, so 6 is stored.
            // Writes made after this are not counted.
            this.tc.short2byte(this.dataLength - DataPacketNiuniu.REQUEST_HEADER_SIZE, this.buffer, 10);
        }

        public void writeInt(int value) {
            if (this.dataLength + 4 > this.buffer.length) {
                this.expandBuffer(4);
            }

            this.tc.int2byte(value, this.buffer, this.dataLength);
            this.dataLength += 4;
        }

        public void writeInt64(long value) {
            if (this.dataLength + 8 > this.buffer.length) {
                this.expandBuffer(8);
            }

            this.tc.long2byte(value, this.buffer, this.dataLength);
            this.dataLength += 8;
        }

        public void writeShort(short value) {
            if (this.dataLength + 2 > this.buffer.length) {
                this.expandBuffer(2);
            }

            this.tc.short2byte(value, this.buffer, this.dataLength);
            this.dataLength += 2;
        }

        public void writeString(String s) {
            this.scratchBytes = null;

            try {
                if (s == null) {
                    this.scratchBytes = "".getBytes("utf-8");
                } else {
                    this.scratchBytes = s.getBytes("utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }

            // The prefix is byte length plus one for the 0 written after the text; e.g. "ok" gives
            // prefix 3, then o, k and 0. A null string becomes prefix 1 and a single 0.
            this.writeShort((short)(this.scratchBytes.length + 1));
            this.intTemp = this.scratchBytes.length + 1;
            if (this.dataLength + this.intTemp > this.buffer.length) {
                this.expandBuffer(this.intTemp);
            }

            System.arraycopy(this.scratchBytes, 0, this.buffer, this.dataLength, this.scratchBytes.length);
            this.dataLength += this.scratchBytes.length;
            this.buffer[this.dataLength++] = 0;
        }

        public void writeString(String s, int fixedLength) {
            this.scratchBytes = null;

            try {
                if (s == null) {
                    this.scratchBytes = "".getBytes("utf-8");
                } else {
                    this.scratchBytes = s.getBytes("utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }

            // Exactly fixedLength bytes are written: shorter text is zero-padded, and text of
            // fixedLength bytes or more is cut with no terminator, e.g. "abcdef" at width 4 writes
            // abcd.
            this.intTemp = Math.max(this.scratchBytes.length + 1, fixedLength);
            if (this.dataLength + this.intTemp > this.buffer.length) {
                this.expandBuffer(this.intTemp);
            }

            int copyLength = Math.min(this.scratchBytes.length, fixedLength);
            System.arraycopy(this.scratchBytes, 0, this.buffer, this.dataLength, copyLength);
            this.dataLength += copyLength;

            for(int index = copyLength; index < fixedLength; ++index) {
                this.buffer[this.dataLength++] = 0;
            }

        }

        public void writeStringContent(String s) {
            this.scratchBytes = null;

            try {
                if (s == null) {
                    this.scratchBytes = "".getBytes("utf-8");
                } else {
                    this.scratchBytes = s.getBytes("utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }

            // Writes only the raw UTF-8 bytes, with no prefix and no terminator; readContentString
            // on the other side takes the rest of the body as the text.
            this.intTemp = this.scratchBytes.length + 1;
            if (this.dataLength + this.intTemp > this.buffer.length) {
                this.expandBuffer(this.intTemp);
            }

            System.arraycopy(this.scratchBytes, 0, this.buffer, this.dataLength, this.scratchBytes.length);
            this.dataLength += this.scratchBytes.length;
        }

}
