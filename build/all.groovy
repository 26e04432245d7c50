// The whole-tree check (mvn -Pall compile): runs javac over every file in src/main/java and stubs/ without
// stopping at errors and writes what is still missing, per package:
//   target/errors/by-package.txt  error count per package, most first
//   target/errors/all.txt         every error as file:line: message
// -Dpkg=com/duowan/taf prints that package's errors (a path prefix) in full.
// -Dset=com/duowan/taf,com/duowan/wup compiles only the files under those prefixes, as the build does (what they
// reference comes in through -sourcepath): the check that a package can join the build set.
// -Dbuild.dir=DIR keeps a run apart from another's.
import javax.tools.*

def base = project.basedir
def roots = [new File(base, 'src/main/java'), new File(base, 'stubs'), new File(project.build.directory, 'generated-sources/r'),
             new File(project.build.directory, 'generated-sources/npm')]
def files = []
roots.findAll { it.directory }.each { r -> r.eachFileRecurse { f -> if (f.name.endsWith('.java') && !(f.name ==~ /.*\.\d+\.java/)) files << f } }
def set = (System.getProperty('set') ?: project.properties['set'])?.split(',')?.findAll { it }
if (set) files = files.findAll { f -> roots.any { r -> set.any { s -> f.path.startsWith(r.path + '/' + s) } } }
def cp = project.compileClasspathElements.join(File.pathSeparator)
def out = new File(project.build.directory, 'all-classes'); out.mkdirs()
def compiler = ToolProvider.systemJavaCompiler
def diags = new DiagnosticCollector<JavaFileObject>()
def fm = compiler.getStandardFileManager(diags, null, null)
def opts = ['-proc:none', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '--release', '8', '-cp', cp, '-d', out.path]
if (set) opts += ['-sourcepath', roots.findAll { it.directory }.join(File.pathSeparator), '-implicit:class']
compiler.getTask(null, fm, diags, opts, null, fm.getJavaFileObjectsFromFiles(files)).call()
def rel = { String p -> roots.collect { it.path + '/' }.findResult { p.startsWith(it) ? p.substring(it.length()) : null } ?: p }
def counts = new TreeMap<String, Integer>()
def lines = []
def want = System.getProperty('pkg') ?: project.properties['pkg']
diags.diagnostics.findAll { it.kind == Diagnostic.Kind.ERROR }.each { d ->
    def path = d.source ? rel(d.source.toUri().path) : '?'
    def pkg = path.contains('/') ? path.substring(0, path.lastIndexOf('/')) : ''
    counts[pkg] = (counts[pkg] ?: 0) + 1
    def line = "${path}:${d.lineNumber}: ${d.getMessage(null).readLines().join(' | ')}"
    lines << line
    if (want && path.startsWith(want)) println line
}
def dir = new File(project.build.directory, 'errors'); dir.mkdirs()
new File(dir, 'classpath.txt').text = cp + '\n'
new File(dir, 'all.txt').text = lines.join('\n') + '\n'
new File(dir, 'by-package.txt').text = counts.sort { -it.value }.collect { "${it.value}\t${it.key}" }.join('\n') + '\n'
log.info("whole tree: ${files.size()} files, ${lines.size()} errors in ${counts.size()} packages (${dir})")
