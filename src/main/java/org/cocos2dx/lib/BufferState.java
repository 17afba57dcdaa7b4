/*
 * Groups three counters and a byte array that the constructor and reset zero and null together.
 */
package org.cocos2dx.lib;

import com.c.a.a.m;

class BufferState {

    m sink = null;
    com.c.a.a.c source = null;

    long offset;
    long length;
    long written;
    byte[] buffer;

    BufferState() {
        reset();
    }

    /**
     * Sink and source keep their values; only the counters and buffer return to empty.
     */
    void reset() {
        offset = 0;
        length = 0;
        written = 0;
        buffer = null;
    }

}
