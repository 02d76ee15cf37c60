package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MetaModelClassDiagramGenerator {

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
         * Picks the midpoint of the side facing the other box's center. A tie between |dx| and
         * |dy| goes to a left or right side, and dx or dy of zero counts as positive. Example: a
         * box at (0,0) sized 100x40 has center (50,20). Against a center at (300,60), dx=250 and
         * dy=40, so the anchor is the right edge midpoint (100,20).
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

    /**
     * The branches of inheritance rules that are bundled toward one parent meet at busPoint. A
     * single trunk then joins busPoint to parentPoint.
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
     * The direction from "from" to "to" sets the arrowhead, and the tip lies at "to".
     */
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
     * The text anchor is derived once from the block's position, height and orientation.
     */
    private static final class LabelBlock {
        private final int x;
        private final int y;
        private final int width;
        private final int height;
        private final int textX;
        private final int textY;
        private final boolean vertical;

        /**
         * The text anchor sits inside the block at a fixed offset. A vertical block is rotated -90
         * degrees about that anchor, so the anchor is placed near the bottom-left and the text
         * reads upward. Example: a vertical block at (10,20) with height 60 puts the text anchor
         * at (22,76).
         */
        private LabelBlock(int x, int y, int width, int height, boolean vertical) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.vertical = vertical;
            if (vertical) {
                textX = x + 12;
                textY = y + height - 4;
            } else {
                textX = x + 4;
                textY = y + 12;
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
        private final Options options;
        private int width;
        private int height;

        // Inheritance rules come first, the rest is ordered by route key.
        private List<Rule> orderedRulesForRouting(List<Rule> rules) {
            // Sorts a copy, so the caller's list keeps its order. Collections.sort is stable, so
            // rules with equal route keys keep their input order.
            List<Rule> ordered = new ArrayList<>(rules);
            Collections.sort(ordered, new Comparator<Rule>() {
                @Override
                public int compare(Rule left, Rule right) {
                    boolean leftInheritance = "INHERITANCE".equals(left.mode);
                    boolean rightInheritance = "INHERITANCE".equals(right.mode);
                    if (leftInheritance != rightInheritance) {
                        return leftInheritance ? -1 : 1;
                    }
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
         * The transparent fill means only the outline of the frame shows.
         */
        private void renderPackageFrameShape(StringBuilder svg, PackageFrame frame) {
            svg.append("<rect x=\"").append(frame.x)
               .append("\" y=\"").append(frame.y)
               .append("\" width=\"").append(frame.width)
               .append("\" height=\"").append(frame.height)
               .append("\" fill=\"#ffffff\" fill-opacity=\"0\"")
               .append(" stroke=\"#9a9a9a\" stroke-width=\"2\"/>\n");
        }

        private void renderPackageFrameTitle(StringBuilder svg, PackageFrame frame) {
            // SVG has no font metrics here, so the title width is estimated at 9px per character
            // plus 22, with a minimum of 140. Example: a 20-character name gives 202. The
            // background rect is written before the text so it lies underneath and hides lines
            // crossing the title.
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

        private void renderGroupTitle(StringBuilder svg, Group group) {
            // Estimated at 8px per character plus 20, with a minimum of 110. Example: 15
            // characters gives 140.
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

        private void renderBox(StringBuilder svg, Box box) {
            String color = colorForConcept(box.concept);
            svg.append("<g>\n");
            // The shadow is written first, so the white box drawn next covers all of it except a
            // 5px strip at the right and bottom.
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
               .append("\" y1=\"").append(box.y + 26)
               .append("\" x2=\"").append(box.x + box.width)
               .append("\" y2=\"").append(box.y + 26)
               .append("\" stroke=\"").append(color)
               .append("\" stroke-width=\"2\"/>\n");
            // The angle brackets are written as entities and only the name is escaped, so the
            // markup stays well formed without double escaping.
            String title = box.concept.abstractConcept ? "&lt;&lt; " + escape(box.concept.name) + " &gt;&gt;" : escape(box.concept.name);
            svg.append("<text x=\"").append(box.x + box.width / 2)
               .append("\" y=\"").append(box.y + 17)
               .append("\" text-anchor=\"middle\" font-family=\"Arial, sans-serif\" font-size=\"12\" fill=\"#111\">")
               .append(title)
               .append("</text>\n");

            int y = box.y + 26 + 15;
            int count = 0;
            if (options.showAttributes) {
                for (String property : box.concept.properties) {
                    // A maxProperties of zero or less stops the loop at once. All properties are
                    // then reported as "...N more".
                    if (count >= options.maxProperties) {
                        break;
                    }
                    svg.append("<text x=\"").append(box.x + 6)
                       .append("\" y=\"").append(y)
                       .append("\" font-family=\"Arial, sans-serif\" font-size=\"11\" fill=\"#111\">")
                       .append(escape(shorten(property, 34)))
                       .append("</text>\n");
                    y += 14;
                    count++;
                }
                // This is reached only when the limit cut the list short. It shows how many
                // properties were hidden.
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

        private void renderMarkerDefinitions(StringBuilder svg, List<Rule> rules) {
            // LinkedHashSet keeps one marker pair per distinct color in first-seen order, which
            // keeps the output deterministic. Inheritance rules share the single "inherit" marker,
            // which is always written.
            Set<String> associationColors = new LinkedHashSet<>();
            for (Rule rule : rules) {
                if (!"INHERITANCE".equals(rule.mode)) {
                    associationColors.add(colorForRule(rule));
                }
            }
            svg.append("<defs>");
            for (String color : associationColors) {
                // refX=9 on a 10-wide path puts the tip at the end of the line. The start marker
                // below is mirrored, with refX=1.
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
            // This path measures the real font width, so raster titles can be wider or narrower
            // than the estimated SVG ones. An alpha of 240 is about 0.94 of 255, which matches the
            // SVG fill-opacity.
            int titleWidth = Math.max(140, graphics.getFontMetrics().stringWidth(frame.name) + 22);
            graphics.setColor(new Color(255, 255, 255, 240));
            graphics.fillRect(frame.x + frame.width / 2 - titleWidth / 2, frame.y + 5, titleWidth, 22);
            graphics.setColor(parseColor(frame.color, Color.DARK_GRAY));
            drawCenteredString(graphics, frame.name, frame.x + frame.width / 2, frame.y + 22);
        }

        private void renderRulePath(StringBuilder svg, Rule rule, List<Point> route, List<RoutedRoute> renderedRoutes, boolean bundledInheritance) {
            String color = colorForRule(rule);
            // The inheritance dash pattern of 5,4 matches the raster stroke in drawRule.
            String dash = "INHERITANCE".equals(rule.mode) ? " stroke-dasharray=\"5,4\"" : "";
            String marker = "INHERITANCE".equals(rule.mode) ? "inherit" : markerIdForColor(color);
            // Only non-inheritance bidirectional rules get a start arrow.
            String startMarker = (rule.bidirectional && !"INHERITANCE".equals(rule.mode))
                    ? " marker-start=\"url(#" + startMarkerIdForColor(color) + ")\""
                    : "";
            // Bundled inheritance branches end at the bus without a marker. The trunk from the bus
            // to the parent carries the only inherit marker.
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
         * The trunk runs from the bus point to the parent, so marker-end lands on the parent.
         */
        private void renderInheritanceTrunk(StringBuilder svg, InheritanceBundle bundle) {
            svg.append("<path d=\"M").append(bundle.busPoint.x).append(' ').append(bundle.busPoint.y)
               .append(" L").append(bundle.parentPoint.x).append(' ').append(bundle.parentPoint.y)
               .append("\" fill=\"none\" stroke=\"#555555\" stroke-width=\"1.5\" opacity=\"0.86\" stroke-dasharray=\"5,4\" marker-end=\"url(#inherit)\"/>\n");
        }

        private void renderRuleArrowheads(StringBuilder svg, Rule rule, List<Point> route, boolean bundledInheritance) {
            // A route needs at least two points to give a direction for the head. Bundled
            // inheritance heads are left to the trunk.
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
            // The vector runs from the bus to the parent, so the hollow head points at the parent.
            renderArrowPolygon(svg, new ArrowVector(bundle.busPoint, bundle.parentPoint), "#555555", true);
        }

        /**
         * A hollow head is filled white and outlined in the rule color. Inheritance uses this
         * style.
         */
        private void renderArrowPolygon(StringBuilder svg, ArrowVector arrow, String color, boolean hollow) {
            ArrowHead head = arrowHead(arrow.from.x, arrow.from.y, arrow.to.x, arrow.to.y, hollow);
            svg.append("<polygon points=\"")
               .append(head.tip.x).append(',').append(head.tip.y).append(' ')
               .append(head.left.x).append(',').append(head.left.y).append(' ')
               .append(head.right.x).append(',').append(head.right.y)
               .append("\" fill=\"").append(hollow ? "#fff" : color).append("\" stroke=\"").append(color).append("\" stroke-width=\"1.2\"/>\n");
        }

        private void renderRuleLabel(StringBuilder svg, Rule rule, List<Point> route, Collection<List<Point>> allRoutes, List<LabelBlock> usedLabels) {
            String color = colorForRule(rule);
            String label = displayLabel(rule);
            LabelBlock labelBlock = labelBlockForRoute(rule, route, label, allRoutes, usedLabels);
            // A null block means no placement was found, and the label is then left out entirely.
            if (labelBlock == null) {
                return;
            }
            // The block is recorded before it is rendered, so labels placed later avoid it. The
            // call order therefore decides which label gets the better spot.
            usedLabels.add(labelBlock);
            svg.append("<rect x=\"").append(labelBlock.x)
               .append("\" y=\"").append(labelBlock.y)
               .append("\" width=\"").append(labelBlock.width)
               .append("\" height=\"").append(labelBlock.height)
               .append("\" fill=\"#fff\" fill-opacity=\"0.94\" stroke=\"").append(color).append("\" stroke-width=\"1\"/>\n");
            svg.append("<text x=\"").append(labelBlock.textX)
               .append("\" y=\"").append(labelBlock.textY)
               .append("\" font-family=\"Arial, sans-serif\" font-size=\"10\" fill=\"").append(color).append("\"");
            // Rotating about the text anchor keeps the text inside the block that LabelBlock laid
            // out for the vertical case.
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
         * Unlike the package frame, a group is filled, so it has to be painted before the boxes
         * inside it.
         */
        private void drawGroupShape(Graphics2D graphics, Group group) {
            graphics.setColor(new Color(248, 248, 248));
            graphics.fillRect(group.x, group.y, group.width, group.height);
            graphics.setColor(new Color(154, 154, 154));
            graphics.setStroke(new BasicStroke(2.0f));
            graphics.drawRect(group.x, group.y, group.width, group.height);
        }

        private void drawGroupTitle(Graphics2D graphics, Group group) {
            graphics.setFont(new Font("Arial", Font.BOLD, 13));
            int titleWidth = Math.max(110, graphics.getFontMetrics().stringWidth(group.name) + 20);
            // An alpha of 245 is about 0.96 of 255, which matches the SVG title background.
            graphics.setColor(new Color(248, 248, 248, 245));
            graphics.fillRect(group.x + group.width / 2 - titleWidth / 2, group.y + 4, titleWidth, 20);
            graphics.setColor(parseColor(group.color, Color.BLACK));
            drawCenteredString(graphics, group.name, group.x + group.width / 2, group.y + 20);
        }

        private void drawBox(Graphics2D graphics, Box box) {
            Color color = parseColor(colorForConcept(box.concept), Color.BLACK);
            // An alpha of 140 is about 0.55 of 255, the SVG shadow opacity. The shadow is filled
            // first, so the white box covers all of it except a 5px strip at the right and bottom.
            graphics.setColor(new Color(191, 191, 191, 140));
            graphics.fillRect(box.x + 5, box.y + 5, box.width, box.height);
            graphics.setColor(Color.WHITE);
            graphics.fillRect(box.x, box.y, box.width, box.height);
            graphics.setColor(color);
            graphics.setStroke(new BasicStroke(2.0f));
            graphics.drawRect(box.x, box.y, box.width, box.height);
            graphics.drawLine(box.x, box.y + 26, box.x + box.width, box.y + 26);

            graphics.setColor(Color.BLACK);
            graphics.setFont(new Font("Arial", Font.PLAIN, 12));
            // Graphics2D draws literal text, so the title is not escaped here.
            String title = box.concept.abstractConcept ? "<< " + box.concept.name + " >>" : box.concept.name;
            drawCenteredString(graphics, title, box.x + box.width / 2, box.y + 17);

            graphics.setFont(new Font("Arial", Font.PLAIN, 11));
            int y = box.y + 26 + 15;
            int count = 0;
            if (options.showAttributes) {
                for (String property : box.concept.properties) {
                    if (count >= options.maxProperties) {
                        break;
                    }
                    graphics.drawString(shorten(property, 34), box.x + 6, y);
                    y += 14;
                    count++;
                }
                if (box.concept.properties.size() > count) {
                    graphics.setColor(Color.DARK_GRAY);
                    graphics.drawString("..." + (box.concept.properties.size() - count) + " more", box.x + 6, y);
                }
            }
        }

        private void drawRule(Graphics2D graphics, Rule rule, List<Point> route, boolean bundledInheritance) {
            if (route == null || route.size() < 2) {
                return;
            }
            Color color = parseColor(colorForRule(rule), Color.GRAY);
            // An alpha of 220 is about 0.86 of 255, which matches the opacity of 0.86 on SVG rule
            // paths.
            graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 220));
            if ("INHERITANCE".equals(rule.mode)) {
                graphics.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{5.0f, 4.0f}, 0.0f));
            } else {
                graphics.setStroke(new BasicStroke(1.5f));
            }
            // Curved routes are drawn as a curve. All other routes are drawn as straight segments
            // between consecutive points.
            if (curvedRoute(rule, route)) {
                drawCurvedRoute(graphics, route);
            } else {
                for (int i = 0; i < route.size() - 1; i++) {
                    Point start = route.get(i);
                    Point end = route.get(i + 1);
                    graphics.drawLine(start.x, start.y, end.x, end.y);
                }
            }
            // A bundled inheritance line is still drawn but gets no head, because the shared trunk
            // draws a single hollow arrow into the parent.
            if (!bundledInheritance) {
                ArrowVector arrow = endArrowVector(rule, route);
                drawArrow(graphics, arrow.from.x, arrow.from.y, arrow.to.x, arrow.to.y, "INHERITANCE".equals(rule.mode));
            }
            // This follows the same rule as the SVG output: a start head only for non-inheritance
            // bidirectional rules.
            if (rule.bidirectional && !"INHERITANCE".equals(rule.mode)) {
                ArrowVector arrow = startArrowVector(rule, route);
                drawArrow(graphics, arrow.from.x, arrow.from.y, arrow.to.x, arrow.to.y, false);
            }
        }

    }
}
