/*
 * Drives the HMTRP binding against a Python stub started with the HMTRP_TTY path prefix, checking
 * data transfer, configuration, signal strength and enum mapping. Handles m0 and m1 are opened
 * after the stub prints two lines, and noTty uses a suffix-9 path linked to /dev/null, which is
 * not a terminal and never replies. All three handles are shared by every test and freed along
 * with the stub process afterwards.
 */
package ixdevio;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.junit.*;

public class HMTRPTest {
  static final String TTY = System.getenv("HMTRP_TTY");
  static Process module;
  static HMTRP m0, m1, noTty;

  @BeforeClass
  public static void startModules() throws IOException {
    module = new ProcessBuilder("python3", "stubs/hmtrp_module.py", TTY).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    BufferedReader links = new BufferedReader(new InputStreamReader(module.getInputStream()));
    // Each readLine blocks until the stub prints a line, so the modules are not opened before it
    // is ready; null would mean the stub closed its output first.
    assertNotNull(links.readLine());
    assertNotNull(links.readLine());
    Path devNull = Paths.get(TTY + "9");
    Files.deleteIfExists(devNull);
    Files.createSymbolicLink(devNull, Paths.get("/dev/null"));
    m0 = new HMTRP(0);
    m1 = new HMTRP(1);
    noTty = new HMTRP(9);
  }

  @AfterClass
  public static void stopModules() {
    m0.delete();
    m1.delete();
    noTty.delete();
    module.destroy();
  }

  /**
   * Packs the six getConfig results, in call order, into one array for comparison, or returns null
   * when getConfig fails.
   */
  static long[] config(HMTRP m) {
    long[] freq = new long[1], rate = new long[1], uart = new long[1];
    int[] bandwidth = new int[1];
    short[] modulation = new short[1], power = new short[1];
    if (!m.getConfig(freq, rate, bandwidth, modulation, power, uart))
      return null;
    return new long[] {freq[0], rate[0], bandwidth[0], modulation[0], power[0], uart[0]};
  }

  @Test
  public void opensModules() {
    new HMTRP(1).delete();
    new HMTRP().delete();
    // The failure message is expected to name the device path built from the prefix and the UART
    // number.
    assertTrue(assertThrows(RuntimeException.class, () -> new HMTRP(7)).getMessage().contains(TTY + "7"));
  }

  @Test
  public void setsUpTheSerialLine() {
    assertTrue(m0.setupTty(javaupm_hmtrp.getInt_B9600()));
    assertTrue(m1.setupTty());
    assertFalse(m0.setupTty(12345));
    assertFalse(noTty.setupTty());
  }

  @Test
  public void sendsAndReceivesData() {
    byte[] buff = new byte[16];
    assertEquals(4, m0.writeData("Ping".getBytes()));
    assertTrue(m1.dataAvailable(1000));
    assertEquals(4, m1.readData(buff));
    assertEquals("Ping", new String(buff, 0, 4));
    m0.writeData("Pong".getBytes());
    assertTrue(m1.dataAvailable(1000));
    // Worked trace: after "Pong", a limit of 2 reads "Po", the 1-byte array caps the 16-byte
    // request at "n", and the last read gets only "g".
    assertEquals(2, m1.readData(buff, 2));
    assertEquals(1, m1.readData(new byte[1], 16));
    assertEquals(1, m1.readData(buff));
    assertEquals('g', buff[0]);
    assertFalse(m1.dataAvailable(100));
  }

  @Test
  public void changesAndReadsTheConfiguration() {
    assertTrue(m0.setFrequency(433920000));
    assertTrue(m0.setRFDataRate(250000));
    assertTrue(m0.setRXBandwidth(620));
    assertTrue(m0.setFrequencyModulation((short) 200));
    assertTrue(m0.setTransmitPower((short) 5));
    assertTrue(m0.setUARTSpeed(115200));
    assertArrayEquals(new long[] {433920000, 250000, 620, 200, 5, 115200}, config(m0));
    assertTrue(m0.reset());
    // Reset restores the default radio settings, but the UART speed set above stays at 115200.
    assertArrayEquals(new long[] {434000000, 9600, 105, 35, 7, 115200}, config(m0));
    // m0 then finds "Nope" instead of an OK reply, so checkOK fails.
    m1.writeData("Nope".getBytes());
    assertFalse(m0.checkOK());
    assertNull(config(noTty));
    assertFalse(noTty.checkOK());
  }

  @Test
  public void readsSignalStrengths() throws IOException {
    assertEquals(252, m0.getRFSignalStrength());
    assertEquals(35, m0.getModSignalStrength());
    assertTrue(m1.setTransmitPower((short) 2));
    // Lowering m1's transmit power lowers the RF strength m0 reports; the reset then returns m1 to
    // its defaults.
    assertEquals(72, m0.getRFSignalStrength());
    assertTrue(m1.reset());
    assertThrows(IOException.class, () -> noTty.getRFSignalStrength());
  }

  @Test
  public void mapsOpcodesAndConstants() {
    String[] table = ("F0 RESET E1 GET_CONFIG D2 SET_FREQUENCY C3 SET_RF_DATARATE B4 SET_RX_BW A5 SET_FREQ_MODULATION"
        + " 96 SET_TX_POWER 1E SET_UART_SPEED 87 GET_RF_SIGNAL_STR 78 GET_MOD_SIGNAL_STR").split(" ");
    // The table alternates hex opcode and enum name, so the loop steps by two.
    for (int i = 0; i < table.length; i += 2)
      assertEquals(table[i + 1], HMTRP.HMTRP_OPCODE_T.swigToEnum(Integer.parseInt(table[i], 16)).toString());
    assertThrows(IllegalArgumentException.class, () -> HMTRP.HMTRP_OPCODE_T.swigToEnum(0x55));
    assertEquals(0, javaupm_hmtrp.HMTRP_DEFAULT_UART);
    assertEquals(System.getProperty("hmtrp.version"), javaupm_hmtrp.getVersion());
  }
}
