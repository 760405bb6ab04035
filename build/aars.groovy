// Build step run by gmavenplus at generate-sources: Maven cannot put an .aar on a classpath, and the
// app's R classes and resource table come from Debian's aapt (v1). This unzips each aar, points the
// artifact at its classes.jar, adjusts the library resources to what aapt v1 reads, and runs aapt.
import org.apache.maven.artifact.DefaultArtifact

def target = new File(project.build.directory)
def base = project.basedir
def aarsDir = new File(target, "aars")
def resDirs = []
def packages = []

def fixValues = { File f ->
    def t = f.getText("UTF-8")
    def n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            .replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
    n = n.replaceAll(/<attr [^>]*name="android:[^>]*>/) { it.replaceAll(/\s+format="[^"]*"/, "") }
    if (n != t) f.write(n, "UTF-8")
}

for (a in new ArrayList(project.artifacts)) {
    if (a.type != "aar") continue
    def dir = new File(aarsDir, "${a.groupId}_${a.artifactId}")
    if (!new File(dir, "AndroidManifest.xml").exists()) {
        ant.unzip(src: a.file, dest: dir)
        def res = new File(dir, "res")
        if (res.isDirectory()) {
            res.eachDir { d -> if ((d.name =~ /-v(\d+)/).find() && (d.name =~ /-v(\d+)/)[0][1].toInteger() >= 30) d.deleteDir() }
            def macros = [:]
            res.eachFileRecurse { f ->
                if (!f.name.endsWith(".xml")) return
                if (f.parentFile.name.startsWith("values")) {
                    fixValues(f)
                    def t = f.getText("UTF-8")
                    (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
                    if (t.contains("<macro")) f.write(t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, ""), "UTF-8")
                } else {
                    def t = f.getText("UTF-8")
                    if (t.contains('"@id/')) f.write(t.replace('"@id/', '"@+id/'), "UTF-8")
                }
            }
            if (macros) res.eachFileRecurse { f ->
                if (!f.name.endsWith(".xml")) return
                def t = f.getText("UTF-8")
                def n = t.replaceAll(/@macro\/([A-Za-z0-9_]+)/) { all, name -> macros[name] }
                if (n != t) f.write(n, "UTF-8")
            }
        }
    }
    a.file = new File(dir, "classes.jar")
    a.artifactHandler.addedToClasspath = true
    new File(dir, "libs").listFiles()?.findAll { it.name.endsWith(".jar") }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + "-" + jar.name - ".jar", a.version, a.scope, "jar", null, a.artifactHandler)
        extra.file = jar
        project.artifacts.add(extra)
    }
    def res = new File(dir, "res")
    if (res.isDirectory() && res.list().length > 0 && a.scope != "test") {
        resDirs << res
        packages << (new File(dir, "AndroidManifest.xml").text =~ /package="([^"]+)"/)[0][1]
    }
}

def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + out)
}

// core 1.9 refers to android:lStar, which the framework-res that Debian ships (API 29) lacks: a tiny
// package named "android" declares it with its platform id.
def lstar = new File(target, "lstar")
new File(lstar, "res/values").mkdirs()
new File(lstar, "AndroidManifest.xml").text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
new File(lstar, "res/values/attrs.xml").text = '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101064e"/></resources>'
run(["aapt", "package", "-f", "-x", "-M", new File(lstar, "AndroidManifest.xml"), "-S", new File(lstar, "res"), "-F", new File(target, "lstar.apk")])

def gen = new File(target, "generated-sources/r")
gen.mkdirs()
def cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", new File(base, "src/main/AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk", "-I", new File(target, "lstar.apk"),
           "-S", new File(base, "src/main/res")]
resDirs.each { cmd += ["-S", it] }
cmd += ["-m", "-J", gen, "--extra-packages", packages.join(":"), "-F", new File(target, "resources.ap_")]
run(cmd)
// The committed R.java is the app's R; aapt's copy of it is dropped.
new File(gen, "com/eldera/android/R.java").delete()
project.addCompileSourceRoot(gen.path)

def config = new File(target, "test-classes/com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml')}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_')}\n" +
        "android_custom_package=com.eldera.android\n"
