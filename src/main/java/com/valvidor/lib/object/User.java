package com.valvidor.lib.object;

import com.google.a.a.c;

/**
 * Not a Sprinkles model, so it is never stored by this class. isAdmin defaults to false.
 */
public class User {
  public String id;
  public String login;
  public String email;

  @c(a = "is_admin")
  public boolean isAdmin;
}
