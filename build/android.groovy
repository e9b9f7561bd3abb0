// GMavenPlus script, phase generate-sources. 1) Resolve ${android.dependencies} (G:A:V, AAR unless G:A:jar:V) with
// their transitive deps, highest version wins and Gradle-metadata constraints apply (as in Gradle; ${android.force}
// pins G:A:V), each file as .aar or .jar,
// whichever is served (Google's POMs often omit <type>aar</type>); AARs that Maven resolved itself (androidx.test:monitor
// via Robolectric) are taken too. 2) Unpack each AAR, put classes.jar + libs/*.jar on the compile and test class paths.
// 3) aapt (Debian's, Android 10) -> R classes for the app and every AAR package + target/resources.ap_.
// 4) com/android/tools/test_config.properties for Robolectric's binary resources mode.
import java.util.zip.ZipFile
import groovy.json.JsonSlurper
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as AetherDependency
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion

def base = project.basedir, target = new File(project.build.directory)
def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.addedToClasspath = true
def prop = { String k -> session.userProperties[k] ?: project.properties[k] }
def words = { String s -> (s ?: '').trim().split(/\s+/).findAll() }

// ---- 1. resolve
def system = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.dependencyGraphTransformer = null                       // keep all versions; we pick the highest
def newer = { String x, String y -> new ComparableVersion(x) > new ComparableVersion(y) }
def ga = { a -> "${a.groupId}:${a.artifactId}" as String }
def direct = words(prop('android.dependencies')).collect { s ->
    def p = s.split(':'); p.size() == 4 ? [p[0], p[1], p[2], p[3]] : [p[0], p[1], 'aar', p[2]] }
def forced = words(prop('android.force')).collectEntries { s -> def p = s.split(':'); ["${p[0]}:${p[1]}" as String, p[2]] }
def resolve = { g, a, e, v -> try { system.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(g, a, '', e, v), project.remoteProjectRepositories, null)).artifact } catch (e2) { null } }
// Gradle module metadata (.module) constraints, e.g. collection 1.4.2 -> collection-ktx 1.4.2: POMs lack them
def moduleCache = [:], warned = [] as Set
def constraints = { String k, String v -> moduleCache.computeIfAbsent("$k:$v" as String) {
    def (g, a) = k.split(':'); def f = resolve(g, a, 'module', v)?.file
    f ? new JsonSlurper().parse(f).variants.collectMany { it.dependencyConstraints ?: [] }.findAll { it.version?.requires }
            .collectEntries { ["${it.group}:${it.module}" as String, it.version.requires] } : [:] } }
def chosen = [:] + forced, ext = [:], round = 0
while (true) {                                              // collect until the chosen versions stop changing
    def req = new CollectRequest(); req.repositories = project.remoteProjectRepositories
    direct.each { g, a, e, v -> req.addDependency(new AetherDependency(new AetherArtifact(g, a, '', e, chosen["$g:$a"] ?: v), 'compile')) }
    chosen.each { k, v -> def (g, a) = k.split(':'); ['jar', 'aar'].each { e -> req.addManagedDependency(new AetherDependency(new AetherArtifact(g, a, '', e, v), 'compile')) } }
    def seen = [:], todo = [system.collectDependencies(rs, req).root], visited = [] as Set
    while (todo) { def n = todo.pop(); if (!visited.add(System.identityHashCode(n))) continue
        if (n.dependency) { def a = n.artifact, k = ga(a); ext[k] = ext[k] ?: a.extension
            if (!seen[k] || newer(a.version, seen[k])) seen[k] = a.version }
        todo.addAll(n.children) }
    seen.keySet().toList().each { k -> constraints(k, seen[k]).each { ck, cv ->
        if (seen[ck] && newer(cv, seen[ck])) {
            def (cg, ca) = ck.split(':')
            if (resolve(cg, ca, 'pom', cv)) seen[ck] = cv else if (warned.add(ck + cv)) log.warn("android.groovy: $k:${seen[k]} asks for $ck:$cv, not served; keeping ${seen[ck]}")
        } } }
    seen.putAll(forced)
    if (seen == chosen || ++round > 5) { chosen = seen; break }
    chosen = seen
}
def mavenGAs = project.artifacts.collect { ga(it) } as Set
def androidArtifacts = []                                   // [groupId, artifactId, version, file]
chosen.each { k, v ->
    if (k in mavenGAs) return                               // Maven's own resolution wins (kotlin-stdlib, robolectric...)
    def (g, a) = k.split(':'); def first = ext[k] == 'aar' ? 'aar' : 'jar'
    def art = resolve(g, a, first, v) ?: resolve(g, a, first == 'aar' ? 'jar' : 'aar', v)
    if (art) androidArtifacts << [g, a, v, art.file]
    else if (!resolve(g, a, 'pom', v)) throw new RuntimeException("not served: $k:$v (no pom, jar or aar)")
    else log.warn("android.groovy: $k:$v has a POM but no jar/aar (a Kotlin multiplatform root?)")
}
project.artifacts.findAll { it.type == 'aar' }.each { androidArtifacts << [it.groupId, it.artifactId, it.version, it.file, it] }

