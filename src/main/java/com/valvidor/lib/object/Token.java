/*
 * Gson target holding token by field name and accessToken from "access_token".
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

public class Token {
  public String token;

  @SerializedName("access_token")
  public String accessToken;
}
