/*
 * Wraps a native device object so Java code can open it, configure it and move bytes through it.
 * Each instance keeps the native address in swigCPtr and a flag that says whether it must free
 * that object. Every public method passes that address, plus the wrapper itself, to a static
 * native method in javaupm_hmtrpJNI and returns that method's result unchanged. delete frees the
 * native object at most once and zeroes the address. The nested opcode type builds its constants
 * from integers that the native library supplies when the class initializes.
 */
package ixdevio;

public class HMTRP {
  /**
   * Native address of the wrapped object; 0 means there is none or it has been released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; both public constructors pass true.
   */
  protected transient boolean swigCMemOwn;

  protected HMTRP(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives native callers address 0 for a null wrapper instead of throwing NullPointerException.
   */
  protected static long getCPtr(HMTRP obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the object is garbage collected, so a prior explicit delete must leave a second call
   * harmless.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and finalize cannot both reach delete_HMTRP for the same
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so no later call frees this object again.
        swigCMemOwn = false;
        javaupm_hmtrpJNI.delete_HMTRP(swigCPtr);
      }
      // Zeroed even when the object is not owned, so the wrapper stops referring to memory it does
      // not control.
      swigCPtr = 0;
    }
  }

  /**
   * Type-safe enumeration; each constant's integer comes from a native getter rather than a Java
   * literal.
   */
  public static final class HMTRP_OPCODE_T {
    public final static HMTRP_OPCODE_T RESET = new HMTRP_OPCODE_T("RESET", javaupm_hmtrpJNI.HMTRP_RESET_get());
    public final static HMTRP_OPCODE_T GET_CONFIG = new HMTRP_OPCODE_T("GET_CONFIG", javaupm_hmtrpJNI.HMTRP_GET_CONFIG_get());
    public final static HMTRP_OPCODE_T SET_FREQUENCY = new HMTRP_OPCODE_T("SET_FREQUENCY", javaupm_hmtrpJNI.HMTRP_SET_FREQUENCY_get());
    public final static HMTRP_OPCODE_T SET_RF_DATARATE = new HMTRP_OPCODE_T("SET_RF_DATARATE", javaupm_hmtrpJNI.HMTRP_SET_RF_DATARATE_get());
    public final static HMTRP_OPCODE_T SET_RX_BW = new HMTRP_OPCODE_T("SET_RX_BW", javaupm_hmtrpJNI.HMTRP_SET_RX_BW_get());
    public final static HMTRP_OPCODE_T SET_FREQ_MODULATION = new HMTRP_OPCODE_T("SET_FREQ_MODULATION", javaupm_hmtrpJNI.HMTRP_SET_FREQ_MODULATION_get());
    public final static HMTRP_OPCODE_T SET_TX_POWER = new HMTRP_OPCODE_T("SET_TX_POWER", javaupm_hmtrpJNI.HMTRP_SET_TX_POWER_get());
    public final static HMTRP_OPCODE_T SET_UART_SPEED = new HMTRP_OPCODE_T("SET_UART_SPEED", javaupm_hmtrpJNI.HMTRP_SET_UART_SPEED_get());
    public final static HMTRP_OPCODE_T GET_RF_SIGNAL_STR = new HMTRP_OPCODE_T("GET_RF_SIGNAL_STR", javaupm_hmtrpJNI.HMTRP_GET_RF_SIGNAL_STR_get());
    public final static HMTRP_OPCODE_T GET_MOD_SIGNAL_STR = new HMTRP_OPCODE_T("GET_MOD_SIGNAL_STR", javaupm_hmtrpJNI.HMTRP_GET_MOD_SIGNAL_STR_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Looks up the constant by index when its value equals its position; for example,
     * swigToEnum(3) returns swigValues[3] if that entry holds 3. Otherwise it scans the whole
     * array and throws IllegalArgumentException for any value that no constant carries.
     */
    public static HMTRP_OPCODE_T swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + HMTRP_OPCODE_T.class + " with value " + swigValue);
    }

    private HMTRP_OPCODE_T(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets swigNext to one past the given value, so a later constructor without a value would
     * continue from there.
     */
    private HMTRP_OPCODE_T(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Aliases another constant's value and advances swigNext the same way.
     */
    private HMTRP_OPCODE_T(String swigName, HMTRP_OPCODE_T swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Static initializers run in textual order, so this array is filled only after all ten
     * constants exist; its order matches their declaration.
     */
    private static HMTRP_OPCODE_T[] swigValues = { RESET, GET_CONFIG, SET_FREQUENCY, SET_RF_DATARATE, SET_RX_BW, SET_FREQ_MODULATION, SET_TX_POWER, SET_UART_SPEED, GET_RF_SIGNAL_STR, GET_MOD_SIGNAL_STR };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Creates and owns a native object for the given UART index.
   */
  public HMTRP(int uart) {
    this(javaupm_hmtrpJNI.new_HMTRP__SWIG_0(uart), true);
  }

  public HMTRP() {
    this(javaupm_hmtrpJNI.new_HMTRP__SWIG_1(), true);
  }

  public boolean dataAvailable(long millis) {
    return javaupm_hmtrpJNI.HMTRP_dataAvailable__SWIG_0(swigCPtr, this, millis);
  }

  public boolean dataAvailable() {
    return javaupm_hmtrpJNI.HMTRP_dataAvailable__SWIG_1(swigCPtr, this);
  }

  public int readData(byte[] buff, int len) {
    return javaupm_hmtrpJNI.HMTRP_readData__SWIG_0(swigCPtr, this, buff, len);
  }

  public int readData(byte[] buff) {
    return javaupm_hmtrpJNI.HMTRP_readData__SWIG_1(swigCPtr, this, buff);
  }

  public int writeData(byte[] buff) {
    return javaupm_hmtrpJNI.HMTRP_writeData(swigCPtr, this, buff);
  }

  public boolean setupTty(int baud) {
    return javaupm_hmtrpJNI.HMTRP_setupTty__SWIG_0(swigCPtr, this, baud);
  }

  public boolean setupTty() {
    return javaupm_hmtrpJNI.HMTRP_setupTty__SWIG_1(swigCPtr, this);
  }

  public boolean checkOK() {
    return javaupm_hmtrpJNI.HMTRP_checkOK(swigCPtr, this);
  }

  public boolean reset() {
    return javaupm_hmtrpJNI.HMTRP_reset(swigCPtr, this);
  }

  /**
   * Hands all six arrays to the native call with the handle; the native side can write into them,
   * and the boolean result is returned as is.
   */
  public boolean getConfig(long[] centerFrequency, long[] rfDataRate, int[] rxBandwidth, short[] frequencyModulation, short[] transmitPower, long[] uartSpeed) {
    return javaupm_hmtrpJNI.HMTRP_getConfig(swigCPtr, this, centerFrequency, rfDataRate, rxBandwidth, frequencyModulation, transmitPower, uartSpeed);
  }

  public boolean setFrequency(long freq) {
    return javaupm_hmtrpJNI.HMTRP_setFrequency(swigCPtr, this, freq);
  }

  public boolean setRFDataRate(long drate) {
    return javaupm_hmtrpJNI.HMTRP_setRFDataRate(swigCPtr, this, drate);
  }

  public boolean setRXBandwidth(int rxbw) {
    return javaupm_hmtrpJNI.HMTRP_setRXBandwidth(swigCPtr, this, rxbw);
  }

  public boolean setFrequencyModulation(short modulation) {
    return javaupm_hmtrpJNI.HMTRP_setFrequencyModulation(swigCPtr, this, modulation);
  }

  public boolean setTransmitPower(short power) {
    return javaupm_hmtrpJNI.HMTRP_setTransmitPower(swigCPtr, this, power);
  }

  public boolean setUARTSpeed(long speed) {
    return javaupm_hmtrpJNI.HMTRP_setUARTSpeed(swigCPtr, this, speed);
  }

  /**
   * IOException comes straight from the native call; this method does not catch it.
   */
  public short getRFSignalStrength() throws java.io.IOException {
    return javaupm_hmtrpJNI.HMTRP_getRFSignalStrength(swigCPtr, this);
  }

  public short getModSignalStrength() throws java.io.IOException {
    return javaupm_hmtrpJNI.HMTRP_getModSignalStrength(swigCPtr, this);
  }

}
