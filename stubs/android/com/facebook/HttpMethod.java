// Stand-in for the Facebook SDK's request methods, not the real library.
package com.facebook;

public enum HttpMethod {
    GET
}
