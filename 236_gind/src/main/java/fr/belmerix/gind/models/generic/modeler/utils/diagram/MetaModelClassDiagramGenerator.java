package fr.belmerix.gind.models.generic.modeler.utils.diagram;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class MetaModelClassDiagramGenerator {

   private static final class ModelSource {

      private final String name;

      private final File file;

      private ModelSource(String name, File file) {
         // With no usable name, the file name minus "_MetaModel.xml" is used, e.g.
         // "Core_MetaModel.xml" becomes "Core".
         this.name = isBlank(name) ? file.getName().replace("_MetaModel.xml", "") : name;
         this.file = file;
      }
   }

   private static final class Concept {

      private final String qname;

      private final String name;

      private final ModelSource source;

      private final List<String> properties = new ArrayList<>();

      private boolean abstractConcept;

      private Concept(String qname, String name, ModelSource source) {
         this.qname = qname;
         this.name = name;
         this.source = source;
      }
   }

   private static final class Relation {

      private final String qname;

      private final ModelSource source;

      private String label;

      private String strokeColor;

      private Relation(String qname, String label, ModelSource source) {
         this.qname = qname;
         this.label = label;
         this.source = source;
      }
   }

   private static final class Rule {

      private String relationType;

      private String relationLabel;

      private String from;

      private String to;

      private String mode;

      private ModelSource source;

      private boolean bidirectional;
   }

   private static final int MARGIN = 28;

   private static final int GROUP_HEADER = 30;

   private static final int CLASS_HEADER = 26;

   private static final int PROPERTY_LINE = 14;

   private static final int CLASS_PADDING = 12;

   private static final int H_GAP = 56;

   private static final int V_GAP = 58;

   private static final int TREE_H_GAP = 64;

   private static final int TREE_V_GAP = 70;

   private static final int LINK_MARGIN = 18;

   private static final int LINK_SPACING = 18;

   private static final int GROUP_GAP = 70;

   private static final int DEFAULT_CLASS_WIDTH = 190;

   private static final int MAX_PROPERTIES = 16;

   private static final int ROUTE_RELAXATION_PASSES = 3;

   private MetaModelClassDiagramGenerator() {
   }

   /**
    * Generates the metamodel class diagram and a relations legend from meta-model XML files.
    */
   public static void main(String[] args) throws Exception {
      Options options = Options.parse(args);
      if (options.inputPaths.isEmpty()) {
         printUsage();
         return;
      }

      MetaModelRepository repository = new MetaModelRepository(options.includeImports);
      repository.load(options.inputPaths);

      Diagram diagram = new Diagram(repository, options);
      String svg = diagram.render();
      File svgFile = options.svgOutputFile();
      File parent = svgFile.getParentFile();
      // Missing parent directories are created before writing. A bare file name has no parent and
      // is written to the working directory.
      if (parent != null && !parent.exists()) {
         parent.mkdirs();
      }

      // The writer is closed in finally, so the file handle is released even if writing fails.
      Writer writer = new OutputStreamWriter(new FileOutputStream(svgFile), StandardCharsets.UTF_8);
      try {
         writer.write(svg);
      } finally {
         writer.close();
      }

      if (options.pngRequested()) {
         File pngFile = options.pngOutputFile();
         File pngParent = pngFile.getParentFile();
         if (pngParent != null && !pngParent.exists()) {
            pngParent.mkdirs();
         }
         diagram.renderPng(pngFile);
      }

      File legendSvgFile = options.relationsLegendSvgOutputFile();
      File legendParent = legendSvgFile.getParentFile();
      if (legendParent != null && !legendParent.exists()) {
         legendParent.mkdirs();
      }
      Writer legendWriter = new OutputStreamWriter(new FileOutputStream(legendSvgFile), StandardCharsets.UTF_8);
      try {
         legendWriter.write(diagram.renderRelationsLegendSvg());
      } finally {
         legendWriter.close();
      }

      // The legend PNG is rendered even when no diagram PNG was requested. Its directory is the
      // PNG output's parent, which is the same as the SVG's parent.
      File legendPngFile = options.relationsLegendPngOutputFile();
      diagram.renderRelationsLegendPng(legendPngFile);

      PrintWriter out = new PrintWriter(System.out);
      out.println("Concepts: " + repository.concepts.size());
      out.println("Relations: " + repository.relations.size());
      out.println("Rules: " + repository.rules.size());
      out.println("SVG: " + svgFile.getAbsolutePath());
      if (options.pngRequested()) {
         out.println("PNG: " + options.pngOutputFile().getAbsolutePath());
      }
      out.println("Relations Legend SVG: " + legendSvgFile.getAbsolutePath());
      out.println("Relations Legend PNG: " + legendPngFile.getAbsolutePath());
      out.flush();
   }

   private static void printUsage() {
      System.out.println("Usage: java " + MetaModelClassDiagramGenerator.class.getName()
            + " --output <diagram.svg|diagram.png> [--format svg|png|both] [--no-imports] [--hide-semantic-concept-inheritance true|false] [--show-attributes true|false] <xml-file-or-directory>...");
   }

   private static final class Options {

      private final List<File> inputPaths = new ArrayList<>();

      private File output = new File("target/metamodel-class-diagram.svg");

      private String format;

      private boolean includeImports = true;

      private int maxProperties = MAX_PROPERTIES;

      private boolean hideSemanticConceptInheritance = true;

      private boolean showAttributes = false;

      private static Options parse(String[] args) {
         Options options = new Options();
         for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if ("--output".equals(arg) || "-o".equals(arg)) {
               options.output = new File(requireValue(args, ++i, arg));
            } else if ("--format".equals(arg)) {
               options.format = requireValue(args, ++i, arg).toLowerCase(Locale.ROOT);
            } else if ("--no-imports".equals(arg)) {
               options.includeImports = false;
            } else if ("--max-properties".equals(arg)) {
               options.maxProperties = Integer.parseInt(requireValue(args, ++i, arg));
            } else if ("--hide-semantic-concept-inheritance".equals(arg)) {
               Boolean value = optionalBooleanValue(args, i);
               options.hideSemanticConceptInheritance = value == null || value.booleanValue();
               if (value != null) {
                  i++;
               }
            } else if ("--show-semantic-concept-inheritance".equals(arg)) {
               options.hideSemanticConceptInheritance = false;
            } else if ("--show-attributes".equals(arg)) {
               Boolean value = optionalBooleanValue(args, i);
               options.showAttributes = value == null || value.booleanValue();
               if (value != null) {
                  i++;
               }
            } else if ("--hide-attributes".equals(arg)) {
               options.showAttributes = false;
            } else if ("--help".equals(arg) || "-h".equals(arg)) {
               // Clearing the inputs makes main print the usage text and stop. Arguments after
               // --help are never read.
               options.inputPaths.clear();
               return options;
            } else {
               options.inputPaths.add(new File(arg));
            }
         }
         return options;
      }

      private static Boolean optionalBooleanValue(String[] args, int optionIndex) {
         int valueIndex = optionIndex + 1;
         // A bare flag, or one followed by another "--" option, counts as true and consumes
         // nothing. Any other following word must be a boolean, so an input path placed right
         // after such a flag makes this throw.
         if (valueIndex >= args.length || args[valueIndex].startsWith("--")) {
            return null;
         }
         String value = args[valueIndex].toLowerCase(Locale.ROOT);
         if ("true".equals(value) || "yes".equals(value) || "1".equals(value)) {
            return Boolean.TRUE;
         }
         if ("false".equals(value) || "no".equals(value) || "0".equals(value)) {
            return Boolean.FALSE;
         }
         throw new IllegalArgumentException("Invalid boolean value for " + args[optionIndex] + ": " + args[valueIndex]);
      }

      private static String requireValue(String[] args, int index, String option) {
         if (index >= args.length) {
            throw new IllegalArgumentException("Missing value for " + option);
         }
         return args[index];
      }

      private boolean pngRequested() {
         // With no --format, the PNG is produced only when the output name ends in .png, in any
         // case.
         return "png".equals(format) || "both".equals(format)
               || (format == null && output.getName().toLowerCase(Locale.ROOT).endsWith(".png"));
      }

      private File svgOutputFile() {
         if ("png".equals(format) && output.getName().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return siblingWithExtension(output, ".svg");
         }
         // The SVG is always written. When the output names a .png, the SVG goes beside it, e.g.
         // out/diagram.png makes out/diagram.svg.
         if (output.getName().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return siblingWithExtension(output, ".svg");
         }
         return output;
      }

      /**
       * Without a .png output name, the PNG path is derived from the output, e.g. out/diagram.svg
       * makes out/diagram.png.
       */
      private File pngOutputFile() {
         if (output.getName().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return output;
         }
         return siblingWithExtension(output, ".png");
      }

      /**
       * The legend has a fixed name in the SVG's directory, so two runs into one directory
       * overwrite each other's legend.
       */
      private File relationsLegendSvgOutputFile() {
         File parent = svgOutputFile().getParentFile();
         return parent == null ? new File("metamodel-relations-legend.svg")
               : new File(parent, "metamodel-relations-legend.svg");
      }

      private File relationsLegendPngOutputFile() {
         File parent = pngOutputFile().getParentFile();
         return parent == null ? new File("metamodel-relations-legend.png")
               : new File(parent, "metamodel-relations-legend.png");
      }

      /**
       * Only the last extension is replaced, e.g. "a.b.svg" becomes "a.b.png". A name without a
       * dot simply gets the extension appended.
       */
      private static File siblingWithExtension(File file, String extension) {
         String name = file.getName();
         int dot = name.lastIndexOf('.');
         String base = dot >= 0 ? name.substring(0, dot) : name;
         File parent = file.getParentFile();
         return parent == null ? new File(base + extension) : new File(parent, base + extension);
      }
   }

   private static final class MetaModelRepository {

      private final Map<String, Concept> concepts = new LinkedHashMap<>();

      private final Map<String, Relation> relations = new LinkedHashMap<>();

      private final List<Rule> rules = new ArrayList<>();

      private final Set<String> loadedFiles = new HashSet<>();

      private final List<File> searchRoots = new ArrayList<>();

      private final boolean includeImports;

      private MetaModelRepository(boolean includeImports) {
         this.includeImports = includeImports;
      }

      private void load(Collection<File> inputs) throws Exception {
         // All search roots are registered before any file is loaded, so an import in the first
         // input can be found under the directory of a later input.
         for (File input : inputs) {
            registerSearchRoot(input);
         }
         for (File input : inputs) {
            loadPath(input);
         }
         // Rule endpoints are linked only after every file and import is loaded, because a rule
         // may name a concept defined in a file read later.
         linkLocalNames();
      }

      private void registerSearchRoot(File input) {
         File file = input.getAbsoluteFile();
         if (file.isDirectory()) {
            searchRoots.add(file);
         } else if (file.getParentFile() != null) {
            searchRoots.add(file.getParentFile());
         }
      }

      private void loadPath(File input) throws Exception {
         File file = input.getCanonicalFile();
         if (!file.exists()) {
            throw new IllegalArgumentException("Input not found: " + input);
         }
         if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
               return;
            }
            // Sorting by name, ignoring case, fixes the load order. That order decides which
            // concept wins a shared local name in linkLocalNames and where entries sit in the
            // ordered maps.
            Arrays.sort(children, new Comparator<File>() {
               @Override
               public int compare(File left, File right) {
                  return left.getName().compareToIgnoreCase(right.getName());
               }
            });
            for (File child : children) {
               loadPath(child);
            }
         } else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".xml") && !isIgnoredMetaModel(file)) {
            loadFile(file);
         }
      }

      private void loadFile(File file) throws Exception {
         if (isIgnoredMetaModel(file)) {
            return;
         }
         String canonicalPath = file.getCanonicalPath();
         // Dedup by canonical path keeps a file shared by several imports from being parsed twice.
         // It also stops import cycles from recursing forever.
         if (!loadedFiles.add(canonicalPath)) {
            return;
         }

         Document document = parseXml(file);
         Element root = document.getDocumentElement();
         // XML files whose root is neither metaModel nor effectiveMetaModel are skipped silently,
         // but they stay in loadedFiles.
         if (root == null || !("metaModel".equals(local(root)) || "effectiveMetaModel".equals(local(root)))) {
            return;
         }

         XmlContext context = new XmlContext(file, root);
         ModelSource source = new ModelSource(textOfDirectChild(root, "name"), file);

         for (Element conceptElement : directChildren(root, "concept", "effectiveConcept")) {
            Concept concept = parseConcept(conceptElement, context, source);
            if (concept != null) {
               // A later file with the same qname replaces the earlier concept but keeps the
               // earlier map position.
               concepts.put(concept.qname, concept);
            }
         }

         for (Element relationElement : directChildren(root, "relation")) {
            Relation relation = parseRelation(relationElement, context, source);
            if (relation != null) {
               relations.put(relation.qname, relation);
            }
         }

         // Rules are collected at any depth, while concepts, relations and imports are read only
         // as direct children of the root.
         for (Element ruleElement : descendants(root, "connectionRule")) {
            Rule rule = parseRule(ruleElement, context, source);
            if (rule != null) {
               rules.add(rule);
            }
         }

         // Imports are followed depth-first, after this file's own entries, so the imported
         // concepts land later in the insertion-ordered maps.
         if (includeImports) {
            for (Element importElement : directChildren(root, "import")) {
               File imported = resolveImport(file, importElement.getAttribute("location"));
               if (imported != null) {
                  loadFile(imported);
               }
            }
         }
      }

      private Concept parseConcept(Element element, XmlContext context, ModelSource source) {
         String rawType = textOfDirectChild(element, "type");
         if (isBlank(rawType)) {
            return null;
         }
         String qname = context.expand(rawType);
         Concept concept = new Concept(qname, localPart(rawType), source);
         // Boolean.parseBoolean gives true only for "true" in any case. A missing or other value
         // means not abstract.
         concept.abstractConcept = Boolean.parseBoolean(textOfDirectChild(element, "abstract"));
         for (Element propertyElement : directChildren(element, "metaProperty")) {
            String name = propertyElement.getAttribute("name");
            if (!isBlank(name)) {
               concept.properties.add(name);
            }
         }
         return concept;
      }

      private Relation parseRelation(Element element, XmlContext context, ModelSource source) {
         String rawType = textOfDirectChild(element, "type");
         if (isBlank(rawType)) {
            return null;
         }
         Relation relation = new Relation(context.expand(rawType), labelFromQName(rawType), source);
         for (Element propertyElement : directChildren(element, "metaProperty")) {
            // The label defaults to the local part of the type. A "name" metaProperty with a
            // non-empty defaultValue overrides it, and the last such property wins.
            if ("name".equals(propertyElement.getAttribute("name")) && !isBlank(propertyElement.getAttribute("defaultValue"))) {
               relation.label = propertyElement.getAttribute("defaultValue");
            }
         }
         relation.strokeColor = textOfFirstDescendant(element, "strokeColor");
         return relation;
      }

      private Rule parseRule(Element element, XmlContext context, ModelSource source) {
         String relationType = textOfDirectChild(element, "relationType");
         String from = textOfDirectChild(element, "from");
         String to = textOfDirectChild(element, "to");
         if (isBlank(relationType) || isBlank(from) || isBlank(to)) {
            return null;
         }
         Rule rule = new Rule();
         rule.relationType = context.expand(relationType);
         rule.relationLabel = labelFromQName(relationType);
         rule.from = context.expand(from);
         rule.to = context.expand(to);
         rule.mode = textOfDirectChild(element, "mode");
         rule.source = source;
         return rule;
      }

      private void linkLocalNames() {
         Map<String, String> byLocal = new HashMap<>();
         for (Concept concept : concepts.values()) {
            // The first concept loaded with a given local name wins. Later duplicates can only be
            // reached by their full qname.
            if (!byLocal.containsKey(concept.name)) {
               byLocal.put(concept.name, concept.qname);
            }
         }
         for (Rule rule : rules) {
            rule.from = resolveConcept(rule.from, byLocal);
            rule.to = resolveConcept(rule.to, byLocal);
            Relation relation = relations.get(rule.relationType);
            // The label of a loaded relation replaces the one taken from the rule's own type name.
            if (relation != null) {
               rule.relationLabel = relation.label;
            }
         }
      }

      /**
       * An exact qname match is tried first, then a local-name match. An unresolved name is
       * returned unchanged, so a rule may point at a concept that does not exist.
       */
      private String resolveConcept(String qname, Map<String, String> byLocal) {
         if (concepts.containsKey(qname)) {
            return qname;
         }
         String byLocalName = byLocal.get(localPart(qname));
         return byLocalName == null ? qname : byLocalName;
      }

      private File resolveImport(File currentFile, String location) throws Exception {
         if (isBlank(location) || isIgnoredMetaModelLocation(location)) {
            return null;
         }
         // The location is first resolved against the importing file's directory. Only if that is
         // not an existing file is it searched by bare file name under the search roots.
         File direct = new File(currentFile.getParentFile(), location).getCanonicalFile();
         // uml_metamodel.xml is excluded at every step: by location text, by the resolved path,
         // and by any file found in the search.
         if (isIgnoredMetaModel(direct)) {
            return null;
         }
         if (direct.isFile()) {
            return direct;
         }
         String fileName = new File(location).getName();
         // The first root that holds a matching file wins, so roots are tried in the order the
         // inputs were given.
         for (File root : searchRoots) {
            File found = findByName(root, fileName);
            if (found != null && !isIgnoredMetaModel(found)) {
               return found.getCanonicalFile();
            }
         }
         return null;
      }

      private boolean isIgnoredMetaModel(File file) {
         return file != null && "uml_metamodel.xml".equals(file.getName().toLowerCase(Locale.ROOT));
      }

      private boolean isIgnoredMetaModelLocation(String location) {
         return location != null && location.toLowerCase(Locale.ROOT).endsWith("uml_metamodel.xml");
      }

      private File findByName(File root, String name) {
         File[] children = root.listFiles();
         if (children == null) {
            return null;
         }
         // Files directly in a directory are checked before any subdirectory is searched, so the
         // shallower match wins.
         for (File child : children) {
            if (child.isFile() && child.getName().equals(name)) {
               return child;
            }
         }
         for (File child : children) {
            if (child.isDirectory()) {
               File found = findByName(child, name);
               if (found != null) {
                  return found;
               }
            }
         }
         return null;
      }
   }

   private static final class Diagram {

      private final MetaModelRepository repository;

      private final Options options;

      private final Map<String, Box> boxes = new LinkedHashMap<>();

      private final List<Group> groups = new ArrayList<>();

      private final List<PackageFrame> packageFrames = new ArrayList<>();

      private int width;

      private int height;

      private Diagram(MetaModelRepository repository, Options options) {
         this.repository = repository;
         this.options = options;
      }

   }

   private static final class Group {

      private final String name;

      private final String color;

      private final List<Box> boxes = new ArrayList<>();

      private int x;

      private int y;

      private int width;

      private int height;

      private boolean placed;

      private Group(String name, String color) {
         this.name = name;
         this.color = color;
      }
   }

   private static final class PackageFrame {

      private final String name;

      private final String color;

      private int x;

      private int y;

      private int width;

      private int height;

      private PackageFrame(String name, String color) {
         this.name = name;
         this.color = color;
      }
   }

   private static final class Box {

      private final Concept concept;

      private int x;

      private int y;

      private int relativeX;

      private int relativeY;

      private int width;

      private int height;

      private Box(Concept concept) {
         this.concept = concept;
      }

      /**
       * Integer division rounds the centre down for odd widths, e.g. x=10, width=5 gives 12.
       */
      private int centerX() {
         return x + width / 2;
      }

      private int centerY() {
         return y + height / 2;
      }

      /**
       * Picks the midpoint of the side that faces the other box. Ties go to the left or right
       * side. E.g. a box at x=0, y=0, 100x40 facing a centre at (300,20) gives dx=250, dy=0, so
       * the anchor is (100,20).
       */
      private Point anchorToward(Box other) {
         int cx = centerX();
         int cy = centerY();
         int otherCx = other.centerX();
         int otherCy = other.centerY();
         int dx = otherCx - cx;
         int dy = otherCy - cy;
         if (Math.abs(dx) >= Math.abs(dy)) {
            return new Point(dx >= 0 ? x + width : x, cy);
         }
         return new Point(cx, dy >= 0 ? y + height : y);
      }
   }

}
