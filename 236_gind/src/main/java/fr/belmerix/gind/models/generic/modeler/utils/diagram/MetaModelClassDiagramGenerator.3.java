package fr.belmerix.gind.models.generic.modeler.utils.diagram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MetaModelClassDiagramGenerator {

    /**
     * A concept becomes one box. Properties are shown only when options.showAttributes is set.
     */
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
     * The placed flag marks groups already given a fixed slot, so the fallback pass skips them.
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

        // Point on the box border facing the other box, on the dominant axis.
        private Point anchorToward(Box other) {
            int cx = centerX();
            int cy = centerY();
            int otherCx = other.centerX();
            int otherCy = other.centerY();
            int dx = otherCx - cx;
            int dy = otherCy - cy;
            // A tie between |dx| and |dy| uses a left or right edge. Identical centres return the
            // right edge.
            if (Math.abs(dx) >= Math.abs(dy)) {
                return new Point(dx >= 0 ? x + width : x, cy);
            }
            return new Point(cx, dy >= 0 ? y + height : y);
        }
    }

    /**
     * The boxes map is keyed by qname and filled as groups are laid out. visibleRules reads it.
     */
    private static final class Diagram {

        private final MetaModelRepository repository;

        private final Options options;

        private final Map<String, Box> boxes = new LinkedHashMap<>();

        private final List<Group> groups = new ArrayList<>();

        private final List<PackageFrame> packageFrames = new ArrayList<>();

        private int width;

        private int height;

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
            // Groups are stacked vertically with 70 between them. Placement reads height and
            // width, so layoutGroup must already have sized each group.
            int leftColumnY = core == null ? topY : core.y + core.height + 70;
            if (system != null) {
                placeGroup(system, leftX, leftColumnY);
                leftColumnY = system.y + system.height + 70;
            }
            if (project != null) placeGroup(project, leftX, leftColumnY);
            int leftColumnWidth = Math.max(widthOf(system), widthOf(project));
            // With the 280 minimum, the main column starts at x 390 or further right.
            leftColumnWidth = Math.max(leftColumnWidth, 280);
            int mainX = leftX + leftColumnWidth + 70;
            int mainY = core == null ? topY : core.y + core.height + 70;
            if (objectives != null) placeGroup(objectives, mainX, mainY);
            if (context != null) {
                int contextX = objectives == null ? mainX : objectives.x + objectives.width + 70;
                placeGroup(context, contextX, mainY);
            }
            int processY = mainY;
            if (objectives != null) processY = Math.max(processY, objectives.y + objectives.height + 70);
            if (context != null) processY = Math.max(processY, context.y + context.height + 70);
            if (process != null) placeGroup(process, mainX, processY);
            // Groups without a fixed slot are stacked in the main column.
            int fallbackY = topY;
            for (Group group : groupsByName.values()) {
                if (!group.placed) {
                    placeGroup(group, mainX, fallbackY);
                    fallbackY = group.y + group.height + 70;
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

        private void repositionBoxes() {
            for (Group group : groups) {
                for (Box box : group.boxes) {
                    box.x = group.x + box.relativeX;
                    box.y = group.y + box.relativeY;
                }
            }
        }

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
            // Margins are 38 on the left and right (76 in total), 50 on top and 38 at the bottom
            // (88 in total). Clamping to 10 shifts the frame but never changes its size.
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
         * Box positions are written as group.x/group.y plus offsets but also stored as
         * relativeX/relativeY, which repositionBoxes later adds to the group origin again. They
         * are true offsets only if the group sits at 0,0 while being laid out, so run this before
         * placeGroups.
         */
        private void layoutGroup(Group group, List<Concept> concepts, int columns) {
            Map<String, Box> groupBoxes = createGroupBoxes(group, concepts);
            InheritanceLayout inheritanceLayout = inheritanceLayoutForGroup(groupBoxes.keySet());
            // Densely linked groups get wider gaps so that edges stay readable.
            int extraGap = groupLinkDensity(groupBoxes.keySet()) * 10;
            extraGap = extraGap + groupPairLinkDensity(groupBoxes.keySet()) * 18;
            int horizontalGap = 56 + extraGap;
            int verticalGap = 58 + extraGap;
            int treeHorizontalGap = 64 + extraGap;
            int treeVerticalGap = 70 + extraGap / 2;
            Set<String> placed = new HashSet<>();
            int cursorX = group.x + 28;
            // Content starts 28 in from the left edge and 58 below the top.
            int cursorY = group.y + 30 + 28;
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
            // Isolated boxes start on a new row only if at least one tree was placed. Trees
            // themselves all share one row and never wrap.
            if (!isolatedBoxes.isEmpty()) {
                if (rowHeight > 0) {
                    cursorX = group.x + 28;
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
            // Minimums of 260x160 keep empty or tiny groups visible.
            group.width = Math.max(260, maxRight + 28);
            group.height = Math.max(160, Math.max(maxBottom, cursorY + rowHeight) + 28);
        }

        /**
         * Counts endpoint occurrences over every visible rule touching the group, including the
         * outside end. visibleRules keeps only rules whose ends already have boxes, so the result
         * depends on which groups were laid out earlier. A peak of 7 gives 3; the result is capped
         * at 5.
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
         * Counts distinct non-inheritance, non-self relations between each unordered pair inside
         * the group. Two parallel relations give 1, and the result is capped at 8.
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
            // Gives the same key for (A,B) and (B,A).
            return left.compareTo(right) <= 0 ? left + "|" + right : right + "|" + left;
        }

        /**
         * Returns the count after incrementing, so callers can track the maximum.
         */
        private int increment(Map<String, Integer> counts, String key) {
            Integer value = counts.get(key);
            int next = value == null ? 1 : value + 1;
            counts.put(key, next);
            return next;
        }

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
         * A rule's "from" is the child and "to" the parent, and only edges with both ends in the
         * group count. Roots are participants that are nobody's child. Concepts with no in-group
         * inheritance go to the isolated grid, and so does a loop with no root.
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
            // Roots come from a HashSet, so roots whose local parts compare equal keep no fixed
            // order.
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
            // A concept with two in-group parents is listed under both. placeTree then visits it
            // twice, and the later position is the one kept.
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
         * Hub gap is added on both sides and below. Example: a 190x58 leaf with degree 8 gets a
         * gap of 36 and measures 262x94. A parent is as wide as its own padded box or as its
         * children plus the gaps between them, whichever is wider.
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
         * The parent is centred over treeWidth and the children block is centred beneath it. Child
         * sizes are measured again at each level, so the cost grows with depth.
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
         * Every cell is as wide as the widest padded box (at least 190), so the columns line up.
         * The column count is clamped to 1..count. Each step also adds half the current box's hub
         * gap. Returns the right edge of the rightmost box, without its right-hand hub gap.
         */
        private int layoutIsolatedBoxes(List<Box> boxesToPlace, int x, int y, int columns, int horizontalGap, int verticalGap) {
            int maxCellWidth = 190;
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
            // Example: degree 7 gives 18, degree 10 gives 72, and degree 16 or more hits the 170
            // cap.
            int degree = relationDegree(box.concept.qname);
            if (degree <= 6) return 0;
            return Math.min(170, (degree - 6) * 18);
        }

        /**
         * Counts all repository rules, not just visible ones, so duplicates count again. A
         * self-loop adds 2.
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

        private Box createBox(Concept concept) {
            Box box = new Box(concept);
            // Width allows 7 per character plus 48, clamped to 190..290. For example, 30
            // characters give 258. All properties count toward the width, even those beyond
            // maxProperties.
            int maxCharacters = concept.name.length();
            if (options.showAttributes) {
                for (String property : concept.properties) maxCharacters = Math.max(maxCharacters, property.length());
            }
            box.width = Math.max(190, Math.min(290, 48 + maxCharacters * 7));
            // Height is 38 plus 14 per shown property, plus one more 14 row when some properties
            // are cut off, with a minimum of 58. With 8 properties and maxProperties 5, the height
            // is 122.
            int propertyCount = options.showAttributes ? Math.min(options.maxProperties, concept.properties.size()) : 0;
            box.height = 38 + propertyCount * 14;
            if (options.showAttributes && concept.properties.size() > propertyCount) box.height = box.height + 14;
            box.height = Math.max(58, box.height);
            return box;
        }

        /**
         * Rules are copied so that setting the bidirectional flag never touches repository.rules.
         * Duplicates are dropped by directed key, which includes the mode, so the same relation
         * under two modes stays twice.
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
         * The first rule of a reverse pair is kept, flagged bidirectional, and its partner is
         * dropped. Self-loops never merge, because their reverse key is their own key. Input order
         * is preserved otherwise.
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
            // A null mode and an empty mode produce the same key. The other null parts concatenate
            // as the text "null".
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
         * The relation type is preferred over the label, and "A to B" is used when both are blank.
         */
        private String displayLabel(Rule rule) {
            if (!isBlank(rule.relationType)) return labelFromQName(rule.relationType);
            if (!isBlank(rule.relationLabel)) return rule.relationLabel;
            return localPart(rule.from) + " to " + localPart(rule.to);
        }

        /**
         * Matches when either end's local part is Semantic_Concept.
         */
        private boolean isSemanticConceptInheritance(Rule rule) {
            if (!"INHERITANCE".equals(rule.mode)) return false;
            return "Semantic_Concept".equals(localPart(rule.from)) || "Semantic_Concept".equals(localPart(rule.to));
        }
    }

}
