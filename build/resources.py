#!/usr/bin/env python3
"""The resource step: links src/main/res, the manifest and every AAR's res/ with Debian's aapt2,
and writes the R classes (the app's, one per package in build/r-packages.txt, one per AAR package
with that AAR's symbols) and the linked apk that Robolectric reads.

usage: resources.py <project root> <module target dir>
The AARs' resources were written for a newer aapt2 and for a newer framework than Debian's
framework-res.apk (API 29): they are rewritten on the way in (macros inlined, folders for API 30
and up left out, framework attributes that API 29 lacks dropped, styleable formats of android:
attributes dropped, every @+id given a definition).
"""
import glob, hashlib, os, re, shutil, subprocess, sys, xml.etree.ElementTree as ET

AAPT2 = os.environ.get('AAPT2', '/usr/lib/android-sdk/build-tools/debian/aapt2')
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
APP_PACKAGE = 'io.cyvenor.tada.driver'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'

root, target = sys.argv[1], sys.argv[2]
work = os.path.join(target, 'res-work')
os.makedirs(work, exist_ok=True)


def run(*args):
    proc = subprocess.run(args, capture_output=True, text=True)
    if proc.returncode:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit('failed: ' + ' '.join(args[:3]))
    return proc.stdout


def framework_attrs():
    cache = os.path.join(work, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = run(AAPT2, 'dump', 'resources', FRAMEWORK)
        names = sorted(set(re.findall(r'^\s*resource 0x0101\w+ attr/(\S+)', out, re.M)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


ATTRS = framework_attrs()
AARS = sorted(d for d in glob.glob(os.path.join(root, 'deps', 'target', 'aar', '*')) if os.path.isdir(d))
MACRO = re.compile(r'@macro/([\w.]+)')
PLUS_ID = re.compile(r'@\+id/([\w.]+)')
ids = set()


def version_qualifier(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def collect_macros():
    macros = {}
    for aar in AARS:
        for path in glob.glob(os.path.join(aar, 'res', 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
    return macros


MACROS = collect_macros()


def framework_attr_ok(name):
    return not name.startswith('android:') or name[8:] in ATTRS


def rewrite_values(tree):
    rootel = tree.getroot()
    for el in list(rootel):
        if el.tag == 'macro':
            rootel.remove(el)
        elif el.tag == 'declare-styleable':
            seen = set()
            for attr in list(el):
                name = attr.get('name', '')
                if name in seen or not framework_attr_ok(name):
                    el.remove(attr)
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    attr.attrib.pop('format', None)
                    for child in list(attr):
                        attr.remove(child)
        elif el.tag == 'style':
            for item in list(el):
                if not framework_attr_ok(item.get('name', '')):
                    el.remove(item)
        elif el.tag == 'attr' and el.get('name', '').startswith('android:'):
            rootel.remove(el)


def rewrite_xml(tree):
    for el in tree.iter():
        for key in list(el.attrib):
            if key.startswith(ANDROID_NS) and key[len(ANDROID_NS):] not in ATTRS:
                del el.attrib[key]


def copy_res(src, dst, rewrite):
    """Copies one res/ folder, rewriting the XML files; collects the @+id names."""
    for folder in sorted(os.listdir(src)):
        if version_qualifier(folder) >= 30:
            continue
        for name in sorted(os.listdir(os.path.join(src, folder))):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            ids.update(PLUS_ID.findall(text))
            if not rewrite:
                shutil.copyfile(path, out)
                continue
            text = MACRO.sub(lambda m: MACROS.get(m.group(1), m.group(0)), text)
            ET.register_namespace('android', ANDROID_NS[1:-1])
            for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
                if not re.match(r'ns\d+$', prefix):
                    ET.register_namespace(prefix, uri)
            tree = ET.ElementTree(ET.fromstring(text))
            if folder.startswith('values'):
                rewrite_values(tree)
            else:
                rewrite_xml(tree)
            tree.write(out, encoding='utf-8', xml_declaration=True)


def compile_dir(res, name):
    flat = os.path.join(work, name + '.zip')
    run(AAPT2, 'compile', '--dir', res, '-o', flat)
    return flat


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        for f in sorted(glob.glob(os.path.join(p, '**', '*'), recursive=True)):
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(str(os.path.getmtime(f)).encode())
    return h.hexdigest()


# 1. the AARs' res, rewritten and compiled (kept between builds while the AARs stay the same)
aar_flats = []
stamp = os.path.join(work, 'aars.sha1')
aar_digest = digest(AARS)
reuse = os.path.exists(stamp) and open(stamp).read() == aar_digest
for aar in AARS:
    if not os.path.isdir(os.path.join(aar, 'res')):
        continue
    name = os.path.basename(aar)
    flat = os.path.join(work, name + '.zip')
    if reuse and os.path.exists(flat):
        for path in glob.glob(os.path.join(aar, 'res', '*', '*.xml')):
            ids.update(PLUS_ID.findall(open(path, encoding='utf-8').read()))
    else:
        dst = os.path.join(work, 'aar-res', name)
        shutil.rmtree(dst, ignore_errors=True)
        copy_res(os.path.join(aar, 'res'), dst, True)
        compile_dir(dst, name)
    aar_flats.append(flat)
open(stamp, 'w').write(aar_digest)

# 2. the app's res
app_res = os.path.join(root, 'src', 'main', 'res')
app_flats = []
if os.path.isdir(app_res):
    for path in glob.glob(os.path.join(app_res, '*', '*.xml')):
        ids.update(PLUS_ID.findall(open(path, encoding='utf-8').read()))
    app_flats.append(compile_dir(app_res, 'app'))

# 3. a definition for every @+id
ids_dir = os.path.join(work, 'ids', 'values')
os.makedirs(ids_dir, exist_ok=True)
with open(os.path.join(ids_dir, 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'    <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
ids_flat = compile_dir(os.path.dirname(ids_dir), 'ids')

# 4. link
r_dir = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
packages = [l.strip() for l in open(os.path.join(root, 'build', 'r-packages.txt')) if l.strip() and not l.startswith('#')]
apk = os.path.join(target, 'resources.ap_')
symbols = os.path.join(target, 'R.txt')
args = [AAPT2, 'link', '-I', FRAMEWORK, '--manifest', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
        '-o', apk, '--java', r_dir, '--output-text-symbols', symbols, '--auto-add-overlay',
        '--extra-packages', ':'.join(packages), '--no-version-vectors']
for assets in [os.path.join(a, 'assets') for a in AARS] + [os.path.join(root, 'src', 'main', 'assets')]:
    if os.path.isdir(assets):
        args += ['-A', assets]
for flat in aar_flats + [ids_flat] + app_flats:
    args += ['-R', flat]
run(*args)

# 5. one R per AAR package, with that AAR's symbols and the linked ids
table = {}
for line in open(symbols):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
by_package = {}
for aar in AARS:
    manifest, rtxt = os.path.join(aar, 'AndroidManifest.xml'), os.path.join(aar, 'R.txt')
    if not (os.path.exists(manifest) and os.path.exists(rtxt)):
        continue
    package = ET.parse(manifest).getroot().get('package')
    if not package or package == APP_PACKAGE or package in packages:
        continue
    names = by_package.setdefault(package, {})
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) >= 3:
            names[(parts[1], parts[2])] = parts[0]
for package, names in sorted(by_package.items()):
    classes = {}
    for (typ, name), jtype in sorted(names.items()):
        if (typ, name) in table:
            jtype, value = table[(typ, name)]
        else:
            # left out of the link (an android: attribute that API 29 lacks, a folder for API 30
            # and up): a styleable index falls back on the library's own attribute of that name
            own = re.sub(r'_android_', '_', name)
            value = table.get((typ, own), (None, '{ }' if jtype == 'int[]' else '0'))[1]
        classes.setdefault(typ, []).append(f'        public static final {jtype} {name} = {value};\n')
    folder = os.path.join(r_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for typ, lines in sorted(classes.items()):
            f.write(f'    public static final class {typ} {{\n' + ''.join(lines) + '    }\n')
        f.write('}\n')

# 6. what Robolectric reads
config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={apk}\n')
print('resources linked:', len(aar_flats), 'AARs,', len(by_package), 'library R classes')
