#!/usr/bin/env python3
"""Merges each AAR's classes.jar and libs/*.jar into a module's classes, and keeps each AAR's
res/, assets/, R.txt and manifest for the resource step.

usage: merge_aars.py <file listing the AARs, path-separated> <classes dir> <aar dir>
"""
import io, os, re, shutil, sys, zipfile

listing, classes, keep = sys.argv[1:4]
paths = [p for p in open(listing).read().strip().split(os.pathsep) if p]
os.makedirs(classes, exist_ok=True)
services = {}


def merge(jar):
    for info in jar.infolist():
        name = info.filename
        if info.is_dir() or name.upper().startswith('META-INF/') and name.upper().endswith(('.SF', '.RSA', '.DSA', 'MANIFEST.MF')):
            continue
        data = jar.read(info)
        if name.startswith('META-INF/services/'):
            services.setdefault(name, []).append(data.decode().strip())
            continue
        out = os.path.join(classes, name)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)


for path in sorted(paths):
    # <repository>/<group path>/<artifact>/<version>/<artifact>-<version>.aar, with its POM beside it
    version_dir = os.path.dirname(path)
    name = os.path.basename(os.path.dirname(version_dir))
    pom = open(path[:-4] + '.pom', encoding='utf-8').read()
    pom = re.sub(r'<parent>.*?</parent>|<dependencies>.*|<dependencyManagement>.*', '', pom, flags=re.S)
    group = re.search(r'<groupId>([^<]+)</groupId>', pom) or re.search(r'<groupId>([^<]+)</groupId>', open(path[:-4] + '.pom').read())
    group = group.group(1).strip()
    target = os.path.join(keep, group + '_' + name)
    shutil.rmtree(target, ignore_errors=True)
    os.makedirs(target)
    with zipfile.ZipFile(path) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or entry.startswith('libs/') and entry.endswith('.jar'):
                merge(zipfile.ZipFile(io.BytesIO(aar.read(entry))))
            elif entry.startswith(('res/', 'assets/')) or entry in ('R.txt', 'AndroidManifest.xml'):
                if not entry.endswith('/'):
                    out = os.path.join(target, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(aar.read(entry))

for name, parts in services.items():
    out = os.path.join(classes, name)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('\n'.join(parts) + '\n')
print('merged', len(paths), 'AARs into', classes)
