package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetaModelClassDiagramGenerator {

    private enum Side {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private static final class Rule {
        private String relationType;
        private String relationLabel;
        private String from;
        private String to;
        private String mode;
        private boolean bidirectional;
        private ModelSource source;
    }

    private static final class Box {
        private final Concept concept;
        private int x;
        private int y;
        private int width;
        private int height;
        private int relativeX;
        private int relativeY;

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
            // Ties favour the left or right side. The anchor is the midpoint of the side facing
            // the other box's centre.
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

    /**
     * A point already used on a concept's border, with the label of the link that took it, so
     * same-label links can share it.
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
     * A rectangle a route must avoid, together with the index of the route segment that hit it.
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

    private static final class Diagram {
        private final Map<String, Box> boxes = new LinkedHashMap<>();
        private int width;
        private int height;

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
            // The lane is 0 to 154 in steps of 22, chosen by hashing the rule, so detours for
            // different rules between the same boxes run on parallel lines instead of stacking; a
            // remainder of -3 gives a lane of 66.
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
            // These are 20 px beyond the target box edge, on the side facing the start stub, so
            // the final leg clears the 18 px stub. For to.y = 100 with the start above it, the
            // value is 80.
            int endApproachY = routeY(startOut.y <= to.y ? to.y - 18 - 2 : to.y + to.height + 18 + 2);
            int endApproachX = routeX(startOut.x <= to.x ? to.x - 18 - 2 : to.x + to.width + 18 + 2);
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
            // Only a strictly lower score replaces the current best, so among equal scores the
            // earlier candidate wins; candidate order is the tie-break priority.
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
            // Keeps routes 28 px inside the canvas. Math.max keeps min no greater than max on
            // canvases narrower than 56 px, where every value becomes 28.
            return clamp(value, 28, Math.max(28, width - 28));
        }

        private int routeY(int value) {
            return clamp(value, 28, Math.max(28, height - 28));
        }

        private Side spreadAssociationSide(Rule rule, Box from, Box to, boolean start, Side preferred) {
            // Sides are only spread when a pair has four or more links; with fewer, the nominal
            // facing side is kept.
            if (pairLinkCount(from.concept.qname, to.concept.qname) < 4) {
                return preferred;
            }
            Side[] order = new Side[]{preferred, opposite(preferred)};
            // The index is 0 or 1. The "S"/"T" suffix hashes the two ends separately, so one end
            // can keep its preferred side while the other flips.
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
            for (Rule rule : visibleRules()) {
                // Inheritance links and self-links do not count, and direction is ignored, so A to
                // B and B to A count toward the same pair.
                if (!"INHERITANCE".equals(rule.mode) && !rule.from.equals(rule.to) && key.equals(unorderedPairKey(rule.from, rule.to))) {
                    count++;
                }
            }
            return count;
        }

        private Point outsidePoint(Point anchor, Box box) {
            // The x tests come first, so a corner anchor is treated as left or right.
            // sideForAnchor uses the same order, so the side and the 18 px stub stay consistent.
            if (anchor.x == box.x) {
                return new Point(anchor.x - 18, anchor.y);
            }
            if (anchor.x == box.x + box.width) {
                return new Point(anchor.x + 18, anchor.y);
            }
            if (anchor.y == box.y) {
                return new Point(anchor.x, anchor.y - 18);
            }
            return new Point(anchor.x, anchor.y + 18);
        }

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

        private Point availableAnchor(Box box, Side side, List<AnchorUse> usedAnchors, Rule rule) {
            if ("INHERITANCE".equals(rule.mode)) {
                List<Integer> offsets = inheritanceAnchorOffsets(rule);
                for (Integer offset : offsets) {
                    Point candidate = anchorOnSide(box, side, offset);
                    if (isInheritanceAnchorFree(candidate, usedAnchors)) {
                        return candidate;
                    }
                }
                // If every offset is taken, the hashed first offset is reused, so inheritance
                // arrows may share a point.
                return anchorOnSide(box, side, offsets.get(0));
            }
            List<Point> anchors = associationAnchorsOnSide(box, side, rule);
            for (Point candidate : anchors) {
                // A distance of 2 rejects only the exact point or a neighbour 1 px away, so
                // association anchors may sit very close.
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
                // The overflow pass includes the preferred side, which the slot passes above
                // already exhausted.
                Point candidate = overflowAnchorOnSide(box, alternative, usedAnchors);
                if (isAssociationAnchorFree(candidate, usedAnchors, rule, 2)) {
                    return candidate;
                }
            }
            // This is the last resort and may return an occupied point.
            return overflowAnchorOnSide(box, side, usedAnchors);
        }

        /**
         * The order is the preferred side, then its opposite, then the perpendicular sides.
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

        private List<Integer> inheritanceAnchorOffsets(Rule rule) {
            List<Integer> offsets = new ArrayList<>();
            // first is -2 to 2, so the preferred offset is -36 to 36 px from the side centre. The
            // fallback offsets after it run 0, 0, 18, -18, up to 90 and -90.
            int first = Math.abs((rule.relationType + rule.from + rule.to).hashCode() % 5) - 2;
            offsets.add(first * 18);
            for (int step = 0; step <= 5; step++) {
                offsets.add(step * 18);
                offsets.add(-step * 18);
            }
            return offsets;
        }

        private List<Point> associationAnchorsOnSide(Box box, Side side, Rule rule) {
            List<Point> anchors = new ArrayList<>();
            // Vertical sides have 4 slots and horizontal sides 7. The hashed start rotates the
            // order, so different rules try different slots first.
            int slots = side == Side.LEFT || side == Side.RIGHT ? 4 : 7;
            int start = Math.abs((rule.relationType + rule.from + rule.to + side.name()).hashCode() % slots);
            for (int i = 0; i < slots; i++) {
                int slot = (start + i) % slots;
                anchors.add(anchorOnSlot(box, side, slot, slots));
            }
            return anchors;
        }

        private Point anchorOnSlot(Box box, Side side, int slot, int slots) {
            if (side == Side.LEFT || side == Side.RIGHT) {
                int min = box.y + 10;
                int max = box.y + box.height - 10;
                // Slots are spread evenly inside a 10 px inset. For a height of 100, min is y+10
                // and max is y+90, and 4 slots fall at y+26, y+42, y+58 and y+74.
                int y = min + ((max - min) * (slot + 1)) / (slots + 1);
                return new Point(side == Side.LEFT ? box.x : box.x + box.width, y);
            }
            int min = box.x + 10;
            int max = box.x + box.width - 10;
            int x = min + ((max - min) * (slot + 1)) / (slots + 1);
            return new Point(x, side == Side.TOP ? box.y : box.y + box.height);
        }

        private Point overflowAnchorOnSide(Box box, Side side, List<AnchorUse> usedAnchors) {
            if (side == Side.LEFT || side == Side.RIGHT) {
                int x = side == Side.LEFT ? box.x : box.x + box.width;
                // Scans every 6 px from 8 px inside each corner. If all are taken it falls back to
                // the side centre, which may already be in use.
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

        private Point anchorOnSide(Box box, Side side, int offset) {
            if (side == Side.LEFT || side == Side.RIGHT) {
                int y = clamp(box.centerY() + offset, box.y + 10, box.y + box.height - 10);
                return new Point(side == Side.LEFT ? box.x : box.x + box.width, y);
            }
            int x = clamp(box.centerX() + offset, box.x + 10, box.x + box.width - 10);
            return new Point(x, side == Side.TOP ? box.y : box.y + box.height);
        }

        private boolean isInheritanceAnchorFree(Point candidate, List<AnchorUse> usedAnchors) {
            // Inheritance anchors need 18 px Manhattan clearance from any used anchor, whatever
            // its label.
            return isAssociationAnchorFree(candidate, usedAnchors, null, 18);
        }

        private boolean isAssociationAnchorFree(Point candidate, List<AnchorUse> usedAnchors, Rule rule, int minimumDistance) {
            if (usedAnchors == null) {
                return true;
            }
            String label = rule == null ? null : displayLabel(rule);
            for (AnchorUse used : usedAnchors) {
                if (Math.abs(candidate.x - used.point.x) + Math.abs(candidate.y - used.point.y) < minimumDistance) {
                    // A used anchor with the same display label does not block, so links sharing a
                    // label may meet at one point. With a null rule, every nearby anchor blocks.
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
         * Consecutive duplicate points are dropped, so collapsed candidates do not pay for
         * zero-length segments in the point-count or short-segment penalties.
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

        private int routeScore(Rule rule, List<Point> route, Box from, Box to, Collection<RoutedRoute> previousRoutes) {
            // The base cost is length plus 8 per point, which favours fewer bends. The obstacle
            // penalties are large enough to outweigh any length.
            int score = routeLength(route) + route.size() * 8;
            for (int i = 0; i < route.size() - 1; i++) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                for (Box box : boxes.values()) {
                    // The first segment must leave the source box and the last must enter the
                    // target, so those boxes are skipped only for those segments.
                    if ((box == from && i == 0) || (box == to && i == route.size() - 2)) {
                        continue;
                    }
                    // Tiers: crossing the box costs 5,000,000, coming within 18 px costs 800,000,
                    // and within 30 px costs 6,000. Only the worst tier applies per box.
                    if (segmentIntersectsBox(start, end, box, 1)) {
                        score += 5_000_000;
                    } else if (segmentIntersectsBox(start, end, box, 18)) {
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
                // Inner segments under 36 px make small jogs and are penalised. The first and last
                // segments are the 18 px stubs, so they are exempt.
                if (i > 0 && i < route.size() - 2 && segmentLength(start, end) < 36) {
                    score += 120_000;
                }
                score += betweenEndpointBoxesPenalty(start, end, from, to, i, route.size());
                score += previousRoutePenalty(rule, start, end, previousRoutes);
            }
            return score;
        }

        private boolean segmentOutsideCanvas(Point start, Point end) {
            // Uses the same 28 px margin as routeX and routeY. Any endpoint inside that margin
            // counts as outside the canvas.
            return start.x < 28 || end.x < 28 || start.y < 28 || end.y < 28
                    || start.x > width - 28 || end.x > width - 28 || start.y > height - 28 || end.y > height - 28;
        }

        private int betweenEndpointBoxesPenalty(Point start, Point end, Box from, Box to, int segmentIndex, int routeSize) {
            // Only inner segments are checked, and only when both endpoint boxes are known.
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

        private boolean horizontallyBetweenBoxes(Point start, Point end, Box from, Box to) {
            Box left = from.x <= to.x ? from : to;
            Box right = left == from ? to : from;
            // Applies only when there is a horizontal gap between the boxes. The segment must lie
            // in their vertical band widened by 18 px and cross into the gap.
            if (left.x + left.width >= right.x) {
                return false;
            }
            int y = start.y;
            if (!betweenInclusive(y, Math.min(left.y, right.y) - 18, Math.max(left.y + left.height, right.y + right.height) + 18)) {
                return false;
            }
            int minX = Math.min(start.x, end.x);
            int maxX = Math.max(start.x, end.x);
            return minX < right.x && maxX > left.x + left.width;
        }

        private boolean verticallyBetweenBoxes(Point start, Point end, Box from, Box to) {
            Box top = from.y <= to.y ? from : to;
            Box bottom = top == from ? to : from;
            // This is the vertical counterpart: it needs a vertical gap and a segment crossing it
            // within the widened horizontal band.
            if (top.y + top.height >= bottom.y) {
                return false;
            }
            int x = start.x;
            if (!betweenInclusive(x, Math.min(top.x, bottom.x) - 18, Math.max(top.x + top.width, bottom.x + bottom.width) + 18)) {
                return false;
            }
            int minY = Math.min(start.y, end.y);
            int maxY = Math.max(start.y, end.y);
            return minY < bottom.y && maxY > top.y + top.height;
        }

        private boolean betweenInclusive(int value, int min, int max) {
            return value >= min && value <= max;
        }

        private List<Point> repairRouteAroundBlocks(Rule rule, List<Point> route, Box from, Box to, Collection<RoutedRoute> previousRoutes) {
            List<Point> repaired = new ArrayList<>(route);
            // At most 18 detour rounds are made. After that the route is returned even if a
            // segment is still blocked.
            for (int attempt = 0; attempt < 18; attempt++) {
                BlockingSegment blocking = firstBlockingSegment(repaired, from, to);
                if (blocking == null) {
                    return repaired;
                }
                List<Point> first = detourAround(repaired, blocking, true);
                List<Point> second = detourAround(repaired, blocking, false);
                int firstScore = routeScore(rule, first, from, to, previousRoutes);
                int secondScore = routeScore(rule, second, from, to, previousRoutes);
                // On equal scores the detour built with true is kept.
                repaired = firstScore <= secondScore ? first : second;
            }
            return repaired;
        }

        private BlockingSegment firstBlockingSegment(List<Point> route, Box from, Box to) {
            for (int i = 0; i < route.size() - 1; i++) {
                Point start = route.get(i);
                Point end = route.get(i + 1);
                for (Box box : boxes.values()) {
                    if ((box == from && i == 0) || (box == to && i == route.size() - 2)) {
                        continue;
                    }
                    // Boxes are inflated by 18 px, matching the stub length, so a repaired route
                    // keeps at least that clearance.
                    int left = box.x - 18;
                    int right = box.x + box.width + 18;
                    int top = box.y - 18;
                    int bottom = box.y + box.height + 18;
                    if (segmentIntersectsRect(start, end, left, top, right, bottom)) {
                        return new BlockingSegment(i, left, top, right, bottom);
                    }
                }
                // Within a segment, boxes are checked before title blocks. The lowest segment
                // index is always reported first.
                for (BlockingSegment titleBlock : titleBlocks(i)) {
                    if (segmentIntersectsRect(start, end, titleBlock.left, titleBlock.top, titleBlock.right, titleBlock.bottom)) {
                        return titleBlock;
                    }
                }
            }
            return null;
        }
    }

    /**
     * A rule paired with its final routed polyline, used when scoring later routes.
     */
    private static final class RoutedRoute {
        private final Rule rule;
        private final List<Point> route;

        private RoutedRoute(Rule rule, List<Point> route) {
            this.rule = rule;
            this.route = route;
        }
    }
}
