// The Android step of the Maven build: resolves the AAR graph, puts the libraries'
// classes on the classpaths, runs Debian's aapt over the app's and the libraries' res, writes
// com.norvario.core.R and each library's R, and Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

def base = project.basedir
def out = new File(project.build.directory)
def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)
def words = { String s -> (s ?: '').split(/\s+/).findAll { it } }
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// ---- 1. sources: the replacements under stubs/java are compiled with the app ----------------------
project.addCompileSourceRoot(new File(base, 'stubs/java').path)

// ---- 2. the library graph, resolved as Gradle does: the highest version wins ---------------------
RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def newer = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }
def excluded = words(props['android.excluded'])
def isExcluded = { String ga -> excluded.any { ga == it || ga.startsWith(it + ':') } }
def plainVersion = { String v -> v?.replaceAll(/^[\[(]([^,\])]*).*$/, '$1') }
def resolveFile = { String g, String a, String ext, String v ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception ignored) { null }
}
def descriptors = [:]
def describe = { String ga, String v ->
    descriptors.computeIfAbsent(ga + ':' + v) {
        def (g, a) = ga.split(':')
        def deps = [], constraints = []
        def pom = resolveFile(g, a, 'pom', v)
        def packaging = 'jar'
        if (pom) {
            def xml = new groovy.xml.XmlSlurper().parse(pom)
            packaging = xml.packaging.text() ?: 'jar'
        }
        try {
            def d = system.readArtifactDescriptor(repoSession,
                    new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
            d.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }.each {
                deps << [it.artifact.groupId + ':' + it.artifact.artifactId, plainVersion(it.artifact.version)]
            }
            if (g.startsWith('androidx.')) d.managedDependencies.each {
                constraints << [it.artifact.groupId + ':' + it.artifact.artifactId, plainVersion(it.artifact.version)]
            }
        } catch (Exception e) {
            // e.g. a POM that imports a BOM that is not served: take its own versioned dependencies
            if (pom) new groovy.xml.XmlSlurper().parse(pom).dependencies.dependency.each {
                def scope = it.scope.text()
                if (it.version.text() && it.optional.text() != 'true' && scope in ['compile', 'runtime', ''])
                    deps << [it.groupId.text() + ':' + it.artifactId.text(), plainVersion(it.version.text())]
            }
        }
        [deps: deps.findAll { !isExcluded(it[0]) }, constraints: constraints, packaging: packaging]
    }
}
def rootList = words(props['android.libraries']).collect { def p = it.split(':'); [p[0] + ':' + p[1], p[2]] }
def selected = [:]
for (int round = 0; round < 20; round++) {
    def wanted = [:], constraint = [:]
    def bump = { Map m, String ga, String v -> if (v && (!m[ga] || newer(v, m[ga]))) m[ga] = v }
    rootList.each { bump(wanted, it[0], it[1]) }
    def queue = new ArrayDeque(wanted.keySet()), seen = new HashSet()
    while (queue) {
        def ga = queue.poll()
        if (!seen.add(ga)) continue
        def d = describe(ga, selected[ga] ?: wanted[ga])
        d.deps.each { bump(wanted, it[0], it[1]); queue << it[0] }
        d.constraints.each { bump(constraint, it[0], it[1]) }
    }
    wanted.keySet().each { ga ->
        def plain = ga.replaceAll(/-(android|jvm)$/, '')
        [constraint[ga], constraint[plain], wanted[ga + '-android']].each { c -> if (c && newer(c, wanted[ga])) wanted[ga] = c }
    }
    if (wanted == selected) break
    selected = wanted
}

