#!/usr/bin/env python3
"""Build preparation, run by Maven in the initialize phase (pom.xml, exec-maven-plugin).

1. Installs Debian's aapt and android-framework-res when they are missing.
2. Fetches the Android library closure (tools/libs-pom.xml), merges every AAR's classes.jar and
   libs/*.jar and the plain jars into one uncompressed jar (target/deps/android-libs.jar), and
   extracts each AAR's res folder, patched for aapt v1.
3. Links src/main/res with the libraries' res through aapt: R for com.selravik.ksa.tortalio with
   final ids (inner classes made non-final), an R for each library package whose inner classes
   extend the app's, the resources apk, and the test_config.properties that Robolectric reads;
   the linked manifest is target/AndroidManifest.xml (see build_manifest).
4. Stages src/main/java, less the files the README leaves out, into target/stage/java (before step 3).
"""
import io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
DEPS = os.path.join(T, "deps")
AAR_RES = os.path.join(T, "aar-res")
GEN = os.path.join(T, "generated-sources", "r")
STAGE = os.path.join(T, "stage", "java")
APP_PKG = "com.selravik.ksa.tortalio"
# SDKs with resources that no registry serves (their code has stand-ins in stubs/android/java):
# the code reads their merged R like any library's.
STAND_IN_R_PACKAGES = ["com.exponea.sdk"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Served classes that a stand-in of the same name in stubs/android/java replaces (see its header).
REPLACED = {"com/google/firebase/installations/FirebaseInstallations.class",
            "com/google/firebase/messaging/FirebaseMessaging.class"}


def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode:
        sys.exit("failed: " + " ".join(cmd))


def install_tools():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK):
        return
    env = dict(os.environ, DEBIAN_FRONTEND="noninteractive")
    run(["apt-get", "update", "-q"], env=env, stdout=subprocess.DEVNULL)
    run(["apt-get", "install", "-y", "-q", "aapt", "android-framework-res"], env=env, stdout=subprocess.DEVNULL)


def patch_res(folder):
    """aapt v1 rejects four things that newer AARs hold; rewrite them in the extracted copy."""
    for dirpath, _, files in os.walk(folder):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dirpath, f)
            s = open(p, encoding="utf-8").read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            if "declare-styleable" in s:
                s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
                s = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", s)
            if os.path.basename(dirpath).startswith("layout"):
                s = s.replace('"@id/', '"@+id/')
            lstar = [m.group(1) for m in re.finditer(r'<declare-styleable name="([^"]+)">((?:(?!</declare-styleable>).)*)'
                                                     r'<attr name="android:lStar"', s, re.S)]
            if lstar:
                with open(os.path.join(folder, "..", "lstar.txt"), "a") as out:
                    out.write("".join(n + "\n" for n in lstar))
            s = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", s)
            s = re.sub(r'\s*android:lStar="[^"]*"', "", s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", s)
            if s != o:
                open(p, "w", encoding="utf-8").write(s)


JETIFY = {
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/app/DialogFragment": "androidx/fragment/app/DialogFragment",
    "android/support/v4/app/FragmentActivity": "androidx/fragment/app/FragmentActivity",
    "android/support/v7/app/AppCompatActivity": "androidx/appcompat/app/AppCompatActivity",
    "android/support/v7/app/AppCompatDialogFragment": "androidx/appcompat/app/AppCompatDialogFragment",
}
JETIFY_RE = re.compile(rb"android/support/(?:annotation/|v4/app/(?:FragmentActivity|DialogFragment|Fragment)(?![\w$])"
                       rb"|v7/app/(?:AppCompatActivity|AppCompatDialogFragment)(?![\w$]))")


def jetify(data):
    """dagger-android-support 2.22.1 is built against the support library; as Android's jetifier
    does, rewrite its support-library names to the AndroidX ones in the constant pool."""
    def new_name(m):
        s = m.group(0).decode()
        return (JETIFY.get(s) or s.replace("android/support/annotation/", "androidx/annotation/")).encode()
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            text = JETIFY_RE.sub(new_name, data[i + 3:i + 3 + n])
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                    17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:])


def fetch_libs(pom_name, jar_name, with_res):
    """Fetches the artifacts that a libs pom lists and merges their classes into one jar."""
    pom = os.path.join(ROOT, "tools", pom_name)
    libs = os.path.join(DEPS, jar_name[:-4])
    merged = os.path.join(DEPS, jar_name)
    stamp = merged + ".stamp"
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= max(os.path.getmtime(pom), os.path.getmtime(__file__)) \
            and os.path.exists(merged) and (os.path.isdir(AAR_RES) or not with_res):
        return
    shutil.rmtree(libs, ignore_errors=True)
    os.makedirs(libs)
    if with_res:
        shutil.rmtree(AAR_RES, ignore_errors=True)
    run(["mvn", "-q", "-B", "-f", pom, "dependency:copy-dependencies", "-DoutputDirectory=" + libs])
    seen = set()
    packages = []
    with zipfile.ZipFile(merged, "w", zipfile.ZIP_STORED) as out:
        def add_jar(data_or_path):
            with zipfile.ZipFile(data_or_path) as jar:
                for e in jar.infolist():
                    n = e.filename
                    if e.is_dir() or n in seen or n in REPLACED or n == "META-INF/MANIFEST.MF" \
                            or re.match(r"META-INF/.*\.(SF|RSA|DSA|EC)$", n):
                        continue
                    seen.add(n)
                    data = jar.read(n)
                    if n.startswith("dagger/android/support/") and n.endswith(".class"):
                        data = jetify(data)
                    out.writestr(n, data)
        for name in sorted(os.listdir(libs)):
            path = os.path.join(libs, name)
            if name.endswith(".jar"):
                add_jar(path)
            elif name.endswith(".aar"):
                with zipfile.ZipFile(path) as aar:
                    for e in aar.namelist():
                        if e == "classes.jar" or re.match(r"libs/[^/]+\.jar$", e):
                            add_jar(io.BytesIO(aar.read(e)))
                    if not with_res:
                        continue
                    m = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode("utf-8"))
                    res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
                    if m:
                        packages.append(m.group(1))
                    if res:
                        d = os.path.join(AAR_RES, name[:-4])
                        for e in res:
                            aar.extract(e, d)
                        patch_res(os.path.join(d, "res"))
    if with_res:
        open(os.path.join(DEPS, "packages.txt"), "w").write("\n".join(sorted(set(packages))) + "\n")
    open(stamp, "w").write("ok\n")


