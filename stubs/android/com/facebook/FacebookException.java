// Stand-in for the Facebook SDK's exception type, not the real library.
package com.facebook;

/**
 * Has no message or cause constructors, unlike the SDK's class.
 */
public class FacebookException extends RuntimeException {
}
