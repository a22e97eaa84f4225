/*
 * Declares the native entry points used by the wrapper classes and loads their library when the
 * class initializes. Instance methods take the object's native address as a long, together with
 * the owning Java wrapper. The _get methods supply the values of the constants, and the new_ and
 * delete_ methods create and free native objects.
 */
package ixdevio;

public class javaupm_hmtrpJNI {
  public final static native String getVersion();
  /**
   * Each of these getters returns one native integer used to initialize a Java constant.
   */
  public final static native int HMTRP_DEFAULT_UART_get();
  public final static native int HMTRP_RESET_get();
  public final static native int HMTRP_GET_CONFIG_get();
  public final static native int HMTRP_SET_FREQUENCY_get();
  public final static native int HMTRP_SET_RF_DATARATE_get();
  public final static native int HMTRP_SET_RX_BW_get();
  public final static native int HMTRP_SET_FREQ_MODULATION_get();
  public final static native int HMTRP_SET_TX_POWER_get();
  public final static native int HMTRP_SET_UART_SPEED_get();
  public final static native int HMTRP_GET_RF_SIGNAL_STR_get();
  public final static native int HMTRP_GET_MOD_SIGNAL_STR_get();
  /**
   * Returns the address of a newly created native object, which the calling wrapper then owns.
   */
  public final static native long new_HMTRP__SWIG_0(int jarg1);
  public final static native long new_HMTRP__SWIG_1();
  public final static native void delete_HMTRP(long jarg1);
  /**
   * jarg1 is the native address, and jarg1_ is the Java wrapper that HMTRP passes as this.
   */
  public final static native boolean HMTRP_dataAvailable__SWIG_0(long jarg1, HMTRP jarg1_, long jarg2);
  public final static native boolean HMTRP_dataAvailable__SWIG_1(long jarg1, HMTRP jarg1_);
  public final static native int HMTRP_readData__SWIG_0(long jarg1, HMTRP jarg1_, byte[] jarg2, int jarg3);
  public final static native int HMTRP_readData__SWIG_1(long jarg1, HMTRP jarg1_, byte[] jarg2);
  public final static native int HMTRP_writeData(long jarg1, HMTRP jarg1_, byte[] jarg2);
  public final static native boolean HMTRP_setupTty__SWIG_0(long jarg1, HMTRP jarg1_, int jarg2);
  public final static native boolean HMTRP_setupTty__SWIG_1(long jarg1, HMTRP jarg1_);
  public final static native boolean HMTRP_checkOK(long jarg1, HMTRP jarg1_);
  public final static native boolean HMTRP_reset(long jarg1, HMTRP jarg1_);
  public final static native boolean HMTRP_getConfig(long jarg1, HMTRP jarg1_, long[] jarg2, long[] jarg3, int[] jarg4, short[] jarg5, short[] jarg6, long[] jarg7);
  public final static native boolean HMTRP_setFrequency(long jarg1, HMTRP jarg1_, long jarg2);
  public final static native boolean HMTRP_setRFDataRate(long jarg1, HMTRP jarg1_, long jarg2);
  public final static native boolean HMTRP_setRXBandwidth(long jarg1, HMTRP jarg1_, int jarg2);
  public final static native boolean HMTRP_setFrequencyModulation(long jarg1, HMTRP jarg1_, short jarg2);
  public final static native boolean HMTRP_setTransmitPower(long jarg1, HMTRP jarg1_, short jarg2);
  public final static native boolean HMTRP_setUARTSpeed(long jarg1, HMTRP jarg1_, long jarg2);
  public final static native short HMTRP_getRFSignalStrength(long jarg1, HMTRP jarg1_) throws java.io.IOException;
  public final static native short HMTRP_getModSignalStrength(long jarg1, HMTRP jarg1_) throws java.io.IOException;
  /**
   * Setter and getter pair for the native integer exposed by javaupm_hmtrp.
   */
  public final static native void int_B9600_set(int jarg1);
  public final static native int int_B9600_get();
  static {
    try {
        System.loadLibrary("javaupm_hmtrp");
    } catch (UnsatisfiedLinkError e) {
      // If loading fails, prints the error and ends the JVM with status 1 instead of rethrowing,
      // so callers never receive the UnsatisfiedLinkError.
      System.err.println("Native code library (javaupm_hmtrp) failed to load. \n" + e);
      System.exit(1);
    }
  }
}
