/*
 * Holds one binding id constant, _all, whose value is zero.
 */
package com.brilebex;

public class BR {
  public static final int _all = 0;
}
