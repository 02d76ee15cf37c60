package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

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

        private Point anchorToward(Box other) {
            int cx = centerX();
            int cy = centerY();
            int otherCx = other.centerX();
            int otherCy = other.centerY();
            int dx = otherCx - cx;
            int dy = otherCy - cy;
            // Ties (|dx| == |dy|) anchor on a left or right side. A target at the same centre
            // gives the right edge, because dx >= 0.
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

    private static final class ArrowVector {
        private final Point from;
        private final Point to;

        private ArrowVector(Point from, Point to) {
            this.from = from;
            this.to = to;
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
            if (vertical) {
                // Vertical blocks put the text anchor 12 px in from the left and 4 px above the
                // bottom. Horizontal blocks put it 4 px in and 12 px down.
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
        private final List<Group> groups = new ArrayList<>();
        private final List<PackageFrame> packageFrames = new ArrayList<>();
        private int width;
        private int height;

        private boolean rangesOverlap(int a1, int a2, int b1, int b2) {
            // Strict comparison, so ranges that only touch (for example 0..10 and 10..20) do not
            // count as overlapping. Endpoints may come in either order.
            return Math.max(Math.min(a1, a2), Math.min(b1, b2)) < Math.min(Math.max(a1, a2), Math.max(b1, b2));
        }

        private boolean segmentIntersectsBox(Point start, Point end, Box box, int padding) {
            // Padding grows the box on all four sides, so a padding of 6 on a 100x40 box tests a
            // 112x52 area.
            int left = box.x - padding;
            int right = box.x + box.width + padding;
            int top = box.y - padding;
            int bottom = box.y + box.height + padding;
            return segmentIntersectsRect(start, end, left, top, right, bottom);
        }

        /**
         * Only axis-aligned segments are tested, and a diagonal segment always reports no hit. The
         * comparisons are strict, so a segment running exactly along an edge, or ending exactly on
         * it, does not intersect.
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

        private List<BlockingSegment> titleBlocks(int segmentIndex) {
            List<BlockingSegment> result = new ArrayList<>();
            for (Group group : groups) {
                // Title width is estimated from the character count at 8 px each plus 20, with a
                // floor of 110. A 12-character name gives 116. The blocked band adds 8 px on each
                // side and spans from 4 above the group's top to 30 below it.
                int titleWidth = Math.max(110, group.name.length() * 8 + 20);
                int titleX = group.x + group.width / 2 - titleWidth / 2;
                result.add(new BlockingSegment(segmentIndex, titleX - 8, group.y - 4, titleX + titleWidth + 8,
                        group.y + 30));
            }
            for (PackageFrame frame : packageFrames) {
                // Package titles use a wider estimate: 9 px per character plus 22, with a floor of
                // 140. The band runs from 3 above the frame's top to 35 below it.
                int titleWidth = Math.max(140, frame.name.length() * 9 + 22);
                int titleX = frame.x + frame.width / 2 - titleWidth / 2;
                result.add(new BlockingSegment(segmentIndex, titleX - 8, frame.y - 3, titleX + titleWidth + 8,
                        frame.y + 35));
            }
            return result;
        }

        private String svgPath(Rule rule, List<Point> route, List<RoutedRoute> previousRoutes) {
            // Curved routes get no crossing bridges. Only straight-segment routes are bridged, and
            // only over routes already drawn.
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

        private boolean curvedRoute(Rule rule, List<Point> route) {
            // Inheritance routes and two-point routes are always drawn straight. Only
            // non-inheritance routes with at least one corner are rounded.
            return !"INHERITANCE".equals(rule.mode) && route.size() > 2;
        }

        /**
         * This must produce the same geometry as drawCurvedRoute, so the SVG output and the
         * Graphics2D rendering agree. A change here needs the same change there.
         */
        private String curvedSvgPath(List<Point> route) {
            StringBuilder path = new StringBuilder();
            path.append('M').append(route.get(0).x).append(' ').append(route.get(0).y);
            for (int i = 1; i < route.size() - 1; i++) {
                Point previous = route.get(i - 1);
                Point corner = route.get(i);
                Point next = route.get(i + 1);
                // A straight-through point gets a plain line, because rounding it would make a
                // zero-angle curve.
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

        private int cornerRadius(Point previous, Point corner, Point next) {
            int beforeLength = Math.abs(corner.x - previous.x) + Math.abs(corner.y - previous.y);
            int afterLength = Math.abs(next.x - corner.x) + Math.abs(next.y - corner.y);
            // The radius is a third of the shorter leg, kept within 4..14. Legs of 30 and 60 give
            // 10, legs of 9 give 4, and legs of 90 give 14.
            return Math.min(14, Math.max(4, Math.min(beforeLength, afterLength) / 3));
        }

        private boolean collinear(Point previous, Point corner, Point next) {
            return (previous.x == corner.x && corner.x == next.x) || (previous.y == corner.y && corner.y == next.y);
        }

        private Point pointBeforeCorner(Point previous, Point corner, int radius) {
            // Integer.compare gives -1, 0 or 1, which is used as a unit step toward the neighbour.
            // This keeps to a single axis only when the leg is axis-aligned.
            int dx = Integer.compare(previous.x, corner.x);
            int dy = Integer.compare(previous.y, corner.y);
            return new Point(corner.x + dx * radius, corner.y + dy * radius);
        }

        private Point pointAfterCorner(Point corner, Point next, int radius) {
            int dx = Integer.compare(next.x, corner.x);
            int dy = Integer.compare(next.y, corner.y);
            return new Point(corner.x + dx * radius, corner.y + dy * radius);
        }

        private ArrowVector endArrowVector(Rule rule, List<Point> route) {
            // Needs at least two route points. The arrow points along the final leg, toward the
            // last point.
            return new ArrowVector(route.get(route.size() - 2), route.get(route.size() - 1));
        }

        private ArrowVector startArrowVector(Rule rule, List<Point> route) {
            // Uses the first leg reversed, so the arrow points into the route's first point.
            return new ArrowVector(route.get(1), route.get(0));
        }

        private List<Point> crossingsForSegment(Rule rule, Point start, Point end, List<RoutedRoute> previousRoutes) {
            List<Point> result = new ArrayList<>();
            for (RoutedRoute previous : previousRoutes) {
                // Two inheritance routes crossing each other get no bridge.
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
            // Crossings are sorted by Manhattan distance from the segment start, so bridges are
            // appended in path order. Out-of-order crossings would make the path double back. The
            // same point can appear twice if two earlier routes cross there.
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

        private Point crossing(Point a1, Point a2, Point b1, Point b2) {
            boolean aHorizontal = a1.y == a2.y;
            boolean aVertical = a1.x == a2.x;
            boolean bHorizontal = b1.y == b2.y;
            boolean bVertical = b1.x == b2.x;
            // Only perpendicular axis-aligned pairs produce a crossing. Parallel, collinear or
            // diagonal segments return null.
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
            // The value must lie more than 8 px inside the range at each end. For a segment from 0
            // to 100, 8 is rejected and 9 is accepted.
            return value > Math.min(left, right) + 8 && value < Math.max(left, right) - 8;
        }

        private boolean farFromSegmentEnds(Point point, Point start, Point end) {
            // A crossing must be more than 18 px (Manhattan) from both ends of the current
            // segment. That is enough room for the 12 px span of a bridge.
            return Math.abs(point.x - start.x) + Math.abs(point.y - start.y) > 18
                    && Math.abs(point.x - end.x) + Math.abs(point.y - end.y) > 18;
        }

        private void appendBridge(StringBuilder path, Point start, Point end, Point crossing) {
            int radius = 6;
            // Bridges on horizontal segments bulge upward, and bridges on vertical ones bulge to
            // the right. A diagonal segment appends nothing, and the caller's next L still reaches
            // the segment end.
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

        private LabelBlock labelBlockForRoute(Rule rule, List<Point> route, String label, Collection<List<Point>> allRoutes, List<LabelBlock> usedLabels) {
            // Width is estimated at 6 px per character plus 10, so a 4-character label is 34 wide.
            // Height is fixed at 16.
            int labelWidth = label.length() * 6 + 10;
            int labelHeight = 16;
            List<LabelBlock> candidates = new ArrayList<>();

            addLabelCandidatesAlongRoute(route, labelWidth, labelHeight, candidates);

            // The strategies below are tried in order until one yields a block. First, candidates
            // clear of everything. Then candidates allowed to overlap routes. Then the midpoint of
            // the longest segment. Then the least bad block by penalised score. A later strategy
            // runs only if every earlier one failed.
            LabelBlock best = null;
            int bestScore = Integer.MAX_VALUE;
            for (LabelBlock candidate : candidates) {
                if (forbiddenLabelBlock(candidate, usedLabels, route, allRoutes)) {
                    continue;
                }
                int score = labelScore(candidate, usedLabels, route, allRoutes);
                // Strict less-than keeps the earliest candidate on equal scores. Because
                // candidates are generated from the last segment backward, ties favour segments
                // nearer the route's end.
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

            // best is never null here, because leastBadLabelBlock always returns at least the
            // longest-segment block.
            return clampLabelBlock(best);
        }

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

        private boolean forbiddenLabelBlock(LabelBlock candidate, List<LabelBlock> usedLabels, List<Point> route,
                                            Collection<List<Point>> allRoutes) {
            if (candidate == null) {
                return true;
            }
            // The cheap bounds check runs before the box, title, route and label scans.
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

        /**
         * Same as forbiddenLabelBlock, except that crossing other routes is allowed.
         */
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

        private LabelBlock longestSegmentLabelBlock(List<Point> route, int labelWidth, int labelHeight) {
            // Ties keep the first longest segment. For a single-point route the loop does not run,
            // and the block centres on that point in vertical orientation.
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
                // On a vertical segment the block is rotated, so width and height are swapped.
                return new LabelBlock(x - labelHeight / 2, y - labelWidth / 2, labelHeight, labelWidth, true);
            }
            return new LabelBlock(x - labelWidth / 2, y - labelHeight / 2, labelWidth, labelHeight, false);
        }

        private LabelBlock clampLabelBlock(LabelBlock labelBlock) {
            // Keeps a 4 px margin from the diagram edges. If the diagram is narrower or shorter
            // than the label, the upper bound never drops below 4, the block is pinned at 4 and
            // still overflows on the far side.
            int x = clamp(labelBlock.x, 4, Math.max(4, width - labelBlock.width - 4));
            int y = clamp(labelBlock.y, 4, Math.max(4, height - labelBlock.height - 4));
            // Returns the same instance when no move is needed.
            if (x == labelBlock.x && y == labelBlock.y) {
                return labelBlock;
            }
            return new LabelBlock(x, y, labelBlock.width, labelBlock.height, labelBlock.vertical);
        }

        private void addLabelCandidatesAlongRoute(List<Point> route, int labelWidth, int labelHeight,
                                                  List<LabelBlock> candidates) {
            // Walks the segments from last to first, so candidates near the route's end are scored
            // first.
            for (int i = route.size() - 2; i >= 0; i--) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                int length = segmentLength(start, end);
                int x = (start.x + end.x) / 2;
                int y = (start.y + end.y) / 2;
                if (start.y == end.y) {
                    // A segment must be at least 18 px longer than the label, counted along the
                    // segment, to host one. For example, a 34-wide label needs a segment of 52.
                    // The midpoint is added before the nine evenly spaced positions.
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
                // Diagonal segments get only a midpoint candidate, laid out horizontally.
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
            // Centres are placed at tenths 1..9 of the span. A 100 px span gives offsets 10, 20
            // ... 90. Multiplying before dividing keeps integer rounding small.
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

    }

}
