/*
 * Exposes a single permission name as a string constant, nested in a permission holder class.
 */
package com.telralin.lpp;

public final class Manifest {
  public static final class permission {
    public static final String lpp = "getui.permission.GetuiService.com.zhcj.lpp";
  }
}
