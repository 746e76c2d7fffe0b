/*
 * Gives MINA the same MyDecoder and MyEncoder for every session; neither keeps per-session fields,
 * and CumulativeProtocolDecoder keeps each session's partial data itself.
 */
package com.tortator.net.socket.coder;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class MyCodecFactory implements ProtocolCodecFactory {
    private MyDecoder decoder = new MyDecoder();
    private MyEncoder encoder = new MyEncoder();

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return decoder;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return encoder;
    }

}
