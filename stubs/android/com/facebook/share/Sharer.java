// Stand-in for the Facebook SDK's share types, not the real library.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
