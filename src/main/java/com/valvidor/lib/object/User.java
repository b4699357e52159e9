/*
 * Gson target for a user; only isAdmin needs an explicit JSON name, is_admin.
 */
package com.valvidor.lib.object;

import com.google.gson.annotations.SerializedName;

public class User {
  public String id;
  public String login;
  public String email;

  @SerializedName("is_admin")
  public boolean isAdmin;
}