// aapt 1 reads what aapt2 wrote, after these fixes: <id name=x/> -> <item type="id" .../>; in a declare-styleable an
// attr named twice is kept once and android:* attrs lose format=; forward @id/x in layouts etc. become @+id/x;
// <macro> (material >= 1.9) is inlined where it is used.
// With android.downlevel (default true) also, for the API 29 framework: res dirs for API > 29 (-v30, -v31...) are
// dropped (Robolectric then takes the base ones), android:lStar (API 31) is dropped from XML and, in
// declare-styleable, replaced by a local attr android_lStar (same R field name, so androidx.core >= 1.7 still links).
downlevel = (prop('android.downlevel') ?: 'true') == 'true'
def sanitize(File res) {
    if (downlevel) res.listFiles()?.findAll { d -> (d.name =~ /-v(\d+)/).find() && ((d.name =~ /-v(\d+)/)[0][1] as int) > 29 }?.each { it.deleteDir() }
    def macros = [:]
    res.listFiles()?.findAll { it.name.startsWith('values') }?.each { d -> d.listFiles().each { f ->
        (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { all, n, body -> macros[n] = body.trim() } } }
    res.listFiles()?.each { d -> d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
        def t = f.text, t0 = t
        if (d.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                def seen = [] as Set
                block.replaceAll(/\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*\/>/) { all, n -> seen.add(n) ? all : '' }
                     .replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/, '$1$2')
                     .replaceAll(/(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"/, '$1')
            }
            t = t.replaceAll(/<dimen name="([^"]+)">([-0-9.]+%p?)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
            if (downlevel) t = t.replaceAll(/(?s)\s*<item name="android:lStar">.*?<\/item>/, '')
                                .replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
        } else t = t.replace('"@id/', '"@+id/')
        if (downlevel) t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
        if (macros) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
        if (t != t0) f.text = t
    } }
}