// ---- 3. unpack AARs; classes.jar, libs/*.jar and plain jars go on the classpaths ------------------
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
handler.language = 'java'
def hasClasses = { File jar -> new ZipFile(jar).withCloseable { z -> z.entries().any { it.name.endsWith('.class') } } }
def classpath = []   // [ga, version, classifier, file, scope]
def aars = [:]       // ga -> unpacked dir
def unpack = { String ga, String v, File aar ->
    def dir = new File(out, "aars/${ga.replace(':', '/')}-${v}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        new ZipFile(aar).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                f.bytes = z.getInputStream(e).bytes
            }
        }
        new File(dir, '.done').text = ''
    }
    dir
}
def aarJars = { String ga, String v, File dir, String scope ->
    def jars = []
    def cls = new File(dir, 'classes.jar')
    if (cls.exists() && hasClasses(cls)) jars << [ga, v, null, cls, scope]
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << [ga, v, it.name - '.jar', it, scope] }
    jars
}
selected.each { ga, v ->
    def (g, a) = ga.split(':')
    def packaging = describe(ga, v).packaging
    if (packaging == 'pom') return
    def exts = packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
    for (ext in exts) {
        def f = resolveFile(g, a, ext, v)
        if (!f) continue
        if (ext == 'aar') {
            def dir = unpack(ga, v, f)
            aars[ga] = dir
            classpath.addAll(aarJars(ga, v, dir, 'compile'))
        } else if (hasClasses(f)) {
            classpath << [ga, v, null, f, 'compile']
        }
        break
    }
}
def artifacts = new LinkedHashSet()
project.artifacts.each { art ->
    def ga = art.groupId + ':' + art.artifactId
    if (selected.containsKey(ga)) return
    if (art.type == 'aar') {
        aarJars(ga, art.version, unpack(ga, art.version, art.file), art.scope).each { classpath << it }
    } else artifacts << art
}
classpath.each { ga, v, cls, file, scope ->
    def (g, a) = ga.split(':')
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', cls, handler)
    art.file = file
    artifacts << art
}
project.resolvedArtifacts = artifacts

// ---- 4. the libraries' res, rewritten for aapt v1, dependents first ------------------------------
def order = [], visited = new HashSet()
def visit
visit = { String ga ->
    if (!visited.add(ga) || !selected[ga]) return
    describe(ga, selected[ga]).deps.each { visit(it[0]) }
    order << ga
}
selected.keySet().each { visit(it) }
def libRes = []
def resOut = new File(out, 'android/libres')
order.reverse().each { ga ->
    def src = aars[ga] ? new File(aars[ga], 'res') : null
    if (!src?.isDirectory()) return
    def dest = new File(resOut, ga.replace(':', '_'))
    def done = new File(dest.path + '.done')
    if (!done.exists()) {
        dest.deleteDir()
        def macros = [:]
        src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (f.parentFile.name.startsWith('values')) (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
        }
        src.eachDir { dir ->
            if (dir.name.startsWith('navigation')) return
            dir.eachFile { f ->
                def text = f.name.endsWith('.xml') ? f.getText('UTF-8') : null
                if (text != null) {
                    if (text.contains('navGraph')) return
                    text = text.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
                    macros.each { k, val -> text = text.replace('@macro/' + k, val) }
                    if (dir.name.startsWith('values')) {
                        text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        text = text.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
                        text = text.replaceAll(/(<declare-styleable[\s\S]*?<\/declare-styleable>)/) { all, block ->
                            block.replaceAll(/<attr ([^>]*)name="android:([^"]+)"([^>]*)>/) { a, pre, n, post ->
                                "<attr name=\"android:$n\"" + (pre + post).replaceAll(/\s*format="[^"]*"/, '') + '>'
                            }
                        }
                    } else {
                        text = text.replaceAll(/="@id\//, '="@+id/')
                    }
                }
                def d = new File(dest, dir.name + '/' + f.name)
                d.parentFile.mkdirs()
                if (text != null) d.setText(text, 'UTF-8') else d.bytes = f.bytes
            }
        }
        done.text = ''
    }
    libRes << dest
}

