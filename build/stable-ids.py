#!/usr/bin/env python3
"""Prints aapt2 --stable-ids lines from the committed R.java files under argv[1], so that the
linked resources keep the ids that the code is compiled with. Style fields use '_' where the
resource name has '.'. Every library's resources are merged into the app package."""
import pathlib, re, sys

ids = {}
for r in sorted(pathlib.Path(sys.argv[1]).rglob('R.java')):
    kind = None
    for line in r.read_text().splitlines():
        m = re.match(r'\s*public static (?:final )?class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static (?:final )?int (\w+) = (-?\d+|0x[0-9a-fA-F]+);', line)
        if m and kind != 'styleable':
            name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
            ids.setdefault(f'{kind}/{name}', int(m.group(2), 0))
for key, value in sorted(ids.items()):
    print(f'com.fenrotor.app:{key} = 0x{value & 0xffffffff:08x}')
