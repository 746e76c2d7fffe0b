/*
 * Passes each outgoing message through unchanged and flushes it at once, so messages must already
 * be wire bytes.
 */
package com.tortator.net.socket.coder;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class MyEncoder extends ProtocolEncoderAdapter {
    public MyEncoder(){

    }
    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out){
        out.write(message);
        out.flush();
    }
}
