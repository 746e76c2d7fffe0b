/*
 * Applies the RC4 stream cipher in place to part of a byte array; because it XORs with a
 * keystream, the same call both encrypts and decrypts. The 256-byte state is built once from
 * keyString on the first call and cached in the static key field. Every call runs the keystream
 * from a fresh copy of that state, so each range is processed as if it were the first data after
 * key setup. DataPacket calls it on packet bodies, from offset 5 up to the packet length.
 */
package com.tortator.net.socket.coder;

public class RC4Socket {
    private static String keyString = "YOUR_RC4_KEY";
    public static byte[] key;		//256字节的S盒

     /** RC4算法主体 */
    public static void RC4Base(byte[] input, int startPos, int len) {
        int i1 = 0;
        int i2 = 0;
        int t = 0;
        byte[] _key = null;
        String skey = keyString;
        byte temp     = 0;
        //KSA
        if (key == null) {
            byte[] keyBytes = skey.getBytes();
            key = new byte[256];
            for (int i = 0; i < key.length; i++) { // 初始化s为0~255
                key[i] = (byte) i;
            }

            if (keyBytes != null && keyBytes.length != 0) {
                int keyDataIndex = 0;
                int tempKey = 0;

                for (int i = 0; i < 256; i++) { // 用密钥打乱S的值
                    tempKey = (tempKey + (key[i] & 0xff) + (keyBytes[keyDataIndex] & 0xff))
                            & 0xff;
                    temp = key[i];
                    key[i] = key[tempKey];
                    key[tempKey] = temp;
                    keyDataIndex = (keyDataIndex + 1) % keyBytes.length;
                }

                // Working on a copy keeps the cached state unchanged, so the next call starts from
                // the same point.
                _key = copyOf(key, key.length);

            }
        } else {
            _key = copyOf(key, key.length);
        }


        //PRGA
        for (int index = startPos; index < len; index++) {
            i1 = (i1 + 1) & 0xff;
            i2 = (i2 + (_key[i1] & 0xff)) & 0xff;
            temp = _key[i1];
            _key[i1] = _key[i2];
            _key[i2] = temp;
            t = ((_key[i1] & 0xff) + (_key[i2] & 0xff)) & 0xff;
            //加密解密的时候
            input[index] = (byte) (_key[t] ^ input[index]);
        }

    }
    public static byte[] copyOf(byte[] original, int newLength) {
        byte[] copy = new byte[newLength];
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }
}
