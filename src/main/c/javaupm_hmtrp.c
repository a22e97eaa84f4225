#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <poll.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <termios.h>
#include <unistd.h>

#define J(type, name, ...) \
  JNIEXPORT type JNICALL Java_ixdevio_javaupm_1hmtrpJNI_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)
#define M(type, name, ...) J(type, HMTRP_1##name, jlong ptr, jobject obj, ##__VA_ARGS__)
#define FD (((hmtrp_t *)(intptr_t)ptr)->fd)

#define HMTRP_DEFAULT_UART 0

typedef struct { int fd; } hmtrp_t;

int int_B9600 = B9600;

static jlong open_uart(JNIEnv *env, int uart) {
  char path[256], msg[512];
  const char *prefix = getenv("HMTRP_TTY");
  snprintf(path, sizeof path, "%s%d", prefix ? prefix : "/dev/ttyS", uart);
  int fd = open(path, O_RDWR | O_NOCTTY);
  if (fd < 0) {
    snprintf(msg, sizeof msg, "%s: %s", path, strerror(errno));
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), msg);
    return 0;
  }
  hmtrp_t *dev = malloc(sizeof *dev);
  dev->fd = fd;
  return (jlong)(intptr_t)dev;
}

static jboolean setup_tty(int fd, speed_t baud) {
  struct termios tio;
  if (tcgetattr(fd, &tio) < 0)
    return JNI_FALSE;
  cfmakeraw(&tio);
  tio.c_cflag = (tio.c_cflag & ~(CSTOPB | CRTSCTS)) | CLOCAL | CREAD;
  tio.c_iflag &= ~(IXON | IXOFF | IXANY);
  return cfsetspeed(&tio, baud) == 0 && tcsetattr(fd, TCSANOW, &tio) == 0;
}

static jboolean data_available(int fd, int millis) {
  struct pollfd pfd = {fd, POLLIN, 0};
  return poll(&pfd, 1, millis) > 0;
}

static jint read_data(JNIEnv *env, int fd, jbyteArray buff, jint len) {
  jsize size = (*env)->GetArrayLength(env, buff);
  jbyte *bytes = (*env)->GetByteArrayElements(env, buff, NULL);
  jint count = read(fd, bytes, len < size ? len : size);
  (*env)->ReleaseByteArrayElements(env, buff, bytes, 0);
  return count;
}

static int write_all(int fd, const void *buf, int len) {
  int done = 0, count;
  while (done < len && (count = write(fd, (const char *)buf + done, len - done)) > 0)
    done += count;
  return done;
}

static int read_exactly(int fd, unsigned char *buf, int len) {
  int done = 0, count;
  while (done < len && data_available(fd, 1000) && (count = read(fd, buf + done, len - done)) > 0)
    done += count;
  return done == len;
}

static void send_command(int fd, int op, unsigned long value, int bytes) {
  unsigned char cmd[7] = {0xaa, 0xfa, op};
  for (int i = 0; i < bytes; i++)
    cmd[3 + i] = value >> 8 * (bytes - 1 - i);
  write_all(fd, cmd, 3 + bytes);
}

static jboolean check_ok(int fd) {
  unsigned char answer[4];
  return read_exactly(fd, answer, 4) && memcmp(answer, "OK\r\n", 4) == 0;
}

static jboolean set_value(int fd, int op, unsigned long value, int bytes) {
  send_command(fd, op, value, bytes);
  return check_ok(fd);
}

static unsigned long big_endian(const unsigned char *buf, int bytes) {
  unsigned long value = 0;
  while (bytes--)
    value = value << 8 | *buf++;
  return value;
}

static jshort signal_strength(JNIEnv *env, int fd, int op) {
  unsigned char answer;
  send_command(fd, op, 0, 0);
  if (read_exactly(fd, &answer, 1))
    return answer;
  (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), "no answer from the module");
  return 0;
}

