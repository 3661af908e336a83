// AndroidPrep: turns the AARs Maven copied into things the JVM compilers, Robolectric and aapt1 can use.
// Run by Maven (exec plugin, generate-sources) as
//   java build/AndroidPrep.java <targetDir> <manifestPath> <appResDir>
// It
//  1. explodes each <targetDir>/aars/{main,test}/*.aar into <targetDir>/aar-exploded/<aar name>/ and unzips its
//     classes.jar and libs/*.jar into <targetDir>/classes (main) or <targetDir>/test-classes (test);
//     stamps in <targetDir>/aar-stamps/ skip AARs already done (same size and mtime);
//  2. rewrites the exploded res/ copies so that Debian's aapt1 with the API 29 framework-res accepts them
//     (the list is in notes/build-recipe.md section 5.2); removed entries are listed in <targetDir>/aapt/dropped.txt;
//  3. runs aapt once: <targetDir>/aapt/resources.ap_ and the app's R.java in <targetDir>/generated-sources/r;
//  4. writes an R.java for each library package, holding only the R fields the library bytecode reads, with the
//     ids of the app's R (fields the app's R lacks get 0 and go to <targetDir>/aapt/library-r-missing.txt);
//  5. copies the manifest to <targetDir>/aapt/AndroidManifest.xml.
// JDK classes only; no compile step (single-file source launcher, Java 17).

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs five stages in a fixed order, each skipped when its stamp under aar-stamps still matches
 * its inputs. The per-AAR stamps cache the R field references that scanRRefs found, so skipped
 * AARs still feed the library R step. The string of AAR keys is compared with the res stamp and
 * starts the aapt stamp, so any change to an AAR re-runs both the res rewrite and aapt. Rewriter
 * edits DOM copies of every res XML file in two passes and writes back only changed files. The
 * app's R.java, parsed by parseR, then supplies the ids for each library R.
 */