def build_manifest():
    """The manifest that aapt links and Robolectric reads (target/AndroidManifest.xml): src/main's,
    except that while the application class is not in the build (see stage_sources) its android:name is
    left out, so that Robolectric runs the tests on a plain Application instead of failing to load it."""
    src = open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    m = re.search(r'(<application\b[^>]*?)\s+android:name="([^"]+)"', src)
    if m:
        rel = os.path.join(STAGE, *m.group(2).split("."))
        if not (os.path.exists(rel + ".java") or os.path.exists(rel + ".kt")):
            print(f"prepare: {m.group(2)} is not in the build yet; the linked manifest leaves it out")
            src = src[:m.start()] + m.group(1) + src[m.end():]
    path = os.path.join(T, "AndroidManifest.xml")
    open(path, "w", encoding="utf-8").write(src)
    return path


LSTAR = 0x01010647  # android.R.attr.lStar (API 31), which Debian's framework-res predates


def add_lstar(src):
    """patch_res takes android:lStar out of the styleables for aapt; put it back in R, at the place
    aapt gives an attribute (sorted by id), so the libraries read their lStar index as built."""
    names = set()
    for d in os.listdir(AAR_RES):
        f = os.path.join(AAR_RES, d, "lstar.txt")
        if os.path.exists(f):
            names.update(open(f).read().split())
    for name in names:
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % re.escape(name), src)
        if not m:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        pos = sum(1 for v in ids if v < LSTAR)
        ids.insert(pos, LSTAR)
        src = src[:m.start()] + m.group(1) + ", ".join("0x%08x" % v for v in ids) + m.group(3) + src[m.end():]
        src = re.sub(r"(public static final int %s_\w+ = )(\d+);" % re.escape(name),
                     lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= pos)) + ";", src)
        src = src.replace(m.group(1), "public static final int %s_android_lStar = %d;\n        %s" % (name, pos, m.group(1)), 1)
    return src


def link_resources():
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    manifest = build_manifest()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src/main/res")]
    for d in sorted(os.listdir(AAR_RES)):
        cmd += ["-S", os.path.join(AAR_RES, d, "res")]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-J", GEN, "-F", os.path.join(T, "resources.ap_")]
    run(cmd, stdout=subprocess.DEVNULL)
    rpath = os.path.join(GEN, *APP_PKG.split("."), "R.java")
    src = open(rpath, encoding="utf-8").read()
    src = add_lstar(src)
    inner = re.findall(r"public static final class (\w+) \{", src)
    open(rpath, "w", encoding="utf-8").write(src.replace("public static final class ", "public static class "))
    for pkg in open(os.path.join(DEPS, "packages.txt")).read().split() + STAND_IN_R_PACKAGES:
        if pkg == APP_PKG:
            continue
        d = os.path.join(GEN, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join(f"    public static final class {c} extends {APP_PKG}.R.{c} {{ }}\n" for c in inner)
        open(os.path.join(d, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    cfg = os.path.join(T, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, "test_config.properties"), "w").write(
        f"android_merged_manifest={manifest}\n"
        f"android_resource_apk={T}/resources.ap_\n"
        f"android_custom_package={APP_PKG}\n")


def left_out():
    """The files of src/main/java that stay out of the build: the paths in the first indented block
    after the README's heading "What the build takes in", one a line."""
    text = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
    section = text.split("## What the build takes in", 1)[1]
    block = re.search(r"\n\n((?: {4}\S.*\n)+)", section).group(1)
    return {line.strip() for line in block.splitlines()}


def stage_sources():
    """Links every .java and .kt file of src/main/java into target/stage/java, less left_out()."""
    shutil.rmtree(STAGE, ignore_errors=True)
    # Classes of files that have left the build must not linger where the compilers look.
    shutil.rmtree(os.path.join(ROOT, "app", "target", "classes"), ignore_errors=True)
    shutil.rmtree(os.path.join(ROOT, "app", "target", "kotlin-ic"), ignore_errors=True)
    base = os.path.join(ROOT, "src", "main", "java")
    out = left_out()
    for f in sorted(out):
        if not os.path.isfile(os.path.join(base, f)):
            sys.exit(f"README.md names a file to leave out that src/main/java lacks: {f}")
    for dirpath, dirs, names in os.walk(base):
        rel = os.path.relpath(dirpath, base)
        for n in names:
            f = os.path.normpath(os.path.join(rel, n))
            if n.endswith((".java", ".kt")) and f not in out:
                dst = os.path.join(STAGE, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(base, f), dst)


if __name__ == "__main__":
    install_tools()
    fetch_libs("libs-pom.xml", "android-libs.jar", True)
    fetch_libs("test-libs-pom.xml", "android-test-libs.jar", False)
    stage_sources()
    link_resources()
