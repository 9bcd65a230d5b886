#!/usr/bin/env python3
"""Writes a zip holding only a dense copy of a framework jar's resources.arsc (argv[1] -> argv[2]).
aapt2 2.19 crashes on the sparse (and 16-bit offset) types of android-all 14's table: each such
ResTable_type gets a full 32-bit offset array instead, and the chunk sizes are fixed."""
import struct, sys, zipfile

SPARSE, OFFSET16, NO_ENTRY = 0x01, 0x02, 0xFFFFFFFF

def dense_type(chunk, entry_counts):
    htype, hsize, size = struct.unpack_from('<HHI', chunk)
    tid, flags = chunk[8], chunk[9]
    count, start = struct.unpack_from('<II', chunk, 12)
    if not flags & (SPARSE | OFFSET16):
        return chunk
    n = entry_counts[tid]
    offsets = [NO_ENTRY] * n
    for i in range(count):
        if flags & SPARSE:
            idx, off = struct.unpack_from('<HH', chunk, hsize + 4 * i)
            offsets[idx] = off * 4
        else:
            off, = struct.unpack_from('<H', chunk, hsize + 2 * i)
            if off != 0xFFFF:
                offsets[i] = off * 4
    entries = chunk[start:size]
    header = bytearray(chunk[:hsize])
    new_start = hsize + 4 * n
    struct.pack_into('<I', header, 4, new_start + len(entries))
    header[9] = flags & ~(SPARSE | OFFSET16)
    struct.pack_into('<II', header, 12, n, new_start)
    return bytes(header) + struct.pack('<%dI' % n, *offsets) + entries

def dense_package(chunk):
    hsize, size = struct.unpack_from('<HI', chunk, 2)
    out, pos, entry_counts = [chunk[:hsize]], hsize, {}
    while pos < size:
        ctype, _, csize = struct.unpack_from('<HHI', chunk, pos)
        sub = chunk[pos:pos + csize]
        if ctype == 0x0202:
            entry_counts[sub[8]] = struct.unpack_from('<I', sub, 12)[0]
        elif ctype == 0x0201:
            sub = dense_type(sub, entry_counts)
        out.append(sub)
        pos += csize
    body = b''.join(out)
    return body[:4] + struct.pack('<I', len(body)) + body[8:]

def main(jar, dest):
    table = zipfile.ZipFile(jar).read('resources.arsc')
    hsize, = struct.unpack_from('<H', table, 2)
    out, pos = [table[:hsize]], hsize
    while pos < len(table):
        ctype, _, csize = struct.unpack_from('<HHI', table, pos)
        sub = table[pos:pos + csize]
        out.append(dense_package(sub) if ctype == 0x0200 else sub)
        pos += csize
    body = b''.join(out)
    body = body[:4] + struct.pack('<I', len(body)) + body[8:]
    with zipfile.ZipFile(dest, 'w', zipfile.ZIP_STORED) as z:
        z.writestr('resources.arsc', body)

main(*sys.argv[1:])
