// Stand-in for an internal type of the mobile ads SDK: only what ll.java needs to compile.
package com.google.android.gms.internal;

public final class do_ {
}
