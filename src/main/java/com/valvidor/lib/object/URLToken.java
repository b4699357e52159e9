/*
 * Lets a token render itself as a URL query fragment.
 */
package com.valvidor.lib.object;

public interface URLToken {
    String toURLString();
}