// ---- 2. unpack, class paths
def resDirs = [], pkgs = [] as LinkedHashSet, extra = []
androidArtifacts.each { g, a, v, File file, mavenArtifact = null ->
    def classpathFiles = [file]
    if (file.name.endsWith('.aar')) {
        def dir = new File(target, "aars/${g}_${a}"), stamp = new File(dir, '.from')
        def from = "${file.path} downlevel=$downlevel"
        if (!stamp.isFile() || stamp.text != from) {      // unpack once per AAR version
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(file).withCloseable { z -> z.entries().each { e ->
                def f = new File(dir, e.name)
                if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes } } }
            sanitize(new File(dir, 'res'))
            stamp.text = from
        }
        def pkg = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
        if (pkg) pkgs << pkg
        def res = new File(dir, 'res'); if (res.list()) resDirs << res.path
        classpathFiles = [new File(dir, 'classes.jar')].findAll { it.isFile() } +
                         (new File(dir, 'libs').listFiles({ f -> f.name.endsWith('.jar') } as FileFilter) ?: []).toList()
    }
    classpathFiles.eachWithIndex { File f, i ->
        if (mavenArtifact && i == 0) { mavenArtifact.file = f; mavenArtifact.artifactHandler = jarHandler; return }
        def x = new DefaultArtifact(g, i ? "$a-libs-${f.name - '.jar'}" : a, v, mavenArtifact?.scope ?: 'compile', 'jar', null, jarHandler)
        x.file = f; extra << x
    }
}
// Each mojo re-filters project.artifacts from the resolved set, so add to that set itself
project.resolvedArtifacts = new LinkedHashSet(project.@resolvedArtifacts) + extra

// ---- 3. aapt against Debian's framework-res.apk (API 29) -> R.java for the app and each AAR package, compiled
// here into target/r-classes (put on the class paths), and target/resources.ap_; skipped when nothing changed
def appPkg = new XmlSlurper().parse(new File(base, 'src/main/AndroidManifest.xml')).@package.text()
pkgs.remove(appPkg)
def rSrc = new File(target, 'r-src'), rClasses = new File(target, 'r-classes'), ap = new File(target, 'resources.ap_')
if (downlevel) {                                            // the local attr that stands in for android:lStar
    def shim = new File(target, 'aapt-shim/res/values'); shim.mkdirs()
    new File(shim, 'shim.xml').text = '<resources><attr name="android_lStar" format="float"/></resources>\n'
    resDirs << shim.parent
}
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', "$base/src/main/AndroidManifest.xml", '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rSrc.path, '-F', ap.path, '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it] }
if (new File(base, 'src/main/assets').isDirectory()) cmd += ['-A', "$base/src/main/assets"]
if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
def inputs = [new File(base, 'src/main/res'), new File(base, 'src/main/assets'), new File(base, 'src/main/AndroidManifest.xml')]
def stamp = cmd.join(' ') + inputs.collect { f -> f.isDirectory() ? { def l = []; f.eachFileRecurse { l << "$it:${it.lastModified()}" }; l.sort() }() : ["$f:${f.lastModified()}"] }.flatten().join(' ')
def stampFile = new File(target, 'r-classes.stamp')
if (!(stampFile.isFile() && stampFile.text == stamp && ap.isFile())) {
    [rSrc, rClasses]*.deleteDir(); rSrc.mkdirs(); rClasses.mkdirs(); stampFile.delete()
    def p = cmd.execute(); def err = new StringBuffer(); p.consumeProcessOutput(err, err)
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")
    def javac = javax.tools.ToolProvider.systemJavaCompiler, rFiles = []
    rSrc.eachFileRecurse { if (it.name.endsWith('.java')) rFiles << it.path }
    if (javac.run(null, null, null, (['-d', rClasses.path, '--release', '17', '-nowarn', '-encoding', 'UTF-8'] + rFiles) as String[]) != 0)
        throw new RuntimeException('javac of R.java failed')
    stampFile.text = stamp
}
def rArtifact = new DefaultArtifact(project.groupId, project.artifactId + '-R', project.version, 'compile', 'jar', null, jarHandler)
rArtifact.file = rClasses
project.resolvedArtifacts = new LinkedHashSet(project.@resolvedArtifacts) + [rArtifact]

// ---- 4. Robolectric binary-resources config
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=${ap.path}
android_custom_package=$appPkg
"""
new File(target, 'android-dependencies.txt').text = chosen.collect { k, v -> "$k:$v" }.sort().join('\n') + '\n'
log.info("android.groovy: ${chosen.size()} Android deps, ${resDirs.size()} res dirs, ${pkgs.size()} R packages")
