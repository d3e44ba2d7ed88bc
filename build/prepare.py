#!/usr/bin/env python3
"""Build step before compiling (run by Maven at generate-sources).

1. Copies src/main/java to target/src-main, leaving out the files named in build/leave-out.txt.
2. Unpacks each AAR (target/aar-files), puts its classes.jar into target/classes and rewrites a copy of
   its res for Debian's AAPT1 (framework-res of API 29).
3. Runs aapt: R for the app and every library package, and the resource package that Robolectric
   loads (named in com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(top, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zenvovia.liveshort.ixdatra.goodreels"

def copy_sources():
    src = os.path.join(top, "src/main/java")
    dst = os.path.join(target, "src-main")
    leave = set()
    path = os.path.join(top, "build/leave-out.txt")
    if os.path.exists(path):
        leave = {l.strip() for l in open(path) if l.strip() and not l.startswith("#")}
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in leave:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))

def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out)), set(re.findall(r"android:style/([\w.]+):", out))

def rewrite(res, attrs, macros):
    for d in list(os.listdir(res)):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            t = open(p, encoding="utf-8").read()
            o = t
            t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
            t = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', t)
            t = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", t)
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            t = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            if "/layout" in root:
                t = t.replace('"@id/', '"@+id/')
            t = re.sub(r"(<attr name=\"android:\w+\")\s+format=\"[^\"]*\"", r"\1", t)
            t = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:\w+\")", r"<attr \1", t)
            # android: attributes and style items that API 29's framework lacks
            t = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                       lambda m: m.group(0) if m.group(1) in attrs else "", t)
            t = re.sub(r"<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                       lambda m: m.group(0) if m.group(1) in attrs else "", t)
            t = re.sub(r"<attr name=\"android:(\w+)\"\s*/>",
                       lambda m: m.group(0) if m.group(1) in attrs else "", t)
            t = re.sub(r"\?android:attr/(\w+)", lambda m: m.group(0) if m.group(1) in attrs else "@null", t)
            if t != o:
                open(p, "w", encoding="utf-8").write(t)

def unpack():
    files = os.path.join(target, "aar-files")
    aars = os.path.join(target, "aars")
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(aars, f[:-4])
        if f.endswith(".aar") and not os.path.isdir(d):
            zipfile.ZipFile(os.path.join(files, f)).extractall(d)
    return aars

def libraries():
    aars = unpack()
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    attrs, _ = framework_names()
    macros = {}
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(aars, name)
        for jar in [os.path.join(d, "classes.jar")] + [os.path.join(d, "libs", j) for j in
                                                       (os.listdir(os.path.join(d, "libs")) if os.path.isdir(os.path.join(d, "libs")) else [])]:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith(".class") or n.endswith(".kotlin_module") or (not n.endswith("/") and not n.startswith("META-INF/")):
                            out = os.path.join(classes, n)
                            if not os.path.exists(out):
                                z.extract(n, classes)
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages and m.group(1) != APP_PACKAGE:
                packages.append(m.group(1))
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(target, "aar-res", name)
            if not os.path.isdir(copy):
                shutil.copytree(res, copy)
                for root, _, files in os.walk(copy):
                    for f in files:
                        if f.endswith(".xml"):
                            for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>",
                                                 open(os.path.join(root, f), encoding="utf-8").read()):
                                macros[m.group(1)] = m.group(2).strip()
                rewrite(copy, attrs, macros)
            res_dirs.append(copy)
    return res_dirs, packages

def aapt(res_dirs, packages):
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(top, "src/main/AndroidManifest.xml"), "-S", os.path.join(top, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(top, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", apk]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(1)
    conf = os.path.join(target, "classes/com/android/tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_manifest={os.path.join(top, 'src/main/AndroidManifest.xml')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")

copy_sources()
aapt(*libraries())
