#!/usr/bin/env python3
"""Writes the flat, locked list of the app's library artifacts (deps/pom.xml, test-deps/pom.xml).

Plain Maven can't resolve the AndroidX POMs as published (exact-version ranges that clash,
AARs declared without a type), so this walks the POMs itself: the highest requested version
wins, the version-alignment constraints that androidx POMs publish in dependencyManagement
are applied, and each artifact is listed with its type and no transitive dependencies.
Run by hand when the roots change: python3 build/lock.py
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = 'https://repo.maven.apache.org/maven2/'
CACHE = os.path.expanduser('~/.cache/driver-lock')
HERE = os.path.dirname(os.path.abspath(__file__))
NS = '{http://maven.apache.org/POM/4.0.0}'


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, 'rb').read() or None
    try:
        data = urllib.request.urlopen(REPO + path, timeout=60).read()
    except Exception:
        data = b''
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'wb').write(data)
    return data or None


def exists(path):
    local = os.path.join(CACHE, path + '.exists')
    if os.path.exists(local):
        return open(local).read() == '1'
    try:
        req = urllib.request.Request(REPO + path, method='HEAD')
        ok = urllib.request.urlopen(req, timeout=60).status == 200
    except Exception:
        ok = False
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'w').write('1' if ok else '0')
    return ok


def vkey(v):
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            name = m.group(1).lower() if m else p
            rank = {'alpha': 0, 'beta': 0.5, 'rc': 0.7, 'jre': 1.5, 'android': 1.5}.get(name, 1)
            key.append((rank, int(m.group(2)) if m and m.group(2) else 0, name))
    key.append((1.9, 0, ''))
    return key


def clean_version(v):
    if not v:
        return v
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        return m.group(1).strip() or None
    return v


POMS = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    info = None
    if data:
        root = ET.fromstring(data)
        t = lambda el, name: (el.findtext(NS + name) or '').strip()
        props = {'project.version': v, 'project.groupId': g, 'version': v, 'pom.version': v}
        parent = root.find(NS + 'parent')
        pinfo = None
        if parent is not None:
            pinfo = pom(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
            if pinfo:
                props = {**pinfo['props'], **props}
            props['project.parent.version'] = t(parent, 'version')
        pe = root.find(NS + 'properties')
        if pe is not None:
            for c in pe:
                props[c.tag.replace(NS, '')] = (c.text or '').strip()

        def sub(s):
            for _ in range(5):
                s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
                if s2 == s:
                    break
                s = s2
            return s
        managed = dict(pinfo['managed']) if pinfo else {}
        dm = root.find(NS + 'dependencyManagement')
        if dm is not None:
            for d in dm.iter(NS + 'dependency'):
                dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), clean_version(sub(t(d, 'version')))
                if t(d, 'scope') == 'import' and dv:
                    bom = pom(dg, da, dv)
                    if bom:
                        for k, val in bom['managed'].items():
                            managed.setdefault(k, val)
                elif dv:
                    managed[(dg, da)] = max(managed.get((dg, da), dv), dv, key=vkey)
        deps = []
        de = root.find(NS + 'dependencies')
        if de is not None:
            for d in de.findall(NS + 'dependency'):
                scope = t(d, 'scope') or 'compile'
                if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                    continue
                dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
                dv = clean_version(sub(t(d, 'version'))) or managed.get((dg, da))
                deps.append((dg, da, dv, sub(t(d, 'type')) or None))
        info = {'props': props, 'managed': managed, 'deps': deps,
                'packaging': sub(t(root, 'packaging')) or 'jar',
                'own_dm': [(dg, da, dv) for (dg, da), dv in managed.items()
                           if dg == g]}
    POMS[key] = info
    return info


def artifact_type(g, a, v, info):
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if info['packaging'] == 'aar' and exists(base + '.aar'):
        return 'aar'
    if exists(base + '.jar'):
        return 'jar'
    if exists(base + '.aar'):
        return 'aar'
    return None


def resolve(roots, pins, drop):
    chosen = dict(pins)
    while True:
        seen, order, constraints = {}, [], {}
        stack = [(g, a, v) for g, a, v in roots]
        while stack:
            g, a, v = stack.pop()
            if (g, a) in drop:
                continue
            v = chosen.get((g, a), v)
            if (g, a) in seen:
                continue
            seen[(g, a)] = v
            order.append((g, a))
            info = pom(g, a, v)
            if not info:
                print('no pom', g, a, v, file=sys.stderr)
                continue
            for dg, da, dv in info['own_dm']:
                if dg.startswith('androidx') or dg.startswith('org.jetbrains.kotlin'):
                    constraints[(dg, da)] = max(constraints.get((dg, da), dv), dv, key=vkey)
            for dg, da, dv, _ in info['deps']:
                if dv:
                    stack.append((dg, da, dv))
        # highest requested version wins; alignment constraints raise versions
        changed = False
        want = {(g, a): v for g, a, v in roots if (g, a) not in pins}
        for (g, a) in order:
            info = pom(g, a, seen[(g, a)])
            for dg, da, dv, _ in (info['deps'] if info else []):
                if dv and (dg, da) not in pins:
                    want[(dg, da)] = max(want.get((dg, da), dv), dv, key=vkey)
        for k, v in constraints.items():
            if k in seen and k not in pins:
                want[k] = max(want.get(k, v), v, key=vkey)
        for k, v in want.items():
            cur = chosen.get(k)
            if cur is None or vkey(v) > vkey(cur):
                if cur != v:
                    chosen[k] = v
                    changed = True
        if not changed:
            return [(g, a, chosen.get((g, a), seen[(g, a)])) for g, a in order]


def read_list(name):
    rows = []
    for line in open(os.path.join(HERE, name)):
        line = line.split('#')[0].strip()
        if line:
            rows.append(tuple(line.split(':')))
    return rows


def write_pom(path, artifact, rows, description):
    out = []
    for g, a, v, typ in sorted(rows):
        t = f"\n            <type>{typ}</type>" if typ == 'aar' else ''
        out.append(f"""        <dependency>
            <groupId>{g}</groupId>
            <artifactId>{a}</artifactId>
            <version>{v}</version>{t}
            <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
        </dependency>""")
    text = open(path + '.in').read().replace('@DEPENDENCIES@', '\n'.join(out)).replace('@ARTIFACT@', artifact).replace('@DESCRIPTION@', description)
    open(path, 'w').write(text)


def main():
    pins = {(g, a): v for g, a, v in read_list('pins.txt')}
    drop = {(g, a) for g, a in read_list('drop.txt')}
    main_roots = read_list('roots.txt')
    test_roots = read_list('test-roots.txt')
    main_rows = resolve(main_roots, pins, drop)
    main_keys = {(g, a) for g, a, _ in main_rows}
    test_rows = [r for r in resolve(main_roots + test_roots, pins, drop) if (r[0], r[1]) not in main_keys]
    with ThreadPoolExecutor(16) as ex:
        def typed(rows):
            infos = list(ex.map(lambda r: (r, pom(*r)), rows))
            res = []
            for r, info in infos:
                typ = artifact_type(*r, info) if info else None
                if typ:
                    res.append((*r, typ))
                else:
                    print('skip (no artifact)', ':'.join(r), file=sys.stderr)
            return res
        m, t = typed(main_rows), typed(test_rows)
    root = os.path.dirname(HERE)
    write_pom(os.path.join(root, 'deps', 'pom.xml'), 'android-libs', m, 'every library of the app, AAR classes merged')
    write_pom(os.path.join(root, 'test-deps', 'pom.xml'), 'android-test-libs', t, 'the test-only libraries, AAR classes merged')
    print(len(m), 'main artifacts,', len(t), 'test artifacts')


if __name__ == '__main__':
    main()