// ---- 5. a stub "android" package with the public symbols newer than framework-res (API 29) -------
def aapt = { List args ->
    def p = (['aapt'] + args).execute()
    def err = new StringBuffer(), std = new StringBuffer()
    p.waitForProcessOutput(std, err)
    if (p.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + err + std)
    std.toString()
}
def androidDir = new File(out, 'android')
def stubApk = new File(androidDir, 'android-stub.apk')
def frameworkSymbols = new HashSet()
(aapt(['dump', 'resources', frameworkRes]) =~ /resource 0x01[0-9a-f]{6} android:(\w+)\/([\w.]+)/).each {
    frameworkSymbols << it[1] + '/' + it[2]
}
def used = new TreeSet()
(libRes + [new File(base, 'src/main/res')]).findAll { it.isDirectory() }.each { dir ->
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        (t =~ /@android:(\w+)\/([\w.]+)/).each { used << it[1] + '/' + it[2] }
        (t =~ /\?android:(?:attr\/)?([\w.]+)/).each { used << 'attr/' + it[1] }
        (t =~ /(?:name="android:|\sandroid:)(\w+)/).each { used << 'attr/' + it[1] }
    }
}
def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
def stubValues = new StringBuilder(), stubPublic = new StringBuilder()
used.findAll { !frameworkSymbols.contains(it) }.each { sym ->
    def (type, name) = sym.split('/')
    try {
        int id = loader.loadClass('android.R$' + type).getField(name.replace('.', '_')).getInt(null)
        switch (type) {
            case 'attr': stubValues << "<attr name=\"$name\" format=\"reference|color|dimension|float|integer|string|boolean|fraction\"/>\n"; break
            case 'color': stubValues << "<color name=\"$name\">#00000000</color>\n"; break
            case 'dimen': stubValues << "<dimen name=\"$name\">0dp</dimen>\n"; break
            case 'style': stubValues << "<style name=\"$name\"/>\n"; break
            case 'string': stubValues << "<string name=\"$name\"></string>\n"; break
            case 'id': stubValues << "<item type=\"id\" name=\"$name\"/>\n"; break
            default: return
        }
        stubPublic << String.format('<public type="%s" name="%s" id="0x%08x"/>\n', type, name, id)
    } catch (ReflectiveOperationException ignored) { }
}
def stubRes = new File(androidDir, 'stub/res/values')
stubRes.mkdirs()
new File(stubRes, 'values.xml').text = "<resources>\n$stubValues</resources>\n"
new File(stubRes, 'public.xml').text = "<resources>\n$stubPublic</resources>\n"
def stubManifest = new File(androidDir, 'stub/AndroidManifest.xml')
stubManifest.text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
aapt(['package', '-f', '-x', '-M', stubManifest.path, '-S', stubRes.parent, '-I', frameworkRes, '-F', stubApk.path])

// ---- 6. aapt over the app's and the libraries' res: resources.ap_, com.norvario.core.R, R.txt -----
def rDir = new File(out, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def apk = new File(androidDir, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def args = ['package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
            '-I', frameworkRes, '-I', stubApk.path, '-F', apk.path, '-J', rDir.path,
            '--custom-package', 'com.norvario.core', '--non-constant-id', '--output-text-symbols', androidDir.path]
([appRes] + libRes).findAll { it.isDirectory() }.each { args += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) args += ['-A', assets.path]
aapt(args)
def appR = new File(rDir, 'com/norvario/core/R.java')
appR.parentFile.mkdirs()
new File(rDir, 'R.java').renameTo(appR)

// each library package's R (its own symbols with the app's ids), and the app code's extra R packages
def appSymbols = [:]
new File(androidDir, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) appSymbols[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]]
}
def writeR = { String pkg, Collection<String> symbols ->
    def byType = new TreeMap()
    symbols.each { s -> def (t, n) = s.split('/'); byType.computeIfAbsent(t) { [] } << n }
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { t, names ->
        sb << "  public static final class $t {\n"
        names.unique().each { n ->
            def (kind, value) = appSymbols[t + '/' + n]
            def fin = (t == 'styleable' && kind == 'int') ? 'final ' : ''
            sb << "    public static ${fin}${kind} ${n} = ${value};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
def packages = new HashSet(['com.norvario.core'])
aars.values().each { dir ->
    def rtxt = new File(dir, 'R.txt'), man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !man.exists()) return
    def pkg = (man.text =~ /package="([^"]+)"/)[0][1]
    if (!packages.add(pkg)) return
    def symbols = []
    rtxt.eachLine { line ->
        def m = line =~ /^int(?:\[\])? (\w+) (\w+) /
        if (m && appSymbols.containsKey(m[0][1] + '/' + m[0][2])) symbols << m[0][1] + '/' + m[0][2]
    }
    writeR(pkg, symbols)
}
words(props['android.extraRPackages']).each { writeR(it, appSymbols.keySet()) }
project.addCompileSourceRoot(rDir.path)

// ---- 7. Robolectric's test_config.properties ----------------------------------------------------
def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = "android_resource_apk=${apk.absolutePath}\n" +
        "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_custom_package=com.norvario.core\n"
