#!/usr/bin/env python3
"""Stand-in for the HM-TRP radio module hardware: hmtrp_module.py PREFIX [COUNT] plays COUNT modules
on pseudo-terminals linked as PREFIX0, PREFIX1, ... until stopped."""
import os, pty, select, sys, tty

PARAMS = {0xF0: 0, 0xE1: 0, 0xD2: 4, 0xC3: 4, 0xB4: 2, 0xA5: 1, 0x96: 1, 0x1E: 4, 0x87: 0, 0x78: 0}
SETTERS = [0xD2, 0xC3, 0xB4, 0xA5, 0x96, 0x1E]
SIZES = [4, 4, 2, 1, 1, 4]
DEFAULTS = [434000000, 9600, 105, 35, 7, 9600]
FREQ, MODULATION, POWER, UART = 0, 3, 4, 5
OK = b'OK\r\n'


class Module:
    def __init__(self, link):
        self.master, self.slave = pty.openpty()
        tty.setraw(self.slave)
        if os.path.lexists(link):
            os.remove(link)
        os.symlink(os.ttyname(self.slave), link)
        self.settings = list(DEFAULTS)
        self.buf = b''


def is_command(buf):
    return b'\xaa\xfa'.startswith(buf[:2]) and (len(buf) < 3 or buf[2] in PARAMS)


def peers(module, modules):
    return [m for m in modules if m is not module and m.settings[FREQ] == module.settings[FREQ]]


def answer(module, modules, op, value):
    if op == 0xF0:
        module.settings = DEFAULTS[:UART] + module.settings[UART:]
        return OK
    if op == 0xE1:
        return b''.join(v.to_bytes(n, 'big') for v, n in zip(module.settings, SIZES))
    if op in (0x87, 0x78):
        loudest = max(peers(module, modules), key=lambda m: m.settings[POWER], default=None)
        if loudest is None:
            return b'\0'
        return bytes([36 * loudest.settings[POWER] & 0xFF if op == 0x87 else loudest.settings[MODULATION]])
    module.settings[SETTERS.index(op)] = value
    return OK


def serve(module, modules):
    while module.buf:
        if not is_command(module.buf):
            end = module.buf.find(0xAA, 1)
            end = len(module.buf) if end < 0 else end
            for peer in peers(module, modules):
                os.write(peer.master, module.buf[:end])
            module.buf = module.buf[end:]
            continue
        if len(module.buf) < 3 or len(module.buf) < 3 + PARAMS[module.buf[2]]:
            return
        op = module.buf[2]
        size = PARAMS[op]
        value = int.from_bytes(module.buf[3:3 + size], 'big')
        module.buf = module.buf[3 + size:]
        os.write(module.master, answer(module, modules, op, value))


def main():
    prefix = sys.argv[1]
    modules = [Module(f'{prefix}{i}') for i in range(int(sys.argv[2]) if len(sys.argv) > 2 else 2)]
    for i, module in enumerate(modules):
        print(f'{prefix}{i} -> {os.ttyname(module.slave)}', flush=True)
    by_fd = {m.master: m for m in modules}
    while True:
        for fd in select.select(list(by_fd), [], [])[0]:
            by_fd[fd].buf += os.read(fd, 4096)
            serve(by_fd[fd], modules)


if __name__ == '__main__':
    main()
