/*
 * Builds and parses binary packets for the socket protocol. Each packet is a 5-byte header
 * (marker, command byte, flag byte, 2-byte body length) followed by a body that RC4Socket
 * encrypts. Instances come from a shared pool through allocPacket and go back through Recycle.
 * Each one keeps one byte array and one cursor, dataLength, which is the write length while
 * building and the read position while parsing. A send runs writeBegin, the write methods, then
 * writeEnd; a receive runs setReadLength, then the caller copies the bytes into getBuffer(), then
 * readBegin and the read methods. Reads past readLength never throw: they set the sticky eop flag
 * and return zero or an empty string.
 */
package com.tortator.net.socket.coder;

import com.tortator.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DataPacket {
    public static final String EMPTY_STRING = "";
    public static final int HEADER_SIZE = 0x5;
    public static final int INIT_SIZE = 2;
    public static final int MAX_BODY_LENGTH = 16383;
    public static final int MAX_STRING_LENGTH = 16383;
    public static final int PACKET_EXTEND_SIZE = 1024;
    public static final int PACKET_INIT_SIZE = 8192;
    /**
     * Every packet ever allocated stays in this list and reuse depends only on the inUse flag, so
     * the shown code never removes entries.
     */
    private static ArrayList packetPool = new ArrayList();
    /**
     * Lock shared by the pool scan in allocPacket and the reset in Recycle; reads and writes on a
     * packet take no lock, so one caller should own a packet between allocPacket and Recycle.
     */
    private static byte[] poolLock = new byte[0];
    private int cmd;
    /**
     * Counts from the start of the buffer with the header included, so right after writeBegin or
     * readBegin it is 5.
     */
    private int dataLength;
    /**
     * Starts at 8192 bytes and only grows through expandBuffer; a recycled packet keeps its grown
     * array.
     */
    private byte[] buffer = new byte[PACKET_INIT_SIZE];
    /**
     * Total bytes received, header included; every read method checks against it before touching
     * the buffer.
     */
    private int readLength;
    private boolean inUse;
    /**
     * Once set by a failed read it stays set until reset, so one isEOP check after a run of reads
     * catches a failure anywhere in it.
     */
    private boolean eop;
    public TypeConvert tc = new TypeConvert();
    /**
     * Fixed marker byte that writeBegin puts at offset 0.
     */
    private byte headerMark = 33;
    private byte[] scratchBuffer;
    /**
     * intTemp, shortTemp and longTemp are scratch shared by all methods; expandBuffer overwrites
     * intTemp, so a value held there must be used before anything that may grow the buffer.
     */
    private int intTemp;
    private short shortTemp;
    private long longTemp;

    private DataPacket(){
        this.reset();
    }

    /**
     * Only cursors and flags go back to their start values; cmd and the buffer contents are left
     * as they were.
     */
    private void reset(){
        this.dataLength = 0;
        this.readLength = 0;
        this.inUse = false;
        this.eop = false;
    }

    /**
     * Grows by the smallest multiple of 1024 that is at least needed, e.g. needed 1500 adds 2048
     * bytes; only the first dataLength bytes are copied, and any array fetched earlier through
     * getBuffer() is no longer the live one.
     */
    private void expandBuffer(int needed){
        this.intTemp = 1024;
        while (this.intTemp < needed){
            this.intTemp += 1024;
        }
        this.scratchBuffer = new byte[this.buffer.length + this.intTemp];
        System.arraycopy(this.buffer, 0, this.scratchBuffer, 0, this.dataLength);
        this.buffer = this.scratchBuffer;
        this.scratchBuffer = null;
    }

    /**
     * 分配一个数据包
     */
    public static DataPacket allocPacket(){
        DataPacket packet = null;
        //强制加锁
        synchronized (poolLock){
            int index = 0;
            // The first packet with inUse clear is handed out; otherwise a new one is added.
            // Setting inUse inside the lock keeps two threads from getting the same packet.
            while (index < packetPool.size()){
                packet = (DataPacket) packetPool.get(index);
                if(!packet.inUse){
                    packet.inUse = true;
                    return packet;
                }
                ++index;
            }
            packet = new DataPacket();
            packet.reset();
            packetPool.add(packet);
            packet.inUse = true;
            return packet;
        }
    }

    private void logReadError(){
        LogUtil.i("error read packet " + this.tc.toHexString2(this.buffer, 0, this.readLength));
    }

    /**
     * 回收数据包,将数据包重置,这里要强制加可见锁
     */
    public void Recycle(){
        //强制加锁
        synchronized (poolLock){
            // Once inUse is cleared the next allocPacket may hand this packet out at once, so the
            // caller must not touch it afterwards.
            this.reset();
        }
    }

    /**
     * Returns the live array, which is replaced whenever the buffer grows, so callers should fetch
     * it again after setReadLength or any write.
     */
    public byte[] getBuffer(){
        return this.buffer;
    }

    /**
     * 返回数据包的命令号
     */
    public int getCmd(){
        return this.cmd;
    }

    public int getLength(){
        return this.dataLength;
    }

    public int getReadLength(){
        return this.readLength;
    }

    /**
     * 数据是否解析完成
     */
    public boolean isEOP(){
        return this.eop;
    }

    public void logRead(){
        LogUtil.i("logRead", "recv cmd=0x" + Integer.toHexString(this.cmd) + " length=" + Integer.toString(this.readLength));
        LogUtil.d("logRead","recv" + this.tc.toHexString2(this.buffer, 0, this.readLength));
    }

    public void logWrite(){
        LogUtil.i("logWrite", "send cmd=0x" + Integer.toHexString(this.cmd) + " length=" + Integer.toString(this.dataLength));
        LogUtil.d("logWrite", "send" + this.tc.toHexString2(this.buffer, 0, this.dataLength));
    }

    /**
     * 数据解析错误的日志
     */
    public void packetError(){
        LogUtil.i("error check packet " + this.tc.toHexString2(this.buffer, 0, this.readLength));
    }

    public void readBegin(){
        // Decrypts bytes 5 up to readLength in place, so it must run once, after the whole packet
        // is in the buffer; a second call would apply the keystream again and scramble the body.
        this.dataLength = 0x5;
        //RC4解密
        RC4Socket.RC4Base(this.buffer, this.dataLength, this.readLength);
    }

    /**
     * 读取一个byte
     */
    public byte readByte(){
        byte result = 0;
        int tmp = this.dataLength+1;
        // On a shortfall the cursor stays where it is and 0 comes back.
        if(tmp > this.readLength){
            this.logReadError();
            this.eop = true;
        }else{
            result = this.buffer[this.dataLength++];
        }
        return result;
    }

    /**
     * 读取所有的字节压成string
     */
    public String readContentString(){
        // The span comes from readLength, so it covers the whole body only when nothing was read
        // since readBegin; e.g. readLength 15 scans 10 bytes from offset 5. The cursor jumps past
        // the full span whatever the text length.
        int contentLength = this.readLength-DataPacket.HEADER_SIZE;
        this.intTemp = this.dataLength;
        this.dataLength+=contentLength;
        try{
            int stringLength = 0;
            int index = 0;
            //读到结尾的0为止
            while(index < contentLength && this.buffer[this.intTemp + index] != 0){
                stringLength++;
                index++;
            }
            return new String(this.buffer, this.intTemp, stringLength, "utf-8");
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // Reached only when the UTF-8 charset is rejected; a normal return leaves eop untouched.
        this.logReadError();
        this.eop = true;
        return "";
    }

    public int readInt(){
        int result = 0;

        // Needs 4 unread bytes before readLength; otherwise it logs the received bytes, sets eop
        // and returns 0 with the cursor unchanged.
        if(this.dataLength + 4 > this.readLength){
            this.logReadError();
            this.eop = true;
        }else{
            this.intTemp = this.tc.byte2int(buffer, this.dataLength);
            result = this.intTemp;
            this.dataLength+=4;
        }

        return result;
    }

    public long readInt64(){
        long result = 0L;

        if(this.dataLength + 8 > this.readLength){
            this.logReadError();
            this.eop = true;
        }else{
            this.longTemp = this.tc.byte2long(this.buffer, this.dataLength);
            result = this.longTemp;
            this.dataLength+=8;
        }

        return result;

    }

    /**
     * 读取short,从byte的0-2
     */
    public short readShort(){
        short result = 0;

        if (this.dataLength+2 > this.readLength){
            this.logReadError();
            this.eop = true;
        }else{
            this.shortTemp = this.tc.byte2short(this.buffer, this.dataLength);
            result = this.shortTemp;
            this.dataLength+=2;
        }
        return result;
    }

    /**
     * 从byte中读取一个字符串,先读一个short类型的值当字节数组的长度
     * 再读后面的值为字符串的内容,然后压成字符串
     */
    public String readString(){
        String result = "";
        // The prefix counts the text bytes plus a trailing 0, as writeString writes it; a prefix
        // of 6 yields 5 bytes of text and moves the cursor 6 past the prefix.
        this.longTemp = this.readShort();
        // A zero or negative prefix, including the 0 from a failed readShort, gives an empty
        // string without setting eop here, with the cursor just past the prefix.
        if(this.longTemp < 1){
            LogUtil.e(EMPTY_STRING, "empty string");

        }else if(this.longTemp > MAX_STRING_LENGTH || this.dataLength + this.longTemp > this.readLength){
            this.logReadError();
            LogUtil.e(EMPTY_STRING, this.tc.toHexString(this.buffer, 0, this.readLength));
            this.eop = true;
        }else{
            try{
                this.intTemp = this.dataLength;
                this.dataLength+=(int)this.longTemp;
                // The terminator byte is skipped, not decoded.
                result = new String(this.buffer, this.intTemp, (int)(this.longTemp - 1), "utf-8");
                return result;
            }catch(UnsupportedEncodingException e){
                e.printStackTrace();
            }

            this.logReadError();
            this.eop = true;
        }
        return result;
    }

    /**
     * Reads a fixed-width field: the cursor always moves by the full width and the text ends at
     * the first 0 inside it, e.g. width 32 holding abc then zeros gives "abc" and moves 32.
     */
    public String readString(int anInt) {
        if(this.dataLength + anInt > this.readLength){
            this.logReadError();
            this.eop = true;
            return "";
        }
        try {
            this.intTemp = this.dataLength;
            this.dataLength += anInt;
            int stringLength = 0;

            for(int index = 0; index < anInt && this.buffer[this.intTemp + index] != 0; ++stringLength) {
                ++index;
            }

            return new String(this.buffer, this.intTemp, stringLength, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.logReadError();
            this.eop = true;
            return "";
        }
    }

    /**
     * Shifts the current content right by anInt bytes to open room at the front; the opened bytes
     * still hold the old leading content until overwritten. Zero or negative does nothing.
     */
    public void reservedHead(int anInt) {
        if(anInt > 0){
            if((this.dataLength + anInt) > this.buffer.length){
                this.expandBuffer(anInt);
            }
            // System.arraycopy handles overlapping ranges as if through a temporary copy, so the
            // shift does not corrupt itself.
            System.arraycopy(this.buffer, 0, this.buffer, anInt, this.dataLength);
            this.dataLength += anInt;
        }
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    /**
     * Must come before the received bytes are copied in: growing copies only up to dataLength,
     * which is 0 on a freshly allocated packet. Afterwards the array holds at least length bytes.
     */
    public void setReadLength(int length) {
        this.readLength = length;
        this.intTemp = this.readLength - this.buffer.length;
        if(this.intTemp > 0){
            this.expandBuffer(this.intTemp);
        }
    }

    /**
     * Only bytes 0 to 2 are set here; bytes 3 and 4 get the body length in writeEnd. The flag byte
     * is 1 when cmd >> 8 equals 6, e.g. 0x0601, and 2 otherwise, e.g. 0x0501.
     */
    public void writeBegin(int cmd, byte encrypt) {
        this.cmd = cmd;
        this.dataLength = 0x5;
        this.buffer[0] = this.headerMark;
        this.buffer[1] = (byte) cmd;
        this.buffer[2] = (byte)(cmd >> 8 == 6 ? 1 : 2);
    }

    public void writeByte(byte b) {
        // Each write checks capacity before writing, so the array may be replaced during a build.
        if((this.dataLength + 1) > this.buffer.length){
            this.expandBuffer(1);
        }
        this.buffer[this.dataLength++] = b;
    }

    public void writeEnd() {
        // Must be the last write. The length field gets dataLength - 5, e.g. a body of one int and
        // one short gives 11 - 5 = 6. Only bytes 5 up to dataLength are then encrypted, so the
        // header stays readable for MyDecoder.
        this.tc.short2byte(this.dataLength - DataPacket.HEADER_SIZE, this.buffer, 3);
        //RC4加密
        RC4Socket.RC4Base(this.buffer, 0x5, this.dataLength);
    }

    public void writeInt(int value) {
        if((this.dataLength + 4) > this.buffer.length){
            this.expandBuffer(4);
        }
        //将int值塞进去buff中
        this.tc.int2byte(value, this.buffer, this.dataLength);
        this.dataLength += 4;
    }

    public void writeInt64(long value) {
        if(this.dataLength + 8 > this.buffer.length){
            this.expandBuffer(8);
        }
        this.tc.long2byte(value, this.buffer, this.dataLength);
        this.dataLength += 8;
    }

    public void writeShort(short value) {
        if((this.dataLength + 2) > this.buffer.length){
            this.expandBuffer(2);
        }
        this.tc.short2byte(value, this.buffer, this.dataLength);
        this.dataLength+=2;
    }

    /**
     * 将string写入到指定到byte数组中
     */
    public void writeString(String s) {
        this.scratchBuffer = null;
        try{
            // A null string is written as prefix 1 followed by a single 0.
            if(s == null){
                this.scratchBuffer = EMPTY_STRING.getBytes("utf-8");
            }else{
                this.scratchBuffer = s.getBytes("utf-8");
            }
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
            return;
        }

        //写入一个short值,值为字符串字节长度加上结尾的0
        this.writeShort((short)(this.scratchBuffer.length+1));
        //多留一个字节写入结尾的0
        this.intTemp = (this.scratchBuffer.length + 1);
        // writeShort has already grown the buffer for the prefix; this check covers the text and
        // its terminator, e.g. "hi" writes prefix 3 then h, i and 0, five bytes in all.
        if(this.dataLength + this.intTemp > this.buffer.length){
            this.expandBuffer(this.intTemp);
        }
        System.arraycopy(this.scratchBuffer, 0, this.buffer, this.dataLength, this.scratchBuffer.length);
        this.dataLength += this.scratchBuffer.length;

        this.buffer[this.dataLength++] = 0;
    }

    /**
     * 将字符串到值塞进去,但是去掉长度的值
     */
    public void writeString(String s, int fixedLength){
        this.scratchBuffer = null;

        try {
            if(s == null){
                this.scratchBuffer = EMPTY_STRING.getBytes("utf-8");
            } else {
                this.scratchBuffer = s.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // Always writes exactly fixedLength bytes. Shorter text is padded with zeros; text of
        // fixedLength bytes or more is cut with no terminator, e.g. "abcdef" with width 4 writes
        // abcd.
        this.intTemp = Math.max(this.scratchBuffer.length + 1, fixedLength);
        if(this.dataLength + this.intTemp > this.buffer.length){
            this.expandBuffer(this.intTemp);
        }

        int copyLength = Math.min(this.scratchBuffer.length, fixedLength);
        System.arraycopy(this.scratchBuffer, 0, this.buffer, this.dataLength, copyLength);
        this.dataLength += copyLength;

        for(int index = copyLength; index < fixedLength; ++index) {
            this.buffer[this.dataLength++] = 0;
        }
    }

    /**
     * Writes the raw UTF-8 bytes with no length prefix and no terminator; readContentString
     * recovers the text by taking the rest of the body from readLength.
     */
    public void writeStringContent(String s) {
        this.scratchBuffer = null;

        try{
            if(s == null){
                this.scratchBuffer = EMPTY_STRING.getBytes("utf-8");
            }else{
                this.scratchBuffer = s.getBytes("utf-8");
            }
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
            return;
        }

        this.intTemp = this.scratchBuffer.length + 1;
        if(this.dataLength + this.intTemp > this.buffer.length){
            this.expandBuffer(this.intTemp);
        }

        System.arraycopy(this.scratchBuffer, 0, this.buffer, this.dataLength, this.scratchBuffer.length);
        this.dataLength += this.scratchBuffer.length;
    }
}
