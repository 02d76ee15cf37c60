package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

	private enum Side {
		LEFT, RIGHT, TOP, BOTTOM
	}

	private static final class Diagram {
		private final Map<String, Box> boxes = new LinkedHashMap<>();
		private int width;
		private int height;

	/**
	 * Draws the shared trunk of a bundled inheritance once per parent, dashed 5 px on and 4 px
	 * off, from the bus point up to the parent's bottom centre.
	 */
	private void drawInheritanceTrunk(Graphics2D graphics, InheritanceBundle bundle) {
			graphics.setColor(new Color(85, 85, 85, 220));
			graphics.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] { 5.0f, 4.0f }, 0.0f));
			graphics.drawLine(bundle.busPoint.x, bundle.busPoint.y, bundle.parentPoint.x, bundle.parentPoint.y);
			drawArrow(graphics, bundle.busPoint.x, bundle.busPoint.y, bundle.parentPoint.x, bundle.parentPoint.y, true);
		}

	/**
	 * Bundled inheritance routes get no arrowhead here because the trunk carries the single arrow
	 * for all children. Routes with fewer than two points have no direction and are skipped.
	 */
	private void drawRuleArrowheads(Graphics2D graphics, Rule rule, List<Point> route, boolean bundledInheritance) {
			if (route == null || route.size() < 2 || bundledInheritance) {
				return;
			}
			Color color = parseColor(colorForRule(rule), Color.GRAY);
			graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
			ArrowVector end = endArrowVector(rule, route);
			drawArrow(graphics, end.from.x, end.from.y, end.to.x, end.to.y, "INHERITANCE".equals(rule.mode));
			// Only non-inheritance bidirectional rules also get a head at the start of the route.
			if (rule.bidirectional && !"INHERITANCE".equals(rule.mode)) {
				ArrowVector start = startArrowVector(rule, route);
				drawArrow(graphics, start.from.x, start.from.y, start.to.x, start.to.y, false);
			}
		}

	private void drawInheritanceTrunkArrowhead(Graphics2D graphics, InheritanceBundle bundle) {
			graphics.setColor(new Color(85, 85, 85, 230));
			drawArrow(graphics, bundle.busPoint.x, bundle.busPoint.y, bundle.parentPoint.x, bundle.parentPoint.y, true);
		}

	private void drawRuleLabel(Graphics2D graphics, Rule rule, List<Point> route, Collection<List<Point>> allRoutes, List<LabelBlock> usedLabels) {
			String label = displayLabel(rule);
			graphics.setFont(new Font("Arial", Font.PLAIN, 10));
			LabelBlock labelBlock = labelBlockForRoute(rule, route, label, allRoutes, usedLabels);
			// A null block means no placement was found, and the label is left out.
			if (labelBlock == null) {
				return;
			}
			// Recorded before drawing so that labels placed later avoid this one.
			usedLabels.add(labelBlock);
			Color color = parseColor(colorForRule(rule), Color.GRAY);
			graphics.setColor(new Color(255, 255, 255, 235));
			graphics.fillRect(labelBlock.x, labelBlock.y, labelBlock.width, labelBlock.height);
			graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 230));
			graphics.setStroke(new BasicStroke(1.0f));
			graphics.drawRect(labelBlock.x, labelBlock.y, labelBlock.width, labelBlock.height);
			if (labelBlock.vertical) {
				AffineTransform oldTransform = graphics.getTransform();
				// Vertical labels are rotated a quarter turn counter-clockwise around the text
				// origin. The transform is restored so later drawing is not rotated.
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
	 * Routes are built in rule order, and each one sees the routes and anchors of the rules before
	 * it. The later stages run in a fixed order: relax, then split shared sources, then space
	 * routes, then repair. Changing that order changes the final geometry. Rules with an equal
	 * routeKey share one entry, and the later rule wins.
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
			relaxRoutesGlobally(rules, result, usedAnchorsByConcept);
			applySharedSourceSplits(rules, result);
			spaceRoutesAfterSplits(rules, result);
			repairRoutesAroundBlocks(rules, result);
			return result;
		}

	private void relaxRoutesGlobally(List<Rule> rules, Map<String, List<Point>> result, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			// At most three passes. It stops early once a full pass reproduces every route
			// unchanged.
			for (int pass = 0; pass < 3; pass++) {
				boolean changed = false;
				for (Rule rule : rules) {
					// Inheritance and self-loop routes are never re-routed here and keep their
					// first route.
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
				if (!changed) {
					break;
				}
			}
		}

	/**
	 * Compares routes by coordinates, since Point has no equals. A null and a non-null route are
	 * never equal.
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

	private void repairRoutesAroundBlocks(List<Rule> rules, Map<String, List<Point>> routes) {
			// At most four passes. A rule counts as changed whenever it had a blocking segment,
			// even if the repair did not clear it, so a pass is not proof of progress.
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
					// Repairs consider only the boxes. No other routes are passed in.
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
	 * Rules leaving the same concept with the same label share one exit. All of them start at the
	 * first rule's anchor, go out to a common split point, and only then branch.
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
	 * The split sits 36 px beyond the outside point, along the exit direction. For example, a
	 * start of (100,50) and an outside point of (120,50) give a split at (156,50). If both points
	 * coincide, the split is that same point.
	 */
	private Point splitPoint(Point sharedStart, Point sharedOut) {
			int dx = Integer.compare(sharedOut.x, sharedStart.x);
			int dy = Integer.compare(sharedOut.y, sharedStart.y);
			return new Point(sharedOut.x + dx * 18 * 2, sharedOut.y + dy * 18 * 2);
		}

	private List<Point> routeFromSharedSplit(Rule rule, List<Point> route, Point sharedStart, Point sharedOut, Point splitPoint) {
			List<Point> result = new ArrayList<>();
			result.add(sharedStart);
			result.add(sharedOut);
			result.add(splitPoint);
			Point branchTarget = firstBranchTarget(route, splitPoint);
			// An elbow is added when the split and the branch target are not aligned, so the route
			// stays orthogonal.
			if (splitPoint.x != branchTarget.x && splitPoint.y != branchTarget.y) {
				result.add(new Point(splitPoint.x, branchTarget.y));
			}
			// indexOf uses identity, because Point has no equals. branchTarget is always taken
			// from route, so it is found.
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

	private Point firstBranchTarget(List<Point> route, Point splitPoint) {
			// Skips both endpoints and returns the first interior point more than 36 px
			// (Manhattan) from the split. If there is none, it falls back to the route's end.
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

	private void spaceRoutesAfterSplits(List<Rule> rules, Map<String, List<Point>> routes) {
			// Always runs seven passes, with no early exit. Each rule is spaced only against
			// routes earlier in the list in the same pass. Inheritance and self-loops are not
			// moved but still count as obstacles for later rules.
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
	 * Only parents with at least two children are bundled. Each child route becomes start, then
	 * straight up or down to the bus, then across to the bus point under the parent centre.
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
				// The bus is halfway between the parent's bottom and the highest child start, but
				// at least 18 px below the parent. For example, a bottom of 200 and a child start
				// of 300 give 250, while a child start of 220 gives 218. Without child starts, the
				// bus falls back to 26 px below the parent.
				int busY = parentPoint.y + Math.max(18, (minChildY - parentPoint.y) / 2);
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
					List<Point> bundledRoute = points(start, new Point(start.x, busY), busPoint);
					routes.put(routeKey(rule), bundledRoute);
					result.put(routeKey(rule), bundle);
				}
			}
			return result;
		}

	/**
	 * All children of one parent share a single bundle object. Deduplication is by identity, so
	 * each trunk is drawn once.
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

	private String routeKey(Rule rule) {
			return rule.relationType + "|" + rule.from + "|" + rule.to + "|" + rule.mode + "|" + rule.bidirectional;
		}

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
			anchors.add(new AnchorUse(anchor, displayLabel(rule)));
		}

	private List<Point> selfRoute(Rule rule, Box box, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			// The lane is 34, 52 or 70 px, picked from the relation type's hash. abs() keeps a
			// negative remainder in range.
			int lane = 34 + Math.abs(rule.relationType.hashCode() % 3) * 18;
			// The anchors are copied so the marker entry below does not leak into the shared map.
			List<AnchorUse> usedAnchors = new ArrayList<>();
			List<AnchorUse> existing = usedAnchorsByConcept.get(box.concept.qname);
			if (existing != null) {
				usedAnchors.addAll(existing);
			}
			Point start = availableAnchor(box, Side.RIGHT, usedAnchors, rule);
			// The marker makes the TOP anchor choice avoid the start just taken on the RIGHT side.
			usedAnchors.add(new AnchorUse(start, "__self-loop-start__"));
			Point end = availableAnchor(box, Side.TOP, usedAnchors, rule);
			int right = box.x + box.width + lane;
			int top = routeY(box.y - lane);
			List<Point> route = points(start,
					new Point(right, start.y),
					new Point(right, top),
					new Point(end.x, top),
					end);
			// The loop normally goes over the box. If that crosses a title block, it is rebuilt to
			// go under the bottom instead.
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

	private List<Point> inheritanceRoute(Rule rule, Box child, Box parent, Map<String, List<AnchorUse>> usedAnchorsByConcept) {
			Point start = availableAnchor(child, Side.TOP, usedAnchorsByConcept.get(child.concept.qname), rule);
			Point end = availableAnchor(parent, Side.BOTTOM, usedAnchorsByConcept.get(parent.concept.qname), rule);
			// The bus is normally halfway between the child's top and the parent's bottom. For
			// example, 300 and 200 give 250.
			int busY = (start.y + end.y) / 2;
			// When the midpoint is within 12 px of either end, or the child is not below the
			// parent, the bus is set at least 16 px below the parent. For example, 210 and 200
			// give 216.
			if (busY <= end.y + 12 || busY >= start.y - 12) {
				busY = end.y + Math.max(16, (start.y - end.y) / 2);
			}
			return points(start,
					new Point(start.x, busY),
					new Point(end.x, busY),
					end);
		}

	}
}
