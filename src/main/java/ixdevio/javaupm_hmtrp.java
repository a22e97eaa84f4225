/*
 * Static access to the native library's version string and to a native integer variable named
 * int_B9600.
 */
package ixdevio;

public class javaupm_hmtrp implements javaupm_hmtrpConstants {
  public static String getVersion() {
    return javaupm_hmtrpJNI.getVersion();
  }

  public static void setInt_B9600(int value) {
    javaupm_hmtrpJNI.int_B9600_set(value);
  }

  public static int getInt_B9600() {
    return javaupm_hmtrpJNI.int_B9600_get();
  }

}
