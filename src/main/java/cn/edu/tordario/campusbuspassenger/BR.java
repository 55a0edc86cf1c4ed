/*
 * Assigns each named property a fixed, unique integer id, from 0 for _all up to 8 for userLog.
 */
package cn.edu.tordario.campusbuspassenger;

public class BR {
  public static final int _all = 0;
  public static final int ad = 1;
  public static final int busStatus = 2;
  public static final int click = 3;
  public static final int data = 4;
  public static final int handler = 5;
  public static final int msg = 6;
  public static final int news = 7;
  public static final int userLog = 8;
}
