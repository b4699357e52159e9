/*
 * Pairs a token with its expiry and renders both as query parameters, e.g. token=abc&expires=123.
 */
package com.valvidor.lib.object;

public final class ExpiringToken implements URLToken {

    public final String token;
    public final String expires;

    public ExpiringToken(String token, String expires) {
        this.token = token;
        this.expires = expires;
    }

    @Override public String toURLString() {
        return "token=" + token + "&expires=" + expires;
    }
}
