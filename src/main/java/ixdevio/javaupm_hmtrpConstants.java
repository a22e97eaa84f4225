/*
 * Holds one constant whose value is read from the native library when the interface initializes.
 */
package ixdevio;

public interface javaupm_hmtrpConstants {
  public final static int HMTRP_DEFAULT_UART = javaupm_hmtrpJNI.HMTRP_DEFAULT_UART_get();
}
