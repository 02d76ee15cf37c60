package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

   private static final class Diagram {
      private final Map<String, Box> boxes = new LinkedHashMap<String, Box>();

      /**
       * Splices a two-point detour around the blocking rectangle into the route. The segment at
       * segmentIndex must have a following point. The detour sits 32 units (18 + 14) outside the
       * rectangle. A diagonal segment gets no detour points and only comes back compacted.
       */
      private List<Point> detourAround(List<Point> route, BlockingSegment blocking, boolean preferBefore) {
         List<Point> result = new ArrayList<Point>();
         Point start = route.get(blocking.segmentIndex);
         Point end = route.get(blocking.segmentIndex + 1);

         for (int i = 0; i <= blocking.segmentIndex; i++) {
            result.add(route.get(i));
         }

         // For a horizontal segment the detour runs above the rectangle (preferBefore) or below
         // it. For example, with top = 100 the route is rerouted along y = 68.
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

      /**
       * Drops only consecutive duplicate points and keeps collinear ones. An empty route stays
       * empty.
       */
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
       * The route must hold at least one point. Every pass below can undo what an earlier one set
       * up: clamping moves points, elbows add points, and stubs add segments. So the passes
       * repeat, and the approach check runs last for everything but INHERITANCE.
       */
      private List<Point> normalizeRoute(Rule rule, List<Point> route) {
         Box from = boxes.get(rule.from);
         Box to = boxes.get(rule.to);
         List<Point> normalized = compactRoute(route);

         normalized = clampRouteInsideCanvas(normalized);
         normalized = forceOrthogonalSegments(normalized);
         normalized = removeRouteSpikes(normalized);
         normalized = compactRoute(normalized);

         // An endpoint is moved only if it is off its box border. When the other box is absent,
         // the anchor aims at its own center: dx = dy = 0, so it lands on the right side at
         // mid-height.
         if (from != null && !pointOnBoxBorder(normalized.get(0), from)) {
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

      private List<Point> realignEndpointSides(Rule rule, List<Point> route, Box from, Box to) {
         // At least three points are needed. With two, rewriting index 1 would overwrite the
         // opposite endpoint. Self-loops keep their sides.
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
               // The replaced neighbour is a 36-unit stub. The segment from it to the next point
               // may now be diagonal, which the caller fixes with forceOrthogonalSegments.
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

      private Side sideFromOutsideNeighbor(Point neighbor, Box box) {
         // The bands reach 18 units past the box edges. The order of the checks decides corner
         // regions: a neighbour both below and left of the box counts as BOTTOM.
         if (neighbor.y >= box.y + box.height + 18
               && neighbor.x >= box.x - 18
               && neighbor.x <= box.x + box.width + 18) {
            return Side.BOTTOM;
         }

         if (neighbor.y <= box.y - 18
               && neighbor.x >= box.x - 18
               && neighbor.x <= box.x + box.width + 18) {
            return Side.TOP;
         }

         if (neighbor.x <= box.x - 18
               && neighbor.y >= box.y - 18
               && neighbor.y <= box.y + box.height + 18) {
            return Side.LEFT;
         }

         if (neighbor.x >= box.x + box.width + 18
               && neighbor.y >= box.y - 18
               && neighbor.y <= box.y + box.height + 18) {
            return Side.RIGHT;
         }

         // Outside every band, the dominant axis decides. A tie, including dx = dy = 0, goes to
         // LEFT or RIGHT.
         int dx = neighbor.x - box.centerX();
         int dy = neighbor.y - box.centerY();

         if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Side.LEFT : Side.RIGHT;
         }

         return dy < 0 ? Side.TOP : Side.BOTTOM;
      }

      private Point nearestAnchorOnSide(Box box, Side side, Point reference) {
         // Vertical sides get 4 slots and horizontal sides 7. Distance is Manhattan. The strict
         // comparison keeps the lowest slot on ties.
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

      private List<Point> clampRouteInsideCanvas(List<Point> route) {
         List<Point> clamped = new ArrayList<Point>();

         for (Point point : route) {
            clamped.add(new Point(routeX(point.x), routeY(point.y)));
         }

         return compactRoute(clamped);
      }

      private List<Point> enforceEndpointApproaches(List<Point> route, Box from, Box to) {
         List<Point> fixed = new ArrayList<Point>(route);

         // The stub goes in at index 1 before the end is read, so endIndex below already counts
         // it.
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
       * The edges are tested left, right, then top. A corner anchor such as (box.x, box.y)
       * therefore steps left. Any point not on those three edges steps downward by 36.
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
       * The neighbour must lie on the anchor's line and strictly outside the box. An anchor on no
       * edge line returns false, so a stub is inserted.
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
       * The route must be non-empty. A diagonal hop gets one elbow, and ties go to the first
       * elbow. From (0,0) to (100,50) the candidates are (0,50) and (100,0).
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
         int score = 0;

         for (Box box : boxes.values()) {
            // The inequalities are strict, so an elbow exactly 18 units from an edge is not
            // penalised.
            if (elbow.x > box.x - 18
                  && elbow.x < box.x + box.width + 18
                  && elbow.y > box.y - 18
                  && elbow.y < box.y + box.height + 18) {
               score += 1000;
            }
         }

         return score;
      }

      private List<Point> removeRouteSpikes(List<Point> route) {
         List<Point> cleaned = new ArrayList<Point>(route);
         boolean changed = true;

         // Each removal restarts the scan from the start. Every removal shortens the list, so the
         // loop ends.
         while (changed) {
            changed = false;

            for (int i = 1; i < cleaned.size() - 1; i++) {
               Point before = cleaned.get(i - 1);
               Point current = cleaned.get(i);
               Point after = cleaned.get(i + 1);

               // This removes a point whose neighbours share its line, and a point that goes out
               // and returns to the same spot.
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

               // A jog of depth 36 or less leaves a line and rejoins it. Dropping b and c
               // straightens a to d. For example, (0,0),(0,30),(80,30),(80,0) becomes
               // (0,0),(80,0).
               if (isSmallVerticalSpike(a, b, c, d) || isSmallHorizontalSpike(a, b, c, d)) {
                  // i + 2 is removed first so that index i + 1 still refers to b.
                  cleaned.remove(i + 2);
                  cleaned.remove(i + 1);
                  changed = true;
                  break;
               }
            }
         }

         return cleaned;
      }

      private List<Point> removeRouteBacktracks(List<Point> route) {
         List<Point> cleaned = new ArrayList<Point>(route);
         boolean changed = true;

         while (changed) {
            changed = false;

            // For example, (0,0),(50,0),(20,0) loses (50,0), leaving (0,0),(20,0).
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
       * The bounds are inclusive, so corners count as on the border.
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
       * Tries to move one interior segment away from earlier routes. The first and last segments
       * stay fixed because they attach to boxes.
       */
      private List<Point> spaceRouteFromPrevious(Rule rule, List<Point> route, Box from, Box to,
            Collection<RoutedRoute> previousRoutes) {
         if (previousRoutes.isEmpty()) {
            return route;
         }

         List<Point> spaced = new ArrayList<Point>(route);
         List<Point> best = spaced;
         int bestScore = routeScore(rule, spaced, from, to, previousRoutes);

         // Shifts always start from the unshifted route. Only the single best shift over all
         // segments is kept; shifts are not combined.
         for (int i = 1; i < spaced.size() - 2; i++) {
            Point start = spaced.get(i);
            Point end = spaced.get(i + 1);

            if (!orthogonal(start, end)
                  || segmentLength(start, end) < 60
                  || !routeFollowsPrevious(rule, start, end, previousRoutes)) {
               continue;
            }

            for (int direction : new int[] { 1, -1 }) {
               // Offsets are ±18 to ±144 in steps of 18, so each eligible segment gets 16
               // candidates.
               for (int step = 1; step <= 8; step++) {
                  int delta = direction * step * 18;
                  List<Point> candidate = shiftedSegment(spaced, i, delta);

                  // A candidate is rejected if reconnecting it added more than 6 points or left a
                  // diagonal segment.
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

         // The new route must beat the unshifted one by more than 500. Smaller gains keep the
         // original.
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

      private boolean routeFollowsPrevious(Rule rule, Point start, Point end, Collection<RoutedRoute> previousRoutes) {
         for (RoutedRoute previous : previousRoutes) {
            // Two INHERITANCE routes are never compared here, and previousRoutePenalty skips them
            // the same way.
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
       * Moves both ends of the segment perpendicular to it by delta, then reconnects its
       * neighbours through elbows. A zero-length segment counts as horizontal and moves
       * vertically. A diagonal segment is not moved.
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

      private int routeLength(List<Point> route) {
         int length = 0;
         for (int i = 0; i < route.size() - 1; i++) {
            // This is the Manhattan sum. For example, (0,0),(30,0),(30,40) has length 70.
            length += Math.abs(route.get(i + 1).x - route.get(i).x)
                  + Math.abs(route.get(i + 1).y - route.get(i).y);
         }
         return length;
      }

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

               // Sharing a rail is tested before closeness, so an overlapping collinear segment is
               // charged once, at the higher rate. Pairs involving an INHERITANCE route pay far
               // less: 12000 instead of 180000 for a shared rail and 9000 instead of 95000 when
               // near.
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

               // Each crossing adds 220, independent of orientation.
               if (crossing(start, end, previousStart, previousEnd) != null) {
                  penalty += 220;
               }
            }
         }

         return penalty;
      }

      private boolean sameOrientation(Point a1, Point a2, Point b1, Point b2) {
         // A zero-length segment matches both orientations.
         return (a1.x == a2.x && b1.x == b2.x) || (a1.y == a2.y && b1.y == b2.y);
      }

      private boolean sameRail(Point a1, Point a2, Point b1, Point b2) {
         if (a1.x == a2.x && b1.x == b2.x) {
            return a1.x == b1.x && rangesOverlap(a1.y, a2.y, b1.y, b2.y);
         }

         if (a1.y == a2.y && b1.y == b2.y) {
            return a1.y == b1.y && rangesOverlap(a1.x, a2.x, b1.x, b2.x);
         }

         return false;
      }

      private boolean nearParallel(Point a1, Point a2, Point b1, Point b2) {
         // Only the first segment's orientation is checked, so callers must confirm both segments
         // share it. The 54-unit reach is three steps of 18. It is measured from b1.
         if (a1.x == a2.x) {
            return Math.abs(a1.x - b1.x) <= 54
                  && rangesOverlap(a1.y, a2.y, b1.y, b2.y);
         }

         return Math.abs(a1.y - b1.y) <= 54
               && rangesOverlap(a1.x, a2.x, b1.x, b2.x);
      }

   }
}
