// Stand-in for an outside class that BufferState names and uses no member of.
package com.c.a.a;

public class m {
}
