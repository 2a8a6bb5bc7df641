#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: unpacks the AARs, makes R and resources.ap_ with
aapt, writes Robolectric's test_config.properties and maps the kotlin-android-extensions plugin
onto the non-embeddable compiler that kotlin-maven-plugin runs."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
gen = os.path.join(target, "generated-sources", "r")
unpacked = os.path.join(target, "aar-unpacked")
assets = os.path.join(target, "assets")
PACKAGE = "photograph.picture.edit"
# The first commit holds these two R classes; they keep their own values.
KEEP_R = {"androidx.cardview", "androidx.lifecycle.viewmodel.savedstate"}


def fix_res(res):
    """aapt v1 rejects three things that aapt2 writes into AARs; each is rewritten here."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r"<id name=", '<item type="id" name=', text)
        if "/values" in path:
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        if "/layout" in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def unpack_aars():
    shutil.rmtree(unpacked, ignore_errors=True)
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    res_dirs, packages = [], set()
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*", "*.aar"))):
        scope = os.path.basename(os.path.dirname(aar))
        out = os.path.join(unpacked, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        classes = os.path.join(target, "test-classes" if scope == "test" else "classes")
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        if scope == "test":
            continue
        if os.path.isdir(os.path.join(out, "assets")):
            shutil.copytree(os.path.join(out, "assets"), assets, dirs_exist_ok=True)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
            res_dirs.append(res)
        if os.path.exists(os.path.join(out, "R.txt")):
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.add(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def run_aapt(res_dirs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-S", os.path.join(base, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    main_assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(main_assets):
        shutil.copytree(main_assets, assets, dirs_exist_ok=True)
    cmd += ["-A", assets, "-J", gen, "--custom-package", PACKAGE,
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True, env=dict(os.environ, LC_ALL="C"))


def library_r(packages):
    """Each library package gets the app's R under its own name, as --extra-packages would write."""
    app_r = open(os.path.join(gen, *PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    for pkg in sorted(packages - KEEP_R - {PACKAGE}):
        folder = os.path.join(gen, *pkg.split("."))
        os.makedirs(folder, exist_ok=True)
        open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write(
            app_r.replace("package %s;" % PACKAGE, "package %s;" % pkg, 1))


def test_config():
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % PACKAGE)


def remap_class(data, pairs):
    """Rewrites the UTF-8 constants of one class file, replacing each (old, new) package prefix."""
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
             17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in pairs:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def android_extensions():
    """The published plugin targets the embeddable compiler (org.jetbrains.kotlin.com.intellij);
    kotlin-maven-plugin runs the plain one (com.intellij)."""
    src = glob.glob(os.path.join(target, "plugins", "kotlin-android-extensions-*.jar"))[0]
    dst = os.path.join(target, "plugins", "android-extensions.jar")
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith(".class"):
                data = remap_class(data, [(b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/"),
                                          (b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")])
            elif not item.is_dir():
                data = data.replace(b"org.jetbrains.kotlin.com.intellij.", b"com.intellij.")
            zout.writestr(item, data)


res_dirs, packages = unpack_aars()
run_aapt(res_dirs)
library_r(packages)
test_config()
android_extensions()
