/*
 * Single callback that is handed each received message as a plain Object.
 */
package com.tortator.net.socket;

public interface IoNotify {
	void msgReceive(Object message);
}