public class AndroidPrep {
    /**
     * Used both as aapt's -I include and as the source of the public resource list.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * name is the file name without ".aar"; classesOut is target/classes for the main scope and
     * target/test-classes for the test scope.
     */
    record Aar(Path file, String name, Path dir, Path classesOut) {}
    record Ref(String pkg, String type, String name) {}

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: java AndroidPrep.java <targetDir> <manifestPath> <appResDir>");
            System.exit(2);
        }
        Path target = Path.of(args[0]), manifest = Path.of(args[1]), appRes = Path.of(args[2]);
        Path aaptDir = target.resolve("aapt"), rDir = target.resolve("generated-sources/r");
        Files.createDirectories(aaptDir);
        Files.createDirectories(target.resolve("aar-stamps"));
        long t0 = System.currentTimeMillis();

        // 1. Explode the AARs and unpack their classes.
        List<Aar> aars = new ArrayList<>();
        // Main comes before test, and files are sorted within each scope, so the AAR order and the
        // allKeys text stay stable from run to run.
        for (String scope : List.of("main", "test")) {
            Path in = target.resolve("aars").resolve(scope);
            Path out = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            if (!Files.isDirectory(in)) continue;
            try (Stream<Path> s = Files.list(in)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                    String name = f.getFileName().toString().replaceFirst("\\.aar$", "");
                    aars.add(new Aar(f, name, target.resolve("aar-exploded").resolve(name), out));
                }
            }
        }
        // A sorted set, so the later grouping by package, type and field is deterministic and
        // duplicates from several AARs collapse.
        Set<String> rRefs = new TreeSet<>();  // "pkg type field descriptor"
        // One "name size mtime" line per AAR; it becomes the res stamp and the prefix of the aapt
        // inputs.
        StringBuilder allKeys = new StringBuilder();
        int unpacked = 0;
        for (Aar aar : aars) {
            // For example, a 4096-byte file with mtime 1000 ms gives the key "4096 1000".
            String key = Files.size(aar.file()) + " " + Files.getLastModifiedTime(aar.file()).toMillis();
            allKeys.append(aar.name()).append(' ').append(key).append('\n');
            Path stamp = target.resolve("aar-stamps").resolve(aar.name() + ".stamp");
            // The exploded dir must also exist; the stamp's lines after the key are the cached
            // refs, so a skipped AAR still contributes them.
            if (Files.isRegularFile(stamp) && Files.isDirectory(aar.dir())) {
                List<String> lines = Files.readAllLines(stamp);
                if (!lines.isEmpty() && lines.get(0).equals(key)) {
                    rRefs.addAll(lines.subList(1, lines.size()));
                    continue;
                }
            }
            Set<String> refs = unpack(aar);
            rRefs.addAll(refs);
            List<String> lines = new ArrayList<>(List.of(key));
            lines.addAll(refs);
            // Written only after unpack succeeds, so an interrupted unpack leaves either no stamp
            // or an old key that no longer matches, and the AAR is redone next run.
            Files.write(stamp, lines);
            unpacked++;
        }
        long t1 = System.currentTimeMillis();
        System.out.printf("AndroidPrep: %d AARs, %d unpacked (%.1f s)%n", aars.size(), unpacked, (t1 - t0) / 1000.0);

        // 2. aapt1 compatibility rewrites, redone (from pristine res/) whenever the set of AARs changes.
        Set<String> pub = frameworkPublic(aaptDir.resolve("framework-public.txt"));
        // Holds only the generated values/attrs.xml declaring the android_X attrs that
        // fixStyleable renamed.
        Path compatRes = aaptDir.resolve("compat-res");
        Path resStamp = target.resolve("aar-stamps/res.stamp");
        // Also redone when any AAR was unpacked this run, because unpack restores that AAR's
        // unrewritten res/.
        if (!Files.isRegularFile(resStamp) || !Files.readString(resStamp).equals(allKeys.toString())
                || !Files.isDirectory(compatRes) || unpacked > 0) {
            List<Path> resDirs = new ArrayList<>();
            for (Aar aar : aars) {
                // Re-extracting only the res/ entries makes the rewrite start from the archive's
                // own files rather than an already rewritten copy.
                deleteTree(aar.dir().resolve("res"));
                unzip(aar.file(), aar.dir(), n -> n.startsWith("res/"));
                if (Files.isDirectory(aar.dir().resolve("res"))) resDirs.add(aar.dir().resolve("res"));
            }
            // The base directory is used only to make the dropped.txt labels relative.
            Rewriter rw = new Rewriter(pub, target.resolve("aar-exploded"));
            rw.run(resDirs);
            deleteTree(compatRes);
            Files.createDirectories(compatRes.resolve("values"));
            StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // For example, compatAttrs entry android_foo -> "color" gives <attr name="android_foo"
            // format="color"/>; an empty format writes no format attribute.
            rw.compatAttrs.forEach((n, f) -> attrs.append("    <attr name=\"").append(n).append('"')
                    .append(f.isEmpty() ? "" : " format=\"" + f + "\"").append("/>\n"));
            Files.writeString(compatRes.resolve("values/attrs.xml"), attrs.append("</resources>\n"));
            Files.write(aaptDir.resolve("dropped.txt"), rw.dropped);
            // Written last, so a failure during the rewrite leaves the old or no stamp and the
            // next run rewrites again.
            Files.writeString(resStamp, allKeys);
            // Deleting the aapt stamp forces step 3 even when the app inputs are unchanged.
            Files.deleteIfExists(target.resolve("aar-stamps/aapt.stamp"));  // aapt must see the new res
            System.out.printf("AndroidPrep: res rewritten, %d files changed, %d entries dropped (%.1f s)%n",
                    rw.changedFiles, rw.dropped.size(), (System.currentTimeMillis() - t1) / 1000.0);
        }

        // 3. aapt, once; skipped when the AARs, the manifest and the app's res/ files are as last time.
        long t2 = System.currentTimeMillis();
        String appPkg = manifestPackage(manifest);
        Path appR = rDir.resolve(appPkg.replace('.', '/')).resolve("R.java"), apk = aaptDir.resolve("resources.ap_");
        // Path, size and mtime of the manifest and every app res file, in sorted order, so adding,
        // removing or touching any of them changes the key.
        StringBuilder inputs = new StringBuilder(allKeys).append(fileKey(manifest));
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().toList()) inputs.append(fileKey(f));
            }
        }
        Path aaptStamp = target.resolve("aar-stamps/aapt.stamp");
        // The outputs must also exist, so deleting R.java or resources.ap_ by hand re-runs aapt.
        if (Files.isRegularFile(aaptStamp) && Files.readString(aaptStamp).equals(inputs.toString())
                && Files.isRegularFile(appR) && Files.isRegularFile(apk)) {
            System.out.println("AndroidPrep: aapt output up to date");
        } else {
            // Removed before running: runAapt exits the process on failure, and no stale stamp can
            // survive.
            Files.deleteIfExists(aaptStamp);
            runAapt(manifest, appRes, aars, rDir, apk, compatRes);
            Files.writeString(aaptStamp, inputs);
            System.out.printf("AndroidPrep: aapt ok (%.1f s)%n", (System.currentTimeMillis() - t2) / 1000.0);
        }

        // 4. Library R classes with only the fields library bytecode reads.
        Map<String, String> ids = parseR(appR);  // "type/field" -> initializer
        Map<String, Map<String, List<String>>> byPkg = new TreeMap<>();  // pkg -> type -> field lines
        List<String> missing = new ArrayList<>();
        int fieldCount = 0;
        // Each ref is "pkg type field descriptor", e.g. "com.lib string title I".
        for (String ref : rRefs) {
            String[] r = ref.split(" ");  // pkg type field descriptor
            // The app's own R comes from aapt and is not regenerated here.
            if (r[0].equals(appPkg)) continue;
            fieldCount++;
            // Styleable arrays have descriptor "[I"; every other descriptor is written as a plain
            // int.
            boolean array = r[3].equals("[I");
            // Looked up by type and field only: library packages share the app's ids. For example,
            // "com.lib string title I" with ids "string/title" -> "0x7f0b0001" gives "public
            // static final int title = 0x7f0b0001;" in com.lib.R.string.
            String value = ids.get(r[1] + "/" + r[2]);
            if (value == null) {
                missing.add(r[0] + ".R." + r[1] + "." + r[2]);
                // A field the app's R lacks still compiles, as 0 or an empty array, and is listed
                // in library-r-missing.txt.
                value = array ? "{}" : "0";
            }
            byPkg.computeIfAbsent(r[0], k -> new TreeMap<>()).computeIfAbsent(r[1], k -> new ArrayList<>())
                    .add("public static final " + (array ? "int[] " : "int ") + r[2] + " = " + value + ";");
        }
        // The app's R is seeded here so the stale-file sweep below keeps it.
        Set<Path> written = new HashSet<>(Set.of(appR));
        for (var e : byPkg.entrySet()) {
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            e.getValue().forEach((type, fields) -> {
                src.append("    public static final class ").append(type).append(" {\n");
                fields.forEach(f -> src.append("        ").append(f).append('\n'));
                src.append("    }\n");
            });
            Path file = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            // Unchanged sources keep their file and mtime.
            writeIfChanged(file, src.append("}\n").toString());
            written.add(file);
        }
        // Deletes every R.java under the output root that neither the app nor a current library
        // package produced.
        try (Stream<Path> s = Files.walk(rDir)) {  // R.java of packages no longer referenced
            for (Path f : s.filter(f -> f.getFileName().toString().equals("R.java") && !written.contains(f)).toList())
                Files.delete(f);
        }
        Files.write(aaptDir.resolve("library-r-missing.txt"), missing);
        System.out.printf("AndroidPrep: library R for %d packages, %d fields, %d missing%s%n", byPkg.size(),
                fieldCount, missing.size(), missing.isEmpty() ? "" : " (see aapt/library-r-missing.txt)");

        // 5. The manifest Robolectric reads.
        Files.copy(manifest, aaptDir.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        System.out.printf("AndroidPrep: done in %.1f s%n", (System.currentTimeMillis() - t0) / 1000.0);
    }

    // ---- Step 1: unpacking ----

    /** Explodes the AAR, unpacks its jars into its classes dir and returns the R field refs found in them. */
    static Set<String> unpack(Aar aar) throws IOException {
        deleteTree(aar.dir());
        unzip(aar.file(), aar.dir(), n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.isRegularFile(aar.dir().resolve("classes.jar"))) jars.add(aar.dir().resolve("classes.jar"));
        if (Files.isDirectory(aar.dir().resolve("libs"))) {
            try (Stream<Path> s = Files.list(aar.dir().resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        Set<String> refs = new TreeSet<>();
        for (Path jar : jars) {
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // All jars of a scope land in one directory, so module descriptors, jar
                    // manifests and signature files are not copied.
                    if (e.isDirectory() || n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                            || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
                    // Prefixed with the AAR name so that same-named Kotlin module files from
                    // different AARs do not overwrite each other, e.g. META-INF/lib.kotlin_module
                    // in AAR "x-1.0" becomes META-INF/x-1.0__lib.kotlin_module.
                    if (n.matches("META-INF/[^/]*\\.kotlin_module"))
                        n = "META-INF/" + aar.name() + "__" + n.substring("META-INF/".length());
                    byte[] bytes;
                    // Read into memory once so the same bytes are both scanned and written.
                    try (InputStream in = zip.getInputStream(e)) { bytes = in.readAllBytes(); }
                    if (n.endsWith(".class")) scanRRefs(bytes, refs);
                    Path to = safeResolve(aar.classesOut(), n);
                    Files.createDirectories(to.getParent());
                    Files.write(to, bytes);
                }
            }
        }
        return refs;
    }

    /**
     * Extracts the entries whose names pass the predicate, creating parent dirs and replacing
     * existing files; directory entries are skipped.
     */
    static void unzip(Path zipFile, Path dir, java.util.function.Predicate<String> include) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory() || !include.test(e.getName())) continue;
                Path to = safeResolve(dir, e.getName());
                Files.createDirectories(to.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Rejects entry names that normalize to a path outside dir, such as "../x", with an
     * IOException.
     */
    static Path safeResolve(Path dir, String entry) throws IOException {
        Path p = dir.resolve(entry).normalize();
        if (!p.startsWith(dir.normalize())) throw new IOException("bad zip entry " + entry);
        return p;
    }

    /**
     * Group 1 is the slash-separated package and group 2 the inner class, e.g. "com/lib/R$string"
     * gives "com/lib" and "string"; \w excludes '$', so deeper nesting does not match.
     */
    static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$(\\w+)");

    /** Adds "pkg type field descriptor" for each Fieldref to a pkg/R$type class in the constant pool. */
    static void scanRRefs(byte[] bytes, Set<String> refs) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        // Not a class file (wrong magic): nothing is added.
        if (in.readInt() != 0xCAFEBABE) return;
        in.readInt();  // minor, major version
        // constant_pool_count; valid indexes run from 1 to count - 1.
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        int[] ref1 = new int[count], ref2 = new int[count], tag = new int[count];
        for (int i = 1; i < count; i++) {
            tag[i] = in.readUnsignedByte();
            switch (tag[i]) {
                // Modified UTF-8 with a two-byte length, the same encoding the class file format
                // uses.
                case 1 -> utf8[i] = in.readUTF();
                // Class, String, MethodType, Module and Package entries hold one index.
                case 7, 8, 16, 19, 20 -> ref1[i] = in.readUnsignedShort();
                // Fieldref, Methodref, InterfaceMethodref, NameAndType, Dynamic and InvokeDynamic
                // entries hold two indexes.
                case 9, 10, 11, 12, 17, 18 -> { ref1[i] = in.readUnsignedShort(); ref2[i] = in.readUnsignedShort(); }
                case 3, 4 -> in.readInt();
                // Long and Double take two pool slots, so the next index is skipped.
                case 5, 6 -> { in.readLong(); i++; }
                // MethodHandle: a reference kind byte and an index.
                case 15 -> { in.readUnsignedByte(); in.readUnsignedShort(); }
                // An unknown tag leaves the entry size unknown, so parsing cannot continue.
                default -> throw new IOException("bad constant pool tag " + tag[i]);
            }
        }
        // Resolved only after the whole pool is read, because entries may point at later indexes.
        for (int i = 1; i < count; i++) {
            if (tag[i] != 9) continue;
            // Fieldref -> Class -> Utf8 class name.
            Matcher m = R_CLASS.matcher(utf8[ref1[ref1[i]]]);
            if (!m.matches()) continue;
            // The NameAndType's first index is the field name and its second the descriptor.
            int nat = ref2[i];
            // For example, "com/lib/R$string", "title", "I" gives "com.lib string title I".
            refs.add(m.group(1).replace('/', '.') + " " + m.group(2) + " " + utf8[ref1[nat]] + " " + utf8[ref2[nat]]);
        }
    }

    // ---- Step 2: aapt1 compatibility ----

    /** "type/name" of every resource framework-res makes public, cached in the given file. */
    static Set<String> frameworkPublic(Path cache) throws Exception {
        // The cache is never refreshed while it exists; deleting it makes the next run dump
        // framework-res again.
        if (!Files.isRegularFile(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            // Group 1 is "type/name", e.g. "attr/textColor"; group 2 is the hex spec flags.
            Pattern spec = Pattern.compile("spec resource \\S+ android:([\\w-]+/\\S+): flags=0x(\\p{XDigit}+)");
            Set<String> pub = new TreeSet<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    // 0x40000000 is the public flag of a resource spec entry.
                    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) pub.add(m.group(1));
                }
            }
            // An empty result also counts as failure, so an empty cache is never written.
            if (p.waitFor() != 0 || pub.isEmpty()) throw new IOException("aapt dump resources failed on " + FRAMEWORK);
            Files.write(cache, pub);
        }
        // Read back from the cache file on every run, even just after it was written.
        return new HashSet<>(Files.readAllLines(cache));
    }

    static final Pattern AT_REF = Pattern.compile("@\\+?\\*?(?:([\\w.]+):)?([\\w-]+)/([\\w.]+)");
    /**
     * Matches ?attr/x, ?android:attr/x and ?android:x forms; the package may stand before or after
     * "attr/".
     */
    static final Pattern ATTR_REF = Pattern.compile("\\?(?:([\\w.]+):)?(?:attr/)?(?:([\\w.]+):)?([\\w.]+)");

    /** The resource a whole attribute value or item text refers to, or null. */
    static Ref ref(String v) {
        // Only an entire value counts; a literal or mixed text returns null.
        v = v.trim();
        Matcher m = AT_REF.matcher(v);
        if (m.matches()) return new Ref(m.group(1), m.group(2), m.group(3));
        m = ATTR_REF.matcher(v);
        // An attribute reference always gets type "attr", e.g. "?android:attr/textColorPrimary" ->
        // (android, attr, textColorPrimary).
        if (m.matches()) return new Ref(m.group(1) != null ? m.group(1) : m.group(2), "attr", m.group(3));
        return null;
    }

    static class XmlFile {
        /**
         * def is null for values files; changed files are rewritten at the end and deleted ones
         * removed from disk.
         */
        Path path; String def; Document doc; boolean values, changed, deleted;  // def: "type/name" of a file resource
    }

    /**
     * Holds every parsed res XML file of all AARs at once, because the second pass needs
     * definitions from all files before it can decide what is missing.
     */
    static class Rewriter {
        final Set<String> pub;
        final Path base;
        final Map<String, String> macros = new HashMap<>();
        /**
         * Sorted by name, so attrs.xml lists the attrs in a stable order.
         */
        final Map<String, String> compatAttrs = new TreeMap<>();  // android_X -> format
        final List<String> dropped = new ArrayList<>();
        final List<XmlFile> files = new ArrayList<>();
        final Set<String> fileDefs = new HashSet<>();  // "type/name" of the non-XML file resources
        /**
         * Rebuilt from scratch by each collectDefs call.
         */
        Set<String> defs = new HashSet<>();
        int changedFiles;

        Rewriter(Set<String> pub, Path base) { this.pub = pub; this.base = base; }

        /**
         * Parses, applies macros and the first pass, then repeats collectDefs and dropMissing
         * until no entry is dropped, and finally writes changed files and deletes emptied ones.
         */
        void run(List<Path> resDirs) throws Exception {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            db.setErrorHandler(null);
            for (Path res : resDirs) {
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path f : s.filter(Files::isRegularFile).sorted().toList()) {
                        String dir = f.getParent().getFileName().toString(), name = f.getFileName().toString();
                        // The resource type is the directory name before its first '-', e.g.
                        // drawable-v21/ic.xml -> def "drawable/ic", values-night/colors.xml ->
                        // values with no def.
                        String type = dir.replaceFirst("-.*", "");
                        boolean values = type.equals("values");
                        // The name is cut at its first '.', so "ic.9.png" yields "drawable/ic".
                        String def = values ? null : type + "/" + name.replaceFirst("\\..*", "");
                        // Non-XML and raw files are never parsed; they only count as definitions.
                        if (!name.endsWith(".xml") || type.equals("raw")) {
                            if (def != null) fileDefs.add(def);
                            continue;
                        }
                        XmlFile x = new XmlFile();
                        x.path = f;
                        x.def = def;
                        x.values = values;
                        try {
                            x.doc = db.parse(f.toFile());
                        } catch (Exception e) {
                            System.err.println("AndroidPrep: warning: cannot parse " + f + ": " + e.getMessage());
                            continue;
                        }
                        files.add(x);
                    }
                }
            }
            // Macros (aapt2 only) are text substitutions: collect and remove them, then expand @macro/ refs.
            for (XmlFile x : files) {
                // All macros are collected from every values file before any expansion, so file
                // order does not matter.
                if (!x.values) continue;
                for (Element e : children(x.doc.getDocumentElement())) {
                    if (e.getTagName().equals("macro")) {
                        macros.put(e.getAttribute("name"), e.getTextContent().trim());
                        remove(x, e);
                    }
                }
            }
            for (XmlFile x : files) fix(x, x.doc.getDocumentElement());
            // Second pass: drop entries naming resources nothing defines any more, until nothing changes.
            do collectDefs(); while (dropMissing() > 0);
            Transformer t = TransformerFactory.newInstance().newTransformer();
            for (XmlFile x : files) {
                // changedFiles counts deleted files too.
                if (x.deleted) Files.delete(x.path);
                else if (x.changed) t.transform(new DOMSource(x.doc), new StreamResult(x.path.toFile()));
                if (x.changed) changedFiles++;
            }
        }

        /** First pass on one element and its subtree. */
        void fix(XmlFile x, Element e) {
            Element root = x.doc.getDocumentElement();
            // A top-level entry is a direct child of <resources> in a values file.
            boolean top = x.values && e.getParentNode() == root;
            String tag = e.getTagName();
            if (top && tag.equals("id")) {  // <id name=x/> -> <item type="id" name=x/>
                // tag keeps the old name, while e now refers to the new element.
                e = rename(x, e, "item");
                e.setAttribute("type", "id");
            }
            // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
            // format="fraction">50%</item> through this branch and the next.
            if (top && tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                e = rename(x, e, "item");
                e.setAttribute("type", "dimen");
            }
            if (top && e.getAttribute("type").equals("dimen") && e.getTextContent().trim().endsWith("%")
                    && !e.getAttribute("format").equals("fraction")) {
                e.setAttribute("format", "fraction");
                x.changed = true;
            }
            if (top && tag.equals("declare-styleable")) fixStyleable(x, e);
            // A style item setting an android attr that framework-res does not make public is
            // dropped whole.
            if (x.values && tag.equals("item") && e.getParentNode() instanceof Element p
                    && p.getTagName().equals("style") && e.getAttribute("name").startsWith("android:")
                    && !pub.contains("attr/" + e.getAttribute("name").substring(8))) {
                drop(x, e, "unknown attr " + e.getAttribute("name"));
                return;
            }
            // Attributes: expand macros, drop unknown android attrs and refs, @id/ -> @+id/.
            NamedNodeMap attrs = e.getAttributes();
            // Walks backwards because dropAttr removes from this live map; lower indexes stay
            // valid.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                String v = expand(a.getValue()), n = a.getName();
                Ref r = ref(v);
                int colon = v.indexOf(':');
                // For example, parent="android:Theme.Material" without '@' is checked as the ref
                // (android, style, Theme.Material).
                if (tag.equals("style") && n.equals("parent") && !v.startsWith("@") && colon > 0)  // parent="android:X"
                    r = new Ref(v.substring(0, colon), "style", v.substring(colon + 1));
                // Only in non-values files (layouts, drawables, color lists), where android:X
                // names an attribute being set.
                if (!x.values && n.startsWith("android:") && !pub.contains("attr/" + n.substring(8))) {
                    dropAttr(x, e, a, "unknown attr " + n);
                } else if (r != null && unknownAndroid(r)) {
                    dropAttr(x, e, a, "unknown " + v);
                } else {
                    // For example, "@id/title" becomes "@+id/title", so the id is created where it
                    // is used.
                    if (v.startsWith("@id/")) v = "@+id/" + v.substring(4);
                    // Written back only on a real change, including a macro expansion.
                    if (!v.equals(a.getValue())) { a.setValue(v); x.changed = true; }
                }
                // dropAttr may have detached e, and then neither its remaining attributes nor its
                // children are processed.
                if (e.getParentNode() == null) return;  // a color item removed by dropAttr
            }
            // Text of a leaf element (a values entry or style item): expand macros, unknown android refs.
            if (x.values && e != root && children(e).isEmpty()) {
                String text = e.getTextContent(), v = expand(text.trim());
                Ref r = ref(v);
                if (r != null && unknownAndroid(r)) {
                    drop(x, e, "unknown " + v);
                    return;
                }
                // Compared with the trimmed text, so surrounding whitespace alone is never counted
                // as a change.
                if (!v.equals(text.trim())) { e.setTextContent(v); x.changed = true; }
            }
            // children returns a snapshot, so removals during the recursion do not disturb this
            // loop.
            for (Element c : children(e)) fix(x, c);
        }

        /** In declare-styleable: no duplicates, android attrs without format/children, non-public ones made local. */
        void fixStyleable(XmlFile x, Element styleable) {
            // Holds the names of every child seen so far, after any android_ rename.
            Set<String> seen = new HashSet<>();
            for (Element a : children(styleable)) {
                String n = a.getAttribute("name");
                if (a.getTagName().equals("attr") && n.startsWith("android:")) {
                    // Read before it is removed, so a renamed attr keeps its declared format in
                    // compat-res.
                    String format = a.getAttribute("format");
                    // Children here are enum or flag values; both they and the format are
                    // stripped.
                    if (a.hasAttribute("format") || a.hasChildNodes()) {
                        a.removeAttribute("format");
                        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                        x.changed = true;
                    }
                    if (!pub.contains("attr/" + n.substring(8))) {
                        // For example, android:foo with format "color" becomes android_foo,
                        // recorded as android_foo -> "color".
                        n = "android_" + n.substring(8);
                        a.setAttribute("name", n);
                        x.changed = true;
                        // An empty format never replaces an entry already recorded; a non-empty
                        // one always replaces it.
                        if (!format.isEmpty() || !compatAttrs.containsKey(n)) compatAttrs.put(n, format);
                    }
                }
                // The first element with each name stays; later ones are removed.
                if (!seen.add(n)) remove(x, a);
            }
        }

        boolean unknownAndroid(Ref r) {
            // Only refs qualified with the "android" package are checked; a reference to another
            // package never counts as unknown.
            return "android".equals(r.pkg()) && !pub.contains(r.type() + "/" + r.name());
        }

        String expand(String v) {
            // Follows chains of at most ten macros and stops at the first value that is not a
            // known @macro/ reference, so a cycle cannot loop forever.
            for (int i = 0; i < 10 && v.startsWith("@macro/") && macros.containsKey(v.substring(7)); i++)
                v = macros.get(v.substring(7));
            return v;
        }

        /** Everything the rewritten res dirs (and compat-res) define, as "type/name". */
        void collectDefs() {
            // Starts from the non-XML file resources and the compat attrs, which exist no matter
            // what was dropped.
            defs = new HashSet<>(fileDefs);
            compatAttrs.keySet().forEach(n -> defs.add("attr/" + n));
            for (XmlFile x : files) {
                if (x.deleted) continue;
                if (x.def != null) defs.add(x.def);
                collectDefs(x, x.doc.getDocumentElement());
            }
        }

        void collectDefs(XmlFile x, Element e) {
            String name = e.getAttribute("name"), tag = e.getTagName();
            if (x.values && !name.isEmpty() && e.getParentNode() == x.doc.getDocumentElement()) {
                // For example, <string name="a"> gives "string/a", <item type="id" name="b"> gives
                // "id/b" and <string-array name="c"> gives "array/c".
                String type = switch (tag) {
                    case "item" -> e.getAttribute("type");
                    case "string-array", "integer-array" -> "array";
                    case "declare-styleable" -> "styleable";
                    default -> tag;
                };
                defs.add(type + "/" + name);
            }
            // Any attr whose name has no package, such as one declared inside a declare-styleable,
            // defines "attr/name".
            if (x.values && tag.equals("attr") && !name.contains(":")) defs.add("attr/" + name);
            // Enum and flag values also define ids of the same name.
            if (x.values && (tag.equals("enum") || tag.equals("flag"))) defs.add("id/" + name);
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                String v = attrs.item(i).getNodeValue();
                // Any attribute value "@+id/x", in any file, defines "id/x".
                if (v.startsWith("@+id/")) defs.add("id/" + v.substring(5));
            }
            for (Element c : children(e)) collectDefs(x, c);
        }

        /** Second pass: drops entries naming undefined resources; returns how many. */
        int dropMissing() {
            int before = dropped.size();
            for (XmlFile x : files) if (!x.deleted) dropMissing(x, x.doc.getDocumentElement());
            return dropped.size() - before;
        }

        void dropMissing(XmlFile x, Element e) {
            Element root = x.doc.getDocumentElement();
            // A style item whose attr name has no package must name an attr defined by the
            // rewritten AAR res or compat-res.
            if (x.values && e.getTagName().equals("item") && e.getParentNode() instanceof Element p
                    && p.getTagName().equals("style") && !e.getAttribute("name").contains(":")
                    && !defs.contains("attr/" + e.getAttribute("name"))) {
                drop(x, e, "missing attr/" + e.getAttribute("name"));
                return;
            }
            NamedNodeMap attrs = e.getAttributes();
            // Backwards, for the same live-map reason as in fix.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                if (missing(ref(a.getValue()))) dropAttr(x, e, a, "missing " + a.getValue());
                if (e.getParentNode() == null) return;
            }
            // As in fix, only leaf text of values entries is checked.
            if (x.values && e != root && children(e).isEmpty() && missing(ref(e.getTextContent()))) {
                drop(x, e, "missing " + e.getTextContent().trim());
                return;
            }
            for (Element c : children(e)) dropMissing(x, c);
        }

        boolean missing(Ref r) {
            // Only unqualified refs are checked, and ids never count as missing; e.g.
            // "@drawable/gone" is missing unless "drawable/gone" is in defs.
            return r != null && r.pkg() == null && !r.type().equals("id") && !defs.contains(r.type() + "/" + r.name());
        }

        /** Removes a values entry: a style/array/plurals item, else the whole top-level resource. */
        void drop(XmlFile x, Element e, String why) {
            Element root = x.doc.getDocumentElement();
            while (!e.getTagName().equals("item") && e.getParentNode() != root) e = (Element) e.getParentNode();
            dropped.add(label(x) + ": <" + e.getTagName() + " name=\"" + e.getAttribute("name") + "\"> " + why);
            remove(x, e);
        }

        /** Removes an attribute; in a color state list the whole item, and the file once no item is left. */
        void dropAttr(XmlFile x, Element e, Attr a, String why) {
            dropped.add(label(x) + ": <" + e.getTagName() + "> " + a.getName() + " " + why);
            e.removeAttributeNode(a);
            x.changed = true;
            // Only in a color resource file, when a color state list item loses its android:color.
            if (x.def != null && x.def.startsWith("color/") && a.getName().equals("android:color")
                    && e.getTagName().equals("item")) {
                remove(x, e);
                // Counts item elements anywhere in the document.
                if (x.doc.getElementsByTagName("item").getLength() == 0) {
                    x.deleted = true;
                    dropped.add(label(x) + ": file deleted (no color left)");
                }
            }
        }

        /**
         * Relative to aar-exploded, e.g. "lib/res/values/values.xml".
         */
        String label(XmlFile x) { return base.relativize(x.path).toString(); }

        static void remove(XmlFile x, Node n) {
            n.getParentNode().removeChild(n);
            x.changed = true;
        }

        /**
         * Copies the attributes, moves the children, replaces e in place and returns the new
         * element; e is detached afterwards.
         */
        static Element rename(XmlFile x, Element e, String tag) {
            Element n = x.doc.createElement(tag);
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++)
                n.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
            while (e.getFirstChild() != null) n.appendChild(e.getFirstChild());
            e.getParentNode().replaceChild(n, e);
            x.changed = true;
            return n;
        }

        /**
         * A snapshot of element children only, skipping text and comments, so callers can remove
         * nodes while iterating.
         */
        static List<Element> children(Node n) {
            List<Element> l = new ArrayList<>();
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element e) l.add(e);
            return l;
        }
    }

    // ---- Steps 3-5 ----

    static void runAapt(Path manifest, Path appRes, List<Aar> aars, Path rDir, Path apk, Path compatRes)
            throws Exception {
        // -m creates package directories under the -J dir, and --auto-add-overlay allows later -S
        // dirs to add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rDir.toString(),
                "-F", apk.toString(), "--min-sdk-version", "23", "--target-sdk-version", "35"));
        // aapt gives earlier -S dirs precedence, so the app's res overrides the AARs and
        // compat-res comes last.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Aar aar : aars) {
            Path res = aar.dir().resolve("res");
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        cmd.addAll(List.of("-S", compatRes.toString()));
        Files.createDirectories(rDir);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read fully before waitFor and printed only on failure.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            System.err.println("AndroidPrep: aapt failed: " + String.join(" ", cmd));
            System.exit(1);
        }
    }

    /**
     * Path, size and mtime millis followed by a newline, so keys of several files concatenate
     * unambiguously.
     */
    static String fileKey(Path f) throws IOException {
        return f + " " + Files.size(f) + " " + Files.getLastModifiedTime(f).toMillis() + "\n";
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." match anywhere in the raw manifest text.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package attribute in " + manifest);
        return m.group(1);
    }

    /** "type/field" -> initializer text, from an aapt-generated R.java. */
    static Map<String, String> parseR(Path r) throws IOException {
        Map<String, String> ids = new HashMap<>();
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher("");
        Matcher field = Pattern.compile("public static final int(?:\\[\\])? (\\w+)\\s*=\\s*([^;]*);").matcher("");
        String type = null;
        // Block comments are removed first, so Javadoc text cannot match the class or field
        // patterns.
        String src = Files.readString(r).replaceAll("/\\*(?s:.*?)\\*/", "");
        // Splits before each "public static final", so each part starts with one class or field
        // declaration.
        for (String part : src.split("(?=public static final )")) {
            if (cls.reset(part).lookingAt()) type = cls.group(1);
            else if (field.reset(part).lookingAt() && type != null)
                ids.put(type + "/" + field.group(1), field.group(2).replaceAll("\\s+", " ").trim());
        }
        return ids;
    }

    static void writeIfChanged(Path file, String text) throws IOException {
        // Leaves an identical file untouched, keeping its mtime.
        if (Files.isRegularFile(file) && Files.readString(file).equals(text)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parent directories, so each directory is
            // already empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
