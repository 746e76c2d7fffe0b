/*
 * Callback that reports whether parsing failed, together with an integer id.
 */
package com.belvavia.zjh.pop.chat;

public interface GifAction {
	public void parseOk(boolean parseError, int id);
}
