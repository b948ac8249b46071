#!/usr/bin/env python3
"""Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Stages the sources that are in the build (src/main/java less the pom's list app.sources.excluded, plus
   stubs/java) into target/staged-src, which is the project's source directory, and the tests (src/test/java
   less app.tests.excluded) into target/staged-test.
2. Unpacks classes.jar and libs/*.jar of every AAR in target/aars into target/classes.
3. Runs Debian's aapt v1 on src/main/res and the AARs' res (copies fitted to aapt v1 and framework-res 29),
   writes R for the app, for the app's other R packages and for the libraries, and the resource apk.
4. Writes com/android/tools/test_config.properties for Robolectric.

Usage: android-prep.py <basedir> <app package> <android-all jar>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
POM_NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_list(base, name):
    """A property of the pom that holds one entry a line; '#' starts a comment."""
    prop = ET.parse(os.path.join(base, "pom.xml")).getroot().find(POM_NS + "properties/" + POM_NS + name)
    lines = (prop.text or "") if prop is not None else ""
    return [l.split("#")[0].strip() for l in lines.splitlines() if l.split("#")[0].strip()]


def excluded(rel, patterns):
    for p in patterns:
        if p.endswith("/") and rel.startswith(p) or rel == p:
            return True
    return False


def stage_sources(base, target):
    patterns = pom_list(base, "app.sources.excluded")
    staged = os.path.join(target, "staged-src")
    shutil.rmtree(staged, ignore_errors=True)
    count = 0
    for root_dir, use_list in ((os.path.join(base, "src/main/java"), True), (os.path.join(base, "stubs/java"), False)):
        for dirpath, _, files in os.walk(root_dir):
            for f in files:
                src = os.path.join(dirpath, f)
                rel = os.path.relpath(src, root_dir)
                if use_list and excluded(rel, patterns):
                    continue
                dst = os.path.join(staged, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                try:
                    os.link(src, dst)
                except OSError:
                    shutil.copy2(src, dst)
                count += 1
    print("android-prep: %d source files in the build" % count)
    # the tests, less those whose classes are not in the build yet (app.tests.excluded)
    test_patterns = pom_list(base, "app.tests.excluded")
    staged_tests = os.path.join(target, "staged-test")
    shutil.rmtree(staged_tests, ignore_errors=True)
    test_root = os.path.join(base, "src/test/java")
    for dirpath, _, files in os.walk(test_root):
        for f in files:
            src = os.path.join(dirpath, f)
            rel = os.path.relpath(src, test_root)
            if excluded(rel, test_patterns):
                continue
            dst = os.path.join(staged_tests, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            try:
                os.link(src, dst)
            except OSError:
                shutil.copy2(src, dst)


def skip_entry(name):
    return (name.endswith("/") or name == "META-INF/MANIFEST.MF" or name.endswith("module-info.class")
            or name.startswith("META-INF/versions/") or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", name))


def unpack_jar(data_or_path, classes):
    with zipfile.ZipFile(data_or_path) as jar:
        for name in jar.namelist():
            if skip_entry(name):
                continue
            out = os.path.join(classes, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as fh:
                fh.write(jar.read(name))


def unpack_aars(target):
    """Returns [(package, res dir or None, has R.txt entries)] in the order of the AAR files."""
    import io
    classes = os.path.join(target, "classes")
    libs = []
    aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    listing = os.path.join(target, "aar-x", ".aars")
    names = "\n".join(os.path.basename(a) for a in aars)
    if not os.path.exists(listing) or open(listing).read() != names:
        # another set of libraries: their resources are fitted together again
        shutil.rmtree(os.path.join(target, "aar-x"), ignore_errors=True)
        os.makedirs(os.path.join(target, "aar-x"))
        open(listing, "w").write(names)
    for aar in aars:
        stem = os.path.basename(aar)[:-4]
        out = os.path.join(target, "aar-x", stem)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for name in z.namelist():
                    if name == "classes.jar" or re.match(r"libs/[^/]+\.jar$", name):
                        unpack_jar(io.BytesIO(z.read(name)), classes)
                    elif name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml"):
                        if not name.endswith("/"):
                            z.extract(name, out)
            fit_resources(os.path.join(out, "res"))
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        rtxt = os.path.join(out, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        libs.append((package, res if os.path.isdir(res) else None, has_r))
    return libs


# ---- fitting library resources to aapt v1 and framework-res 29 ----

def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


FRAMEWORK_ATTRS = None


def api_of(dirname):
    m = re.search(r"-v(\d+)(?:-|$)", dirname)
    return int(m.group(1)) if m else 0


def fit_resources(res):
    """Edits an unpacked library res dir so that aapt v1 with framework-res 29 accepts it."""
    global FRAMEWORK_ATTRS
    if not os.path.isdir(res):
        return
    if FRAMEWORK_ATTRS is None:
        FRAMEWORK_ATTRS = framework_attrs()
    for d in os.listdir(res):
        if api_of(d) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value.strip()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text
        for name, value in macros.items():
            new = new.replace("@macro/" + name, value)
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            record_new_attrs(new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, new, flags=re.S)
            new = re.sub(r'\s*<attr\b[^>]*?\bname="android:([A-Za-z0-9_]+)"[^>]*?/>', drop_new_attr, new)
            new = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', drop_new_attr, new)
        else:
            new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', drop_new_attr, new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def drop_new_attr(m):
    return m.group(0) if m.group(1) in FRAMEWORK_ATTRS else ""


def dedupe_styleable(m):
    seen = set()

    def one(a):
        name = a.group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            return '<attr name="%s"/>' % name
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"(?:[^>]*?/>|[^>]*?>.*?</attr>)', one, m.group(0), flags=re.S)


def record_new_attrs(text):
    """Notes the framework attrs newer than API 29 that a styleable lists, before they are dropped for aapt."""
    with open(os.path.join(TARGET, "aar-x", "styleables.txt"), "a", encoding="utf-8") as out:
        for name, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
            new = [a for a in re.findall(r'<attr\b[^>]*?\bname="android:([A-Za-z0-9_]+)"', body) if a not in FRAMEWORK_ATTRS]
            if new:
                out.write("%s\t%s\n" % (name.replace(".", "_"), " ".join(sorted(set(new)))))


ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)


def unify_attrs(res_dirs):
    """An attr that two libraries define keeps the first (highest priority) definition; later ones refer to it."""
    defined = set()
    for res in res_dirs:
        mine = set()
        for path in glob.glob(os.path.join(res, "values*", "*.xml")):
            text = open(path, encoding="utf-8").read()
            blocks = [(m.start(), m.end()) for m in re.finditer(r"<declare-styleable\b.*?</declare-styleable>", text, re.S)]

            def one(m):
                name = re.search(r'\bname="([^"]+)"', m.group(1)).group(1)
                if ":" in name or not ("format=" in m.group(1) or re.search(r"<(enum|flag)\b", m.group(3) or "")):
                    return m.group(0)
                if name in defined:
                    return '<attr name="%s"/>' % name if any(s <= m.start() < e for s, e in blocks) else ""
                mine.add(name)
                return m.group(0)
            new = ATTR.sub(one, text)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
        defined |= mine


# ---- aapt and R ----

def run_aapt(base, target, pkg, libs):
    res_dirs = [os.path.join(base, "src/main/res")] + [r for _, r, _ in libs if r]
    stamp = os.path.join(target, "aar-x", ".attrs-unified")
    if not os.path.exists(stamp):
        unify_attrs(res_dirs[1:])
        open(stamp, "w").close()
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(base, "src/main/assets")
    if not os.path.isdir(assets):
        assets = os.path.join(target, "empty-assets")
        os.makedirs(assets, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml")]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ["-S", r]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"), "-A", assets]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"\(skipping|^nothing matches overlay file|^\s*$|^(Warning|warning): .*(string|plural|array).*has no default translation")
    for line in (proc.stdout + proc.stderr).splitlines():
        if not noise.search(line):
            print(line, file=sys.stderr)
    if proc.returncode:
        sys.exit("android-prep: aapt failed")
    return gen, assets


def write_r(base, gen, pkg, libs, android_all):
    app_r = os.path.join(gen, *pkg.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = re.sub(r"/\*\*.*?\*/\s*", "", text, flags=re.S)
    text = text.replace("public static final class ", "public static class ")
    text = restore_new_attrs(text, android_all)
    text = add_navigation(base, text)
    open(app_r, "w", encoding="utf-8").write(text)
    types = re.findall(r"public static class (\w+) \{", text)
    packages = set(pom_list(base, "app.r.packages")) | {p for p, r, has_r in libs if r or has_r}
    packages.discard(pkg)
    for p in sorted(packages):
        path = os.path.join(gen, *p.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (t, pkg, t) for t in types)
        open(path, "w", encoding="utf-8").write("package %s;\n\npublic final class R {\n%s}\n" % (p, body))


def restore_new_attrs(text, android_all):
    """Puts back into the styleables the framework attrs newer than API 29 that were dropped for aapt."""
    global FRAMEWORK_ATTRS
    if FRAMEWORK_ATTRS is None:
        FRAMEWORK_ATTRS = framework_attrs()
    wanted = {}
    for styleable, attrs in ORIGINAL_STYLEABLES.items():
        wanted[styleable] = ["android:" + a for a in sorted(attrs)]
    if not wanted:
        return text
    ids = android_attr_ids(android_all)
    for styleable, new in wanted.items():
        m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % re.escape(styleable), text)
        if not m:
            continue
        old_ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        nxt = text.find("public static final int[]", m.end())
        nxt = text.find("}", m.end()) if nxt < 0 else nxt
        segment = text[m.end():nxt]
        fields = re.findall(r"public static final int %s_(\w+)\s*=\s*(\d+);" % re.escape(styleable), segment)
        by_index = {int(i): n for n, i in fields}
        entries = [(old_ids[i], by_index.get(i)) for i in range(len(old_ids))]
        entries += [(ids[a[8:]], "android_" + a[8:]) for a in new if a[8:] in ids]
        entries.sort(key=lambda e: e[0])
        decl = "".join("\n        public static final int %s_%s=%d;" % (styleable, n, k)
                       for k, (_, n) in enumerate(entries) if n)
        array = "public static final int[] %s = {\n            %s\n        };" % (
            styleable, ", ".join("0x%08x" % i for i, _ in entries))
        text = text[:m.start()] + array + decl + "\n        " + text[nxt:]
    return text


ORIGINAL_STYLEABLES = {}
TARGET = None


def record_styleables(target):
    """Reads the attrs that record_new_attrs noted (aar-x/styleables.txt)."""
    path = os.path.join(target, "aar-x", "styleables.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            name, _, attrs = line.rstrip("\n").partition("\t")
            ORIGINAL_STYLEABLES.setdefault(name, set()).update(attrs.split())


def android_attr_ids(android_all):
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"],
                         capture_output=True, text=True).stdout
    return {n: int(v) for n, v in re.findall(r"public static final int (\w+) = (-?\d+);", out)}


def add_navigation(base, text):
    """Navigation graphs live in res/xml (aapt v1 knows no navigation type); R.navigation names them too."""
    graphs = []
    for path in sorted(glob.glob(os.path.join(base, "src/main/res/xml/*.xml"))):
        if re.search(r"<navigation\b", open(path, encoding="utf-8").read()):
            graphs.append(os.path.basename(path)[:-4])
    if not graphs:
        return text
    body = ""
    for g in graphs:
        body += "        public static final int %s=R.xml.%s;\n" % (g, g)
    return text.rstrip()[:-1] + "    public static class navigation {\n" + body + "    }\n}\n"


def write_build_config(base, gen, pkg):
    """BuildConfig, as the Android build writes it: the manifest's version and the pom's app.buildConfig fields."""
    manifest = open(os.path.join(base, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    code = re.search(r'android:versionCode="(\d+)"', manifest)
    name = re.search(r'android:versionName="([^"]*)"', manifest)
    fields = [("boolean", "DEBUG", "false"), ("String", "APPLICATION_ID", '"%s"' % pkg),
              ("String", "BUILD_TYPE", '"release"'), ("int", "VERSION_CODE", code.group(1) if code else "1"),
              ("String", "VERSION_NAME", '"%s"' % (name.group(1) if name else "1.0"))]
    for line in pom_list(base, "app.buildConfig"):
        key, _, value = line.partition("=")
        fields.append(("String", key.strip(), '"%s"' % value.strip()))
    path = os.path.join(gen, *pkg.split("."), "BuildConfig.java")
    body = "".join("    public static final %s %s = %s;\n" % f for f in fields)
    open(path, "w", encoding="utf-8").write("package %s;\n\npublic final class BuildConfig {\n%s}\n" % (pkg, body))


def write_test_config(base, target, pkg, assets):
    path = os.path.join(target, "classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as fh:
        fh.write("android_merged_manifest=%s/src/main/AndroidManifest.xml\n" % base)
        fh.write("android_merged_resources=%s/src/main/res\n" % base)
        fh.write("android_merged_assets=%s\n" % assets)
        fh.write("android_resource_apk=%s/resources.ap_\n" % target)
        fh.write("android_custom_package=%s\n" % pkg)


def main():
    global TARGET
    base, pkg, android_all = sys.argv[1:4]
    base = os.path.abspath(base)
    target = TARGET = os.path.join(base, "target")
    stage_sources(base, target)
    libs = unpack_aars(target)
    record_styleables(target)
    gen, assets = run_aapt(base, target, pkg, libs)
    write_r(base, gen, pkg, libs, android_all)
    write_build_config(base, gen, pkg)
    write_test_config(base, target, pkg, assets)


if __name__ == "__main__":
    main()
