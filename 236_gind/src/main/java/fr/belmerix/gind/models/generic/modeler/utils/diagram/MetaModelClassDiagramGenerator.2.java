package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class MetaModelClassDiagramGenerator {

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

        private int centerX() {
            return x + width / 2;
        }

        private int centerY() {
            return y + height / 2;
        }

        /**
         * Returns the midpoint of the side facing the other box's centre. Ties (|dx| == |dy|) pick
         * a left or right side. Example: this box at x=0, y=0, 100x40 with the other centre at
         * (300, 60) gives dx=280, dy=40, so the anchor is the right edge at (100, 20).
         */
        private Point anchorToward(Box other) {
            int cx = centerX();
            int cy = centerY();
            int otherCx = other.centerX();
            int otherCy = other.centerY();

            int dx = otherCx - cx;
            int dy = otherCy - cy;

            if (Math.abs(dx) >= Math.abs(dy)) {
                return new Point((dx >= 0) ? x + width : x, cy);
            }
            return new Point(cx, (dy >= 0) ? y + height : y);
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

    private static final class LabelBlock {
        private final int x;
        private final int y;
        private final int width;
        private final int height;
        private final int textX;
        private final int textY;
        private final boolean vertical;

        /**
         * Text baseline offsets differ by orientation. Vertical text starts near the bottom (y +
         * height - 4), horizontal text 12 px below the top.
         */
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

    private static final class Diagram {

        private final MetaModelRepository repository;
        private final Map<String, Box> boxes = new LinkedHashMap<>();
        private final List<Group> groups = new ArrayList<>();
        private final List<PackageFrame> packageFrames = new ArrayList<>();
        private int width;
        private int height;

        /**
         * Lays out from scratch on every call. Later appends paint over earlier ones, so the order
         * is frames, groups, paths, trunks, boxes, titles, arrowheads and then labels. This keeps
         * arrowheads and labels on top of box fills.
         */
        private String render() {
            layout();

            List<Rule> rules = orderedRulesForRouting(visibleRules());
            Map<String, List<Point>> routes = routesFor(rules);
            Map<String, InheritanceBundle> inheritanceBundles = bundledInheritanceRoutes(rules, routes);

            StringBuilder svg = new StringBuilder(256 * 1024);
            svg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" ")
                    .append("width=\"").append(width).append("\" ")
                    .append("height=\"").append(height).append("\" ")
                    .append("viewBox=\"0 0 ").append(width).append(' ').append(height).append("\">\n");

            renderMarkerDefinitions(svg, rules);

            svg.append("<rect x=\"0\" y=\"0\" width=\"100%\" height=\"100%\" fill=\"#ffffff\"/>\n");

            for (PackageFrame frame : packageFrames) {
                renderPackageFrameShape(svg, frame);
            }
            for (Group group : groups) {
                renderGroupShape(svg, group);
            }

            // Each path is given only the routes drawn before it, so rule order (from
            // orderedRulesForRouting) decides which path has to adapt to which.
            List<RoutedRoute> renderedRoutes = new ArrayList<>();
            for (Rule rule : rules) {
                List<Point> route = routes.get(routeKey(rule));
                renderRulePath(svg, rule, route, renderedRoutes,
                        inheritanceBundles.containsKey(routeKey(rule)));
                renderedRoutes.add(new RoutedRoute(rule, route));
            }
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

            // Labels come last and collect their blocks in usedLabels so later labels can avoid
            // earlier ones. Inheritance rules never get a label.
            List<LabelBlock> usedLabels = new ArrayList<>();
            Map<String, List<Point>> labelRoutes = labelRoutesFor(rules, routes);
            Set<String> renderedSharedLabels = new HashSet<>();
            for (Rule rule : rules) {
                if (!"INHERITANCE".equals(rule.mode)
                        && shouldRenderRelationLabel(rule, rules, renderedSharedLabels)) {
                    renderRuleLabel(svg, rule, labelRoutes.get(routeKey(rule)), routes.values(), usedLabels);
                }
            }

            svg.append("</svg>\n");
            return svg.toString();
        }

        /**
         * Unlike render, this reuses an existing layout and only lays out when no boxes exist yet.
         * The drawing order matches render so SVG and PNG stack the same way.
         */
        private void renderPng(File outputFile) throws Exception {
            if (boxes.isEmpty()) {
                layout();
            }
            // TYPE_INT_ARGB starts fully transparent, hence the explicit white fill before
            // anything is drawn.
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
                // Dispose in finally so the graphics context is released even if drawing throws.
                // The image is written only after that.
                graphics.dispose();
            }

            ImageIO.write(image, "png", outputFile);
        }

        private String renderRelationsLegendSvg() {
            List<LegendItem> items = legendItems();
            int legendWidth = 760;
            int rowHeight = 36;
            // Height is a 48 px header plus 36 px per row plus a 22 px bottom margin, never below
            // 90. Example: 3 items give 48 + 108 + 22 = 178. An empty legend gives 90.
            int legendHeight = Math.max(90, 48 + (items.size() * rowHeight) + 22);

            StringBuilder svg = new StringBuilder(8192);
            svg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            svg.append("<svg xmlns=\"http://www.w3.org/2000/svg\" ")
                    .append("width=\"").append(legendWidth).append("\" ")
                    .append("height=\"").append(legendHeight).append("\" ")
                    .append("viewBox=\"0 0 ").append(legendWidth).append(' ').append(legendHeight).append("\">\n");

            svg.append("<defs>");
            // One marker per distinct colour, in first-seen order, so items sharing a colour reuse
            // the same marker id.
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

            int y = 58;
            for (LegendItem item : items) {
                renderLegendItem(svg, item, 24, y);
                y += rowHeight;
            }
            svg.append("</svg>\n");
            return svg.toString();
        }

        private void renderLegendItem(StringBuilder svg, LegendItem item, int x, int y) {
            int lineStart = x;
            int lineEnd = x + 400;
            // Label width is estimated at 7 px per character because SVG has no font metrics here.
            // The PNG version measures the real string, so the two boxes can differ in width.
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

        private void renderRelationsLegendPng(File outputFile) throws Exception {
            List<LegendItem> items = legendItems();
            int legendWidth = 760;
            int rowHeight = 36;
            // Must stay in step with renderRelationsLegendSvg so both legend formats have the same
            // size.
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

        private void drawLegendItem(Graphics2D graphics, LegendItem item, int x, int y) {
            Color color = parseColor(item.color, Color.GRAY);
            // Line, arrow, box outline and colour code use the rule colour at alpha 230.
            // Unparseable colours fall back to gray.
            graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
            graphics.setStroke(new BasicStroke(1.8f));
            graphics.drawLine(x, y, x + 400, y);
            // The arrowhead spans the last 18 px of the 400 px line so its tip lands on the line
            // end.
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
         * One item per distinct label and colour pair. The same label in two colours yields two
         * rows. Inheritance rules are left out. Rows are sorted by label with case-sensitive
         * String.compareTo, so uppercase labels come before lowercase ones.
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
         * Clears all previous layout state first, so repeated calls do not accumulate boxes,
         * groups or frames.
         */
        private void layout() {
            boxes.clear();
            groups.clear();
            packageFrames.clear();

            // LinkedHashMap keeps groups in the order their first concept appears in the
            // repository. That order is used for groups not in the preferred list.
            Map<String, List<Concept>> conceptGroups = new LinkedHashMap<>();
            for (Concept concept : repository.concepts.values()) {
                String groupName = groupName(concept);
                if (!conceptGroups.containsKey(groupName)) {
                    conceptGroups.put(groupName, new ArrayList<Concept>());
                }
                conceptGroups.get(groupName).add(concept);
            }

            for (List<Concept> concepts : conceptGroups.values()) {
                // Concepts inside a group are ordered by name, ignoring case, which fixes their
                // position in the group grid.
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
                Group group = new Group(groupName, colorForGroup(groupName));
                // Each group is laid out on its own first. placeGroups then positions the groups,
                // and repositionBoxes runs only after that, once group positions exist.
                layoutGroup(group, concepts, columnsForGroup(groupName));
                groupsByName.put(groupName, group);
            }
            placeGroups(groupsByName);

            groups.addAll(groupsByName.values());
            repositionBoxes();
            // The package frame is built after boxes are repositioned, from the final group
            // positions.
            createCollaborativePackageFrame(groupsByName);

            // Canvas size is the furthest frame or group edge plus a 28 px margin, but never
            // smaller than 1600x1200.
            width = 0;
            height = 0;
            for (PackageFrame frame : packageFrames) {
                width = Math.max(width, frame.x + frame.width + 28);
                height = Math.max(height, frame.y + frame.height + 28);
            }
            for (Group group : groups) {
                width = Math.max(width, group.x + group.width + 28);
                height = Math.max(height, group.y + group.height + 28);
            }
            width = Math.max(width, 1600);
            height = Math.max(height, 1200);
        }

        /**
         * Known group names come first in a fixed order, and only if present. Any other group
         * follows in its discovered order. Each name appears once.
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
         * Column counts for the known groups. Unknown groups get 4 columns.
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

    }

}
