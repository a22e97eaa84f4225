/*
 * Demonstrates the radio module: it opens a UART and sets its serial line to 9600 baud, prints the
 * module's configuration and signal strengths, then either sends the second argument or waits for
 * incoming data.
 */
import ixdevio.HMTRP;
import ixdevio.javaupm_hmtrp;

public class HMTRPExample {
  public static void main(String[] args) throws Exception {
    // The optional first argument picks the UART number; without it the library's default UART is
    // used.
    int uart = args.length > 0 ? Integer.parseInt(args[0]) : javaupm_hmtrp.HMTRP_DEFAULT_UART;
    HMTRP radio = new HMTRP(uart);
    if (!radio.setupTty(javaupm_hmtrp.getInt_B9600())) {
      System.err.println("Failed to set up the serial line of UART " + uart);
      System.exit(1);
    }
    // Each one-element array is an out-parameter that getConfig fills in; its boolean result only
    // reports success.
    long[] freq = new long[1], rate = new long[1], speed = new long[1];
    int[] bandwidth = new int[1];
    short[] modulation = new short[1], power = new short[1];
    if (!radio.getConfig(freq, rate, bandwidth, modulation, power, speed)) {
      System.err.println("Failed to read the module's configuration");
      System.exit(1);
    }
    System.out.println("Frequency: " + freq[0] + " Hz, RF data rate: " + rate[0] + " bps, RX bandwidth: "
        + bandwidth[0] + " kHz, modulation: " + modulation[0] + " kHz, transmit power: " + power[0]
        + ", UART speed: " + speed[0] + " bps");
    System.out.println("RF signal strength: " + radio.getRFSignalStrength()
        + ", modulation signal strength: " + radio.getModSignalStrength());
    if (args.length > 1) {
      radio.writeData(args[1].getBytes());
      System.out.println("Sent: " + args[1]);
    } else {
      System.out.println("Waiting up to 10 seconds for data...");
      byte[] buff = new byte[256];
      // readData returns the number of bytes stored, which bounds the String so unused buffer
      // bytes are not printed.
      if (radio.dataAvailable(10000))
        System.out.println("Received: " + new String(buff, 0, radio.readData(buff)));
      else
        System.out.println("Nothing received");
    }
    radio.delete();
  }
}
