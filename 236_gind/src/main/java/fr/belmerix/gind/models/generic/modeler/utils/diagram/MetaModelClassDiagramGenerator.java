/*
 * Reads meta-model XML files into concepts, relation types and connection rules, then draws them
 * as a class diagram with connectors, written as SVG, optionally as PNG, and as a separate
 * relations legend in both formats. main parses Options, fills a MetaModelRepository (which
 * follows imports and then remaps rule endpoints by local name), and hands both to a Diagram.
 * Diagram keeps shared state: boxes, groups, package frames and the canvas size. layout fills that
 * state, and the routing, label placement and drawing methods then read it. Most helpers filter
 * rules through visibleRules, which keeps only rules whose ends have boxes, so layout must run
 * before any routing or legend call. In main, render runs first and does this.
 */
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
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.LinkedHashSet;
import javax.imageio.ImageIO;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.Polygon;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class MetaModelClassDiagramGenerator {

   /**
    * Records the file a concept, relation or rule was read from. Its name is what
    * Diagram.groupName tests first when assigning concepts to groups.
    */
   private static final class ModelSource {

      private final String name;

      private final File file;

      private ModelSource(String name, File file) {
         // textOfDirectChild returns "" when there is no name element, so the file name is used
         // with the exact, case-sensitive suffix "_MetaModel.xml" removed; for example
         // "Core_MetaModel.xml" becomes "Core".
         this.name = isBlank(name) ? file.getName().replace("_MetaModel.xml", "") : name;
         this.file = file;
      }
   }

   /**
    * Data for one class box. qname is the namespace-expanded key used by every repository map and
    * by rule endpoints. name is the bare local part, used for the box title, for sorting and for
    * the fixed name lists in groupName.
    */
   private static final class Concept {

      private final String qname;

      private final String name;

      private final ModelSource source;

      /**
       * Names of the metaProperty children that have a non-blank name attribute, in document
       * order. They are drawn only when attributes are shown.
       */
      private final List<String> properties = new ArrayList<>();

      /**
       * Set from the text of the abstract child through Boolean.parseBoolean, so only "true" in
       * any case counts. Abstract concepts get their title wrapped in << >>.
       */
      private boolean abstractConcept;

      private Concept(String qname, String name, ModelSource source) {
         this.qname = qname;
         this.name = name;
         this.source = source;
      }
   }

   /**
    * A relation type declared in a metamodel. It supplies the label and the optional stroke colour
    * for rules whose relationType equals its qname.
    */
   private static final class Relation {

      private final String qname;

      private final ModelSource source;

      /**
       * Starts as the lowercased local part of the type, with underscores turned into spaces.
       * parseRelation replaces it with the defaultValue of a metaProperty named "name" when that
       * value is not blank.
       */
      private String label;

      /**
       * Text of the first strokeColor element found at any depth inside the relation, or "" when
       * there is none. colorForRule falls back to a group colour when it is blank.
       */
      private String strokeColor;

      private Relation(String qname, String label, ModelSource source) {
         this.qname = qname;
         this.label = label;
         this.source = source;
      }
   }

   /**
    * One connectionRule. from and to hold expanded concept qnames, which linkLocalNames may
    * rewrite. mode selects the drawing style: "INHERITANCE" and "COMPOSITION" are treated
    * specially and any other value is drawn as an association. bidirectional is set only on the
    * merged copies that Diagram.visibleRules builds.
    */
   private static final class Rule {

      private String relationType;

      private String relationLabel;

      private String from;

      private String to;

      private String mode;

      private ModelSource source;

      private boolean bidirectional;
   }

   /**
    * Outer padding. It sets the inner offset of boxes in a group and the band that routeX and
    * routeY clamp route coordinates into, and it is added around the canvas extent.
    */
   private static final int MARGIN = 28;

   /**
    * Height reserved above the first row of boxes inside a group. titleBlocks also uses it as the
    * bottom edge of the area around a group title that routes avoid.
    */
   private static final int GROUP_HEADER = 30;

   /**
    * Y offset of the divider line under a box title; property text starts 15 px below it.
    */
   private static final int CLASS_HEADER = 26;

   /**
    * Vertical step per property line. createBox sizes boxes as 38 + count × 14, so 5 shown
    * properties give a height of 108.
    */
   private static final int PROPERTY_LINE = 14;

   private static final int CLASS_PADDING = 12;

   /**
    * Base horizontal gap between trees and between grid cells. layoutGroup widens it by the
    * group's link density.
    */
   private static final int H_GAP = 56;

   private static final int V_GAP = 58;

   private static final int TREE_H_GAP = 64;

   private static final int TREE_V_GAP = 70;

   /**
    * Distance of the first bend outside an anchor, and the clearance that blocking and scoring
    * checks add around each box.
    */
   private static final int LINK_MARGIN = 18;

   /**
    * Common step used for inheritance anchor offsets, for segment shifting in
    * spaceRouteFromPrevious, for pair-density gap growth and for self-loop lanes.
    */
   private static final int LINK_SPACING = 18;

   private static final int GROUP_GAP = 70;

   /**
    * Minimum box width, and the minimum cell width of the grid used for concepts outside any
    * inheritance tree.
    */
   private static final int DEFAULT_CLASS_WIDTH = 190;

   private static final int MAX_PROPERTIES = 16;

   /**
    * Maximum number of global re-routing passes. relaxRoutesGlobally stops earlier once a pass
    * changes no route.
    */
   private static final int ROUTE_RELAXATION_PASSES = 3;

   private MetaModelClassDiagramGenerator() {
   }

   /**
    * Generates the metamodel class diagram and a relations legend from meta-model XML files.
    */
   public static void main(String[] args) throws Exception {
      Options options = Options.parse(args);
      // The list is empty when no path argument was given or when --help was seen. In either case
      // usage is printed and no file is written.
      if (options.inputPaths.isEmpty()) {
         printUsage();
         return;
      }

      // includeImports decides whether import elements are followed recursively while loading.
      MetaModelRepository repository = new MetaModelRepository(options.includeImports);
      repository.load(options.inputPaths);

      Diagram diagram = new Diagram(repository, options);
      // render runs layout, so boxes and the canvas size already exist when renderPng and the
      // legend methods run. legendItems depends on this because it filters rules by the boxes
      // present.
      String svg = diagram.render();
      File svgFile = options.svgOutputFile();
      File parent = svgFile.getParentFile();
      // Missing parent directories are created first so that FileOutputStream can open the output
      // file.
      if (parent != null && !parent.exists()) {
         parent.mkdirs();
      }

      // The SVG is written as UTF-8, matching the encoding named in its XML header. The writer is
      // closed in finally so the file handle is released even when write throws.
      Writer writer = new OutputStreamWriter(new FileOutputStream(svgFile), StandardCharsets.UTF_8);
      try {
         writer.write(svg);
      } finally {
         writer.close();
      }

      // renderPng reuses the layout render just built, because it calls layout only when no boxes
      // exist yet.
      if (options.pngRequested()) {
         File pngFile = options.pngOutputFile();
         File pngParent = pngFile.getParentFile();
         if (pngParent != null && !pngParent.exists()) {
            pngParent.mkdirs();
         }
         diagram.renderPng(pngFile);
      }

      // The legend files always use fixed names next to the diagram outputs, whatever format was
      // requested.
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

      // The legend PNG is written even when no diagram PNG was requested. Its directory is the
      // parent of pngOutputFile, which is the same as the SVG's parent, so the mkdirs call above
      // has already created it.
      File legendPngFile = options.relationsLegendPngOutputFile();
      diagram.renderRelationsLegendPng(legendPngFile);

      // Flushed rather than closed, so System.out stays usable after the summary is printed.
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

   /**
    * Command-line settings. output names the diagram file, and together with --format its
    * extension decides which of SVG and PNG are written.
    */
   private static final class Options {

      private final List<File> inputPaths = new ArrayList<>();

      /**
       * Default output used when no --output or -o is given, relative to the working directory.
       */
      private File output = new File("target/metamodel-class-diagram.svg");

      /**
       * Stays null unless --format is given; the value is lowercased so "PNG" and "png" match
       * alike.
       */
      private String format;

      private boolean includeImports = true;

      private int maxProperties = MAX_PROPERTIES;

      private boolean hideSemanticConceptInheritance = true;

      private boolean showAttributes = false;

      /**
       * Single left-to-right pass. Options that take a value advance i past it, so "--output
       * d.svg" consumes two arguments. Any argument that is not a known option, including an
       * unknown one starting with "--", is added as an input path.
       */
      private static Options parse(String[] args) {
         Options options = new Options();
         for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if ("--output".equals(arg) || "-o".equals(arg)) {
               // requireValue throws IllegalArgumentException when the option is the last argument
               // and has no value.
               options.output = new File(requireValue(args, ++i, arg));
            } else if ("--format".equals(arg)) {
               options.format = requireValue(args, ++i, arg).toLowerCase(Locale.ROOT);
            } else if ("--no-imports".equals(arg)) {
               options.includeImports = false;
            } else if ("--max-properties".equals(arg)) {
               // A value that is not an integer makes Integer.parseInt throw
               // NumberFormatException.
               options.maxProperties = Integer.parseInt(requireValue(args, ++i, arg));
            } else if ("--hide-semantic-concept-inheritance".equals(arg)) {
               // The value is optional. A bare "--hide-semantic-concept-inheritance" means true,
               // "… false" sets false and consumes "false", and a following argument that starts
               // with "--" is left for the next iteration.
               Boolean value = optionalBooleanValue(args, i);
               options.hideSemanticConceptInheritance = value == null || value.booleanValue();
               if (value != null) {
                  i++;
               }
            } else if ("--show-semantic-concept-inheritance".equals(arg)) {
               options.hideSemanticConceptInheritance = false;
            } else if ("--show-attributes".equals(arg)) {
               // Same optional-value handling: a bare "--show-attributes" turns attributes on, and
               // "--show-attributes no" consumes "no" and turns them off.
               Boolean value = optionalBooleanValue(args, i);
               options.showAttributes = value == null || value.booleanValue();
               if (value != null) {
                  i++;
               }
            } else if ("--hide-attributes".equals(arg)) {
               options.showAttributes = false;
            } else if ("--help".equals(arg) || "-h".equals(arg)) {
               // Clears any paths collected so far and stops parsing, so main prints usage; later
               // arguments are ignored.
               options.inputPaths.clear();
               return options;
            } else {
               options.inputPaths.add(new File(arg));
            }
         }
         return options;
      }

      /**
       * Returns null when nothing follows the option or the next argument is another "--" option.
       * Any other word than the six accepted spellings throws, so an input path placed directly
       * after a boolean option, as in "--show-attributes models", fails instead of being read as a
       * path.
       */
      private static Boolean optionalBooleanValue(String[] args, int optionIndex) {
         int valueIndex = optionIndex + 1;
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

      /**
       * True for --format png or both. Without --format, an output name ending in ".png" in any
       * case implies PNG. For example "-o out/d.png" gives true, while "--format svg -o d.png"
       * gives false but still writes d.svg.
       */
      private boolean pngRequested() {
         return "png".equals(format) || "both".equals(format)
               || (format == null && output.getName().toLowerCase(Locale.ROOT).endsWith(".png"));
      }

      /**
       * An SVG is always produced. When the output name ends in ".png", the SVG goes to the
       * sibling ".svg" file, so out/d.png gives out/d.svg; any other name is used unchanged.
       */
      private File svgOutputFile() {
         if ("png".equals(format) && output.getName().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return siblingWithExtension(output, ".svg");
         }
         if (output.getName().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return siblingWithExtension(output, ".svg");
         }
         return output;
      }

      /**
       * The output itself when it ends in ".png", otherwise its sibling with ".png"; for example
       * out/d.svg gives out/d.png.
       */
      private File pngOutputFile() {
         if (output.getName().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return output;
         }
         return siblingWithExtension(output, ".png");
      }

      /**
       * Uses a fixed file name in the diagram's directory, or the working directory when the
       * output path has no parent.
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
       * Replaces only the text after the last dot, so "a.b.svg" gives "a.b.png". A name without
       * any dot gets the extension appended.
       */
      private static File siblingWithExtension(File file, String extension) {
         String name = file.getName();
         int dot = name.lastIndexOf('.');
         String base = dot >= 0 ? name.substring(0, dot) : name;
         File parent = file.getParentFile();
         return parent == null ? new File(base + extension) : new File(parent, base + extension);
      }
   }

   /**
    * Collects concepts, relations and rules from every loaded file. The maps keep insertion order.
    * A later definition with an already used qname replaces the value but keeps the first
    * position, so load order decides which definition wins and where it is laid out.
    */
   private static final class MetaModelRepository {

      private final Map<String, Concept> concepts = new LinkedHashMap<>();

      private final Map<String, Relation> relations = new LinkedHashMap<>();

      private final List<Rule> rules = new ArrayList<>();

      /**
       * Canonical paths already parsed. This stops repeated loading when files are reached both
       * directly and through imports, and stops circular imports.
       */
      private final Set<String> loadedFiles = new HashSet<>();

      /**
       * Directories searched by bare file name when an import location does not resolve relative
       * to the importing file.
       */
      private final List<File> searchRoots = new ArrayList<>();

      private final boolean includeImports;

      private MetaModelRepository(boolean includeImports) {
         this.includeImports = includeImports;
      }

      /**
       * Every search root is registered before any file is loaded, so an import in the first file
       * can be found under a later input's directory. linkLocalNames runs once at the end, after
       * all imports are in.
       */
      private void load(Collection<File> inputs) throws Exception {
         for (File input : inputs) {
            registerSearchRoot(input);
         }
         for (File input : inputs) {
            loadPath(input);
         }
         linkLocalNames();
      }

      /**
       * A directory input is a root itself, while a file input contributes its parent directory.
       */
      private void registerSearchRoot(File input) {
         File file = input.getAbsoluteFile();
         if (file.isDirectory()) {
            searchRoots.add(file);
         } else if (file.getParentFile() != null) {
            searchRoots.add(file.getParentFile());
         }
      }

      /**
       * A missing input throws IllegalArgumentException. Directories are walked recursively in
       * case-insensitive name order, which makes the load order, and so the winner among duplicate
       * qnames, repeatable. Only files ending in ".xml" in any case are loaded, and an unlistable
       * directory (listFiles returns null) is skipped.
       */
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

      /**
       * The ignore check is repeated here because imported files reach loadFile directly, without
       * passing through loadPath.
       */
      private void loadFile(File file) throws Exception {
         if (isIgnoredMetaModel(file)) {
            return;
         }
         String canonicalPath = file.getCanonicalPath();
         // Set.add returns false for a path already loaded, which ends the call.
         if (!loadedFiles.add(canonicalPath)) {
            return;
         }

         Document document = parseXml(file);
         Element root = document.getDocumentElement();
         // Files whose root local name is neither "metaModel" nor "effectiveMetaModel" are
         // ignored, so other XML files in a scanned directory add nothing.
         if (root == null || !("metaModel".equals(local(root)) || "effectiveMetaModel".equals(local(root)))) {
            return;
         }

         XmlContext context = new XmlContext(file, root);
         ModelSource source = new ModelSource(textOfDirectChild(root, "name"), file);

         // Concepts come only from direct children of the root, in document order, and both
         // "concept" and "effectiveConcept" elements are accepted.
         for (Element conceptElement : directChildren(root, "concept", "effectiveConcept")) {
            Concept concept = parseConcept(conceptElement, context, source);
            if (concept != null) {
               concepts.put(concept.qname, concept);
            }
         }

         for (Element relationElement : directChildren(root, "relation")) {
            Relation relation = parseRelation(relationElement, context, source);
            if (relation != null) {
               relations.put(relation.qname, relation);
            }
         }

         // Unlike concepts and relations, connection rules are collected at any depth, so rules
         // nested inside other elements are also loaded.
         for (Element ruleElement : descendants(root, "connectionRule")) {
            Rule rule = parseRule(ruleElement, context, source);
            if (rule != null) {
               rules.add(rule);
            }
         }

         // Imports are followed after this file's own content is stored, depth first, so an
         // imported file's concepts come after those of the file that imports it.
         if (includeImports) {
            for (Element importElement : directChildren(root, "import")) {
               // getAttribute returns "" for a missing location attribute, and resolveImport
               // returns null for a blank value.
               File imported = resolveImport(file, importElement.getAttribute("location"));
               if (imported != null) {
                  loadFile(imported);
               }
            }
         }
      }

      /**
       * Returns null for a concept whose type child is missing or blank, and the caller then skips
       * it. The qname is namespace-expanded while name keeps only the local part; for example
       * "tns:Risk" with targetNamespace "ns" gives qname "ns#Risk" and name "Risk".
       */
      private Concept parseConcept(Element element, XmlContext context, ModelSource source) {
         String rawType = textOfDirectChild(element, "type");
         if (isBlank(rawType)) {
            return null;
         }
         String qname = context.expand(rawType);
         Concept concept = new Concept(qname, localPart(rawType), source);
         concept.abstractConcept = Boolean.parseBoolean(textOfDirectChild(element, "abstract"));
         for (Element propertyElement : directChildren(element, "metaProperty")) {
            String name = propertyElement.getAttribute("name");
            if (!isBlank(name)) {
               concept.properties.add(name);
            }
         }
         return concept;
      }

      /**
       * The label comes from the raw type, so "tns:Has_Part" gives "has part", unless a
       * metaProperty named "name" carries a non-blank defaultValue. When several do, the last one
       * wins.
       */
      private Relation parseRelation(Element element, XmlContext context, ModelSource source) {
         String rawType = textOfDirectChild(element, "type");
         if (isBlank(rawType)) {
            return null;
         }
         Relation relation = new Relation(context.expand(rawType), labelFromQName(rawType), source);
         for (Element propertyElement : directChildren(element, "metaProperty")) {
            if ("name".equals(propertyElement.getAttribute("name")) && !isBlank(propertyElement.getAttribute("defaultValue"))) {
               relation.label = propertyElement.getAttribute("defaultValue");
            }
         }
         relation.strokeColor = textOfFirstDescendant(element, "strokeColor");
         return relation;
      }

      /**
       * A rule missing any of relationType, from or to is dropped. mode is "" when absent.
       * relationLabel starts from the raw type and linkLocalNames later replaces it with the known
       * relation's label.
       */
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

      /**
       * Builds a map from local name to qname in which the first concept with each local name
       * wins. Rule endpoints that match no qname, for example because they were written with
       * another prefix, are remapped through it. Endpoints still unresolved keep their value and
       * are later dropped by visibleRules because they have no box.
       */
      private void linkLocalNames() {
         Map<String, String> byLocal = new HashMap<>();
         for (Concept concept : concepts.values()) {
            if (!byLocal.containsKey(concept.name)) {
               byLocal.put(concept.name, concept.qname);
            }
         }
         for (Rule rule : rules) {
            rule.from = resolveConcept(rule.from, byLocal);
            rule.to = resolveConcept(rule.to, byLocal);
            // This runs after all loading, so a relation defined in any file, including one loaded
            // later through an import, can supply the label.
            Relation relation = relations.get(rule.relationType);
            if (relation != null) {
               rule.relationLabel = relation.label;
            }
         }
      }

      /**
       * For example "other#Risk" is not a concept key, but its local part "Risk" maps to
       * "ns#Risk", so the rule now points at that concept.
       */
      private String resolveConcept(String qname, Map<String, String> byLocal) {
         if (concepts.containsKey(qname)) {
            return qname;
         }
         String byLocalName = byLocal.get(localPart(qname));
         return byLocalName == null ? qname : byLocalName;
      }

      /**
       * First tries the location relative to the importing file's directory. If that is not an
       * existing file, each search root is searched for the bare file name with case-sensitive
       * matching. The "uml_metamodel.xml" name is rejected at every step, and null means nothing
       * is loaded.
       */
      private File resolveImport(File currentFile, String location) throws Exception {
         if (isBlank(location) || isIgnoredMetaModelLocation(location)) {
            return null;
         }
         File direct = new File(currentFile.getParentFile(), location).getCanonicalFile();
         if (isIgnoredMetaModel(direct)) {
            return null;
         }
         if (direct.isFile()) {
            return direct;
         }
         String fileName = new File(location).getName();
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

      /**
       * Files directly in a directory are checked before any subdirectory is entered, so a
       * shallower match wins within one root. Subdirectories are visited in listFiles order, which
       * the platform does not guarantee.
       */
      private File findByName(File root, String name) {
         File[] children = root.listFiles();
         if (children == null) {
            return null;
         }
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

   /**
    * Holds the layout state: boxes by concept qname, groups, package frames and the canvas size.
    * layout fills this state and every routing and drawing method reads it. visibleRules keeps
    * only rules with boxes at both ends, so calls made before layout see no rules.
    */
   private static final class Diagram {

      private final MetaModelRepository repository;

      private final Options options;

      /**
       * Keyed by concept qname. The insertion order follows group layout order and is the order in
       * which boxes are drawn.
       */
      private final Map<String, Box> boxes = new LinkedHashMap<>();

      private final List<Group> groups = new ArrayList<>();

      private final List<PackageFrame> packageFrames = new ArrayList<>();

      /**
       * Canvas size set by layout, at least 1600 by 1200. Route clamping, canvas penalties and
       * label checks all read it.
       */
      private int width;

      private int height;

      private Diagram(MetaModelRepository repository, Options options) {
         this.repository = repository;
         this.options = options;
      }



        /**
         * The SVG output order is the drawing order. Frames and group backgrounds come first, then
         * connector paths, then boxes over the paths, then titles, then arrowheads so they show
         * over box edges, and finally labels on top.
         */
        private String render() {
            layout();

            // Inheritance rules are routed first and the rest follow in route-key order. Each
            // route is computed against the routes before it, so changing this order changes the
            // result.
            List<Rule> rules = orderedRulesForRouting(visibleRules());
            Map<String, List<Point>> routes = routesFor(rules);
            // Bundling overwrites the routes of inheritance rules that share a parent in the
            // routes map. It must run before paths are written. The bundled children get no own
            // end marker and share one trunk instead.
            Map<String, InheritanceBundle> inheritanceBundles = bundledInheritanceRoutes(rules, routes);

            StringBuilder svg = new StringBuilder(256 * 1024);
            svg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" ")
                    .append("width=\"").append(width).append("\" ")
                    .append("height=\"").append(height).append("\" ")
                    .append("viewBox=\"0 0 ").append(width).append(' ').append(height).append("\">\n");

            // Markers are defined once per colour used by non-inheritance rules, plus the single
            // "inherit" marker.
            renderMarkerDefinitions(svg, rules);

            svg.append("<rect x=\"0\" y=\"0\" width=\"100%\" height=\"100%\" fill=\"#ffffff\"/>\n");

            for (PackageFrame frame : packageFrames) {
                renderPackageFrameShape(svg, frame);
            }
            for (Group group : groups) {
                renderGroupShape(svg, group);
            }

            // Each path is given the routes written before it, so a crossing gets its bridge hop
            // only on the later path.
            List<RoutedRoute> renderedRoutes = new ArrayList<>();
            for (Rule rule : rules) {
                List<Point> route = routes.get(routeKey(rule));
                renderRulePath(svg, rule, route, renderedRoutes,
                        inheritanceBundles.containsKey(routeKey(rule)));
                renderedRoutes.add(new RoutedRoute(rule, route));
            }
            // One bundle object is shared by all children of a parent, so de-duplicating keeps
            // each trunk from being drawn more than once.
            for (InheritanceBundle bundle : uniqueBundles(inheritanceBundles)) {
                renderInheritanceTrunk(svg, bundle);
            }

            for (Box box : boxes.values()) {
                renderBox(svg, box);
            }

            for (PackageFrame frame : packageFrames) {
                renderPackageFrameTitle(svg, frame);
            }
            for (Group group : groups) {
                renderGroupTitle(svg, group);
            }

            for (Rule rule : rules) {
                List<Point> route = routes.get(routeKey(rule));
                renderRuleArrowheads(svg, rule, route,
                        inheritanceBundles.containsKey(routeKey(rule)));
            }
            for (InheritanceBundle bundle : uniqueBundles(inheritanceBundles)) {
                renderInheritanceTrunkArrowhead(svg, bundle);
            }

            // usedLabels grows as labels are placed, so each label avoids the ones placed before
            // it, in rule order.
            List<LabelBlock> usedLabels = new ArrayList<>();
            Map<String, List<Point>> labelRoutes = labelRoutesFor(rules, routes);
            Set<String> renderedSharedLabels = new HashSet<>();
            for (Rule rule : rules) {
                // Inheritance rules never get a text label.
                if (!"INHERITANCE".equals(rule.mode)
                        && shouldRenderRelationLabel(rule, rules, renderedSharedLabels)) {
                    renderRuleLabel(svg, rule, labelRoutes.get(routeKey(rule)), routes.values(), usedLabels);
                }
            }

            svg.append("</svg>\n");
            return svg.toString();
        }

        /**
         * Draws the same layers in the same order as render, using Graphics2D. The routes are
         * recomputed from the current layout rather than taken from render.
         */
        private void renderPng(File outputFile) throws Exception {
            // layout runs here only when no boxes exist, so calling renderPng after render reuses
            // that layout.
            if (boxes.isEmpty()) {
                layout();
            }
            // The ARGB image has the canvas size, and the white fill makes its background opaque.
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            try {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                graphics.setColor(Color.WHITE);
                graphics.fillRect(0, 0, width, height);

                for (PackageFrame frame : packageFrames) {
                    drawPackageFrameShape(graphics, frame);
                }
                for (Group group : groups) {
                    drawGroupShape(graphics, group);
                }

                List<Rule> rules = orderedRulesForRouting(visibleRules());
                Map<String, List<Point>> routes = routesFor(rules);
                Map<String, InheritanceBundle> inheritanceBundles = bundledInheritanceRoutes(rules, routes);
                for (Rule rule : rules) {
                    drawRule(graphics, rule, routes.get(routeKey(rule)),
                            inheritanceBundles.containsKey(routeKey(rule)));
                }
                for (InheritanceBundle bundle : uniqueBundles(inheritanceBundles)) {
                    drawInheritanceTrunk(graphics, bundle);
                }

                for (Box box : boxes.values()) {
                    drawBox(graphics, box);
                }

                for (PackageFrame frame : packageFrames) {
                    drawPackageFrameTitle(graphics, frame);
                }
                for (Group group : groups) {
                    drawGroupTitle(graphics, group);
                }

                for (Rule rule : rules) {
                    drawRuleArrowheads(graphics, rule, routes.get(routeKey(rule)),
                            inheritanceBundles.containsKey(routeKey(rule)));
                }
                for (InheritanceBundle bundle : uniqueBundles(inheritanceBundles)) {
                    drawInheritanceTrunkArrowhead(graphics, bundle);
                }

                List<LabelBlock> usedLabels = new ArrayList<>();
                Map<String, List<Point>> labelRoutes = labelRoutesFor(rules, routes);
                Set<String> renderedSharedLabels = new HashSet<>();
                for (Rule rule : rules) {
                    if (!"INHERITANCE".equals(rule.mode)
                            && shouldRenderRelationLabel(rule, rules, renderedSharedLabels)) {
                        drawRuleLabel(graphics, rule, labelRoutes.get(routeKey(rule)), routes.values(), usedLabels);
                    }
                }
            } finally {
                // dispose runs in finally, so the graphics context is released even when drawing
                // throws; the image is written afterwards.
                graphics.dispose();
            }

            ImageIO.write(image, "png", outputFile);
        }

        /**
         * Fixed width of 760. The height is 48 at the top, plus 36 per row, plus 22 at the bottom,
         * and at least 90; for example 3 items give 178.
         */
        private String renderRelationsLegendSvg() {
            List<LegendItem> items = legendItems();
            int legendWidth = 760;
            int rowHeight = 36;
            int legendHeight = Math.max(90, 48 + (items.size() * rowHeight) + 22);

            StringBuilder svg = new StringBuilder(8192);
            svg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" ")
                    .append("width=\"").append(legendWidth).append("\" ")
                    .append("height=\"").append(legendHeight).append("\" ")
                    .append("viewBox=\"0 0 ").append(legendWidth).append(' ').append(legendHeight).append("\">\n");

            svg.append("<defs>");
            // One marker per distinct colour; the LinkedHashSet keeps the order in which colours
            // are first seen.
            Set<String> colors = new LinkedHashSet<>();
            for (LegendItem item : items) {
                colors.add(item.color);
            }
            for (String color : colors) {
                svg.append("<marker id=\"").append(markerIdForColor(color))
                        .append("\" markerWidth=\"10\" markerHeight=\"8\" refX=\"9\" refY=\"4\" orient=\"auto\">")
                        .append("<path d=\"M0,0 L10,4 L0,8 z\" fill=\"").append(color)
                        .append("\" stroke=\"").append(color).append("\" stroke-width=\"1\"/></marker>");
            }
            svg.append("</defs>\n");
            svg.append("<rect x=\"0\" y=\"0\" width=\"100%\" height=\"100%\" fill=\"#ffffff\"/>\n");
            svg.append("<text x=\"24\" y=\"28\" font-family=\"Arial, sans-serif\"")
                    .append(" font-size=\"18\" font-weight=\"bold\" fill=\"#333\">Relations Legend</text>\n");

            // The first row's line is at y 58, and the rows are 36 apart.
            int y = 58;
            for (LegendItem item : items) {
                renderLegendItem(svg, item, 24, y);
                y += rowHeight;
            }
            svg.append("</svg>\n");
            return svg.toString();
        }

        /**
         * No font metrics are available when writing SVG, so the label box width is estimated at 7
         * px per character plus 14; "has part" gives 70. The label sits 135 px along the 400 px
         * line. The trailing text offsets (+18, +120, +170 after the line end) match the PNG
         * offsets x+418, x+520 and x+570.
         */
        private void renderLegendItem(StringBuilder svg, LegendItem item, int x, int y) {
            int lineStart = x;
            int lineEnd = x + 400;
            int labelWidth = item.label.length() * 7 + 14;
            int labelX = x + 135;
            int labelY = y - 11;
            svg.append("<path d=\"M").append(lineStart).append(' ').append(y)
                    .append(" L").append(lineEnd).append(' ').append(y)
                    .append("\" fill=\"none\" stroke=\"").append(item.color)
                    .append("\" stroke-width=\"1.8\" marker-end=\"url(#").append(markerIdForColor(item.color)).append(")\"/>\n");
            svg.append("<rect x=\"").append(labelX).append("\" y=\"").append(labelY)
                    .append("\" width=\"").append(labelWidth)
                    .append("\" height=\"18\" fill=\"#fff\" fill-opacity=\"0.96\" stroke=\"").append(item.color)
                    .append("\" stroke-width=\"1\"/>\n");
            svg.append("<text x=\"").append(labelX + 6).append("\" y=\"").append(labelY + 13)
                    .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"")
                    .append(item.color).append("\">").append(escape(item.label)).append("</text>\n");
            svg.append("<text x=\"").append(lineEnd + 18).append("\" y=\"").append(y + 4)
                    .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"#333\">: (code couleur: '</text>\n");
            svg.append("<text x=\"").append(lineEnd + 120).append("\" y=\"").append(y + 4)
                    .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"")
                    .append(item.color).append("\">").append(item.color.toUpperCase(Locale.ROOT)).append("</text>\n");
            svg.append("<text x=\"").append(lineEnd + 170).append("\" y=\"").append(y + 4)
                    .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"#333\">' )</text>\n");
        }

        /**
         * Uses the same size formula as the SVG legend, so the two legend images have equal
         * dimensions.
         */
        private void renderRelationsLegendPng(File outputFile) throws Exception {
            List<LegendItem> items = legendItems();
            int legendWidth = 760;
            int rowHeight = 36;
            int legendHeight = Math.max(90, 48 + (items.size() * rowHeight) + 22);
            BufferedImage image = new BufferedImage(legendWidth, legendHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            try {
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                graphics.setColor(Color.WHITE);
                graphics.fillRect(0, 0, legendWidth, legendHeight);
                graphics.setFont(new Font("Arial", Font.BOLD, 18));
                graphics.setColor(new Color(51, 51, 51));
                graphics.drawString("Relations Legend", 24, 28);

                int y = 58;
                for (LegendItem item : items) {
                    drawLegendItem(graphics, item, 24, y);
                    y += rowHeight;
                }
            } finally {
                graphics.dispose();
            }
            ImageIO.write(image, "png", outputFile);
        }

        /**
         * The label width comes from real font metrics, so the PNG label box can differ slightly
         * from the SVG estimate. An unparsable colour draws in gray, while the colour text still
         * shows the original string.
         */
        private void drawLegendItem(Graphics2D graphics, LegendItem item, int x, int y) {
            Color color = parseColor(item.color, Color.GRAY);
            graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
            graphics.setStroke(new BasicStroke(1.8f));
            graphics.drawLine(x, y, x + 400, y);
            // The arrow is built from a point 18 px before the line end, which makes it point
            // horizontally along the line.
            drawArrow(graphics, x + 382, y, x + 400, y, false);

            graphics.setFont(new Font("Arial", Font.PLAIN, 11));
            int labelWidth = graphics.getFontMetrics().stringWidth(item.label) + 14;
            int labelX = x + 135;
            int labelY = y - 11;
            graphics.setColor(new Color(255, 255, 255, 245));
            graphics.fillRect(labelX, labelY, labelWidth, 18);
            graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
            graphics.setStroke(new BasicStroke(1f));
            graphics.drawRect(labelX, labelY, labelWidth, 18);
            graphics.drawString(item.label, labelX + 6, labelY + 13);

            graphics.setColor(new Color(51, 51, 51));
            graphics.drawString(": (code couleur: '", x + 418, y + 4);
            graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
            graphics.drawString(item.color.toUpperCase(Locale.ROOT), x + 520, y + 4);
            graphics.setColor(new Color(51, 51, 51));
            graphics.drawString("' )", x + 570, y + 4);
        }

        /**
         * One entry per distinct label and colour pair, so a label used with two colours gives two
         * rows. String.compareTo makes the sort case-sensitive, and because the sort is stable,
         * equal labels keep their first-seen order.
         */
        private List<LegendItem> legendItems() {
            Map<String, LegendItem> byLabel = new LinkedHashMap<>();
            for (Rule rule : orderedRulesForRouting(visibleRules())) {
                if ("INHERITANCE".equals(rule.mode)) {
                    continue;
                }
                String label = displayLabel(rule);
                String color = colorForRule(rule);
                String key = label + "|" + color;
                LegendItem item = byLabel.get(key);
                if (item == null) {
                    byLabel.put(key, new LegendItem(label, color));
                }
            }

            List<LegendItem> items = new ArrayList<>(byLabel.values());
            Collections.sort(items, new Comparator<LegendItem>() {
                @Override
                public int compare(LegendItem left, LegendItem right) {
                    return left.label.compareTo(right.label);
                }
            });
            return items;
        }

        /**
         * Clears earlier state so repeated calls do not duplicate boxes. Each group is laid out
         * with x and y still 0, so box positions are relative to the group. placeGroups then sets
         * the group positions and repositionBoxes adds them; these three steps must run in this
         * order.
         */
        private void layout() {
            boxes.clear();
            groups.clear();
            packageFrames.clear();

            Map<String, List<Concept>> conceptGroups = new LinkedHashMap<>();
            for (Concept concept : repository.concepts.values()) {
                String groupName = groupName(concept);
                if (!conceptGroups.containsKey(groupName)) {
                    conceptGroups.put(groupName, new ArrayList<Concept>());
                }
                conceptGroups.get(groupName).add(concept);
            }

            // Concepts in each group are sorted by name ignoring case, which fixes the order of
            // isolated boxes in the grid.
            for (List<Concept> concepts : conceptGroups.values()) {
                Collections.sort(concepts, new Comparator<Concept>() {
                    @Override
                    public int compare(Concept left, Concept right) {
                        return left.name.compareToIgnoreCase(right.name);
                    }
                });
            }

            Map<String, Group> groupsByName = new LinkedHashMap<>();
            for (String groupName : orderedGroupNames(conceptGroups.keySet())) {
                List<Concept> concepts = conceptGroups.get(groupName);
                if (concepts == null || concepts.isEmpty()) {
                    continue;
                }
                // group.x and group.y are still 0 at this point, so layoutGroup computes positions
                // relative to the group's top-left corner.
                Group group = new Group(groupName, colorForGroup(groupName));
                layoutGroup(group, concepts, columnsForGroup(groupName));
                groupsByName.put(groupName, group);
            }
            placeGroups(groupsByName);

            // The order of the groups list is the one from orderedGroupNames. It sets the drawing
            // order of group backgrounds and the order of titleBlocks.
            groups.addAll(groupsByName.values());
            repositionBoxes();
            // The frame is computed from the final group positions, so it has to come after
            // placeGroups.
            createCollaborativePackageFrame(groupsByName);

            // The canvas covers every group and frame plus MARGIN, and is then raised to at least
            // 1600 by 1200; for example, groups ending at x 900 still give a width of 1600.
            width = 0;
            height = 0;
            for (PackageFrame frame : packageFrames) {
                width = Math.max(width, frame.x + frame.width + MARGIN);
                height = Math.max(height, frame.y + frame.height + MARGIN);
            }
            for (Group group : groups) {
                width = Math.max(width, group.x + group.width + MARGIN);
                height = Math.max(height, group.y + group.height + MARGIN);
            }
            width = Math.max(width, 1600);
            height = Math.max(height, 1200);
        }

        /**
         * The six known group names come first in a fixed order, then any other name in first-seen
         * order.
         */
        private List<String> orderedGroupNames(Set<String> availableGroupNames) {
            List<String> ordered = new ArrayList<>();
            List<String> preferred = Arrays.asList(
                    "MM CORE",
                    "MM SYSTEM",
                    "MM PROJECT",
                    "OBJECTIVES",
                    "CONTEXT AND PARTNERS",
                    "PROCESS"
            );
            for (String name : preferred) {
                if (availableGroupNames.contains(name)) {
                    ordered.add(name);
                }
            }
            for (String name : availableGroupNames) {
                if (!ordered.contains(name)) {
                    ordered.add(name);
                }
            }
            return ordered;
        }

        /**
         * Column count of the grid used for concepts outside any inheritance tree;
         * layoutIsolatedBoxes lowers it to the number of such concepts.
         */
        private int columnsForGroup(String groupName) {
            if ("MM SYSTEM".equals(groupName) || "MM PROJECT".equals(groupName)) {
                return 1;
            }
            if ("OBJECTIVES".equals(groupName)) {
                return 3;
            }
            if ("CONTEXT AND PARTNERS".equals(groupName)) {
                return 4;
            }
            if ("PROCESS".equals(groupName)) {
                return 5;
            }
            return 4;
        }


        /**
         * Fixed arrangement. Core goes at (40,35). System and project stack below it in a left
         * column at least 280 wide. Objectives and context sit side by side to the right of that
         * column, starting below core, and process goes below whichever of them is lower. For
         * example, a core 300 high puts system at y 35+300+70 = 405.
         */
        private void placeGroups(Map<String, Group> groupsByName) {
            Group core = groupsByName.get("MM CORE");
            Group system = groupsByName.get("MM SYSTEM");
            Group project = groupsByName.get("MM PROJECT");
            Group objectives = groupsByName.get("OBJECTIVES");
            Group context = groupsByName.get("CONTEXT AND PARTNERS");
            Group process = groupsByName.get("PROCESS");
            int leftX = 40;
            int topY = 35;
            if (core != null) placeGroup(core, leftX, topY);
            int leftColumnY = core == null ? topY : core.y + core.height + GROUP_GAP;
            if (system != null) {
                placeGroup(system, leftX, leftColumnY);
                leftColumnY = system.y + system.height + GROUP_GAP;
            }
            if (project != null) placeGroup(project, leftX, leftColumnY);
            int leftColumnWidth = Math.max(widthOf(system), widthOf(project));
            leftColumnWidth = Math.max(leftColumnWidth, 280);
            int mainX = leftX + leftColumnWidth + GROUP_GAP;
            int mainY = core == null ? topY : core.y + core.height + GROUP_GAP;
            if (objectives != null) placeGroup(objectives, mainX, mainY);
            if (context != null) {
                int contextX = objectives == null ? mainX : objectives.x + objectives.width + GROUP_GAP;
                placeGroup(context, contextX, mainY);
            }
            int processY = mainY;
            if (objectives != null) processY = Math.max(processY, objectives.y + objectives.height + GROUP_GAP);
            if (context != null) processY = Math.max(processY, context.y + context.height + GROUP_GAP);
            if (process != null) placeGroup(process, mainX, processY);
            // Groups without a fixed slot are stacked in the main column.
            int fallbackY = topY;
            for (Group group : groupsByName.values()) {
                if (!group.placed) {
                    placeGroup(group, mainX, fallbackY);
                    fallbackY = group.y + group.height + GROUP_GAP;
                }
            }
        }

        private void placeGroup(Group group, int x, int y) {
            group.x = x;
            group.y = y;
            group.placed = true;
        }

        private int widthOf(Group group) {
            return group == null ? 0 : group.width;
        }

        /**
         * Absolute position is the group position plus the offset computed while the group sat at
         * the origin. This must run after placeGroups.
         */
        private void repositionBoxes() {
            for (Group group : groups) {
                for (Box box : group.boxes) {
                    box.x = group.x + box.relativeX;
                    box.y = group.y + box.relativeY;
                }
            }
        }

        /**
         * Draws a frame around the objectives, context and process groups: 38 px of padding on the
         * sides, 50 at the top for the title and 38 at the bottom, and at least 10 px from the
         * canvas edge. For example, children spanning x 400..1400 and y 300..900 give a frame at
         * (362,250) of size 1076 by 688.
         */
        private void createCollaborativePackageFrame(Map<String, Group> groupsByName) {
            List<Group> children = new ArrayList<>();
            addIfPresent(children, groupsByName.get("OBJECTIVES"));
            addIfPresent(children, groupsByName.get("CONTEXT AND PARTNERS"));
            addIfPresent(children, groupsByName.get("PROCESS"));
            if (children.isEmpty()) return;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = 0;
            int maxY = 0;
            for (Group child : children) {
                minX = Math.min(minX, child.x);
                minY = Math.min(minY, child.y);
                maxX = Math.max(maxX, child.x + child.width);
                maxY = Math.max(maxY, child.y + child.height);
            }
            PackageFrame frame = new PackageFrame("MM COLLABORATIVE", "#666666");
            frame.x = Math.max(10, minX - 38);
            frame.y = Math.max(10, minY - 50);
            frame.width = maxX - minX + 76;
            frame.height = maxY - minY + 88;
            packageFrames.add(frame);
        }

        private void addIfPresent(List<Group> groups, Group group) {
            if (group != null) groups.add(group);
        }

        /**
         * Inheritance trees are placed first in a single row from left to right, each centred in
         * its measured width. Concepts outside any tree then go into a grid on a new row below.
         * The group size is the extent of its content plus MARGIN, and at least 260 by 160.
         */
        private void layoutGroup(Group group, List<Concept> concepts, int columns) {
            Map<String, Box> groupBoxes = createGroupBoxes(group, concepts);
            InheritanceLayout inheritanceLayout = inheritanceLayoutForGroup(groupBoxes.keySet());
            // Densely linked groups get wider gaps so that edges stay readable.
            int extraGap = groupLinkDensity(groupBoxes.keySet()) * 10;
            // Worked example: if the busiest concept has 7 visible links, the density is 3 and
            // adds 30; if the busiest pair has 3 links, that adds 2×18 = 36. extraGap is then 66,
            // the horizontal gap 122 and the tree vertical gap 70+33 = 103.
            extraGap = extraGap + groupPairLinkDensity(groupBoxes.keySet()) * LINK_SPACING;
            int horizontalGap = H_GAP + extraGap;
            int verticalGap = V_GAP + extraGap;
            int treeHorizontalGap = TREE_H_GAP + extraGap;
            int treeVerticalGap = TREE_V_GAP + extraGap / 2;
            Set<String> placed = new HashSet<>();
            // The cursor starts MARGIN inside the group and below the title header.
            int cursorX = group.x + MARGIN;
            int cursorY = group.y + GROUP_HEADER + MARGIN;
            int rowHeight = 0;
            int maxRight = cursorX;
            int maxBottom = cursorY;
            for (String root : inheritanceLayout.roots) {
                TreeSize treeSize = measureTree(root, inheritanceLayout.childrenByParent, groupBoxes, treeHorizontalGap, treeVerticalGap);
                placeTree(root, inheritanceLayout.childrenByParent, groupBoxes, cursorX, cursorY, treeSize.width, placed, treeHorizontalGap, treeVerticalGap);
                maxRight = Math.max(maxRight, cursorX + treeSize.width);
                maxBottom = Math.max(maxBottom, cursorY + treeSize.height);
                cursorX += treeSize.width + horizontalGap;
                rowHeight = Math.max(rowHeight, treeSize.height);
            }
            List<Box> isolatedBoxes = new ArrayList<>();
            for (Concept concept : concepts) {
                if (!placed.contains(concept.qname)) {
                    isolatedBoxes.add(groupBoxes.get(concept.qname));
                }
            }
            if (!isolatedBoxes.isEmpty()) {
                // The grid moves to a new row only when a tree row exists; otherwise it starts at
                // the top of the group.
                if (rowHeight > 0) {
                    cursorX = group.x + MARGIN;
                    cursorY = cursorY + rowHeight + verticalGap;
                    rowHeight = 0;
                }
                maxRight = Math.max(maxRight, layoutIsolatedBoxes(isolatedBoxes, cursorX, cursorY, columns, horizontalGap, verticalGap));
                for (Box box : isolatedBoxes) {
                    rowHeight = Math.max(rowHeight, box.y + box.height - cursorY);
                    maxBottom = Math.max(maxBottom, box.y + box.height);
                    placed.add(box.concept.qname);
                }
            }
            group.width = Math.max(260, maxRight + MARGIN);
            group.height = Math.max(160, Math.max(maxBottom, cursorY + rowHeight) + MARGIN);
        }

        /**
         * Counts endpoint uses over the visible rules that touch the group, including inheritance
         * rules and endpoints outside the group; a self loop counts twice for its concept. The
         * result is the highest count minus 4, kept within 0..5, so 9 gives 5.
         */
        private int groupLinkDensity(Set<String> groupConcepts) {
            Map<String, Integer> counts = new HashMap<>();
            int max = 0;
            for (Rule rule : visibleRules()) {
                if (!groupConcepts.contains(rule.from) && !groupConcepts.contains(rule.to)) continue;
                max = Math.max(max, increment(counts, rule.from));
                max = Math.max(max, increment(counts, rule.to));
            }
            return Math.min(5, Math.max(0, max - 4));
        }

        /**
         * Highest number of non-inheritance, non-self rules between one pair of concepts inside
         * the group, minus one and capped at 8. Direction is ignored because the pair key is
         * ordered.
         */
        private int groupPairLinkDensity(Set<String> groupConcepts) {
            Map<String, Integer> counts = new HashMap<>();
            int max = 0;
            for (Rule rule : visibleRules()) {
                if ("INHERITANCE".equals(rule.mode) || rule.from.equals(rule.to)) continue;
                if (!groupConcepts.contains(rule.from) || !groupConcepts.contains(rule.to)) continue;
                String key = unorderedPairKey(rule.from, rule.to);
                max = Math.max(max, increment(counts, key));
            }
            return Math.min(8, Math.max(0, max - 1));
        }

        private String unorderedPairKey(String left, String right) {
            return left.compareTo(right) <= 0 ? left + "|" + right : right + "|" + left;
        }

        /**
         * Stores and returns the new count, starting at 1 for an unseen key.
         */
        private int increment(Map<String, Integer> counts, String key) {
            Integer value = counts.get(key);
            int next = value == null ? 1 : value + 1;
            counts.put(key, next);
            return next;
        }

        /**
         * Each box goes both into the diagram-wide map and into the group. That is why layout
         * clears boxes first.
         */
        private Map<String, Box> createGroupBoxes(Group group, List<Concept> concepts) {
            Map<String, Box> groupBoxes = new LinkedHashMap<>();
            for (Concept concept : concepts) {
                Box box = createBox(concept);
                boxes.put(concept.qname, box);
                group.boxes.add(box);
                groupBoxes.put(concept.qname, box);
            }
            return groupBoxes;
        }

        /**
         * Uses only inheritance rules with both ends in the group; from is the child and to is the
         * parent. Roots are participants that never appear as a child. Children and roots are
         * sorted by local name ignoring case, so the trees are laid out in alphabetical order.
         */
        private InheritanceLayout inheritanceLayoutForGroup(Set<String> groupConcepts) {
            Map<String, List<String>> childrenByParent = new LinkedHashMap<>();
            Set<String> children = new HashSet<>();
            Set<String> participants = new HashSet<>();
            for (Rule rule : repository.rules) {
                if (!"INHERITANCE".equals(rule.mode)) continue;
                if (options.hideSemanticConceptInheritance && isSemanticConceptInheritance(rule)) continue;
                if (!groupConcepts.contains(rule.from) || !groupConcepts.contains(rule.to)) continue;
                addChild(childrenByParent, rule.to, rule.from);
                children.add(rule.from);
                participants.add(rule.to);
                participants.add(rule.from);
            }
            sortChildren(childrenByParent);
            List<String> roots = new ArrayList<>();
            for (String participant : participants) {
                if (!children.contains(participant)) roots.add(participant);
            }
            Collections.sort(roots, new Comparator<String>() {

                @Override
                public int compare(String left, String right) {
                    return localPart(left).compareToIgnoreCase(localPart(right));
                }
            });
            return new InheritanceLayout(childrenByParent, roots);
        }

        private void addChild(Map<String, List<String>> childrenByParent, String parent, String child) {
            List<String> children = childrenByParent.get(parent);
            if (children == null) {
                children = new ArrayList<>();
                childrenByParent.put(parent, children);
            }
            // Repeated rules for the same pair do not add a duplicate child.
            if (!children.contains(child)) children.add(child);
        }

        private void sortChildren(Map<String, List<String>> childrenByParent) {
            for (List<String> children : childrenByParent.values()) {
                Collections.sort(children, new Comparator<String>() {

                    @Override
                    public int compare(String left, String right) {
                        return localPart(left).compareToIgnoreCase(localPart(right));
                    }
                });
            }
        }

        /**
         * A leaf takes its box plus its hub gap on both sides and below. A parent takes the larger
         * of its own width and the children's total width with gaps, and its own height plus hub
         * gap, vertical gap and tallest child. For example, two 190×58 leaves with gap 64 give a
         * parent width of 444 and a height of 58+70+58 = 186.
         */
        private TreeSize measureTree(String qname, Map<String, List<String>> childrenByParent, Map<String, Box> groupBoxes, int treeHorizontalGap, int treeVerticalGap) {
            Box box = groupBoxes.get(qname);
            int hubGap = hubGap(box);
            List<String> children = childrenByParent.get(qname);
            if (children == null || children.isEmpty()) {
                return new TreeSize(box.width + hubGap * 2, box.height + hubGap);
            }
            int childrenWidth = 0;
            int childrenHeight = 0;
            for (String child : children) {
                TreeSize childSize = measureTree(child, childrenByParent, groupBoxes, treeHorizontalGap, treeVerticalGap);
                if (childrenWidth > 0) childrenWidth += treeHorizontalGap;
                childrenWidth += childSize.width;
                childrenHeight = Math.max(childrenHeight, childSize.height);
            }
            int width = Math.max(box.width + hubGap * 2, childrenWidth);
            int height = box.height + hubGap + treeVerticalGap + childrenHeight;
            return new TreeSize(width, height);
        }

        /**
         * Centres the box within treeWidth and the children's block below it. Continuing the
         * example: the parent sits at x (444−190)/2 = 127, and the children at x 0 and 254, y 128.
         * Relative equals absolute here because the group is at the origin during layout.
         */
        private void placeTree(String qname, Map<String, List<String>> childrenByParent, Map<String, Box> groupBoxes, int x, int y, int treeWidth, Set<String> placed, int treeHorizontalGap, int treeVerticalGap) {
            Box box = groupBoxes.get(qname);
            int hubGap = hubGap(box);
            box.x = x + (treeWidth - box.width) / 2;
            box.y = y;
            box.relativeX = box.x;
            box.relativeY = box.y;
            placed.add(qname);
            List<String> children = childrenByParent.get(qname);
            if (children == null || children.isEmpty()) return;
            int childrenWidth = 0;
            Map<String, TreeSize> childSizes = new LinkedHashMap<>();
            for (String child : children) {
                TreeSize childSize = measureTree(child, childrenByParent, groupBoxes, treeHorizontalGap, treeVerticalGap);
                childSizes.put(child, childSize);
                if (childrenWidth > 0) childrenWidth += treeHorizontalGap;
                childrenWidth += childSize.width;
            }
            int childX = x + (treeWidth - childrenWidth) / 2;
            int childY = y + box.height + hubGap + treeVerticalGap;
            for (String child : children) {
                TreeSize childSize = childSizes.get(child);
                placeTree(child, childrenByParent, groupBoxes, childX, childY, childSize.width, placed, treeHorizontalGap, treeVerticalGap);
                childX = childX + childSize.width + treeHorizontalGap;
            }
        }

        /**
         * Grid with one uniform cell width, the widest box plus its hub gaps (at least 190). Each
         * box is pushed right by its own hub gap. The return value is the rightmost box edge. For
         * example, with cells of 190 and a gap of 56, the columns start at x+0, x+246 and x+492.
         */
        private int layoutIsolatedBoxes(List<Box> boxesToPlace, int x, int y, int columns, int horizontalGap, int verticalGap) {
            int maxCellWidth = DEFAULT_CLASS_WIDTH;
            for (Box box : boxesToPlace) {
                maxCellWidth = Math.max(maxCellWidth, box.width + hubGap(box) * 2);
            }
            columns = Math.max(1, Math.min(columns, boxesToPlace.size()));
            int cursorX = x;
            int cursorY = y;
            int rowHeight = 0;
            int column = 0;
            int maxRight = cursorX;
            for (Box box : boxesToPlace) {
                int hubGap = hubGap(box);
                box.x = cursorX + hubGap;
                box.y = cursorY;
                box.relativeX = box.x;
                box.relativeY = box.y;
                rowHeight = Math.max(rowHeight, box.height + hubGap);
                maxRight = Math.max(maxRight, box.x + box.width);
                column++;
                if (column >= columns) {
                    column = 0;
                    cursorX = x;
                    cursorY = cursorY + rowHeight + verticalGap;
                    rowHeight = 0;
                } else {
                    cursorX = cursorX + maxCellWidth + horizontalGap + hubGap / 2;
                }
            }
            return maxRight;
        }

        // Extra space around concepts with many non-inheritance relations.
        private int hubGap(Box box) {
            // Hub gap grows 18 px per relation above 6: a degree of 7 gives 18, 10 gives 72, and
            // 16 or more is capped at 170.
            int degree = relationDegree(box.concept.qname);
            if (degree <= 6) return 0;
            return Math.min(170, (degree - 6) * 18);
        }

        /**
         * Counts repository rules, not visible ones, so duplicate rules and both directions of a
         * pair each add to the degree. Rules with an end that is not a known concept are skipped,
         * and a self loop adds 2.
         */
        private int relationDegree(String qname) {
            int degree = 0;
            for (Rule rule : repository.rules) {
                if ("INHERITANCE".equals(rule.mode)) continue;
                if (!repository.concepts.containsKey(rule.from) || !repository.concepts.containsKey(rule.to)) continue;
                if (options.hideSemanticConceptInheritance && isSemanticConceptInheritance(rule)) continue;
                if (qname.equals(rule.from)) degree++;
                if (qname.equals(rule.to)) degree++;
            }
            return degree;
        }

        /**
         * Width is 7 px per character of the longest text plus 48, kept within 190..290, so a
         * 30-character name gives 258. Height is 38 plus 14 per shown property, plus one extra
         * line when properties are cut off, and at least 58; 20 properties with the default limit
         * of 16 give 276.
         */
        private Box createBox(Concept concept) {
            Box box = new Box(concept);
            int maxCharacters = concept.name.length();
            if (options.showAttributes) {
                for (String property : concept.properties) maxCharacters = Math.max(maxCharacters, property.length());
            }
            box.width = Math.max(DEFAULT_CLASS_WIDTH, Math.min(290, 48 + maxCharacters * 7));
            int propertyCount = options.showAttributes ? Math.min(options.maxProperties, concept.properties.size()) : 0;
            box.height = 38 + propertyCount * PROPERTY_LINE;
            if (options.showAttributes && concept.properties.size() > propertyCount) box.height = box.height + PROPERTY_LINE;
            box.height = Math.max(58, box.height);
            return box;
        }

        /**
         * Keeps rules with boxes at both ends, drops hidden Semantic_Concept inheritance, removes
         * duplicates that share mode, type, label and ends, and copies each rule so merging never
         * changes repository rules. Many routing helpers call this again, so it depends on the
         * current boxes.
         */
        private List<Rule> visibleRules() {
            Map<String, Rule> byDirectedKey = new LinkedHashMap<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Rule rule : repository.rules) {
                if (!boxes.containsKey(rule.from) || !boxes.containsKey(rule.to)) continue;
                if (options.hideSemanticConceptInheritance && isSemanticConceptInheritance(rule)) continue;
                String key = directedRuleKey(rule);
                if (seen.add(key)) byDirectedKey.put(key, copyRule(rule));
            }
            return mergeBidirectionalRules(byDirectedKey);
        }

        /**
         * When A→B and B→A exist with the same mode, type and label, one copy marked bidirectional
         * replaces both, keeping the direction seen first. Inheritance rules and self loops are
         * never merged.
         */
        private List<Rule> mergeBidirectionalRules(Map<String, Rule> byDirectedKey) {
            List<Rule> result = new ArrayList<>();
            Set<String> consumed = new HashSet<>();
            for (Map.Entry<String, Rule> entry : byDirectedKey.entrySet()) {
                if (consumed.contains(entry.getKey())) continue;
                Rule rule = entry.getValue();
                if (canMergeBidirectional(rule)) {
                    String reverseKey = directedRuleKey(rule.relationType, rule.relationLabel, rule.to, rule.from, rule.mode);
                    Rule reverse = byDirectedKey.get(reverseKey);
                    if (reverse != null && !rule.from.equals(rule.to)) {
                        Rule merged = copyRule(rule);
                        merged.bidirectional = true;
                        result.add(merged);
                        consumed.add(entry.getKey());
                        consumed.add(reverseKey);
                        continue;
                    }
                }
                result.add(rule);
                consumed.add(entry.getKey());
            }
            return result;
        }

        private boolean canMergeBidirectional(Rule rule) {
            return !"INHERITANCE".equals(rule.mode);
        }

        private String directedRuleKey(Rule rule) {
            return directedRuleKey(rule.relationType, rule.relationLabel, rule.from, rule.to, rule.mode);
        }

        private String directedRuleKey(String relationType, String relationLabel, String from, String to, String mode) {
            // A null mode becomes "", so rules without a mode still form consistent keys.
            return nullSafe(mode) + "|" + relationType + "|" + relationLabel + "|" + from + "|" + to;
        }

        private Rule copyRule(Rule rule) {
            Rule copy = new Rule();
            copy.relationType = rule.relationType;
            copy.relationLabel = rule.relationLabel;
            copy.from = rule.from;
            copy.to = rule.to;
            copy.mode = rule.mode;
            copy.source = rule.source;
            copy.bidirectional = rule.bidirectional;
            return copy;
        }

        private String nullSafe(String value) {
            return value == null ? "" : value;
        }

        /**
         * Rules built by parseRule always have a non-blank relationType, so for them the text is
         * its local part; for example "ns#Has_Part" gives "has part". The other two branches apply
         * only to rules without one.
         */
        private String displayLabel(Rule rule) {
            if (!isBlank(rule.relationType)) return labelFromQName(rule.relationType);
            if (!isBlank(rule.relationLabel)) return rule.relationLabel;
            return localPart(rule.from) + " to " + localPart(rule.to);
        }

        private boolean isSemanticConceptInheritance(Rule rule) {
            if (!"INHERITANCE".equals(rule.mode)) return false;
            // Matches inheritance where either end's local name is exactly "Semantic_Concept";
            // these are skipped while the hide option is on.
            return "Semantic_Concept".equals(localPart(rule.from)) || "Semantic_Concept".equals(localPart(rule.to));
        }


        // Inheritance rules come first, the rest is ordered by route key.
        private List<Rule> orderedRulesForRouting(List<Rule> rules) {
            List<Rule> ordered = new ArrayList<>(rules);
            Collections.sort(ordered, new Comparator<Rule>() {
                @Override
                public int compare(Rule left, Rule right) {
                    boolean leftInheritance = "INHERITANCE".equals(left.mode);
                    boolean rightInheritance = "INHERITANCE".equals(right.mode);
                    if (leftInheritance != rightInheritance) {
                        return leftInheritance ? -1 : 1;
                    }
                    // Collections.sort is stable, so rules with equal route keys keep their
                    // visibleRules order.
                    return routeKey(left).compareTo(routeKey(right));
                }
            });
            return ordered;
        }

        private void renderPackageFrame(StringBuilder svg, PackageFrame frame) {
            renderPackageFrameShape(svg, frame);
            renderPackageFrameTitle(svg, frame);
        }

        /**
         * A transparent fill keeps the groups drawn inside the frame visible.
         */
        private void renderPackageFrameShape(StringBuilder svg, PackageFrame frame) {
            svg.append("<rect x=\"").append(frame.x)
               .append("\" y=\"").append(frame.y)
               .append("\" width=\"").append(frame.width)
               .append("\" height=\"").append(frame.height)
               .append("\" fill=\"#ffffff\" fill-opacity=\"0\"")
               .append(" stroke=\"#9a9a9a\" stroke-width=\"2\"/>\n");
        }

        /**
         * Title width is estimated at 9 px per character plus 22, at least 140; "MM COLLABORATIVE"
         * gives 166. titleBlocks repeats this formula so that routes avoid the title, and the two
         * must stay in step.
         */
        private void renderPackageFrameTitle(StringBuilder svg, PackageFrame frame) {
            int titleWidth = Math.max(140, frame.name.length() * 9 + 22);
            int titleX = frame.x + frame.width / 2 - titleWidth / 2;
            svg.append("<rect x=\"").append(titleX)
               .append("\" y=\"").append(frame.y + 5)
               .append("\" width=\"").append(titleWidth)
               .append("\" height=\"22\" fill=\"#fff\" fill-opacity=\"0.94\"/>\n");
            svg.append("<text x=\"").append(frame.x + frame.width / 2)
               .append("\" y=\"").append(frame.y + 22)
               .append("\" text-anchor=\"middle\" font-family=\"Arial, sans-serif\" font-size=\"14\" font-weight=\"700\" fill=\"")
               .append(frame.color)
               .append("\">")
               .append(escape(frame.name))
               .append("</text>\n");
        }

        private void renderGroup(StringBuilder svg, Group group) {
            renderGroupShape(svg, group);
            renderGroupTitle(svg, group);
        }

        private void renderGroupShape(StringBuilder svg, Group group) {
            svg.append("<rect x=\"").append(group.x)
               .append("\" y=\"").append(group.y)
               .append("\" width=\"").append(group.width)
               .append("\" height=\"").append(group.height)
               .append("\" fill=\"#f8f8f8\" stroke=\"#9a9a9a\" stroke-width=\"2\"/>\n");
        }

        /**
         * Title width is 8 px per character plus 20, at least 110, the same formula titleBlocks
         * uses. The filled rectangle hides connector lines that pass under the title.
         */
        private void renderGroupTitle(StringBuilder svg, Group group) {
            int titleWidth = Math.max(110, group.name.length() * 8 + 20);
            int titleX = group.x + group.width / 2 - titleWidth / 2;
            svg.append("<rect x=\"").append(titleX)
               .append("\" y=\"").append(group.y + 4)
               .append("\" width=\"").append(titleWidth)
               .append("\" height=\"20\" fill=\"#f8f8f8\" fill-opacity=\"0.96\"/>\n");
            svg.append("<text x=\"").append(group.x + group.width / 2)
               .append("\" y=\"").append(group.y + 20)
               .append("\" text-anchor=\"middle\" font-family=\"Arial, sans-serif\" font-size=\"13\" font-weight=\"700\" fill=\"")
               .append(group.color)
               .append("\">")
               .append(escape(group.name))
               .append("</text>\n");
        }

        /**
         * Writes a shadow offset 5 px, the framed box in its group colour, the header divider and
         * the title. Property lines start 15 px under the divider, are cut to 34 characters and
         * stop at the property limit with a "...N more" line.
         */
        private void renderBox(StringBuilder svg, Box box) {
            String color = colorForConcept(box.concept);
            svg.append("<g>\n");
            svg.append("<rect x=\"").append(box.x + 5)
               .append("\" y=\"").append(box.y + 5)
               .append("\" width=\"").append(box.width)
               .append("\" height=\"").append(box.height)
               .append("\" fill=\"#bfbfbf\" opacity=\"0.55\"/>\n");
            svg.append("<rect x=\"").append(box.x)
               .append("\" y=\"").append(box.y)
               .append("\" width=\"").append(box.width)
               .append("\" height=\"").append(box.height)
               .append("\" fill=\"#fff\" stroke=\"")
               .append(color)
               .append("\" stroke-width=\"2\"/>\n");
            svg.append("<line x1=\"").append(box.x)
               .append("\" y1=\"").append(box.y + CLASS_HEADER)
               .append("\" x2=\"").append(box.x + box.width)
               .append("\" y2=\"").append(box.y + CLASS_HEADER)
               .append("\" stroke=\"").append(color)
               .append("\" stroke-width=\"2\"/>\n");
            // The angle brackets are written as entities because the text goes into XML.
            String title = box.concept.abstractConcept ? "&lt;&lt; " + escape(box.concept.name) + " &gt;&gt;" : escape(box.concept.name);
            svg.append("<text x=\"").append(box.x + box.width / 2)
               .append("\" y=\"").append(box.y + 17)
               .append("\" text-anchor=\"middle\" font-family=\"Arial, sans-serif\" font-size=\"12\" fill=\"#111\">")
               .append(title)
               .append("</text>\n");

            int y = box.y + CLASS_HEADER + 15;
            int count = 0;
            if (options.showAttributes) {
                for (String property : box.concept.properties) {
                    if (count >= options.maxProperties) {
                        break;
                    }
                    svg.append("<text x=\"").append(box.x + 6)
                       .append("\" y=\"").append(y)
                       .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"#111\">")
                       .append(escape(shorten(property, 34)))
                       .append("</text>\n");
                    y += PROPERTY_LINE;
                    count++;
                }
                if (box.concept.properties.size() > count) {
                    svg.append("<text x=\"").append(box.x + 6)
                       .append("\" y=\"").append(y)
                       .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"#666\">...")
                       .append(box.concept.properties.size() - count)
                       .append(" more</text>\n");
                }
            }
            svg.append("</g>\n");
        }

        /**
         * Each association colour gets two markers: an end arrow and a reversed start arrow used
         * for bidirectional rules. Inheritance uses the single hollow "inherit" marker.
         */
        private void renderMarkerDefinitions(StringBuilder svg, List<Rule> rules) {
            Set<String> associationColors = new LinkedHashSet<>();
            for (Rule rule : rules) {
                if (!"INHERITANCE".equals(rule.mode)) {
                    associationColors.add(colorForRule(rule));
                }
            }
            svg.append("<defs>");
            for (String color : associationColors) {
                svg.append("<marker id=\"").append(markerIdForColor(color)).append("\" markerWidth=\"10\" markerHeight=\"8\"")
                   .append(" refX=\"9\" refY=\"4\" orient=\"auto\">")
                   .append("<path d=\"M0,0 L10,4 L0,8 z\" fill=\"").append(color).append("\" stroke=\"").append(color).append("\" stroke-width=\"1\"/>")
                   .append("</marker>");
                svg.append("<marker id=\"").append(startMarkerIdForColor(color)).append("\" markerWidth=\"10\" markerHeight=\"8\"")
                   .append(" refX=\"1\" refY=\"4\" orient=\"auto\">")
                   .append("<path d=\"M10,0 L0,4 L10,8 z\" fill=\"").append(color).append("\" stroke=\"").append(color).append("\" stroke-width=\"1\"/>")
                   .append("</marker>");
            }
            svg.append("<marker id=\"inherit\" markerWidth=\"12\" markerHeight=\"10\" refX=\"11\" refY=\"5\" orient=\"auto\">")
               .append("<path d=\"M0,0 L12,5 L0,10 z\" fill=\"#fff\" stroke=\"#555\" stroke-width=\"1.4\"/>")
               .append("</marker></defs>\n");
        }

        private void drawPackageFrame(Graphics2D graphics, PackageFrame frame) {
            drawPackageFrameShape(graphics, frame);
            drawPackageFrameTitle(graphics, frame);
        }

        private void drawPackageFrameShape(Graphics2D graphics, PackageFrame frame) {
            graphics.setColor(new Color(154, 154, 154));
            graphics.setStroke(new BasicStroke(2.0f));
            graphics.drawRect(frame.x, frame.y, frame.width, frame.height);
        }

        private void drawPackageFrameTitle(Graphics2D graphics, PackageFrame frame) {
            graphics.setFont(new Font("Arial", Font.BOLD, 14));
            int titleWidth = Math.max(140, graphics.getFontMetrics().stringWidth(frame.name) + 22);
            graphics.setColor(new Color(255, 255, 255, 240));
            graphics.fillRect(frame.x + frame.width / 2 - titleWidth / 2, frame.y + 5, titleWidth, 22);
            graphics.setColor(parseColor(frame.color, Color.DARK_GRAY));
            drawCenteredString(graphics, frame.name, frame.x + frame.width / 2, frame.y + 22);
        }

        /**
         * Inheritance is dashed 5/4 with the "inherit" marker. Bundled inheritance gets no end
         * marker because the trunk carries it. The display label is also written to a data-label
         * attribute, escaped because it sits inside quotes.
         */
        private void renderRulePath(StringBuilder svg, Rule rule, List<Point> route, List<RoutedRoute> renderedRoutes, boolean bundledInheritance) {
            String color = colorForRule(rule);
            String dash = "INHERITANCE".equals(rule.mode) ? " stroke-dasharray=\"5,4\"" : "";
            String marker = "INHERITANCE".equals(rule.mode) ? "inherit" : markerIdForColor(color);
            String startMarker = (rule.bidirectional && !"INHERITANCE".equals(rule.mode))
                    ? " marker-start=\"url(#" + startMarkerIdForColor(color) + ")\""
                    : "";
            String markerEnd = bundledInheritance ? "" : " marker-end=\"url(#" + marker + ")\"";
            svg.append("<path d=\"").append(svgPath(rule, route, renderedRoutes))
               .append("\" fill=\"none\" stroke=\"")
               .append(color)
               .append("\" stroke-width=\"1.5\" opacity=\"0.86\" data-label=\"")
               .append(escape(displayLabel(rule)))
               .append("\"")
               .append(dash)
               .append(markerEnd)
               .append(startMarker)
               .append("/>\n");
        }

        /**
         * A straight dashed segment from the bus point up to the parent's bottom centre, ending in
         * the inheritance marker.
         */
        private void renderInheritanceTrunk(StringBuilder svg, InheritanceBundle bundle) {
            svg.append("<path d=\"M").append(bundle.busPoint.x).append(' ').append(bundle.busPoint.y)
               .append(" L").append(bundle.parentPoint.x).append(' ').append(bundle.parentPoint.y)
               .append("\" fill=\"none\" stroke=\"#555555\" stroke-width=\"1.5\" opacity=\"0.86\" stroke-dasharray=\"5,4\" marker-end=\"url(#inherit)\"/>\n");
        }

        /**
         * Arrowheads are drawn as polygons after the boxes so they stay on top. They are skipped
         * for bundled routes and for routes with fewer than two points.
         */
        private void renderRuleArrowheads(StringBuilder svg, Rule rule, List<Point> route, boolean bundledInheritance) {
            if (route == null || route.size() < 2 || bundledInheritance) {
                return;
            }
            String color = colorForRule(rule);
            boolean inheritance = "INHERITANCE".equals(rule.mode);
            renderArrowPolygon(svg, endArrowVector(rule, route), color, inheritance);
            if (rule.bidirectional && !inheritance) {
                renderArrowPolygon(svg, startArrowVector(rule, route), color, false);
            }
        }

        private void renderInheritanceTrunkArrowhead(StringBuilder svg, InheritanceBundle bundle) {
            renderArrowPolygon(svg, new ArrowVector(bundle.busPoint, bundle.parentPoint), "#555555", true);
        }

        /**
         * A hollow head gets a white fill and a stroke in the rule colour; otherwise both use the
         * colour.
         */
        private void renderArrowPolygon(StringBuilder svg, ArrowVector arrow, String color, boolean hollow) {
            ArrowHead head = arrowHead(arrow.from.x, arrow.from.y, arrow.to.x, arrow.to.y, hollow);
            svg.append("<polygon points=\"")
               .append(head.tip.x).append(',').append(head.tip.y).append(' ')
               .append(head.left.x).append(',').append(head.left.y).append(' ')
               .append(head.right.x).append(',').append(head.right.y)
               .append("\" fill=\"").append(hollow ? "#fff" : color).append("\" stroke=\"").append(color).append("\" stroke-width=\"1.2\"/>\n");
        }

        /**
         * No text is drawn when no block is found. A vertical block rotates the text by −90° about
         * its anchor. Each placed block is added to usedLabels so later labels avoid it.
         */
        private void renderRuleLabel(StringBuilder svg, Rule rule, List<Point> route, Collection<List<Point>> allRoutes, List<LabelBlock> usedLabels) {
            String color = colorForRule(rule);
            String label = displayLabel(rule);
            LabelBlock labelBlock = labelBlockForRoute(rule, route, label, allRoutes, usedLabels);
            if (labelBlock == null) {
                return;
            }
            usedLabels.add(labelBlock);
            svg.append("<rect x=\"").append(labelBlock.x)
               .append("\" y=\"").append(labelBlock.y)
               .append("\" width=\"").append(labelBlock.width)
               .append("\" height=\"").append(labelBlock.height)
               .append("\" fill=\"#fff\" fill-opacity=\"0.94\" stroke=\"").append(color).append("\" stroke-width=\"1\"/>\n");
            svg.append("<text x=\"").append(labelBlock.textX)
               .append("\" y=\"").append(labelBlock.textY)
               .append("\" font-family=\"Arial, sans-serif\" font-size=\"10\" fill=\"").append(color).append("\"");
            if (labelBlock.vertical) {
                svg.append(" transform=\"rotate(-90 ").append(labelBlock.textX).append(' ').append(labelBlock.textY).append(")\"");
            }
            svg.append(">").append(escape(label)).append("</text>\n");
        }

        private void drawGroup(Graphics2D graphics, Group group) {
            drawGroupShape(graphics, group);
            drawGroupTitle(graphics, group);
        }

        /**
         * Draws the PNG counterpart of renderGroupShape: a filled background followed by a 2 px
         * outline.
         */
        private void drawGroupShape(Graphics2D graphics, Group group) {
            graphics.setColor(new Color(248, 248, 248));
            graphics.fillRect(group.x, group.y, group.width, group.height);
            graphics.setColor(new Color(154, 154, 154));
            graphics.setStroke(new BasicStroke(2.0f));
            graphics.drawRect(group.x, group.y, group.width, group.height);
        }

        /**
         * Unlike the SVG version, the title width comes from real font metrics, while titleBlocks
         * still uses the character estimate.
         */
        private void drawGroupTitle(Graphics2D graphics, Group group) {
            graphics.setFont(new Font("Arial", Font.BOLD, 13));
            int titleWidth = Math.max(110, graphics.getFontMetrics().stringWidth(group.name) + 20);
            graphics.setColor(new Color(248, 248, 248, 245));
            graphics.fillRect(group.x + group.width / 2 - titleWidth / 2, group.y + 4, titleWidth, 20);
            graphics.setColor(parseColor(group.color, Color.BLACK));
            drawCenteredString(graphics, group.name, group.x + group.width / 2, group.y + 20);
        }

        /**
         * PNG counterpart of renderBox. An unparsable concept colour falls back to black, and the
         * shadow uses alpha 140.
         */
        private void drawBox(Graphics2D graphics, Box box) {
            Color color = parseColor(colorForConcept(box.concept), Color.BLACK);
            graphics.setColor(new Color(191, 191, 191, 140));
            graphics.fillRect(box.x + 5, box.y + 5, box.width, box.height);
            graphics.setColor(Color.WHITE);
            graphics.fillRect(box.x, box.y, box.width, box.height);
            graphics.setColor(color);
            graphics.setStroke(new BasicStroke(2.0f));
            graphics.drawRect(box.x, box.y, box.width, box.height);
            graphics.drawLine(box.x, box.y + CLASS_HEADER, box.x + box.width, box.y + CLASS_HEADER);

            graphics.setColor(Color.BLACK);
            graphics.setFont(new Font("Arial", Font.PLAIN, 12));
            String title = box.concept.abstractConcept ? "<< " + box.concept.name + " >>" : box.concept.name;
            drawCenteredString(graphics, title, box.x + box.width / 2, box.y + 17);

            graphics.setFont(new Font("Arial", Font.PLAIN, 11));
            int y = box.y + CLASS_HEADER + 15;
            int count = 0;
            if (options.showAttributes) {
                for (String property : box.concept.properties) {
                    if (count >= options.maxProperties) {
                        break;
                    }
                    graphics.drawString(shorten(property, 34), box.x + 6, y);
                    y += PROPERTY_LINE;
                    count++;
                }
                if (box.concept.properties.size() > count) {
                    graphics.setColor(Color.DARK_GRAY);
                    graphics.drawString("..." + (box.concept.properties.size() - count) + " more", box.x + 6, y);
                }
            }
        }

        /**
         * Degenerate routes draw nothing. Colour alpha is 220. Inheritance uses the dashed stroke.
         * Non-inheritance routes with a bend are drawn with rounded corners, and others as
         * straight segments.
         */
        private void drawRule(Graphics2D graphics, Rule rule, List<Point> route, boolean bundledInheritance) {
            if (route == null || route.size() < 2) {
                return;
            }
            Color color = parseColor(colorForRule(rule), Color.GRAY);
            graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 220));
            if ("INHERITANCE".equals(rule.mode)) {
                graphics.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{5.0f, 4.0f}, 0.0f));
            } else {
                graphics.setStroke(new BasicStroke(1.5f));
            }
            if (curvedRoute(rule, route)) {
                drawCurvedRoute(graphics, route);
            } else {
                for (int i = 0; i < route.size() - 1; i++) {
                    Point start = route.get(i);
                    Point end = route.get(i + 1);
                    graphics.drawLine(start.x, start.y, end.x, end.y);
                }
            }
            if (!bundledInheritance) {
                ArrowVector arrow = endArrowVector(rule, route);
                drawArrow(graphics, arrow.from.x, arrow.from.y, arrow.to.x, arrow.to.y, "INHERITANCE".equals(rule.mode));
            }
            if (rule.bidirectional && !"INHERITANCE".equals(rule.mode)) {
                ArrowVector arrow = startArrowVector(rule, route);
                drawArrow(graphics, arrow.from.x, arrow.from.y, arrow.to.x, arrow.to.y, false);
            }
        }


	/**
	 * Dashed line from the bus point to the parent's bottom centre, with a hollow head at the
	 * parent.
	 */
	private void drawInheritanceTrunk(Graphics2D graphics, InheritanceBundle bundle) {
			graphics.setColor(new Color(85, 85, 85, 220));
			graphics.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] { 5.0f, 4.0f }, 0.0f));
			graphics.drawLine(bundle.busPoint.x, bundle.busPoint.y, bundle.parentPoint.x, bundle.parentPoint.y);
			drawArrow(graphics, bundle.busPoint.x, bundle.busPoint.y, bundle.parentPoint.x, bundle.parentPoint.y, true);
		}

	/**
	 * Redraws arrowheads after the boxes so box fills do not hide them; bundled inheritance is
	 * skipped because the trunk carries the head.
	 */
	private void drawRuleArrowheads(Graphics2D graphics, Rule rule, List<Point> route, boolean bundledInheritance) {
			if (route == null || route.size() < 2 || bundledInheritance) {
				return;
			}
			Color color = parseColor(colorForRule(rule), Color.GRAY);
			graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
			ArrowVector end = endArrowVector(rule, route);
			drawArrow(graphics, end.from.x, end.from.y, end.to.x, end.to.y, "INHERITANCE".equals(rule.mode));
			if (rule.bidirectional && !"INHERITANCE".equals(rule.mode)) {
				ArrowVector start = startArrowVector(rule, route);
				drawArrow(graphics, start.from.x, start.from.y, start.to.x, start.to.y, false);
			}
		}

	private void drawInheritanceTrunkArrowhead(Graphics2D graphics, InheritanceBundle bundle) {
			graphics.setColor(new Color(85, 85, 85, 230));
			drawArrow(graphics, bundle.busPoint.x, bundle.busPoint.y, bundle.parentPoint.x, bundle.parentPoint.y, true);
		}

	/**
	 * The font is set before placement. The label rectangle is filled and outlined, and vertical
	 * text is drawn under a −90° rotation that is then undone by restoring the saved transform.
	 */
	private void drawRuleLabel(Graphics2D graphics, Rule rule, List<Point> route, Collection<List<Point>> allRoutes, List<LabelBlock> usedLabels) {
			String label = displayLabel(rule);
			graphics.setFont(new Font("Arial", Font.PLAIN, 10));
			LabelBlock labelBlock = labelBlockForRoute(rule, route, label, allRoutes, usedLabels);
			if (labelBlock == null) {
				return;
			}
			usedLabels.add(labelBlock);
			Color color = parseColor(colorForRule(rule), Color.GRAY);
			graphics.setColor(new Color(255, 255, 255, 235));
			graphics.fillRect(labelBlock.x, labelBlock.y, labelBlock.width, labelBlock.height);
			graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
			graphics.setStroke(new BasicStroke(1.0f));
			graphics.drawRect(labelBlock.x, labelBlock.y, labelBlock.width, labelBlock.height);
			if (labelBlock.vertical) {
				AffineTransform oldTransform = graphics.getTransform();
				graphics.rotate(-Math.PI / 2.0d, labelBlock.textX, labelBlock.textY);
				graphics.drawString(label, labelBlock.textX, labelBlock.textY);
				graphics.setTransform(oldTransform);
			} else {
				graphics.drawString(label, labelBlock.textX, labelBlock.textY);
			}
		}

	private List<Point> routeForRule(Rule rule) {
			return routeForRule(rule, Collections.<RoutedRoute>emptyList());
		}

	private List<Point> routeForRule(Rule rule, Collection<RoutedRoute> previousRoutes) {
			return routeForRule(rule, previousRoutes, new HashMap<String, List<AnchorUse>>());
		}

	/**
	 * Each rule is first routed against the routes and anchors of the rules before it. Then all
	 * routes are relaxed against each other, rules sharing a source and label are merged into one
	 * trunk, routes are spaced apart, and box or title crossings are repaired last. Both ends of
	 * each route are remembered per concept so later rules pick other anchor slots.
	 */
	private Map<String, List<Point>> routesFor(List<Rule> rules) {
			Map<String, List<Point>> result = new LinkedHashMap<>();
			List<RoutedRoute> previousRoutes = new ArrayList<>();
			Map<String, List<AnchorUse>> usedAnchorsByConcept = new HashMap<String, List<AnchorUse>>();
			for (Rule rule : rules) {
				List<Point> route = routeForRule(rule, previousRoutes, usedAnchorsByConcept);
				route = normalizeRoute(rule, route);
				result.put(routeKey(rule), route);
				previousRoutes.add(new RoutedRoute(rule, route));
				rememberAnchor(usedAnchorsByConcept, rule.from, route.get(0),rule);
				rememberAnchor(usedAnchorsByConcept, rule.to, route.get(route.size() - 1),rule);
			}
			// Anchors recorded in the first pass stay in the map. A rule's own earlier anchors
			// carry its label, and isAssociationAnchorFree lets a rule reuse anchors with its
			// label.
			relaxRoutesGlobally(rules, result, usedAnchorsByConcept);
			applySharedSourceSplits(rules, result);
			spaceRoutesAfterSplits(rules, result);
			repairRoutesAroundBlocks(rules, result);
			return result;
		}

	/**
	 * Reroutes each association against every other current route, not only earlier ones, so the
	 * result no longer depends only on the first rule order. Inheritance rules and self loops keep
	 * their first route.
	 */
	private void relaxRoutesGlobally(List<Rule> rules, Map<String, List<Point>> result, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			for (int pass = 0; pass < ROUTE_RELAXATION_PASSES; pass++) {
				boolean changed = false;
				for (Rule rule : rules) {
					if ("INHERITANCE".equals(rule.mode) || rule.from.equals(rule.to)) {
						continue;
					}
					List<RoutedRoute> others = new ArrayList<>(rules.size());
					for (Rule other : rules) {
						if (other == rule) {
							continue;
						}
						List<Point> otherRoute = result.get(routeKey(other));
						if (otherRoute != null) {
							others.add(new RoutedRoute(other, otherRoute));
						}
					}
					List<Point> route = routeForRule(rule, others, usedAnchorsByConcept);
					route = normalizeRoute(rule, route);
					if (!routeEquals(route, result.get(routeKey(rule)))) {
						changed = true;
					}
					result.put(routeKey(rule), route);
				}
				// Stops as soon as a full pass changes no route.
				if (!changed) {
					break;
				}
			}
		}

	/**
	 * Compares point coordinates one by one, because Point does not override equals.
	 */
	private boolean routeEquals(List<Point> a, List<Point> b) {
			if (a == b) {
				return true;
			}
			if (a == null || b == null || a.size() != b.size()) {
				return false;
			}
			for (int i = 0; i < a.size(); i++) {
				if (a.get(i).x != b.get(i).x || a.get(i).y != b.get(i).y) {
					return false;
				}
			}
			return true;
		}

	/**
	 * Up to 4 passes. Only routes that still cross a padded box or a title are repaired, and they
	 * are repaired with no previous routes, so overlaps with other routes are not considered here.
	 */
	private void repairRoutesAroundBlocks(List<Rule> rules, Map<String, List<Point>> routes) {
			for (int pass = 0; pass < 4; pass++) {
				boolean changed = false;
				for (Rule rule : rules) {
					if ("INHERITANCE".equals(rule.mode) || rule.from.equals(rule.to)) {
						continue;
					}
					List<Point> route = routes.get(routeKey(rule));
					if (route == null) {
						continue;
					}
					Box from = boxes.get(rule.from);
					Box to = boxes.get(rule.to);
					if (firstBlockingSegment(route, from, to) == null) {
						continue;
					}
					List<Point> repaired = repairRouteAroundBlocks(rule, route, from, to, Collections.<RoutedRoute>emptyList());
					repaired = normalizeRoute(rule, repaired);
					routes.put(routeKey(rule), repaired);
					changed = true;
				}
				if (!changed) {
					return;
				}
			}
		}

	/**
	 * Association rules are grouped by source concept and relation label. Every rule in a group of
	 * two or more restarts at the first rule's start anchor, leaves the box along the same short
	 * trunk and branches off at a split point.
	 */
	private void applySharedSourceSplits(List<Rule> rules, Map<String, List<Point>> routes) {
			Map<String, List<Rule>> grouped = new LinkedHashMap<>();
			for (Rule rule : rules) {
				if ("INHERITANCE".equals(rule.mode) || rule.from.equals(rule.to)) {
					continue;
				}
				String key = sharedSourceKey(rule);
				List<Rule> group = grouped.get(key);
				if (group == null) {
					group = new ArrayList<>();
					grouped.put(key, group);
				}
				group.add(rule);
			}

			for (List<Rule> group : grouped.values()) {
				if (group.size() < 2) {
					continue;
				}
				Rule first = group.get(0);
				Box source = boxes.get(first.from);
				List<Point> firstRoute = routes.get(routeKey(first));
				if (source == null || firstRoute == null || firstRoute.size() < 2) {
					continue;
				}
				Point sharedStart = firstRoute.get(0);
				Point sharedOut = outsidePoint(sharedStart, source);
				Point splitPoint = splitPoint(sharedStart, sharedOut);

				for (Rule rule : group) {
					List<Point> route = routes.get(routeKey(rule));
					if (route == null || route.size() < 2) {
						continue;
					}
					List<Point> sharedRoute = routeFromSharedSplit(rule, route, sharedStart, sharedOut, splitPoint);
					routes.put(routeKey(rule), normalizeRoute(rule, sharedRoute));
				}
			}
		}

	private String sharedSourceKey(Rule rule) {
			return rule.from + "|" + nullSafe(rule.relationLabel);
		}

	/**
	 * Continues 36 px further in the trunk's direction. For example, start (500,200) and out
	 * (518,200) give the split point (554,200).
	 */
	private Point splitPoint(Point sharedStart, Point sharedOut) {
			int dx = Integer.compare(sharedOut.x, sharedStart.x);
			int dy = Integer.compare(sharedOut.y, sharedStart.y);
			return new Point(sharedOut.x + dx * 18 * 2, sharedOut.y + dy * 18 * 2);
		}

	/**
	 * Builds trunk start, out point and split point, then at most one elbow toward the first old
	 * route point more than 36 px from the split, then the rest of the old route. indexOf and
	 * contains match the same Point instance, which holds here because branchTarget is taken from
	 * the route itself.
	 */
	private List<Point> routeFromSharedSplit(Rule rule, List<Point> route, Point sharedStart, Point sharedOut, Point splitPoint) {
			List<Point> result = new ArrayList<>();
			result.add(sharedStart);
			result.add(sharedOut);
			result.add(splitPoint);
			Point branchTarget = firstBranchTarget(route, splitPoint);
			if (splitPoint.x != branchTarget.x && splitPoint.y != branchTarget.y) {
				result.add(new Point(splitPoint.x, branchTarget.y));
			}
			for (int i = route.indexOf(branchTarget); i < route.size(); i++) {
				if (i >= 0) {
					result.add(route.get(i));
				}
			}
			if (!result.contains(route.get(route.size() - 1))) {
				result.add(route.get(route.size() - 1));
			}
			return compactRoute(result);
		}

	/**
	 * Skips the first and last points. Falls back to the route's end when every inner point lies
	 * within 36 px (Manhattan) of the split.
	 */
	private Point firstBranchTarget(List<Point> route, Point splitPoint) {
			for (int i = 1; i < route.size() - 1; i++) {
				Point point = route.get(i);
				if (Math.abs(point.x - splitPoint.x) + Math.abs(point.y - splitPoint.y) > 36) {
					return point;
				}
			}
			return route.get(route.size() - 1);
		}

	private Map<String, List<Point>> labelRoutesFor(List<Rule> rules, Map<String, List<Point>> routes) {
			Map<String, List<Point>> result = new HashMap<>();
			for (Rule rule : rules) {
				List<Point> route = routes.get(routeKey(rule));
				if (route != null) {
					result.put(routeKey(rule), route);
				}
			}
			return result;
		}

	private boolean shouldRenderRelationLabel(Rule rule, List<Rule> rules, Set<String> renderedSharedLabels) {
			return true;
		}

	private int sharedSourceGroupSize(Rule reference, List<Rule> rules) {
			int count = 0;
			String key = sharedSourceKey(reference);
			for (Rule rule : rules) {
				if ("INHERITANCE".equals(rule.mode) || rule.from.equals(rule.to)) {
					continue;
				}
				if (key.equals(sharedSourceKey(rule))) {
					count++;
				}
			}
			return count;
		}

	/**
	 * Seven fixed passes. Each pass rebuilds previousRoutes in rule order, so every association is
	 * nudged away from the routes before it. Inheritance routes and self loops are added as
	 * obstacles unchanged.
	 */
	private void spaceRoutesAfterSplits(List<Rule> rules, Map<String, List<Point>> routes) {
			for (int pass = 0; pass < 7; pass++) {
				List<RoutedRoute> previousRoutes = new ArrayList<>();
				for (Rule rule : rules) {
					List<Point> route = routes.get(routeKey(rule));
					if (route == null) {
						continue;
					}
					if (!"INHERITANCE".equals(rule.mode) && !rule.from.equals(rule.to)) {
						Box from = boxes.get(rule.from);
						Box to = boxes.get(rule.to);
						route = spaceRouteFromPrevious(rule, route, from, to, previousRoutes);
						route = normalizeRoute(rule, route);
						routes.put(routeKey(rule), route);
					}
					previousRoutes.add(new RoutedRoute(rule, route));
				}
			}
		}

	/**
	 * For a parent with two or more inheritance children, the bus line lies halfway between the
	 * parent's bottom and the highest child start, and at least 18 px below the parent. Each child
	 * route becomes its start, straight to the bus, then along the bus to the parent's centre x.
	 * For example, parent bottom 300 and top child at 420 give a bus at 360.
	 */
	private Map<String, InheritanceBundle> bundledInheritanceRoutes(List<Rule> rules, Map<String, List<Point>> routes) {
			Map<String, List<Rule>> byParent = new LinkedHashMap<>();
			for (Rule rule : rules) {
				if (!"INHERITANCE".equals(rule.mode)) {
					continue;
				}
				List<Rule> children = byParent.get(rule.to);
				if (children == null) {
					children = new ArrayList<>();
					byParent.put(rule.to, children);
				}
				children.add(rule);
			}

			Map<String, InheritanceBundle> result = new LinkedHashMap<>();
			for (Map.Entry<String, List<Rule>> entry : byParent.entrySet()) {
				if (entry.getValue().size() < 2) {
					continue;
				}
				Box parent = boxes.get(entry.getKey());
				if (parent == null) {
					continue;
				}

				int minChildY = Integer.MAX_VALUE;
				for (Rule rule : entry.getValue()) {
					List<Point> route = routes.get(routeKey(rule));
					if (route != null && !route.isEmpty()) {
						minChildY = Math.min(minChildY, route.get(0).y);
					}
				}

				Point parentPoint = new Point(parent.centerX(), parent.y + parent.height);
				int busY = parentPoint.y + Math.max(18, (minChildY - parentPoint.y) / 2);
				// The fallback 26 px below the parent applies when no child route was found, since
				// minChildY then remains Integer.MAX_VALUE.
				if (minChildY == Integer.MAX_VALUE || busY <= parentPoint.y) {
					busY = parent.y + parent.height + 26;
				}
				Point busPoint = new Point(parentPoint.x, busY);
				InheritanceBundle bundle = new InheritanceBundle(parentPoint, busPoint);

				for (Rule rule : entry.getValue()) {
					List<Point> route = routes.get(routeKey(rule));
					if (route == null || route.isEmpty()) {
						continue;
					}
					Point start = route.get(0);
					// points() drops the repeated point when a child start already lies on the bus
					// or the parent centre line.
					List<Point> bundledRoute = points(start, new Point(start.x, busY), busPoint);
					routes.put(routeKey(rule), bundledRoute);
					result.put(routeKey(rule), bundle);
				}
			}
			return result;
		}

	/**
	 * The HashSet compares by identity since InheritanceBundle does not override equals, which
	 * matches how one instance is shared per parent.
	 */
	private List<InheritanceBundle> uniqueBundles(Map<String, InheritanceBundle> bundlesByRoute) {
			List<InheritanceBundle> result = new ArrayList<>();
			Set<InheritanceBundle> seen = new HashSet<>();
			for (InheritanceBundle bundle : bundlesByRoute.values()) {
				if (seen.add(bundle)) {
					result.add(bundle);
				}
			}
			return result;
		}

	/**
	 * Key of the routes map. It includes the bidirectional flag, so a merged rule does not take
	 * the key of a single-direction rule with the same ends.
	 */
	private String routeKey(Rule rule) {
			return rule.relationType + "|" + rule.from + "|" + rule.to + "|" + rule.mode + "|" + rule.bidirectional;
		}

	/**
	 * Self loops are checked before the mode, so an inheritance rule from a concept to itself is
	 * also drawn as a loop.
	 */
	private List<Point> routeForRule(Rule rule, Collection<RoutedRoute> previousRoutes, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			Box from = boxes.get(rule.from);
			Box to = boxes.get(rule.to);
			if (rule.from.equals(rule.to)) {
				return selfRoute(rule, from, usedAnchorsByConcept);
			}
			if ("INHERITANCE".equals(rule.mode)) {
				return inheritanceRoute(rule, from, to, usedAnchorsByConcept);
			}
			return associationRoute(rule, from, to, previousRoutes, usedAnchorsByConcept);
		}

	private void rememberAnchor(Map<String, List<AnchorUse>> usedAnchorsByConcept, String concept, Point anchor, Rule rule) {
			List<AnchorUse> anchors = usedAnchorsByConcept.get(concept);
			if (anchors == null) {
				anchors = new ArrayList<>();
				usedAnchorsByConcept.put(concept, anchors);
			}
			// Records the anchor under the rule's display label, so later rules with the same
			// label may share it.
			anchors.add(new AnchorUse(anchor, displayLabel(rule)));
		}

	/**
	 * Leaves from the right side, runs out by lane px, then above the box and back down to a top
	 * anchor. The lane is 34, 52 or 70 depending on the type hash, so a box at x 100 with width
	 * 190 and lane 34 turns at x 324. The start is added to a local list so the end anchor is
	 * picked apart from it.
	 */
	private List<Point> selfRoute(Rule rule, Box box, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			int lane = 34 + Math.abs(rule.relationType.hashCode() % 3) * LINK_SPACING;
			List<AnchorUse> usedAnchors = new ArrayList<>();
			List<AnchorUse> existing = usedAnchorsByConcept.get(box.concept.qname);
			if (existing != null) {
				usedAnchors.addAll(existing);
			}
			Point start = availableAnchor(box, Side.RIGHT, usedAnchors, rule);
			usedAnchors.add(new AnchorUse(start, "__self-loop-start__"));
			Point end = availableAnchor(box, Side.TOP, usedAnchors, rule);
			int right = box.x + box.width + lane;
			int top = routeY(box.y - lane);
			List<Point> route = points(start,
					new Point(right, start.y),
					new Point(right, top),
					new Point(end.x, top),
					end);
			// If any leg crosses a group or frame title, the loop is rebuilt under the box to a
			// bottom anchor instead.
			if (routeIntersectsTitle(route)) {
				end = availableAnchor(box, Side.BOTTOM, usedAnchors,rule);
				int bottom = routeY(box.y + box.height + lane);
				route = points(start,
						new Point(right, start.y),
						new Point(right, bottom),
						new Point(end.x, bottom),
						end);
			}
			return route;
		}
	private boolean routeIntersectsTitle(List<Point> route) {
			for (int i = 0; i < route.size() - 1; i++) {
				Point start = route.get(i);
				Point end = route.get(i + 1);
				for (BlockingSegment titleBlock : titleBlocks(i)) {
					if (segmentIntersectsRect(start, end, titleBlock.left, titleBlock.top, titleBlock.right, titleBlock.bottom)) {
						return true;
					}
				}
			}
			return false;
		}

	/**
	 * Goes from the child's top to the parent's bottom with a horizontal jog at busY. When the
	 * midpoint is within 12 px of either end, for example when the parent lies below the child,
	 * busY moves to at least 16 px under the parent. A child top at 400 and a parent bottom at 200
	 * give busY 300.
	 */
	private List<Point> inheritanceRoute(Rule rule, Box child, Box parent, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			Point start = availableAnchor(child, Side.TOP, usedAnchorsByConcept.get(child.concept.qname), rule);
			Point end = availableAnchor(parent, Side.BOTTOM, usedAnchorsByConcept.get(parent.concept.qname), rule);
			int busY = (start.y + end.y) / 2;
			if (busY <= end.y + 12 || busY >= start.y - 12) {
				busY = end.y + Math.max(16, (start.y - end.y) / 2);
			}
			return points(start,
					new Point(start.x, busY),
					new Point(end.x, busY),
					end);
		}


        // Scores a set of orthogonal candidate routes, keeps the cheapest and repairs it around blocking boxes.
        private List<Point> associationRoute(Rule rule, Box from, Box to, Collection<RoutedRoute> previousRoutes, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
            Point nominalStart = from.anchorToward(to);
            Point nominalEnd = to.anchorToward(from);
            Side startSide = spreadAssociationSide(rule, from, to, true, sideForAnchor(nominalStart, from));
            Side endSide = spreadAssociationSide(rule, from, to, false, sideForAnchor(nominalEnd, to));
            Point start = availableAnchor(from, startSide, usedAnchorsByConcept.get(from.concept.qname), rule);
            Point end = availableAnchor(to, endSide, usedAnchorsByConcept.get(to.concept.qname), rule);
            Point startOut = outsidePoint(start, from);
            Point endOut = outsidePoint(end, to);
            // A detour distance from 0 to 154 in steps of 22, taken from the hash of type and
            // ends, so different pairs use different outer lanes.
            int lane = Math.abs((rule.relationType + rule.from + rule.to).hashCode() % 8) * 22;
            int left = routeX(Math.min(from.x, to.x) - 70 - lane);
            int right = routeX(Math.max(from.x + from.width, to.x + to.width) + 70 + lane);
            int top = routeY(Math.min(from.y, to.y) - 64 - lane);
            int bottom = routeY(Math.max(from.y + from.height, to.y + to.height) + 64 + lane);
            int outerLeft = routeX(20 + lane);
            int outerRight = routeX(width - 20 - lane);
            int outerTop = routeY(20 + lane);
            int outerBottom = routeY(height - 20 - lane);
            int midX = (startOut.x + endOut.x) / 2;
            int midY = (startOut.y + endOut.y) / 2;
            int endApproachY = routeY(startOut.y <= to.y ? to.y - LINK_MARGIN - 2 : to.y + to.height + LINK_MARGIN + 2);
            int endApproachX = routeX(startOut.x <= to.x ? to.x - LINK_MARGIN - 2 : to.x + to.width + LINK_MARGIN + 2);
            // 23 orthogonal candidates: direct L shapes, midpoint Z shapes, detours around the
            // pair's bounding area on each side, and detours along the canvas edges. All begin
            // start, startOut and end endOut, end.
            List<List<Point>> candidates = new ArrayList<>();
            candidates.add(points(start, startOut, new Point(endOut.x, startOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(right, startOut.y), new Point(right, endApproachY), new Point(endOut.x, endApproachY), endOut, end));
            candidates.add(points(start, startOut, new Point(left, startOut.y), new Point(left, endApproachY), new Point(endOut.x, endApproachY), endOut, end));
            candidates.add(points(start, startOut, new Point(endApproachX, startOut.y), new Point(endApproachX, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(outerRight, startOut.y), new Point(outerRight, endApproachY), new Point(endOut.x, endApproachY), endOut, end));
            candidates.add(points(start, startOut, new Point(outerLeft, startOut.y), new Point(outerLeft, endApproachY), new Point(endOut.x, endApproachY), endOut, end));
            candidates.add(points(start, startOut, new Point(midX, startOut.y), new Point(midX, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, midY), new Point(endOut.x, midY), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, top), new Point(endOut.x, top), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, bottom), new Point(endOut.x, bottom), endOut, end));
            candidates.add(points(start, startOut, new Point(left, startOut.y), new Point(left, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(right, startOut.y), new Point(right, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(right, startOut.y), new Point(right, top), new Point(endOut.x, top), endOut, end));
            candidates.add(points(start, startOut, new Point(left, startOut.y), new Point(left, bottom), new Point(endOut.x, bottom), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, top), new Point(left, top), new Point(left, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, bottom), new Point(right, bottom), new Point(right, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(outerLeft, startOut.y), new Point(outerLeft, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(outerRight, startOut.y), new Point(outerRight, endOut.y), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, outerTop), new Point(endOut.x, outerTop), endOut, end));
            candidates.add(points(start, startOut, new Point(startOut.x, outerBottom), new Point(endOut.x, outerBottom), endOut, end));
            candidates.add(points(start, startOut, new Point(outerLeft, startOut.y), new Point(outerLeft, outerTop), new Point(endOut.x, outerTop), endOut, end));
            candidates.add(points(start, startOut, new Point(outerRight, startOut.y), new Point(outerRight, outerBottom), new Point(endOut.x, outerBottom), endOut, end));
            // A candidate replaces the best only with a strictly lower score, so ties keep the
            // earlier candidate.
            List<Point> best = candidates.get(0);
            int bestScore = Integer.MAX_VALUE;
            for (List<Point> candidate : candidates) {
                int score = routeScore(rule, candidate, from, to, previousRoutes);
                if (score < bestScore) {
                    best = candidate;
                    bestScore = score;
                }
            }
            List<Point> repaired = repairRouteAroundBlocks(rule, best, from, to, previousRoutes);
            return spaceRouteFromPrevious(rule, repaired, from, to, previousRoutes);
        }

        private int routeX(int value) {
            // The max keeps the upper bound from falling below MARGIN when the canvas is narrower
            // than two margins.
            return clamp(value, MARGIN, Math.max(MARGIN, width - MARGIN));
        }

        private int routeY(int value) {
            return clamp(value, MARGIN, Math.max(MARGIN, height - MARGIN));
        }

        /**
         * When a pair has 4 or more association links, each end uses either the preferred side or
         * its opposite, chosen by a hash that also includes "S" or "T". This spreads parallel
         * links over two sides.
         */
        private Side spreadAssociationSide(Rule rule, Box from, Box to, boolean start, Side preferred) {
            if (pairLinkCount(from.concept.qname, to.concept.qname) < 4) {
                return preferred;
            }
            Side[] order = new Side[]{preferred, opposite(preferred)};
            int index = Math.abs((rule.relationType + rule.relationLabel + rule.from + rule.to + (start ? "S" : "T")).hashCode() % order.length);
            return order[index];
        }

        private Side opposite(Side side) {
            if (side == Side.LEFT) {
                return Side.RIGHT;
            }
            if (side == Side.RIGHT) {
                return Side.LEFT;
            }
            if (side == Side.TOP) {
                return Side.BOTTOM;
            }
            return Side.TOP;
        }

        private int pairLinkCount(String first, String second) {
            int count = 0;
            String key = unorderedPairKey(first, second);
            // visibleRules is rebuilt on every call, so the count always reflects the current
            // boxes.
            for (Rule rule : visibleRules()) {
                if (!"INHERITANCE".equals(rule.mode) && !rule.from.equals(rule.to) && key.equals(unorderedPairKey(rule.from, rule.to))) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns a point 18 px out from the side the anchor lies on. Left and right are tested
         * before top, so a corner anchor counts as a side anchor, and anything else is treated as
         * bottom.
         */
        private Point outsidePoint(Point anchor, Box box) {
            if (anchor.x == box.x) {
                return new Point(anchor.x - LINK_MARGIN, anchor.y);
            }
            if (anchor.x == box.x + box.width) {
                return new Point(anchor.x + LINK_MARGIN, anchor.y);
            }
            if (anchor.y == box.y) {
                return new Point(anchor.x, anchor.y - LINK_MARGIN);
            }
            return new Point(anchor.x, anchor.y + LINK_MARGIN);
        }

        /**
         * Uses the same precedence as outsidePoint, so the two agree for every anchor.
         */
        private Side sideForAnchor(Point anchor, Box box) {
            if (anchor.x == box.x) {
                return Side.LEFT;
            }
            if (anchor.x == box.x + box.width) {
                return Side.RIGHT;
            }
            if (anchor.y == box.y) {
                return Side.TOP;
            }
            return Side.BOTTOM;
        }

        /**
         * Inheritance anchors try offsets from the centre and need 18 px (Manhattan) from any used
         * anchor whatever its label, falling back to the first offset. Association anchors try the
         * slots on the preferred side, then slots on the other sides, then positions scanned every
         * 6 px. Only anchors closer than 2 px with a different label block them.
         */
        private Point availableAnchor(Box box, Side side, List<AnchorUse> usedAnchors, Rule rule) {
            if ("INHERITANCE".equals(rule.mode)) {
                List<Integer> offsets = inheritanceAnchorOffsets(rule);
                for (Integer offset : offsets) {
                    Point candidate = anchorOnSide(box, side, offset);
                    if (isInheritanceAnchorFree(candidate, usedAnchors)) {
                        return candidate;
                    }
                }
                return anchorOnSide(box, side, offsets.get(0));
            }
            List<Point> anchors = associationAnchorsOnSide(box, side, rule);
            for (Point candidate : anchors) {
                if (isAssociationAnchorFree(candidate, usedAnchors, rule, 2)) {
                    return candidate;
                }
            }
            for (Side alternative : associationSideOrder(side)) {
                if (alternative == side) {
                    continue;
                }
                anchors = associationAnchorsOnSide(box, alternative, rule);
                for (Point candidate : anchors) {
                    if (isAssociationAnchorFree(candidate, usedAnchors, rule, 2)) {
                        return candidate;
                    }
                }
            }
            for (Side alternative : associationSideOrder(side)) {
                Point candidate = overflowAnchorOnSide(box, alternative, usedAnchors);
                if (isAssociationAnchorFree(candidate, usedAnchors, rule, 2)) {
                    return candidate;
                }
            }
            // Last resort: this point may coincide with an anchor already in use.
            return overflowAnchorOnSide(box, side, usedAnchors);
        }

        /**
         * Order: the preferred side, its opposite, then the two perpendicular sides.
         */
        private List<Side> associationSideOrder(Side preferred) {
            List<Side> sides = new ArrayList<>();
            sides.add(preferred);
            if (preferred == Side.LEFT || preferred == Side.RIGHT) {
                sides.add(preferred == Side.LEFT ? Side.RIGHT : Side.LEFT);
                sides.add(Side.TOP);
                sides.add(Side.BOTTOM);
            } else {
                sides.add(preferred == Side.TOP ? Side.BOTTOM : Side.TOP);
                sides.add(Side.RIGHT);
                sides.add(Side.LEFT);
            }
            return sides;
        }

        /**
         * The first offset is −36..36 from the hash; for example hash % 5 of 4 gives 36. Then 0,
         * ±18 and so on up to ±90 follow, with 0 listed twice.
         */
        private List<Integer> inheritanceAnchorOffsets(Rule rule) {
            List<Integer> offsets = new ArrayList<>();
            int first = Math.abs((rule.relationType + rule.from + rule.to).hashCode() % 5) - 2;
            offsets.add(first * LINK_SPACING);
            for (int step = 0; step <= 5; step++) {
                offsets.add(step * LINK_SPACING);
                offsets.add(-step * LINK_SPACING);
            }
            return offsets;
        }

        /**
         * Four slots on left and right, seven on top and bottom. The starting slot rotates by
         * hash, so different rules try the slots in different orders.
         */
        private List<Point> associationAnchorsOnSide(Box box, Side side, Rule rule) {
            List<Point> anchors = new ArrayList<>();
            int slots = side == Side.LEFT || side == Side.RIGHT ? 4 : 7;
            int start = Math.abs((rule.relationType + rule.from + rule.to + side.name()).hashCode() % slots);
            for (int i = 0; i < slots; i++) {
                int slot = (start + i) % slots;
                anchors.add(anchorOnSlot(box, side, slot, slots));
            }
            return anchors;
        }

        /**
         * Slots are spread evenly inside 10 px insets. For a box at y 100 and 58 high with 4
         * slots, min is 110 and max 148, so slot 0 is at y 117 and slot 3 at 140 (integer
         * division).
         */
        private Point anchorOnSlot(Box box, Side side, int slot, int slots) {
            if (side == Side.LEFT || side == Side.RIGHT) {
                int min = box.y + 10;
                int max = box.y + box.height - 10;
                int y = min + ((max - min) * (slot + 1)) / (slots + 1);
                return new Point(side == Side.LEFT ? box.x : box.x + box.width, y);
            }
            int min = box.x + 10;
            int max = box.x + box.width - 10;
            int x = min + ((max - min) * (slot + 1)) / (slots + 1);
            return new Point(x, side == Side.TOP ? box.y : box.y + box.height);
        }

        /**
         * Scans from 8 px inside one corner in 6 px steps. When every point is taken, the centre
         * of the side is returned.
         */
        private Point overflowAnchorOnSide(Box box, Side side, List<AnchorUse> usedAnchors) {
            if (side == Side.LEFT || side == Side.RIGHT) {
                int x = side == Side.LEFT ? box.x : box.x + box.width;
                for (int y = box.y + 8; y <= box.y + box.height - 8; y += 6) {
                    Point candidate = new Point(x, y);
                    if (isAssociationAnchorFree(candidate, usedAnchors, null, 2)) {
                        return candidate;
                    }
                }
                return new Point(x, box.centerY());
            }
            int y = side == Side.TOP ? box.y : box.y + box.height;
            for (int x = box.x + 8; x <= box.x + box.width - 8; x += 6) {
                Point candidate = new Point(x, y);
                if (isAssociationAnchorFree(candidate, usedAnchors, null, 2)) {
                    return candidate;
                }
            }
            return new Point(box.centerX(), y);
        }

        /**
         * The offset is clamped to stay 10 px from the corners; for example +90 on a box 58 high
         * lands at y+48.
         */
        private Point anchorOnSide(Box box, Side side, int offset) {
            if (side == Side.LEFT || side == Side.RIGHT) {
                int y = clamp(box.centerY() + offset, box.y + 10, box.y + box.height - 10);
                return new Point(side == Side.LEFT ? box.x : box.x + box.width, y);
            }
            int x = clamp(box.centerX() + offset, box.x + 10, box.x + box.width - 10);
            return new Point(x, side == Side.TOP ? box.y : box.y + box.height);
        }

        private boolean isInheritanceAnchorFree(Point candidate, List<AnchorUse> usedAnchors) {
            return isAssociationAnchorFree(candidate, usedAnchors, null, LINK_SPACING);
        }

        /**
         * Distance is Manhattan. A used anchor with the same display label never blocks. A null
         * rule (inheritance and overflow scans) makes every nearby anchor count as taken. A null
         * list means nothing is used yet.
         */
        private boolean isAssociationAnchorFree(Point candidate, List<AnchorUse> usedAnchors, Rule rule, int minimumDistance) {
            if (usedAnchors == null) {
                return true;
            }
            String label = rule == null ? null : displayLabel(rule);
            for (AnchorUse used : usedAnchors) {
                if (Math.abs(candidate.x - used.point.x) + Math.abs(candidate.y - used.point.y) < minimumDistance) {
                    if (label == null || !label.equals(used.label)) {
                        return false;
                    }
                }
            }
            return true;
        }

        private int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }

        /**
         * Drops only consecutive duplicate points; repeats elsewhere stay.
         */
        private List<Point> points(Point... points) {
            List<Point> route = new ArrayList<>();
            Point previous = null;
            for (Point point : points) {
                if (previous == null || previous.x != point.x || previous.y != point.y) {
                    route.add(point);
                    previous = point;
                }
            }
            return route;
        }

        /**
         * Base cost is the length plus 8 per point; for example length 400 with 5 points gives
         * 440. For each segment, and each box except the source on the first segment and the
         * target on the last, only the strongest of three box penalties counts: crossing
         * 5,000,000, within 18 px 800,000, within 30 px 6,000. Title crossings, leaving the canvas
         * band and inner segments shorter than 36 px add large fixed amounts.
         */
        private int routeScore(Rule rule, List<Point> route, Box from, Box to, Collection<RoutedRoute> previousRoutes) {
            int score = routeLength(route) + route.size() * 8;
            for (int i = 0; i < route.size() - 1; i++) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                for (Box box : boxes.values()) {
                    if ((box == from && i == 0) || (box == to && i == route.size() - 2)) {
                        continue;
                    }
                    if (segmentIntersectsBox(start, end, box, 1)) {
                        score += 5_000_000;
                    } else if (segmentIntersectsBox(start, end, box, LINK_MARGIN)) {
                        score += 800_000;
                    } else if (segmentIntersectsBox(start, end, box, 30)) {
                        score += 6_000;
                    }
                }
                for (BlockingSegment titleBlock : titleBlocks(i)) {
                    if (segmentIntersectsRect(start, end, titleBlock.left, titleBlock.top, titleBlock.right, titleBlock.bottom)) {
                        score += 180_000;
                    }
                }
                if (segmentOutsideCanvas(start, end)) {
                    score += 400_000;
                }
                if (i > 0 && i < route.size() - 2 && segmentLength(start, end) < 36) {
                    score += 120_000;
                }
                score += betweenEndpointBoxesPenalty(start, end, from, to, i, route.size());
                score += previousRoutePenalty(rule, start, end, previousRoutes);
            }
            return score;
        }

        /**
         * True when either end lies outside the MARGIN band of the canvas.
         */
        private boolean segmentOutsideCanvas(Point start, Point end) {
            return start.x < MARGIN || end.x < MARGIN || start.y < MARGIN || end.y < MARGIN
                    || start.x > width - MARGIN || end.x > width - MARGIN || start.y > height - MARGIN || end.y > height - MARGIN;
        }

        /**
         * Applies only to inner segments. Adds 90,000 when a horizontal segment runs through the
         * gap between side-by-side source and target boxes, or a vertical one through the gap
         * between stacked boxes.
         */
        private int betweenEndpointBoxesPenalty(Point start, Point end, Box from, Box to, int segmentIndex, int routeSize) {
            if (from == null || to == null || segmentIndex == 0 || segmentIndex >= routeSize - 2) {
                return 0;
            }
            if (start.y == end.y && horizontallyBetweenBoxes(start, end, from, to)) {
                return 90_000;
            }
            if (start.x == end.x && verticallyBetweenBoxes(start, end, from, to)) {
                return 90_000;
            }
            return 0;
        }

        /**
         * Requires a real gap between the boxes. The segment's y must lie within the combined
         * height of both boxes plus 18 px, and its x range must overlap the gap. For example,
         * boxes ending at 300 and starting at 400, with a segment from x 250 to 350 inside that
         * height, give true.
         */
        private boolean horizontallyBetweenBoxes(Point start, Point end, Box from, Box to) {
            Box left = from.x <= to.x ? from : to;
            Box right = left == from ? to : from;
            if (left.x + left.width >= right.x) {
                return false;
            }
            int y = start.y;
            if (!betweenInclusive(y, Math.min(left.y, right.y) - LINK_MARGIN, Math.max(left.y + left.height, right.y + right.height) + LINK_MARGIN)) {
                return false;
            }
            int minX = Math.min(start.x, end.x);
            int maxX = Math.max(start.x, end.x);
            return minX < right.x && maxX > left.x + left.width;
        }

        private boolean verticallyBetweenBoxes(Point start, Point end, Box from, Box to) {
            Box top = from.y <= to.y ? from : to;
            Box bottom = top == from ? to : from;
            if (top.y + top.height >= bottom.y) {
                return false;
            }
            int x = start.x;
            if (!betweenInclusive(x, Math.min(top.x, bottom.x) - LINK_MARGIN, Math.max(top.x + top.width, bottom.x + bottom.width) + LINK_MARGIN)) {
                return false;
            }
            int minY = Math.min(start.y, end.y);
            int maxY = Math.max(start.y, end.y);
            return minY < bottom.y && maxY > top.y + top.height;
        }

        private boolean betweenInclusive(int value, int min, int max) {
            return value >= min && value <= max;
        }

        /**
         * Up to 18 attempts. Each finds the first blocked segment, builds detours on both sides
         * and keeps the lower score, taking the "before" side on a tie. The route may still be
         * blocked when attempts run out.
         */
        private List<Point> repairRouteAroundBlocks(Rule rule, List<Point> route, Box from, Box to, Collection<RoutedRoute> previousRoutes) {
            List<Point> repaired = new ArrayList<>(route);
            for (int attempt = 0; attempt < 18; attempt++) {
                BlockingSegment blocking = firstBlockingSegment(repaired, from, to);
                if (blocking == null) {
                    return repaired;
                }
                List<Point> first = detourAround(repaired, blocking, true);
                List<Point> second = detourAround(repaired, blocking, false);
                int firstScore = routeScore(rule, first, from, to, previousRoutes);
                int secondScore = routeScore(rule, second, from, to, previousRoutes);
                repaired = firstScore <= secondScore ? first : second;
            }
            return repaired;
        }

        /**
         * Boxes are inflated by LINK_MARGIN, with the source skipped for the first segment and the
         * target for the last. Each segment is checked against boxes and then titles, and the
         * returned rectangle is the one detourAround steps around.
         */
        private BlockingSegment firstBlockingSegment(List<Point> route, Box from, Box to) {
            for (int i = 0; i < route.size() - 1; i++) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                for (Box box : boxes.values()) {
                    if ((box == from && i == 0) || (box == to && i == route.size() - 2)) {
                        continue;
                    }
                    int left = box.x - LINK_MARGIN;
                    int right = box.x + box.width + LINK_MARGIN;
                    int top = box.y - LINK_MARGIN;
                    int bottom = box.y + box.height + LINK_MARGIN;
                    if (segmentIntersectsRect(start, end, left, top, right, bottom)) {
                        return new BlockingSegment(i, left, top, right, bottom);
                    }
                }
                for (BlockingSegment titleBlock : titleBlocks(i)) {
                    if (segmentIntersectsRect(start, end, titleBlock.left, titleBlock.top, titleBlock.right, titleBlock.bottom)) {
                        return titleBlock;
                    }
                }
            }
            return null;
        }


      /**
       * A horizontal segment is replaced by a jog 32 px above or below the block, and a vertical
       * one by a jog 32 px to its left or right. For example, a block top at 100 gives a detour at
       * y 68. Diagonal segments are copied unchanged.
       */
      private List<Point> detourAround(List<Point> route, BlockingSegment blocking, boolean preferBefore) {
         List<Point> result = new ArrayList<Point>();
         Point start = route.get(blocking.segmentIndex);
         Point end = route.get(blocking.segmentIndex + 1);

         for (int i = 0; i <= blocking.segmentIndex; i++) {
            result.add(route.get(i));
         }

         if (start.y == end.y) {
            int before = blocking.top - 18 - 14;
            int after = blocking.bottom + 18 + 14;
            int detourY = preferBefore ? before : after;

            result.add(new Point(start.x, detourY));
            result.add(new Point(end.x, detourY));
         } else if (start.x == end.x) {
            int before = blocking.left - 18 - 14;
            int after = blocking.right + 18 + 14;
            int detourX = preferBefore ? before : after;

            result.add(new Point(detourX, start.y));
            result.add(new Point(detourX, end.y));
         }

         for (int i = blocking.segmentIndex + 1; i < route.size(); i++) {
            result.add(route.get(i));
         }

         return compactRoute(result);
      }

      private List<Point> compactRoute(List<Point> route) {
         List<Point> compacted = new ArrayList<Point>();

         for (Point point : route) {
            if (compacted.isEmpty()) {
               compacted.add(point);
               continue;
            }

            Point previous = compacted.get(compacted.size() - 1);
            if (previous.x == point.x && previous.y == point.y) {
               continue;
            }

            compacted.add(point);
         }

         return compacted;
      }

      /**
       * Cleanup pipeline: remove duplicates, clamp into the canvas, force right angles, remove
       * spikes, and move endpoints back onto their box borders when clamping moved them. For
       * associations, the approach, backtrack and side-alignment steps are repeated because each
       * one can undo what another fixed. The route must not be empty.
       */
      private List<Point> normalizeRoute(Rule rule, List<Point> route) {
         Box from = boxes.get(rule.from);
         Box to = boxes.get(rule.to);
         List<Point> normalized = compactRoute(route);

         normalized = clampRouteInsideCanvas(normalized);
         normalized = forceOrthogonalSegments(normalized);
         normalized = removeRouteSpikes(normalized);
         normalized = compactRoute(normalized);

         if (from != null && !pointOnBoxBorder(normalized.get(0), from)) {
            // anchorToward gives the midpoint of the side facing the other box; with no other box
            // the box faces itself.
            normalized.set(0, from.anchorToward(to == null ? from : to));
         }

         if (to != null && !pointOnBoxBorder(normalized.get(normalized.size() - 1), to)) {
            normalized.set(normalized.size() - 1, to.anchorToward(from == null ? to : from));
         }

         if (!"INHERITANCE".equals(rule.mode)) {
            normalized = enforceEndpointApproaches(normalized, from, to);
            normalized = clampRouteInsideCanvas(normalized);
            normalized = forceOrthogonalSegments(normalized);
            normalized = removeRouteSpikes(normalized);
            normalized = compactRoute(normalized);
            normalized = enforceEndpointApproaches(normalized, from, to);
            normalized = forceOrthogonalSegments(normalized);
            normalized = clampRouteInsideCanvas(normalized);
            normalized = removeRouteBacktracks(normalized);
            normalized = compactRoute(normalized);
            normalized = realignEndpointSides(rule, normalized, from, to);
            normalized = forceOrthogonalSegments(normalized);
            normalized = enforceEndpointApproaches(normalized, from, to);
            normalized = compactRoute(normalized);
         }

         return normalized;
      }

      /**
       * If the first or last bend lies clearly beyond a different side than the one its anchor is
       * on, the anchor moves to the nearest slot on that side and the bend moves 36 px out from
       * it. Inheritance rules, self loops and routes under three points are left unchanged.
       */
      private List<Point> realignEndpointSides(Rule rule, List<Point> route, Box from, Box to) {
         if (route.size() < 3 || "INHERITANCE".equals(rule.mode) || rule.from.equals(rule.to)) {
            return route;
         }

         List<Point> fixed = new ArrayList<Point>(route);

         if (from != null) {
            Point start = fixed.get(0);
            Point next = fixed.get(1);
            Side current = sideForAnchor(start, from);
            Side desired = sideFromOutsideNeighbor(next, from);

            if (desired != null && desired != current) {
               Point newStart = nearestAnchorOnSide(from, desired, start);
               fixed.set(0, newStart);
               fixed.set(1, endpointOutsidePoint(newStart, from));
            }
         }

         if (to != null) {
            int endIndex = fixed.size() - 1;
            Point end = fixed.get(endIndex);
            Point previous = fixed.get(endIndex - 1);
            Side current = sideForAnchor(end, to);
            Side desired = sideFromOutsideNeighbor(previous, to);

            if (desired != null && desired != current) {
               Point newEnd = nearestAnchorOnSide(to, desired, end);
               fixed.set(endIndex, newEnd);
               fixed.set(endIndex - 1, endpointOutsidePoint(newEnd, to));
            }
         }

         return compactRoute(fixed);
      }

      /**
       * First tests whether the neighbour lies beyond a side within the box span widened by
       * LINK_MARGIN, checking bottom, top, left, then right. Otherwise the dominant axis from the
       * box centre decides, with ties going to left or right.
       */
      private Side sideFromOutsideNeighbor(Point neighbor, Box box) {
         if (neighbor.y >= box.y + box.height + LINK_MARGIN
               && neighbor.x >= box.x - LINK_MARGIN
               && neighbor.x <= box.x + box.width + LINK_MARGIN) {
            return Side.BOTTOM;
         }

         if (neighbor.y <= box.y - LINK_MARGIN
               && neighbor.x >= box.x - LINK_MARGIN
               && neighbor.x <= box.x + box.width + LINK_MARGIN) {
            return Side.TOP;
         }

         if (neighbor.x <= box.x - LINK_MARGIN
               && neighbor.y >= box.y - LINK_MARGIN
               && neighbor.y <= box.y + box.height + LINK_MARGIN) {
            return Side.LEFT;
         }

         if (neighbor.x >= box.x + box.width + LINK_MARGIN
               && neighbor.y >= box.y - LINK_MARGIN
               && neighbor.y <= box.y + box.height + LINK_MARGIN) {
            return Side.RIGHT;
         }

         int dx = neighbor.x - box.centerX();
         int dy = neighbor.y - box.centerY();

         if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Side.LEFT : Side.RIGHT;
         }

         return dy < 0 ? Side.TOP : Side.BOTTOM;
      }

      /**
       * Uses the same slot grid as association anchors and picks the one with the smallest
       * Manhattan distance; ties keep the lower slot.
       */
      private Point nearestAnchorOnSide(Box box, Side side, Point reference) {
         int slots = side == Side.LEFT || side == Side.RIGHT ? 4 : 7;
         Point best = anchorOnSlot(box, side, 0, slots);
         int bestDistance = Integer.MAX_VALUE;

         for (int slot = 0; slot < slots; slot++) {
            Point candidate = anchorOnSlot(box, side, slot, slots);
            int distance = Math.abs(candidate.x - reference.x) + Math.abs(candidate.y - reference.y);

            if (distance < bestDistance) {
               best = candidate;
               bestDistance = distance;
            }
         }

         return best;
      }

      /**
       * Clamping can merge neighbouring points, so the result is compacted.
       */
      private List<Point> clampRouteInsideCanvas(List<Point> route) {
         List<Point> clamped = new ArrayList<Point>();

         for (Point point : route) {
            clamped.add(new Point(routeX(point.x), routeY(point.y)));
         }

         return compactRoute(clamped);
      }

      /**
       * When the first or last segment is not perpendicular to its box side and pointing away from
       * it, a point 36 px out is inserted. forceOrthogonalSegments later adds the elbow needed to
       * reach it.
       */
      private List<Point> enforceEndpointApproaches(List<Point> route, Box from, Box to) {
         List<Point> fixed = new ArrayList<Point>(route);

         if (from != null && fixed.size() > 1 && !endpointSegmentPerpendicular(fixed.get(0), fixed.get(1), from)) {
            fixed.add(1, endpointOutsidePoint(fixed.get(0), from));
         }

         if (to != null && fixed.size() > 1) {
            int endIndex = fixed.size() - 1;
            Point end = fixed.get(endIndex);
            Point previous = fixed.get(endIndex - 1);

            if (!endpointSegmentPerpendicular(end, previous, to)) {
               fixed.add(endIndex, endpointOutsidePoint(end, to));
            }
         }

         return compactRoute(fixed);
      }

      /**
       * Uses 36 px, twice the 18 px of outsidePoint, so the inserted approach leg is long enough
       * to survive spike removal.
       */
      private Point endpointOutsidePoint(Point anchor, Box box) {
         int distance = 36;

         if (anchor.x == box.x) {
            return new Point(anchor.x - distance, anchor.y);
         }

         if (anchor.x == box.x + box.width) {
            return new Point(anchor.x + distance, anchor.y);
         }

         if (anchor.y == box.y) {
            return new Point(anchor.x, anchor.y - distance);
         }

         return new Point(anchor.x, anchor.y + distance);
      }

      /**
       * An anchor that lies on no border line always gives false, so a bend is inserted for it.
       */
      private boolean endpointSegmentPerpendicular(Point anchor, Point neighbor, Box box) {
         if (anchor.x == box.x) {
            return anchor.y == neighbor.y && neighbor.x < anchor.x;
         }

         if (anchor.x == box.x + box.width) {
            return anchor.y == neighbor.y && neighbor.x > anchor.x;
         }

         if (anchor.y == box.y) {
            return anchor.x == neighbor.x && neighbor.y < anchor.y;
         }

         if (anchor.y == box.y + box.height) {
            return anchor.x == neighbor.x && neighbor.y > anchor.y;
         }

         return false;
      }

      /**
       * Each diagonal step is replaced by two legs through an elbow. The elbow inside fewer box
       * clearance zones is chosen, and on a tie the vertical-first elbow. For example,
       * (0,0)→(100,50) has elbows (0,50) and (100,0).
       */
      private List<Point> forceOrthogonalSegments(List<Point> route) {
         List<Point> fixed = new ArrayList<Point>();
         fixed.add(route.get(0));

         for (int i = 1; i < route.size(); i++) {
            Point previous = fixed.get(fixed.size() - 1);
            Point current = route.get(i);

            if (previous.x != current.x && previous.y != current.y) {
               Point firstElbow = new Point(previous.x, current.y);
               Point secondElbow = new Point(current.x, previous.y);
               fixed.add(elbowScore(firstElbow) <= elbowScore(secondElbow) ? firstElbow : secondElbow);
            }

            fixed.add(current);
         }

         return compactRoute(fixed);
      }

      // Penalises an elbow for every box whose clearance zone it falls into.
      private int elbowScore(Point elbow) {
         // Each box whose LINK_MARGIN-inflated area strictly contains the elbow adds 1000.
         int score = 0;

         for (Box box : boxes.values()) {
            if (elbow.x > box.x - LINK_MARGIN
                  && elbow.x < box.x + box.width + LINK_MARGIN
                  && elbow.y > box.y - LINK_MARGIN
                  && elbow.y < box.y + box.height + LINK_MARGIN) {
               score += 1000;
            }
         }

         return score;
      }

      /**
       * Removes middle points of collinear triples and immediate returns, and also small U-shaped
       * bumps up to 36 px: (0,100)→(0,80)→(50,80)→(50,100) becomes (0,100)→(50,100). The scan
       * restarts after every removal and ends when a full scan removes nothing.
       */
      private List<Point> removeRouteSpikes(List<Point> route) {
         List<Point> cleaned = new ArrayList<Point>(route);
         boolean changed = true;

         while (changed) {
            changed = false;

            for (int i = 1; i < cleaned.size() - 1; i++) {
               Point before = cleaned.get(i - 1);
               Point current = cleaned.get(i);
               Point after = cleaned.get(i + 1);

               if ((before.x == current.x && current.x == after.x)
                     || (before.y == current.y && current.y == after.y)
                     || (before.x == after.x && before.y == after.y)) {
                  cleaned.remove(i);
                  changed = true;
                  break;
               }
            }

            if (changed) {
               continue;
            }

            for (int i = 0; i < cleaned.size() - 3; i++) {
               Point a = cleaned.get(i);
               Point b = cleaned.get(i + 1);
               Point c = cleaned.get(i + 2);
               Point d = cleaned.get(i + 3);

               if (isSmallVerticalSpike(a, b, c, d) || isSmallHorizontalSpike(a, b, c, d)) {
                  cleaned.remove(i + 2);
                  cleaned.remove(i + 1);
                  changed = true;
                  break;
               }
            }
         }

         return cleaned;
      }

      /**
       * Removes a point where the path reverses along one line; (0,0)→(50,0)→(20,0) becomes
       * (0,0)→(20,0).
       */
      private List<Point> removeRouteBacktracks(List<Point> route) {
         List<Point> cleaned = new ArrayList<Point>(route);
         boolean changed = true;

         while (changed) {
            changed = false;

            for (int i = 1; i < cleaned.size() - 1; i++) {
               Point before = cleaned.get(i - 1);
               Point current = cleaned.get(i);
               Point after = cleaned.get(i + 1);

               if (samePoint(before, after)
                     || horizontalBacktrack(before, current, after)
                     || verticalBacktrack(before, current, after)) {
                  cleaned.remove(i);
                  changed = true;
                  break;
               }
            }
         }

         return compactRoute(cleaned);
      }

      private boolean samePoint(Point left, Point right) {
         return left.x == right.x && left.y == right.y;
      }

      /**
       * True when the middle point lies beyond both neighbours on one horizontal line.
       */
      private boolean horizontalBacktrack(Point before, Point current, Point after) {
         return before.y == current.y
               && current.y == after.y
               && ((before.x < current.x && after.x < current.x)
               || (before.x > current.x && after.x > current.x));
      }

      private boolean verticalBacktrack(Point before, Point current, Point after) {
         return before.x == current.x
               && current.x == after.x
               && ((before.y < current.y && after.y < current.y)
               || (before.y > current.y && after.y > current.y));
      }

      /**
       * a goes vertically to b, horizontally to c, then back to d at a's height, with a bump of at
       * most 36 px.
       */
      private boolean isSmallVerticalSpike(Point a, Point b, Point c, Point d) {
         return a.y == d.y
               && a.x == b.x
               && b.y == c.y
               && c.x == d.x
               && Math.abs(b.y - a.y) <= 36;
      }

      private boolean isSmallHorizontalSpike(Point a, Point b, Point c, Point d) {
         return a.x == d.x
               && a.y == b.y
               && b.x == c.x
               && c.y == d.y
               && Math.abs(b.x - a.x) <= 36;
      }

      /**
       * Corners count as on the border, since both ranges are inclusive.
       */
      private boolean pointOnBoxBorder(Point point, Box box) {
         boolean onVertical = (point.x == box.x || point.x == box.x + box.width)
               && point.y >= box.y
               && point.y <= box.y + box.height;
         boolean onHorizontal = (point.y == box.y || point.y == box.y + box.height)
               && point.x >= box.x
               && point.x <= box.x + box.width;

         return onVertical || onHorizontal;
      }

      /**
       * For each inner segment at least 60 long that runs parallel within 54 px of an earlier
       * route, tries shifts of ±18 up to ±144. Candidates with diagonals, or more than 6 points
       * longer, are rejected. The best candidate is kept only if it beats the original by more
       * than 500. First and last segments are never shifted.
       */
      private List<Point> spaceRouteFromPrevious(Rule rule, List<Point> route, Box from, Box to,
            Collection<RoutedRoute> previousRoutes) {
         if (previousRoutes.isEmpty()) {
            return route;
         }

         List<Point> spaced = new ArrayList<Point>(route);
         List<Point> best = spaced;
         int bestScore = routeScore(rule, spaced, from, to, previousRoutes);

         for (int i = 1; i < spaced.size() - 2; i++) {
            Point start = spaced.get(i);
            Point end = spaced.get(i + 1);

            if (!orthogonal(start, end)
                  || segmentLength(start, end) < 60
                  || !routeFollowsPrevious(rule, start, end, previousRoutes)) {
               continue;
            }

            for (int direction : new int[] { 1, -1 }) {
               for (int step = 1; step <= 8; step++) {
                  int delta = direction * step * LINK_SPACING;
                  List<Point> candidate = shiftedSegment(spaced, i, delta);

                  if (candidate.size() > route.size() + 6 || !allSegmentsOrthogonal(candidate)) {
                     continue;
                  }

                  int score = routeScore(rule, candidate, from, to, previousRoutes);
                  if (score < bestScore) {
                     best = candidate;
                     bestScore = score;
                  }
               }
            }
         }

         if (bestScore < routeScore(rule, route, from, to, previousRoutes) - 500) {
            return compactRoute(best);
         }

         return route;
      }

      private boolean allSegmentsOrthogonal(List<Point> route) {
         for (int i = 0; i < route.size() - 1; i++) {
            if (!orthogonal(route.get(i), route.get(i + 1))) {
               return false;
            }
         }
         return true;
      }

      private int segmentLength(Point start, Point end) {
         return Math.abs(end.x - start.x) + Math.abs(end.y - start.y);
      }

      /**
       * Inheritance is not compared with inheritance, so sibling inheritance routes do not count
       * as following each other.
       */
      private boolean routeFollowsPrevious(Rule rule, Point start, Point end, Collection<RoutedRoute> previousRoutes) {
         for (RoutedRoute previous : previousRoutes) {
            if ("INHERITANCE".equals(rule.mode) && "INHERITANCE".equals(previous.rule.mode)) {
               continue;
            }

            List<Point> previousRoute = previous.route;
            for (int i = 0; i < previousRoute.size() - 1; i++) {
               Point previousStart = previousRoute.get(i);
               Point previousEnd = previousRoute.get(i + 1);

               if (sameOrientation(start, end, previousStart, previousEnd)
                     && nearParallel(start, end, previousStart, previousEnd)) {
                  return true;
               }
            }
         }

         return false;
      }

      private boolean orthogonal(Point start, Point end) {
         return start.x == end.x || start.y == end.y;
      }

      /**
       * Moves both ends of the segment perpendicular to it and reconnects the neighbours with
       * elbows; for example (100,200)-(300,200) with delta 18 becomes (100,218)-(300,218).
       */
      private List<Point> shiftedSegment(List<Point> route, int segmentIndex, int delta) {
         Point start = route.get(segmentIndex);
         Point end = route.get(segmentIndex + 1);
         Point shiftedStart = start;
         Point shiftedEnd = end;

         if (start.y == end.y) {
            shiftedStart = new Point(start.x, start.y + delta);
            shiftedEnd = new Point(end.x, end.y + delta);
         } else if (start.x == end.x) {
            shiftedStart = new Point(start.x + delta, start.y);
            shiftedEnd = new Point(end.x + delta, end.y);
         }

         List<Point> shifted = new ArrayList<Point>();
         for (int i = 0; i < segmentIndex; i++) {
            shifted.add(route.get(i));
         }
         addOrthogonalConnection(shifted, shiftedStart);
         addOrthogonalConnection(shifted, shiftedEnd);
         for (int i = segmentIndex + 2; i < route.size(); i++) {
            addOrthogonalConnection(shifted, route.get(i));
         }

         return compactRoute(removeRouteSpikes(forceOrthogonalSegments(shifted)));
      }

      /**
       * Adds an elbow before the point when it is diagonal from the last one, choosing the elbow
       * the same way as forceOrthogonalSegments.
       */
      private void addOrthogonalConnection(List<Point> route, Point point) {
         if (route.isEmpty()) {
            route.add(point);
            return;
         }

         Point previous = route.get(route.size() - 1);
         if (previous.x != point.x && previous.y != point.y) {
            Point firstElbow = new Point(previous.x, point.y);
            Point secondElbow = new Point(point.x, previous.y);
            route.add(elbowScore(firstElbow) <= elbowScore(secondElbow) ? firstElbow : secondElbow);
         }

         route.add(point);
      }

      /**
       * Sum of Manhattan segment lengths; with orthogonal routes this is the drawn length.
       */
      private int routeLength(List<Point> route) {
         int length = 0;
         for (int i = 0; i < route.size() - 1; i++) {
            length += Math.abs(route.get(i + 1).x - route.get(i).x)
                  + Math.abs(route.get(i + 1).y - route.get(i).y);
         }
         return length;
      }

      /**
       * Overlapping another route on the same line costs 180,000, and running parallel within 54
       * px costs 95,000, cut to 12,000 and 9,000 when either route is inheritance. Each crossing
       * costs only 220, so a crossing weighs far less than running alongside another route.
       */
      private int previousRoutePenalty(Rule rule, Point start, Point end, Collection<RoutedRoute> previousRoutes) {
         int penalty = 0;

         for (RoutedRoute previous : previousRoutes) {
            if ("INHERITANCE".equals(rule.mode) && "INHERITANCE".equals(previous.rule.mode)) {
               continue;
            }

            List<Point> previousRoute = previous.route;
            for (int i = 0; i < previousRoute.size() - 1; i++) {
               Point previousStart = previousRoute.get(i);
               Point previousEnd = previousRoute.get(i + 1);

               if (sameOrientation(start, end, previousStart, previousEnd)
                     && sameRail(start, end, previousStart, previousEnd)) {
                  penalty += "INHERITANCE".equals(rule.mode) || "INHERITANCE".equals(previous.rule.mode)
                        ? 12000
                        : 180000;
               } else if (sameOrientation(start, end, previousStart, previousEnd)
                     && nearParallel(start, end, previousStart, previousEnd)) {
                  penalty += "INHERITANCE".equals(rule.mode) || "INHERITANCE".equals(previous.rule.mode)
                        ? 9000
                        : 95000;
               }

               if (crossing(start, end, previousStart, previousEnd) != null) {
                  penalty += 220;
               }
            }
         }

         return penalty;
      }

      private boolean sameOrientation(Point a1, Point a2, Point b1, Point b2) {
         return (a1.x == a2.x && b1.x == b2.x) || (a1.y == a2.y && b1.y == b2.y);
      }

      /**
       * Same x (or y) and overlapping ranges, meaning the two segments would be drawn on top of
       * each other.
       */
      private boolean sameRail(Point a1, Point a2, Point b1, Point b2) {
         if (a1.x == a2.x && b1.x == b2.x) {
            return a1.x == b1.x && rangesOverlap(a1.y, a2.y, b1.y, b2.y);
         }

         if (a1.y == a2.y && b1.y == b2.y) {
            return a1.y == b1.y && rangesOverlap(a1.x, a2.x, b1.x, b2.x);
         }

         return false;
      }

      /**
       * Assumes both segments share an orientation, as checked by the caller, and compares the
       * distance between their lines with 54 px.
       */
      private boolean nearParallel(Point a1, Point a2, Point b1, Point b2) {
         if (a1.x == a2.x) {
            return Math.abs(a1.x - b1.x) <= 54
                  && rangesOverlap(a1.y, a2.y, b1.y, b2.y);
         }

         return Math.abs(a1.y - b1.y) <= 54
               && rangesOverlap(a1.x, a2.x, b1.x, b2.x);
      }


        /**
         * Strict test: ranges that only touch, such as 0..10 and 10..20, do not overlap.
         */
        private boolean rangesOverlap(int a1, int a2, int b1, int b2) {
            return Math.max(Math.min(a1, a2), Math.min(b1, b2)) < Math.min(Math.max(a1, a2), Math.max(b1, b2));
        }

        private boolean segmentIntersectsBox(Point start, Point end, Box box, int padding) {
            int left = box.x - padding;
            int right = box.x + box.width + padding;
            int top = box.y - padding;
            int bottom = box.y + box.height + padding;
            return segmentIntersectsRect(start, end, left, top, right, bottom);
        }

        /**
         * Uses strict bounds, so a segment running exactly along an edge does not count. Diagonal
         * segments never count.
         */
        private boolean segmentIntersectsRect(Point start, Point end, int left, int top, int right, int bottom) {
            if (start.x == end.x) {
                int x = start.x;
                int y1 = Math.min(start.y, end.y);
                int y2 = Math.max(start.y, end.y);
                return x > left && x < right && y1 < bottom && y2 > top;
            }
            if (start.y == end.y) {
                int y = start.y;
                int x1 = Math.min(start.x, end.x);
                int x2 = Math.max(start.x, end.x);
                return y > top && y < bottom && x1 < right && x2 > left;
            }
            return false;
        }

        /**
         * Builds rectangles over each group and frame title using the same width estimates as the
         * SVG title drawing, padded 8 px on each side. segmentIndex is stored so
         * firstBlockingSegment can return a block directly.
         */
        private List<BlockingSegment> titleBlocks(int segmentIndex) {
            List<BlockingSegment> result = new ArrayList<>();
            for (Group group : groups) {
                int titleWidth = Math.max(110, group.name.length() * 8 + 20);
                int titleX = group.x + group.width / 2 - titleWidth / 2;
                result.add(new BlockingSegment(segmentIndex, titleX - 8, group.y - 4, titleX + titleWidth + 8,
                        group.y + GROUP_HEADER));
            }
            for (PackageFrame frame : packageFrames) {
                int titleWidth = Math.max(140, frame.name.length() * 9 + 22);
                int titleX = frame.x + frame.width / 2 - titleWidth / 2;
                result.add(new BlockingSegment(segmentIndex, titleX - 8, frame.y - 3, titleX + titleWidth + 8,
                        frame.y + 35));
            }
            return result;
        }

        /**
         * Only straight-drawn routes get bridge hops at crossings; curved routes are written
         * without them.
         */
        private String svgPath(Rule rule, List<Point> route, List<RoutedRoute> previousRoutes) {
            if (curvedRoute(rule, route)) {
                return curvedSvgPath(route);
            }
            StringBuilder path = new StringBuilder();
            path.append('M').append(route.get(0).x).append(' ').append(route.get(0).y);
            for (int i = 0; i < route.size() - 1; i++) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                List<Point> crossings = crossingsForSegment(rule, start, end, previousRoutes);
                for (Point crossing : crossings) {
                    appendBridge(path, start, end, crossing);
                }
                path.append(' ').append('L').append(end.x).append(' ').append(end.y);
            }
            return path.toString();
        }

        /**
         * Every non-inheritance route with a bend is drawn with rounded corners.
         */
        private boolean curvedRoute(Rule rule, List<Point> route) {
            return !"INHERITANCE".equals(rule.mode) && route.size() > 2;
        }

        /**
         * Each corner is replaced by a line to a point radius px before it and a quadratic curve
         * through the corner to a point radius px after it. Collinear points stay plain lines.
         */
        private String curvedSvgPath(List<Point> route) {
            StringBuilder path = new StringBuilder();
            path.append('M').append(route.get(0).x).append(' ').append(route.get(0).y);
            for (int i = 1; i < route.size() - 1; i++) {
                Point previous = route.get(i - 1);
                Point corner = route.get(i);
                Point next = route.get(i + 1);
                if (collinear(previous, corner, next)) {
                    path.append(' ').append('L').append(corner.x).append(' ').append(corner.y);
                    continue;
                }
                int radius = cornerRadius(previous, corner, next);
                Point before = pointBeforeCorner(previous, corner, radius);
                Point after = pointAfterCorner(corner, next, radius);
                path.append(' ').append('L').append(before.x).append(' ').append(before.y);
                path.append(' ').append('Q').append(corner.x).append(' ').append(corner.y).append(' ').append(after.x).append(' ').append(after.y);
            }
            Point end = route.get(route.size() - 1);
            path.append(' ').append('L').append(end.x).append(' ').append(end.y);
            return path.toString();
        }

        private void drawCurvedRoute(Graphics2D graphics, List<Point> route) {
            Path2D path = new Path2D.Double();
            path.moveTo(route.get(0).x, route.get(0).y);
            for (int i = 1; i < route.size() - 1; i++) {
                Point previous = route.get(i - 1);
                Point corner = route.get(i);
                Point next = route.get(i + 1);
                if (collinear(previous, corner, next)) {
                    path.lineTo(corner.x, corner.y);
                    continue;
                }
                int radius = cornerRadius(previous, corner, next);
                Point before = pointBeforeCorner(previous, corner, radius);
                Point after = pointAfterCorner(corner, next, radius);
                path.lineTo(before.x, before.y);
                path.quadTo(corner.x, corner.y, after.x, after.y);
            }
            Point end = route.get(route.size() - 1);
            path.lineTo(end.x, end.y);
            graphics.draw(path);
        }

        /**
         * A third of the shorter adjacent leg, within 4..14; legs of 30 and 90 give 10.
         */
        private int cornerRadius(Point previous, Point corner, Point next) {
            int beforeLength = Math.abs(corner.x - previous.x) + Math.abs(corner.y - previous.y);
            int afterLength = Math.abs(next.x - corner.x) + Math.abs(next.y - corner.y);
            return Math.min(14, Math.max(4, Math.min(beforeLength, afterLength) / 3));
        }

        private boolean collinear(Point previous, Point corner, Point next) {
            return (previous.x == corner.x && corner.x == next.x) || (previous.y == corner.y && corner.y == next.y);
        }

        private Point pointBeforeCorner(Point previous, Point corner, int radius) {
            int dx = Integer.compare(previous.x, corner.x);
            int dy = Integer.compare(previous.y, corner.y);
            return new Point(corner.x + dx * radius, corner.y + dy * radius);
        }

        private Point pointAfterCorner(Point corner, Point next, int radius) {
            int dx = Integer.compare(next.x, corner.x);
            int dy = Integer.compare(next.y, corner.y);
            return new Point(corner.x + dx * radius, corner.y + dy * radius);
        }

        /**
         * The head uses the direction of the last segment and points at the route's end.
         */
        private ArrowVector endArrowVector(Rule rule, List<Point> route) {
            return new ArrowVector(route.get(route.size() - 2), route.get(route.size() - 1));
        }

        private ArrowVector startArrowVector(Rule rule, List<Point> route) {
            return new ArrowVector(route.get(1), route.get(0));
        }

        /**
         * Collects crossings with earlier routes that lie more than 18 px from this segment's
         * ends, sorted by distance from start so bridges are written in path order.
         */
        private List<Point> crossingsForSegment(Rule rule, Point start, Point end, List<RoutedRoute> previousRoutes) {
            List<Point> result = new ArrayList<>();
            for (RoutedRoute previous : previousRoutes) {
                if ("INHERITANCE".equals(rule.mode) && "INHERITANCE".equals(previous.rule.mode)) {
                    continue;
                }
                List<Point> previousRoute = previous.route;
                for (int i = 0; i < previousRoute.size() - 1; i++) {
                    Point crossing = crossing(start, end, previousRoute.get(i), previousRoute.get(i + 1));
                    if (crossing != null && farFromSegmentEnds(crossing, start, end)) {
                        result.add(crossing);
                    }
                }
            }
            Collections.sort(result, new Comparator<Point>() {
                @Override
                public int compare(Point left, Point right) {
                    int leftDistance = Math.abs(left.x - start.x) + Math.abs(left.y - start.y);
                    int rightDistance = Math.abs(right.x - start.x) + Math.abs(right.y - start.y);
                    return Integer.compare(leftDistance, rightDistance);
                }
            });
            return result;
        }

        /**
         * Only perpendicular pairs can cross, and each must lie more than 8 px inside the other's
         * span, so meetings near corners are ignored.
         */
        private Point crossing(Point a1, Point a2, Point b1, Point b2) {
            boolean aHorizontal = a1.y == a2.y;
            boolean aVertical = a1.x == a2.x;
            boolean bHorizontal = b1.y == b2.y;
            boolean bVertical = b1.x == b2.x;
            if (aHorizontal && bVertical
                    && between(b1.x, a1.x, a2.x)
                    && between(a1.y, b1.y, b2.y)) {
                return new Point(b1.x, a1.y);
            }
            if (aVertical && bHorizontal
                    && between(a1.x, b1.x, b2.x)
                    && between(b1.y, a1.y, a2.y)) {
                return new Point(a1.x, b1.y);
            }
            return null;
        }

        private boolean between(int value, int left, int right) {
            return value > Math.min(left, right) + 8 && value < Math.max(left, right) - 8;
        }

        private boolean farFromSegmentEnds(Point point, Point start, Point end) {
            return Math.abs(point.x - start.x) + Math.abs(point.y - start.y) > 18
                    && Math.abs(point.x - end.x) + Math.abs(point.y - end.y) > 18;
        }

        /**
         * A 6 px hump drawn as a quadratic curve: upward on horizontal lines and to the right on
         * vertical ones.
         */
        private void appendBridge(StringBuilder path, Point start, Point end, Point crossing) {
            int radius = 6;
            if (start.y == end.y) {
                int direction = end.x >= start.x ? 1 : -1;
                int before = crossing.x - direction * radius;
                int after = crossing.x + direction * radius;
                path.append(' ').append('L').append(before).append(' ').append(crossing.y);
                path.append(' ').append('Q').append(crossing.x).append(' ').append(crossing.y - radius).append(' ').append(after).append(' ').append(crossing.y);
            } else if (start.x == end.x) {
                int direction = end.y >= start.y ? 1 : -1;
                int before = crossing.y - direction * radius;
                int after = crossing.y + direction * radius;
                path.append(' ').append('L').append(crossing.x).append(' ').append(before);
                path.append(' ').append('Q').append(crossing.x + radius).append(' ').append(crossing.y).append(' ').append(crossing.x).append(' ').append(after);
            }
        }

        /**
         * The label is estimated at 6 px per character plus 10 and 16 high; "has part" gives
         * 58×16. Fallbacks in order: candidates clear of everything, then candidates that may
         * cross other routes, then the midpoint of the longest segment, then the least costly
         * block overall. The result is clamped inside the canvas.
         */
        private LabelBlock labelBlockForRoute(Rule rule, List<Point> route, String label, Collection<List<Point>> allRoutes, List<LabelBlock> usedLabels) {
            int labelWidth = label.length() * 6 + 10;
            int labelHeight = 16;
            List<LabelBlock> candidates = new ArrayList<>();

            addLabelCandidatesAlongRoute(route, labelWidth, labelHeight, candidates);

            LabelBlock best = null;
            int bestScore = Integer.MAX_VALUE;
            for (LabelBlock candidate : candidates) {
                if (forbiddenLabelBlock(candidate, usedLabels, route, allRoutes)) {
                    continue;
                }
                int score = labelScore(candidate, usedLabels, route, allRoutes);
                if (score < bestScore) {
                    best = candidate;
                    bestScore = score;
                }
            }

            if (best == null) {
                for (LabelBlock candidate : candidates) {
                    if (forbiddenLabelBlockExceptRoutes(candidate, usedLabels)) {
                        continue;
                    }
                    int score = labelScore(candidate, usedLabels, route, allRoutes);
                    if (score < bestScore) {
                        best = candidate;
                        bestScore = score;
                    }
                }
            }

            if (best == null) {
                LabelBlock fallback = longestSegmentLabelBlock(route, labelWidth, labelHeight);
                if (!forbiddenLabelBlockExceptRoutes(fallback, usedLabels)) {
                    best = fallback;
                }
            }

            if (best == null) {
                best = leastBadLabelBlock(candidates, route, labelWidth, labelHeight, usedLabels, allRoutes);
            }

            return clampLabelBlock(best);
        }

        /**
         * Overlap with placed labels is weighted 21 times in total here, because labelScore
         * already adds it once.
         */
        private LabelBlock leastBadLabelBlock(List<LabelBlock> candidates, List<Point> route,
                                              int labelWidth, int labelHeight, List<LabelBlock> usedLabels,
                                              Collection<List<Point>> allRoutes) {
            LabelBlock fallback = longestSegmentLabelBlock(route, labelWidth, labelHeight);
            LabelBlock best = fallback;
            int bestScore = labelScore(fallback, usedLabels, route, allRoutes)
                    + usedLabelOverlapPenalty(fallback, usedLabels) * 20;
            for (LabelBlock candidate : candidates) {
                int score = labelScore(candidate, usedLabels, route, allRoutes)
                        + usedLabelOverlapPenalty(candidate, usedLabels) * 20;
                if (score < bestScore) {
                    best = candidate;
                    bestScore = score;
                }
            }
            return best;
        }

        /**
         * Rejects blocks that leave the canvas, come within 8 px of a box, touch a title band,
         * cross another route (with 3 px padding) or come within 8 px of a placed label.
         */
        private boolean forbiddenLabelBlock(LabelBlock candidate, List<LabelBlock> usedLabels, List<Point> route,
                                            Collection<List<Point>> allRoutes) {
            if (candidate == null) {
                return true;
            }
            if (candidate.x < 0 || candidate.y < 0
                    || candidate.x + candidate.width > width
                    || candidate.y + candidate.height > height) {
                return true;
            }
            if (intersectsAnyBox(candidate.x, candidate.y, candidate.width, candidate.height)) {
                return true;
            }
            if (intersectsAnyTitle(candidate.x, candidate.y, candidate.width, candidate.height)) {
                return true;
            }
            if (intersectsAnyOtherRoute(candidate, route, allRoutes)) {
                return true;
            }
            for (LabelBlock used : usedLabels) {
                if (intersectsLabelWithPadding(candidate, used)) {
                    return true;
                }
            }
            return false;
        }

        private boolean forbiddenLabelBlockExceptRoutes(LabelBlock candidate, List<LabelBlock> usedLabels) {
            if (candidate == null) {
                return true;
            }
            if (candidate.x < 0 || candidate.y < 0
                    || candidate.x + candidate.width > width
                    || candidate.y + candidate.height > height) {
                return true;
            }
            if (intersectsAnyBox(candidate.x, candidate.y, candidate.width, candidate.height)) {
                return true;
            }
            if (intersectsAnyTitle(candidate.x, candidate.y, candidate.width, candidate.height)) {
                return true;
            }
            for (LabelBlock used : usedLabels) {
                if (intersectsLabelWithPadding(candidate, used)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A vertical segment gives a rotated block, with width and height swapped.
         */
        private LabelBlock longestSegmentLabelBlock(List<Point> route, int labelWidth, int labelHeight) {
            Point bestStart = route.get(0);
            Point bestEnd = route.get(route.size() - 1);
            int bestLength = -1;
            for (int i = 0; i < route.size() - 1; i++) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                int length = segmentLength(start, end);
                if (length > bestLength) {
                    bestLength = length;
                    bestStart = start;
                    bestEnd = end;
                }
            }
            int x = (bestStart.x + bestEnd.x) / 2;
            int y = (bestStart.y + bestEnd.y) / 2;
            if (bestStart.x == bestEnd.x) {
                return new LabelBlock(x - labelHeight / 2, y - labelWidth / 2, labelHeight, labelWidth, true);
            }
            return new LabelBlock(x - labelWidth / 2, y - labelHeight / 2, labelWidth, labelHeight, false);
        }

        /**
         * Keeps the block 4 px inside the canvas and returns the same instance when nothing moves.
         */
        private LabelBlock clampLabelBlock(LabelBlock labelBlock) {
            int x = clamp(labelBlock.x, 4, Math.max(4, width - labelBlock.width - 4));
            int y = clamp(labelBlock.y, 4, Math.max(4, height - labelBlock.height - 4));
            if (x == labelBlock.x && y == labelBlock.y) {
                return labelBlock;
            }
            return new LabelBlock(x, y, labelBlock.width, labelBlock.height, labelBlock.vertical);
        }

        /**
         * Segments are walked from last to first, and ties keep the first candidate, so labels
         * lean toward the route's end. Only segments at least as long as the label plus 18
         * qualify, and each gives its midpoint plus positions at tenths of its length.
         */
        private void addLabelCandidatesAlongRoute(List<Point> route, int labelWidth, int labelHeight,
                                                  List<LabelBlock> candidates) {
            for (int i = route.size() - 2; i >= 0; i--) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                int length = segmentLength(start, end);
                int x = (start.x + end.x) / 2;
                int y = (start.y + end.y) / 2;
                if (start.y == end.y) {
                    if (length >= labelWidth + 18) {
                        candidates.add(new LabelBlock(x - labelWidth / 2, y - labelHeight / 2, labelWidth, labelHeight, false));
                        addHorizontalLabelCandidates(start, end, labelWidth, labelHeight, candidates);
                    }
                    continue;
                }
                if (start.x == end.x) {
                    if (length >= labelWidth + 18) {
                        candidates.add(new LabelBlock(x - labelHeight / 2, y - labelWidth / 2, labelHeight, labelWidth, true));
                        addVerticalLabelCandidates(start, end, labelWidth, labelHeight, candidates);
                    }
                    continue;
                }
                if (length >= labelWidth + 18) {
                    candidates.add(new LabelBlock(x - labelWidth / 2, y - labelHeight / 2, labelWidth, labelHeight, false));
                }
            }
        }

        private void addHorizontalLabelCandidates(Point start, Point end, int labelWidth, int labelHeight,
                                                  List<LabelBlock> candidates) {
            int minX = Math.min(start.x, end.x);
            int maxX = Math.max(start.x, end.x);
            int y = start.y;
            int usable = maxX - minX;
            // Centres at 10 % to 90 % of the segment, in steps of one tenth.
            for (int fraction = 1; fraction < 10; fraction++) {
                int centerX = minX + usable * fraction / 10;
                candidates.add(new LabelBlock(centerX - labelWidth / 2, y - labelHeight / 2, labelWidth, labelHeight, false));
            }
        }

        private void addVerticalLabelCandidates(Point start, Point end, int labelWidth, int labelHeight,
                                                List<LabelBlock> candidates) {
            int minY = Math.min(start.y, end.y);
            int maxY = Math.max(start.y, end.y);
            int x = start.x;
            int usable = maxY - minY;
            for (int fraction = 1; fraction < 10; fraction++) {
                int centerY = minY + usable * fraction / 10;
                candidates.add(new LabelBlock(x - labelHeight / 2, centerY - labelWidth / 2, labelHeight, labelWidth, true));
            }
        }


        // Lower is better: distance to the route end plus penalties for every kind of overlap.
        private int labelScore(LabelBlock candidate,
                               List<LabelBlock> usedLabels,
                               List<Point> route,
                               Collection<List<Point>> allRoutes) {
            // The base cost is the Manhattan distance from the block centre to the route's last
            // point. The hard rejections in forbiddenLabelBlock appear here as penalties, so the
            // fallback stages can still rank candidates.
            int score = Math.abs(candidate.centerX() - route.get(route.size() - 1).x)
                    + Math.abs(candidate.centerY() - route.get(route.size() - 1).y);

            if (candidate.x < 0 || candidate.y < 0
                    || candidate.x + candidate.width > width
                    || candidate.y + candidate.height > height) {
                score += 100_000;
            }

            if (intersectsAnyBox(candidate.x, candidate.y, candidate.width, candidate.height)) {
                score += 100_000;
            }

            if (intersectsAnyTitle(candidate.x, candidate.y, candidate.width, candidate.height)) {
                score += 60_000;
            }

            if (intersectsAnyOtherRoute(candidate, route, allRoutes)) {
                score += 90_000;
            }

            for (LabelBlock used : usedLabels) {
                score += usedLabelOverlapPenalty(candidate, used);
            }

            return score;
        }

        private boolean intersectsLabelWithPadding(LabelBlock candidate, LabelBlock used) {
            return intersects(candidate.x, candidate.y, candidate.width, candidate.height,
                    used.x - 8, used.y - 8,
                    used.width + 16, used.height + 16);
        }

        private int usedLabelOverlapPenalty(LabelBlock candidate, List<LabelBlock> usedLabels) {
            int penalty = 0;
            for (LabelBlock used : usedLabels) {
                penalty += usedLabelOverlapPenalty(candidate, used);
            }
            return penalty;
        }

        /**
         * A flat 250,000 plus 120 per square pixel of overlap with the placed label's area padded
         * by 8 px; an overlap of 10 by 16 adds 19,200.
         */
        private int usedLabelOverlapPenalty(LabelBlock candidate, LabelBlock used) {
            if (!intersects(candidate.x, candidate.y, candidate.width, candidate.height,
                    used.x - 8, used.y - 8,
                    used.width + 16, used.height + 16)) {
                return 0;
            }

            int overlapWidth = Math.min(candidate.x + candidate.width, used.x + used.width + 8)
                    - Math.max(candidate.x, used.x - 8);
            int overlapHeight = Math.min(candidate.y + candidate.height, used.y + used.height + 8)
                    - Math.max(candidate.y, used.y - 8);

            return 250_000 + Math.max(0, overlapWidth) * Math.max(0, overlapHeight) * 120;
        }

        /**
         * The own route is skipped by identity. This works because labelRoutes holds the same list
         * objects as the routes collection.
         */
        private boolean intersectsAnyOtherRoute(LabelBlock candidate,
                                                List<Point> ownRoute,
                                                Collection<List<Point>> allRoutes) {
            for (List<Point> route : allRoutes) {
                if (route == ownRoute) {
                    continue;
                }
                for (int i = 0; i < route.size() - 1; i++) {
                    if (segmentIntersectsRect(route.get(i), route.get(i + 1),
                            candidate.x - 3,
                            candidate.y - 3,
                            candidate.x + candidate.width + 3,
                            candidate.y + candidate.height + 3)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean intersectsAnyBox(int x, int y, int width, int height) {
            for (Box box : boxes.values()) {
                if (intersects(x, y, width, height, box.x - 8, box.y - 8,
                        box.width + 16, box.height + 16)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Each group and frame has a band 46 px high, starting 8 px above its top and 8 px wider
         * on each side.
         */
        private boolean intersectsAnyTitle(int x, int y, int width, int height) {
            for (Group group : groups) {
                if (intersects(x, y, width, height, group.x - 8, group.y - 8,
                        group.width + 16, 46)) {
                    return true;
                }
            }
            for (PackageFrame frame : packageFrames) {
                if (intersects(x, y, width, height, frame.x - 8, frame.y - 8,
                        frame.width + 16, 46)) {
                    return true;
                }
            }
            return false;
        }

        private boolean intersects(int x1, int y1, int width1, int height1,
                                   int x2, int y2, int width2, int height2) {
            // Strict test, so rectangles that only share an edge do not intersect.
            return x1 < x2 + width2 && x1 + width1 > x2 && y1 < y2 + height2 && y1 + height1 > y2;
        }

        /**
         * A hollow head is filled white and then outlined in the colour that was current.
         */
        private void drawArrow(Graphics2D graphics, int x1, int y1, int x2, int y2, boolean hollow) {
            ArrowHead head = arrowHead(x1, y1, x2, y2, hollow);
            Polygon polygon = new Polygon(
                    new int[]{head.tip.x, head.left.x, head.right.x},
                    new int[]{head.tip.y, head.left.y, head.right.y},
                    3
            );

            Color current = graphics.getColor();
            if (hollow) {
                graphics.setColor(Color.WHITE);
                graphics.fillPolygon(polygon);
                graphics.setColor(current);
                graphics.drawPolygon(polygon);
            } else {
                graphics.fillPolygon(polygon);
            }
        }

        /**
         * The tip is at (x2,y2), the base is size px back along the line, and the corners lie
         * size/2 to each side. For a rightward arrow ending at (100,50) with size 9, the corners
         * are (91,55) and (91,46) after rounding.
         */
        private ArrowHead arrowHead(int x1, int y1, int x2, int y2, boolean hollow) {
            double angle = Math.atan2(y2 - y1, x2 - x1);
            int size = hollow ? 11 : 9;

            int xBack = (int) Math.round(x2 - Math.cos(angle) * size);
            int yBack = (int) Math.round(y2 - Math.sin(angle) * size);

            int xLeft = (int) Math.round(xBack + Math.cos(angle + Math.PI / 2) * size / 2.0);
            int yLeft = (int) Math.round(yBack + Math.sin(angle + Math.PI / 2) * size / 2.0);

            int xRight = (int) Math.round(xBack + Math.cos(angle - Math.PI / 2) * size / 2.0);
            int yRight = (int) Math.round(yBack + Math.sin(angle - Math.PI / 2) * size / 2.0);

            return new ArrowHead(new Point(x2, y2), new Point(xLeft, yLeft), new Point(xRight, yRight));
        }

        private void drawCenteredString(Graphics2D graphics, String text, int centerX, int baselineY) {
            int textWidth = graphics.getFontMetrics().stringWidth(text);
            graphics.drawString(text, centerX - textWidth / 2, baselineY);
        }

        private String markerIdForColor(String color) {
            // Drops "#" and any character other than letters, digits, "_" and "-", so "#5aa142"
            // gives "arrow-5aa142".
            return "arrow-" + color.replace("#", "").replaceAll("[^A-Za-z0-9_-]", "");
        }

        private String startMarkerIdForColor(String color) {
            return "arrow-start-" + color.replace("#", "").replaceAll("[^A-Za-z0-9_-]", "");
        }

        /**
         * The source file name is tested first, lowercased: a source containing "core" wins over
         * "system", which wins over "project", whatever the concept is called. Other concepts go
         * by exact name into the two fixed lists, and anything else falls into PROCESS.
         */
        private String groupName(Concept concept) {
            String source = concept.source.name.toLowerCase(Locale.ROOT);
            String name = concept.name;

            if (source.contains("core")) {
                return "MM CORE";
            }
            if (source.contains("system")) {
                return "MM SYSTEM";
            }
            if (source.contains("project")) {
                return "MM PROJECT";
            }
            if (set("Objective", "Objectives_Manager", "Potential", "Problem", "Potentiality",
                    "Actuality", "Risk", "Opportunity").contains(name)) {
                return "OBJECTIVES";
            }
            if (set("Asset", "Territory", "Resource", "Person", "Good", "Group", "Role", "Stock", "Function")
                    .contains(name)) {
                return "CONTEXT AND PARTNERS";
            }
            return "PROCESS";
        }

        private Set<String> set(String... values) {
            return new HashSet<>(Arrays.asList(values));
        }

        private String colorForConcept(Concept concept) {
            return colorForGroup(groupName(concept));
        }

        /**
         * Three groups have their own colour; every other group uses the same default string.
         */
        private String colorForGroup(String groupName) {
            if ("OBJECTIVES".equals(groupName)) {
                return "#ff7f1a";
            }
            if ("CONTEXT AND PARTNERS".equals(groupName)) {
                return "#2d73ff";
            }
            if ("PROCESS".equals(groupName)) {
                return "#5aa142";
            }
            return "#333333";
        }

        /**
         * Inheritance uses a fixed colour, and COMPOSITION reuses the PROCESS group colour string.
         * Other rules use the relation's non-blank stroke colour, else the group colour of the
         * source concept, which exists because visibleRules requires a box at both ends.
         */
        private String colorForRule(Rule rule) {
            if ("INHERITANCE".equals(rule.mode)) {
                return "#555555";
            }
            if ("COMPOSITION".equals(rule.mode)) {
                return "#5aa142";
            }

            Relation relation = repository.relations.get(rule.relationType);
            if (relation != null && !isBlank(relation.strokeColor)) {
                return relation.strokeColor;
            }
            return colorForGroup(groupName(repository.concepts.get(rule.from)));
        }
   }

   /**
    * placed marks groups already positioned, so that placeGroups can stack the rest in the main
    * column.
    */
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

   /**
    * x and y are absolute canvas positions once repositionBoxes has run. relativeX and relativeY
    * are the offsets computed while the group sat at the origin.
    */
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

      private int centerX() {
         return x + width / 2;
      }

      private int centerY() {
         return y + height / 2;
      }

      /**
       * Returns the midpoint of the side facing the other box's centre, with ties going to left or
       * right. For example, another centre 200 px to the right and 100 below gives the right
       * side's midpoint.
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



    private static final class LegendItem {
        private final String label;
        private final String color;

        private LegendItem(String label, String color) {
            this.label = label;
            this.color = color;
        }
    }

    /**
     * Immutable coordinate. It does not override equals, so indexOf and contains on point lists
     * match only the same instance, and value comparisons go through samePoint and routeEquals.
     */
    private static final class Point {
        private final int x;
        private final int y;

        private Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Pairs a rule with its route, so overlap penalties and bridges can tell inheritance routes
     * apart.
     */
    private static final class RoutedRoute {
        private final Rule rule;
        private final List<Point> route;

        private RoutedRoute(Rule rule, List<Point> route) {
            this.rule = rule;
            this.route = route;
        }
    }

    /**
     * parentPoint is the parent's bottom centre and busPoint lies directly below it at bus height.
     * One instance is shared by every child route of the parent.
     */
    private static final class InheritanceBundle {
        private final Point parentPoint;
        private final Point busPoint;

        private InheritanceBundle(Point parentPoint, Point busPoint) {
            this.parentPoint = parentPoint;
            this.busPoint = busPoint;
        }
    }

    /**
     * Text anchor: horizontal text starts 4 px from the left with its baseline 12 px down.
     * Vertical text is anchored 12 px from the left and 4 px above the bottom, so after the −90°
     * rotation it reads upward inside the block.
     */
    private static final class LabelBlock {
        private final int x;
        private final int y;
        private final int width;
        private final int height;
        private final int textX;
        private final int textY;
        private final boolean vertical;

        private LabelBlock(int x, int y, int width, int height, boolean vertical) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.vertical = vertical;

            if (vertical) {
                this.textX = x + 12;
                this.textY = y + height - 4;
            } else {
                this.textX = x + 4;
                this.textY = y + 12;
            }
        }

        private int centerX() {
            return x + width / 2;
        }

        private int centerY() {
            return y + height / 2;
        }
    }


    /**
     * Child lists per parent qname plus the sorted tree roots of one group.
     */
    private static final class InheritanceLayout {

        private final Map<String, List<String>> childrenByParent;

        private final List<String> roots;

        private InheritanceLayout(Map<String, List<String>> childrenByParent, List<String> roots) {
            this.childrenByParent = childrenByParent;
            this.roots = roots;
        }
    }

    private static final class TreeSize {

        private final int width;

        private final int height;

        private TreeSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }


    private static final class ArrowVector {
        private final Point from;
        private final Point to;

        private ArrowVector(Point from, Point to) {
            this.from = from;
            this.to = to;
        }
    }

    private static final class ArrowHead {
        private final Point tip;
        private final Point left;
        private final Point right;

        private ArrowHead(Point tip, Point left, Point right) {
            this.tip = tip;
            this.left = left;
            this.right = right;
        }
    }


	/**
	 * label is the display label of the rule that used the anchor, or a fixed marker for a
	 * self-loop start, which never matches a real label.
	 */
	private static final class AnchorUse {
		private final Point point;
		private final String label;

		private AnchorUse(Point point, String label) {
			this.point = point;
			this.label = label;
		}
	}

	/**
	 * The rectangle to avoid, with the index of the route segment that hit it.
	 */
	private static final class BlockingSegment {
		private final int segmentIndex;
		private final int left;
		private final int top;
		private final int right;
		private final int bottom;

		private BlockingSegment(int segmentIndex, int left, int top, int right, int bottom) {
			this.segmentIndex = segmentIndex;
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	private enum Side {
		LEFT, RIGHT, TOP, BOTTOM
	}


    /**
     * Maps prefixes from the root's xmlns declarations, plus "tns" bound to targetNamespace. The
     * loop runs after that binding, so an explicit xmlns:tns replaces it. Declarations on inner
     * elements are not seen.
     */
    private static final class XmlContext {

        private final File file;
        private final Map<String, String> namespaces = new HashMap<String, String>();
        private final String targetNamespace;

        private XmlContext(File file, Element root) {
            this.file = file;
            this.targetNamespace = root.getAttribute("targetNamespace");
            namespaces.put("tns", targetNamespace);

            NamedNodeMap attributes = root.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                String name = attribute.getNodeName();
                if ("xmlns".equals(name)) {
                    namespaces.put("", attribute.getNodeValue());
                } else if (name.startsWith("xmlns:")) {
                    namespaces.put(name.substring("xmlns:".length()), attribute.getNodeValue());
                }
            }
        }

        // Turns "prefix:local" into "namespace#local"; unprefixed names use the target namespace.
        private String expand(String value) {
            String trimmed = value == null ? "" : value.trim();
            int index = trimmed.indexOf(':');
            if (index < 0) {
                // Without a targetNamespace the file name stands in as namespace, so "Risk" in
                // A.xml gives "A.xml#Risk".
                return (isBlank(targetNamespace) ? file.getName() : targetNamespace) + "#" + trimmed;
            }

            String prefix = trimmed.substring(0, index);
            String namespace = namespaces.get(prefix);
            if (isBlank(namespace)) {
                // An unknown prefix is kept as the namespace part, so "foo:Risk" gives "foo#Risk".
                return prefix + "#" + trimmed.substring(index + 1);
            }
            return namespace + "#" + trimmed.substring(index + 1);
        }
    }

    private static final class GroupPlacement {

        private final int x;
        private final int y;
        private final int columns;

        private GroupPlacement(int x, int y, int columns) {
            this.x = x;
            this.y = y;
            this.columns = columns;
        }
    }

    /**
     * Namespace-aware parsing lets local() read local names. The features turn off loading of
     * external DTDs and expansion of external entities.
     */
    private static Document parseXml(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        DocumentBuilder builder = factory.newDocumentBuilder();
        return builder.parse(file);
    }

    /**
     * Matches only immediate element children by local name, ignoring prefixes.
     */
    private static List<Element> directChildren(Element parent, String... localNames) {
        Set<String> accepted = new HashSet<String>(Arrays.asList(localNames));
        List<Element> result = new ArrayList<Element>();
        NodeList children = parent.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element && accepted.contains(local((Element) child))) {
                result.add((Element) child);
            }
        }
        return result;
    }

    private static List<Element> descendants(Element parent, String localName) {
        List<Element> result = new ArrayList<Element>();
        collectDescendants(parent, localName, result);
        return result;
    }

    /**
     * Depth-first in document order. A match is still searched inside, so nested matches are
     * collected too.
     */
    private static void collectDescendants(Element parent, String localName, List<Element> result) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                Element element = (Element) child;
                if (localName.equals(local(element))) {
                    result.add(element);
                }
                collectDescendants(element, localName, result);
            }
        }
    }

    /**
     * Returns the trimmed text of the first matching child, or "" when there is none, which makes
     * isBlank checks work.
     */
    private static String textOfDirectChild(Element parent, String localName) {
        for (Element child : directChildren(parent, localName)) {
            return child.getTextContent().trim();
        }
        return "";
    }

    private static String textOfFirstDescendant(Element parent, String localName) {
        List<Element> descendants = descendants(parent, localName);
        return descendants.isEmpty() ? "" : descendants.get(0).getTextContent().trim();
    }

    /**
     * getLocalName is null for nodes built without namespace support, so the prefix is then
     * stripped from the node name.
     */
    private static String local(Element element) {
        String localName = element.getLocalName();
        if (localName != null) {
            return localName;
        }
        String name = element.getNodeName();
        int index = name.indexOf(':');
        return index >= 0 ? name.substring(index + 1) : name;
    }

    /**
     * The text after the last "#" wins, otherwise the text after the first ":"; "ns#Risk" and
     * "tns:Risk" both give "Risk", and null gives "".
     */
    private static String localPart(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        int hash = trimmed.lastIndexOf('#');
        if (hash >= 0) {
            return trimmed.substring(hash + 1);
        }
        int colon = trimmed.indexOf(':');
        return colon >= 0 ? trimmed.substring(colon + 1) : trimmed;
    }

    /**
     * "tns:Has_Part" gives "has part".
     */
    private static String labelFromQName(String value) {
        return localPart(value).replace('_', ' ').toLowerCase(Locale.ROOT);
    }

    private static String shorten(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // Keeps maxLength−1 characters and appends "...", so a 40-character name cut at 34 ends
        // with 33 characters plus the dots.
        return text.substring(0, Math.max(0, maxLength - 1)) + "...";
    }

    /**
     * Used for element text and for attribute values, which is why double quotes are escaped too.
     */
    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * Color.decode accepts forms such as "#rrggbb" and "0x" hex; anything blank or unparsable
     * gives the fallback.
     */
    private static Color parseColor(String value, Color fallback) {
        if (isBlank(value)) {
            return fallback;
        }
        try {
            return Color.decode(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
