/*
 * main gathers aapt's inputs in one pass. The app's res tree and then each AAR's res tree, in
 * sorted order, go through rewriteRes into target/android/res. The AARs' jars feed copyClasses,
 * and their manifests feed the set of extra R packages. rewriteRes collects macros across a whole
 * tree before it rewrites any file, and it passes each values file through fixStyleables. The
 * order in which res directories are collected becomes the order of aapt's -S flags.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step run by Maven in generate-sources (java build/PrepareAndroid.java basedir target package baseUrl):
 * unpacks each AAR of target/aars, copies its classes into target/classes, rewrites its resources and the
 * app's into a form that aapt 1 accepts, writes BuildConfig and runs aapt to make R and target/resources.ap_.
 */
public class PrepareAndroid {
    /**
     * Takes the first package attribute of an AAR manifest; for example, package="a.b" gives a.b.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches a self-closing id declaration such as <id name="x"/>, which rewriteRes turns into an
     * item of type id.
     */
    private static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    private static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * Matches one attr inside a styleable, either self-closing or with a body (such as enum
     * children) up to its own closing tag; group 1 is its name.
     */
    private static final Pattern ATTR = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern MACRO = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>");
    private static final Pattern MACRO_PUBLIC = Pattern.compile("<public\\s+type=\"macro\"[^>]*/>");
    /**
     * Matches a dimen whose value ends in %, such as <dimen name="w">50%</dimen>, which is
     * rewritten as a fraction item.
     */
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    private static final Pattern ID_REF = Pattern.compile("(?<=[\"\\s>])@id/");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String appPackage = args[2];
        String baseUrl = args[3];
        Path classes = target.resolve("classes");
        Path work = target.resolve("android");
        Path rDir = target.resolve("generated-sources/r");
        // Only the rewritten res and the R output are cleared, and unpacked AARs under work/aar
        // are reused. Clearing is needed because rewriteRes copies non-XML files with Files.copy,
        // which fails on an existing file.
        deleteTree(work.resolve("res"));
        deleteTree(rDir);
        Files.createDirectories(classes);
        Files.createDirectories(rDir);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            // The app's res is added first, so it is also the first -S passed to aapt, where the
            // leftmost directory takes precedence.
            resDirs.add(rewriteRes(appRes, work.resolve("res/app")));
        }
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // For example, core-1.9.aar gives core-1.9, which names both its unpacked directory
            // and its rewritten res directory.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            if (!Files.isDirectory(dir)) {
                unzip(aar, dir);
            }
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    // Jars are copied in order, classes.jar before libs, so a later jar's entry
                    // replaces an earlier entry with the same name.
                    copyClasses(jar, classes);
                }
            }
            Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // The app's own package is left out because aapt -m already writes its R. The
            // LinkedHashSet drops repeats and keeps first-seen order.
            if (m.find() && !m.group(1).equals(appPackage)) {
                packages.add(m.group(1));
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(rewriteRes(dir.resolve("res"), work.resolve("res").resolve(name)));
            }
        }

        Path framework = work.resolve("framework.apk");
        // aapt -I takes a zip holding resources.arsc and AndroidManifest.xml, so the two files
        // from target/framework are packed into one, rebuilt on every run.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(framework))) {
            for (String entry : new String[] {"resources.arsc", "AndroidManifest.xml"}) {
                out.putNextEntry(new ZipEntry(entry));
                Files.copy(target.resolve("framework").resolve(entry), out);
                out.closeEntry();
            }
        }

        // For example, package a.b gives generated-sources/r/a/b/BuildConfig.java, which sits in
        // the same tree that aapt -J fills with R.java.
        Path buildConfig = rDir.resolve(appPackage.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(buildConfig.getParent());
        Files.writeString(buildConfig, "package " + appPackage + ";\n\n"
                + "public final class BuildConfig {\n"
                + "    public static final String APPLICATION_ID = \"" + appPackage + "\";\n"
                + "    public static final String BASE_URL = \"" + baseUrl + "\";\n"
                + "}\n");

        // --auto-add-overlay lets a later -S directory add resources that earlier ones lack,
        // instead of only overriding them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // aapt also writes an R class for each of these colon-separated library packages, so
        // library code that uses its own R finds the merged ids.
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }
    }

    /** Copies a res folder, rewriting what aapt 1 does not accept; returns the copy. */
    private static Path rewriteRes(Path res, Path out) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).toList();
        }
        // This first pass collects every macro in the tree before any file is rewritten, so a use
        // in a layout resolves even when its macro is in a values file walked later. When a name
        // repeats, the last definition found wins.
        for (Path f : files) {
            if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
        }
        for (Path f : files) {
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dest);
                continue;
            }
            String text = Files.readString(f, StandardCharsets.UTF_8);
            // Only two forms of use are replaced: element text that ends at the next tag, such as
            // <item>@macro/m</item>, and a whole quoted attribute value, "@macro/m".
            for (Map.Entry<String, String> e : macros.entrySet()) {
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            }
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Definitions and their public declarations are removed only after every use has
                // been inlined by the loop above.
                text = MACRO.matcher(text).replaceAll("");
                text = MACRO_PUBLIC.matcher(text).replaceAll("");
                text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                text = fixStyleables(text);
            } else {
                // Layouts, menus and other non-values XML only have @id/ turned into @+id/, so
                // each reference also declares its id.
                text = ID_REF.matcher(text).replaceAll("@+id/");
            }
            Files.writeString(dest, text, StandardCharsets.UTF_8);
        }
        return out;
    }

    /** In each declare-styleable: drops an attr named twice, and the format of android: attrs. */
    private static String fixStyleables(String text) {
        Matcher block = STYLEABLE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (block.find()) {
            // Names are tracked per block, so the same attr may still appear once in each of
            // several styleables. For example, a block with <attr name="c"/> twice keeps only the
            // first.
            Set<String> seen = new HashSet<>();
            Matcher attr = ATTR.matcher(block.group());
            StringBuilder inner = new StringBuilder();
            while (attr.find()) {
                String replacement = attr.group();
                if (!seen.add(attr.group(1))) {
                    replacement = "";
                } else if (attr.group(1).startsWith("android:")) {
                    replacement = FORMAT.matcher(replacement).replaceFirst("");
                }
                // quoteReplacement stops a $ or \ in the XML from being read as a group reference.
                attr.appendReplacement(inner, Matcher.quoteReplacement(replacement));
            }
            attr.appendTail(inner);
            block.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
        }
        block.appendTail(sb);
        return sb.toString();
    }

    private static void copyClasses(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String n = e.getName();
                // Keeps class files, service registrations and Kotlin module metadata; everything
                // else in the jar, such as its manifest, is dropped.
                boolean keep = n.endsWith(".class") || n.startsWith("META-INF/services/")
                        || (n.startsWith("META-INF/") && n.endsWith(".kotlin_module"));
                if (e.isDirectory() || !keep || n.equals("module-info.class")) {
                    continue;
                }
                Path dest = classes.resolve(n);
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e); OutputStream o = Files.newOutputStream(dest)) {
                    in.transferTo(o);
                }
            }
        }
    }

    private static void unzip(Path zipFile, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                // normalize folds .. segments, so an entry whose path would land outside dir fails
                // startsWith and is skipped.
                Path dest = dir.resolve(e.getName()).normalize();
                if (!dest.startsWith(dir) || e.isDirectory()) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest);
                }
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