J(jstring, getVersion) { return (*env)->NewStringUTF(env, VERSION); }
J(jint, HMTRP_1DEFAULT_1UART_1get) { return HMTRP_DEFAULT_UART; }
J(jint, HMTRP_1RESET_1get) { return 0xf0; }
J(jint, HMTRP_1GET_1CONFIG_1get) { return 0xe1; }
J(jint, HMTRP_1SET_1FREQUENCY_1get) { return 0xd2; }
J(jint, HMTRP_1SET_1RF_1DATARATE_1get) { return 0xc3; }
J(jint, HMTRP_1SET_1RX_1BW_1get) { return 0xb4; }
J(jint, HMTRP_1SET_1FREQ_1MODULATION_1get) { return 0xa5; }
J(jint, HMTRP_1SET_1TX_1POWER_1get) { return 0x96; }
J(jint, HMTRP_1SET_1UART_1SPEED_1get) { return 0x1e; }
J(jint, HMTRP_1GET_1RF_1SIGNAL_1STR_1get) { return 0x87; }
J(jint, HMTRP_1GET_1MOD_1SIGNAL_1STR_1get) { return 0x78; }
J(jlong, new_1HMTRP_1_1SWIG_10, jint uart) { return open_uart(env, uart); }
J(jlong, new_1HMTRP_1_1SWIG_11) { return open_uart(env, HMTRP_DEFAULT_UART); }
J(void, delete_1HMTRP, jlong ptr) {
  close(FD);
  free((hmtrp_t *)(intptr_t)ptr);
}
M(jboolean, dataAvailable_1_1SWIG_10, jlong millis) { return data_available(FD, millis); }
M(jboolean, dataAvailable_1_1SWIG_11) { return data_available(FD, 0); }
M(jint, readData_1_1SWIG_10, jbyteArray buff, jint len) { return read_data(env, FD, buff, len); }
M(jint, readData_1_1SWIG_11, jbyteArray buff) { return read_data(env, FD, buff, (*env)->GetArrayLength(env, buff)); }
M(jint, writeData, jbyteArray buff) {
  jbyte *bytes = (*env)->GetByteArrayElements(env, buff, NULL);
  jint count = write_all(FD, bytes, (*env)->GetArrayLength(env, buff));
  (*env)->ReleaseByteArrayElements(env, buff, bytes, JNI_ABORT);
  return count;
}
M(jboolean, setupTty_1_1SWIG_10, jint baud) { return setup_tty(FD, baud); }
M(jboolean, setupTty_1_1SWIG_11) { return setup_tty(FD, B9600); }
M(jboolean, checkOK) { return check_ok(FD); }
M(jboolean, reset) { return set_value(FD, 0xf0, 0, 0); }
M(jboolean, getConfig, jlongArray centerFrequency, jlongArray rfDataRate, jintArray rxBandwidth,
  jshortArray frequencyModulation, jshortArray transmitPower, jlongArray uartSpeed) {
  unsigned char answer[16];
  send_command(FD, 0xe1, 0, 0);
  if (!read_exactly(FD, answer, 16))
    return JNI_FALSE;
  jlong freq = big_endian(answer, 4), rate = big_endian(answer + 4, 4), speed = big_endian(answer + 12, 4);
  jint bandwidth = big_endian(answer + 8, 2);
  jshort modulation = answer[10], power = answer[11];
  (*env)->SetLongArrayRegion(env, centerFrequency, 0, 1, &freq);
  (*env)->SetLongArrayRegion(env, rfDataRate, 0, 1, &rate);
  (*env)->SetIntArrayRegion(env, rxBandwidth, 0, 1, &bandwidth);
  (*env)->SetShortArrayRegion(env, frequencyModulation, 0, 1, &modulation);
  (*env)->SetShortArrayRegion(env, transmitPower, 0, 1, &power);
  (*env)->SetLongArrayRegion(env, uartSpeed, 0, 1, &speed);
  return JNI_TRUE;
}
M(jboolean, setFrequency, jlong freq) { return set_value(FD, 0xd2, freq, 4); }
M(jboolean, setRFDataRate, jlong drate) { return set_value(FD, 0xc3, drate, 4); }
M(jboolean, setRXBandwidth, jint rxbw) { return set_value(FD, 0xb4, rxbw, 2); }
M(jboolean, setFrequencyModulation, jshort modulation) { return set_value(FD, 0xa5, modulation, 1); }
M(jboolean, setTransmitPower, jshort power) { return set_value(FD, 0x96, power, 1); }
M(jboolean, setUARTSpeed, jlong speed) { return set_value(FD, 0x1e, speed, 4); }
M(jshort, getRFSignalStrength) { return signal_strength(env, FD, 0x87); }
M(jshort, getModSignalStrength) { return signal_strength(env, FD, 0x78); }
J(void, int_1B9600_1set, jint value) { int_B9600 = value; }
J(jint, int_1B9600_1get) { return int_B9600; }
