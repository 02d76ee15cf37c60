package fr.belmerix.gind.models.generic.modeler.utils.diagram;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class MetaModelClassDiagramGenerator {

    private static final class Diagram {

        private final MetaModelRepository repository;
        private final Map<String, Box> boxes = new LinkedHashMap<>();
        private final List<Group> groups = new ArrayList<>();
        private final List<PackageFrame> packageFrames = new ArrayList<>();

        private int width;
        private int height;

        // Lower is better: distance to the route end plus penalties for every kind of overlap.
        private int labelScore(LabelBlock candidate,
                               List<LabelBlock> usedLabels,
                               List<Point> route,
                               Collection<List<Point>> allRoutes) {
            // Manhattan distance from the label centre to the last route point, so labels near the
            // arrow end win when no penalty applies. For example, a centre at (110,50) and an end
            // at (100,40) score 20.
            int score = Math.abs(candidate.centerX() - route.get(route.size() - 1).x)
                    + Math.abs(candidate.centerY() - route.get(route.size() - 1).y);

            // Leaving the canvas costs as much as covering a box, so either outweighs any
            // realistic distance.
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

            // The label's own route is skipped by reference identity (==), so an equal but
            // distinct list still counts as another route.
            if (intersectsAnyOtherRoute(candidate, route, allRoutes)) {
                score += 90_000;
            }

            // Touching a placed label costs at least 250000, more than any other single penalty.
            // Penalties add up, so a spot hitting two labels ranks below one hitting a box and a
            // title.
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
         * The used label is padded by 8 px on every side, and the overlap area is measured against
         * that padded rectangle. For example, candidate (0,0,20,10) against used (20,0,20,10),
         * padded to x 12..48 and y -8..18, overlaps 8 x 10, giving 250000 + 80 * 120 = 259600.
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

        private boolean intersectsAnyOtherRoute(LabelBlock candidate,
                                                List<Point> ownRoute,
                                                Collection<List<Point>> allRoutes) {
            for (List<Point> route : allRoutes) {
                if (route == ownRoute) {
                    continue;
                }
                // A route with fewer than two points has no segments and never blocks a label.
                for (int i = 0; i < route.size() - 1; i++) {
                    // The rectangle is passed as left, top, right, bottom rather than width and
                    // height, and is grown by 3 px so near misses also count.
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
            // Boxes get the same 8 px margin as placed labels.
            for (Box box : boxes.values()) {
                if (intersects(x, y, width, height, box.x - 8, box.y - 8,
                        box.width + 16, box.height + 16)) {
                    return true;
                }
            }
            return false;
        }

        private boolean intersectsAnyTitle(int x, int y, int width, int height) {
            for (Group group : groups) {
                // Only a 46 px band starting 8 px above each group or frame is tested, so a label
                // may still sit inside a group's body.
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
            // The inequalities are strict, so rectangles that only share an edge do not intersect.
            // For example, (0,0,10,10) and (10,0,5,5) give 10 > 10, which is false.
            return x1 < x2 + width2 && x1 + width1 > x2 && y1 < y2 + height2 && y1 + height1 > y2;
        }

        private void drawArrow(Graphics2D graphics, int x1, int y1, int x2, int y2, boolean hollow) {
            ArrowHead head = arrowHead(x1, y1, x2, y2, hollow);
            Polygon polygon = new Polygon(
                    new int[]{head.tip.x, head.left.x, head.right.x},
                    new int[]{head.tip.y, head.left.y, head.right.y},
                    3
            );

            Color current = graphics.getColor();
            // A hollow head is first filled white to hide the line beneath it, then outlined in
            // the caller's colour, which is restored before drawPolygon.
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
         * The tip sits at (x2,y2), the base centre sits size px back along the line, and each wing
         * lies size/2 px to one side. For example, hollow (0,0)->(20,0) gives base (9,0), wings
         * (9,6) and (9,-5); Math.round(5.5) is 6 and Math.round(-5.5) is -5. Equal endpoints give
         * atan2(0,0) = 0, so the head points right.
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
            // baselineY is the text baseline, not its top. Halving an odd width rounds down.
            graphics.drawString(text, centerX - textWidth / 2, baselineY);
        }

        private String markerIdForColor(String color) {
            // The '#' and every character outside A-Z, a-z, 0-9, '_' and '-' are dropped, so
            // "#ff7f1a" becomes "arrow-ff7f1a". Colours that differ only in dropped characters
            // share an id.
            return "arrow-" + color.replace("#", "").replaceAll("[^A-Za-z0-9_-]", "");
        }

        private String startMarkerIdForColor(String color) {
            return "arrow-start-" + color.replace("#", "").replaceAll("[^A-Za-z0-9_-]", "");
        }

        /**
         * The source name is tested before the concept name, in the order core, system, project,
         * by substring of the lowercased name. "coresystem" therefore maps to MM CORE. Concept
         * names must match exactly and case-sensitively. Anything else maps to PROCESS.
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
         * The three MM groups and unknown names all fall back to #333333.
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
         * The mode colour wins over the relation's stroke colour, and a blank stroke colour falls
         * back to the group colour of the source concept.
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
            // rule.from must name a concept in the repository, because groupName dereferences it.
            return colorForGroup(groupName(repository.concepts.get(rule.from)));
        }

    }

    private static final class XmlContext {

        private final File file;
        private final Map<String, String> namespaces = new HashMap<String, String>();
        private final String targetNamespace;

        /**
         * getAttribute yields "" when targetNamespace is absent. Root attributes are read after
         * "tns" is stored, so a declared xmlns:tns replaces it. The default namespace is kept
         * under "".
         */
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
            // Only the first colon splits the value, so "a:b:c" has prefix "a" and local part
            // "b:c".
            int index = trimmed.indexOf(':');
            if (index < 0) {
                // Unprefixed names ignore the default xmlns and use the target namespace, or the
                // file name when that is blank. For example, "Task" in a.xml with no target
                // namespace gives "a.xml#Task".
                return (isBlank(targetNamespace) ? file.getName() : targetNamespace) + "#" + trimmed;
            }

            String prefix = trimmed.substring(0, index);
            String namespace = namespaces.get(prefix);
            if (isBlank(namespace)) {
                // An undeclared prefix is kept literally, so "x:Foo" gives "x#Foo".
                return prefix + "#" + trimmed.substring(index + 1);
            }
            return namespace + "#" + trimmed.substring(index + 1);
        }
    }

    private static final class ModelSource {

        private final String name;
        private final File file;

        private ModelSource(String name, File file) {
            // A blank name is replaced by the file name with "_MetaModel.xml" removed, so
            // Core_MetaModel.xml becomes "Core".
            this.name = isBlank(name) ? file.getName().replace("_MetaModel.xml", "") : name;
            this.file = file;
        }
    }

    private static final class Concept {

        private final String qname;
        private final String name;
        private final ModelSource source;
        private final List<String> properties = new ArrayList<String>();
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

    private static final class LegendItem {

        private final String label;
        private final String color;

        private LegendItem(String label, String color) {
            this.label = label;
            this.color = color;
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

    private static final class Group {

        private final String name;
        private final String color;
        private final List<Box> boxes = new ArrayList<Box>();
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

        // Picks the middle of the side facing the other box, along the dominant axis.
        private Point anchorToward(Box other) {
            int cx = centerX();
            int cy = centerY();
            int otherCx = other.centerX();
            int otherCy = other.centerY();
            int dx = otherCx - cx;
            int dy = otherCy - cy;

            // A tie in |dx| and |dy| picks a left or right side. Coincident centres pick the right
            // side.
            if (Math.abs(dx) >= Math.abs(dy)) {
                return new Point(dx >= 0 ? x + width : x, cy);
            }
            return new Point(cx, dy >= 0 ? y + height : y);
        }
    }

    private static final class Point {

        private final int x;
        private final int y;

        private Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private static final class RoutedRoute {

        private final Rule rule;
        private final List<Point> route;

        private RoutedRoute(Rule rule, List<Point> route) {
            this.rule = rule;
            this.route = route;
        }
    }

    private static final class InheritanceBundle {

        private final Point parentPoint;
        private final Point busPoint;

        private InheritanceBundle(Point parentPoint, Point busPoint) {
            this.parentPoint = parentPoint;
            this.busPoint = busPoint;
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

    private static final class AnchorUse {

        private final Point point;
        private final String label;

        private AnchorUse(Point point, String label) {
            this.point = point;
            this.label = label;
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

            // The text origin is a baseline. Vertical text starts 12 px in and 4 px above the
            // bottom; horizontal text starts 4 px in and 12 px down.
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

    private enum Side {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private static Document parseXml(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets getLocalName return names that local() can use.
        factory.setNamespaceAware(true);
        // External DTDs and entities are not loaded. setFeature throws
        // ParserConfigurationException when the parser does not support a named feature.
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        DocumentBuilder builder = factory.newDocumentBuilder();
        return builder.parse(file);
    }

    private static List<Element> directChildren(Element parent, String... localNames) {
        Set<String> accepted = new HashSet<String>(Arrays.asList(localNames));
        List<Element> result = new ArrayList<Element>();
        NodeList children = parent.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Matching is by local name only, so elements from any namespace are accepted.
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
     * Matches nested inside matches are also collected, in document order. Recursion depth follows
     * element nesting.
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
     * Returns the trimmed text of the first matching direct child, or "" when there is none.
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

    private static String local(Element element) {
        // The local name is null for elements built without namespace awareness, so the prefix is
        // stripped by hand instead.
        String localName = element.getLocalName();
        if (localName != null) {
            return localName;
        }
        String name = element.getNodeName();
        int index = name.indexOf(':');
        return index >= 0 ? name.substring(index + 1) : name;
    }

    private static String localPart(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        // The last '#' wins over any colon, so "ns#a:b" gives "a:b", while "p:Foo" gives "Foo".
        int hash = trimmed.lastIndexOf('#');
        if (hash >= 0) {
            return trimmed.substring(hash + 1);
        }
        int colon = trimmed.indexOf(':');
        return colon >= 0 ? trimmed.substring(colon + 1) : trimmed;
    }

    private static String labelFromQName(String value) {
        // For example, "tns:Has_Part" becomes "has part".
        return localPart(value).replace('_', ' ').toLowerCase(Locale.ROOT);
    }

    private static String shorten(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // For example, shorten("abcdef", 4) gives "abc...". A null input is returned as null.
        return text.substring(0, Math.max(0, maxLength - 1)) + "...";
    }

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

    private static Color parseColor(String value, Color fallback) {
        if (isBlank(value)) {
            return fallback;
        }
        try {
            // Color.decode accepts "#rrggbb", "0x" hex, plain decimal and leading-zero octal. Any
            // other text falls back.
            return Color.decode(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isBlank(String value) {
        // Whitespace-only text counts as blank.
        return value == null || value.trim().isEmpty();
    }
}
