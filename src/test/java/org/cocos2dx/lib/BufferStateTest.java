/*
 * Checks that BufferState.reset zeroes offset, length and written and drops its buffer, but keeps
 * the very same sink and source objects.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.c.a.a.c;
import com.c.a.a.m;

import org.junit.Test;

public class BufferStateTest {

    @Test
    public void resetClearsCountersAndBufferAndKeepsSinkAndSource() {
        BufferState state = new BufferState();
        m sink = new m();
        c source = new c();
        // c and m carry no members; only their identity is checked after reset.
        state.sink = sink;
        state.source = source;
        state.offset = 1;
        state.length = 2;
        state.written = 3;
        state.buffer = new byte[4];
        state.reset();
        assertEquals(0, state.offset + state.length + state.written);
        assertNull(state.buffer);
        assertSame(sink, state.sink);
        assertSame(source, state.source);
    }
}
