/*
 * Holds the custom permission name that guards the app's re-broadcast push messages.
 */
package cn.edu.tordario.campusbuspassenger;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.edu.tordario.campusbuspassenger.permission.JPUSH_MESSAGE";
  }
}
