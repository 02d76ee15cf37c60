package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Graph view of the solution's tasks and flows. Base flows fill next and prev, contingent flows
 * are kept apart, and Assigned_To edges link tasks to resources without entering the graph. The
 * result of discarded() is cached, so it reflects the runtime state at its first call.
 */
public class ProcessGraph {

	/** The flows bringing a contingency: they never run in the nominal case. */
	public static final Set<String> CONTINGENT_FLOWS = Set.of("Exception_Flow", "Event_Flow");

	private final SupervisionContext ctx;
	private final Map<String, GJaxbNode> tasks = new LinkedHashMap<>();

	private final Set<String> nodes = new LinkedHashSet<>();
	private final Map<String, List<String>> next = new HashMap<>();
	private final Map<String, List<String>> prev = new HashMap<>();
	private final Map<String, List<String>> contingentNext = new HashMap<>();
	private final Set<String> contingentTargets = new HashSet<>();
	private final Map<String, List<String>> assigned = new HashMap<>();

	/**
	 * Null until discarded() first runs.
	 */
	private Set<String> discarded = null;

	public ProcessGraph(SupervisionContext ctx) {
		this.ctx = ctx;
		for (GJaxbNode t : ctx.getSolutionTasks()) {
			this.tasks.put(t.getId(), t);
			this.nodes.add(t.getId());
		}
		for (GJaxbEdge f : ctx.getSolutionFlows()) {
			// Flows lacking a source, a target or a type are skipped.
			if (f.getSource() == null || f.getTarget() == null || f.getType() == null) {
				continue;
			}
			String type = f.getType().getLocalPart();
			String s = f.getSource().getId();
			String t = f.getTarget().getId();
			if ("Assigned_To".equals(type)) {
				add(this.assigned, s, t);
			} else if (CONTINGENT_FLOWS.contains(type)) {
				add(this.contingentNext, s, t);
				// Recorded so that these targets never count as roots of the nominal graph.
				this.contingentTargets.add(t);
				this.nodes.add(s);
				this.nodes.add(t);
			} else if (type.endsWith("_Flow")) {
				add(this.next, s, t);
				add(this.prev, t, s);
				this.nodes.add(s);
				this.nodes.add(t);
			}
		}
		// Resources can also be assigned to a task through its broken "Assigned_To" edges.
		for (GJaxbNode t : ctx.getSolutionTasks()) {
			if (t.getBrokenEdges() == null) {
				continue;
			}
			for (GJaxbNode.BrokenEdges.BrokenEdge be : t.getBrokenEdges().getBrokenEdge()) {
				if (be.getEdge() == null || be.getEdge().getType() == null
						|| !"Assigned_To".equals(be.getEdge().getType().getLocalPart()) || be.getTargetId() == null) {
					continue;
				}
				add(this.assigned, t.getId(), cleanId(be.getTargetId()));
			}
		}
	}

	/**
	 * Keeps insertion order and drops duplicate values, so a repeated flow adds a single edge.
	 */
	private static void add(Map<String, List<String>> map, String key, String value) {
		List<String> l = map.computeIfAbsent(key, k -> new ArrayList<>());
		if (!l.contains(value)) {
			l.add(value);
		}
	}

	/**
	 * Keeps what follows the last "##", then cuts at the first "_c__" found after position 0.
	 * Example: "a##T1_c__2" gives "T1"; a "_c__" at the very start is kept.
	 */
	private static String cleanId(String id) {
		int i = id.lastIndexOf("##");
		if (i >= 0) {
			id = id.substring(i + 2);
		}
		// Drops a "_c__" suffix:
		int c = id.indexOf("_c__");
		return c > 0 ? id.substring(0, c) : id;
	}

	public Map<String, GJaxbNode> getTasks() {
		return this.tasks;
	}

	public boolean isTask(String id) {
		return this.tasks.containsKey(id);
	}

	public String kind(String id) {
		// Tasks are looked up first, then every solution element; an id known to neither passes
		// null to localPart.
		GJaxbNode n = this.tasks.containsKey(id) ? this.tasks.get(id) : this.ctx.getSolutionNodes().get(id);
		return SupervisionHelper.localPart(n);
	}

	public boolean isExclusive(String id) {
		String kind = kind(id);
		// Event_Based kinds count as exclusive too.
		return kind.contains("Exclusive") || kind.contains("Event_Based");
	}

	public boolean isConditional(String id) {
		return isExclusive(id) || kind(id).contains("Inclusive") || kind(id).contains("Complex");
	}

	public List<String> next(String id) {
		return this.next.getOrDefault(id, List.of());
	}

	public List<String> previous(String id) {
		return this.prev.getOrDefault(id, List.of());
	}

	/** Does a contingent flow (Exception/Event) leave this task? */
	public boolean hasContingentFlow(String taskId) {
		return !this.contingentNext.getOrDefault(taskId, List.of()).isEmpty();
	}

	public List<String> assignedTo(String taskId) {
		return this.assigned.getOrDefault(taskId, List.of());
	}

	public GJaxbNode runtime(String taskId) {
		return this.ctx.getRuntimeTasks().get(taskId);
	}

	/**
	 * The first tasks upstream of a task, each flagged as required unless it is only reached through a
	 * conditional node with several incoming flows.
	 */
	public Map<String, Boolean> predecessors(String taskId) {
		Map<String, Boolean> res = new LinkedHashMap<>();
		Deque<Object[]> todo = new ArrayDeque<>();
		Set<String> seen = new HashSet<>();
		for (String p : previous(taskId)) {
			// A direct predecessor is required unless the task itself is a conditional node with
			// several incoming flows.
			todo.add(new Object[]{p, previous(taskId).size() <= 1 || !isConditional(taskId)});
		}
		while (!todo.isEmpty()) {
			Object[] item = todo.poll();
			String id = (String) item[0];
			boolean required = (Boolean) item[1];
			// Keyed on the id and the flag together, so a node first met as optional is still
			// explored as required.
			if (!seen.add(id + "|" + required)) {
				continue;
			}
			if (isTask(id)) {
				// Tasks stop the walk; a task reached both as optional and as required ends up
				// required.
				res.merge(id, required, Boolean::logicalOr);
				continue;
			}
			// True for a conditional node with several incoming flows: everything above it becomes
			// optional.
			boolean joinOfOne = previous(id).size() > 1 && isConditional(id);
			for (String p : previous(id)) {
				todo.add(new Object[]{p, required && !joinOfOne});
			}
		}
		return res;
	}

	/**
	 * The nominal subgraph: the nodes reachable through the base flows from the roots which are not targets of
	 * contingent flows.
	 */
	public Set<String> nominal() {
		Set<String> res = new HashSet<>();
		Deque<String> todo = new ArrayDeque<>();
		for (String n : this.nodes) {
			// Roots are nodes without a base predecessor; contingent targets are excluded so the
			// paths they start stay outside the nominal graph.
			if (previous(n).isEmpty() && !this.contingentTargets.contains(n)) {
				todo.add(n);
			}
		}
		while (!todo.isEmpty()) {
			String n = todo.poll();
			// A node is expanded only once, so cycles terminate.
			if (res.add(n)) {
				todo.addAll(next(n));
			}
		}
		return res;
	}

	/**
	 * The result includes the start node itself; only base flows are followed.
	 */
	private Set<String> reach(String from) {
		Set<String> res = new HashSet<>();
		Deque<String> todo = new ArrayDeque<>(List.of(from));
		while (!todo.isEmpty()) {
			String n = todo.poll();
			if (res.add(n)) {
				todo.addAll(next(n));
			}
		}
		return res;
	}

	/**
	 * The discarded tasks: the tasks outside the nominal graph which were not reached, and the unreached tasks
	 * exclusively reachable from a branch of an exclusive gateway when another of its branches has been taken
	 * (a branch is taken when one of its own tasks has been reached).
	 */
	public Set<String> discarded() {
		// Computed once per graph; later runtime changes are not seen.
		if (this.discarded != null) {
			return this.discarded;
		}
		Set<String> res = new HashSet<>();
		Set<String> nominal = nominal();
		// Any task not in the nominal graph, and which was not reached, is discarded.
		for (String t : this.tasks.keySet()) {
			if (!nominal.contains(t) && !SupervisionHelper.isReached(runtime(t))) {
				res.add(t);
			}
		}
		for (String g : this.nodes) {
			List<String> branches = next(g);
			// Only non-task exclusive nodes with at least two outgoing flows act as split points.
			if (isTask(g) || branches.size() < 2 || !isExclusive(g)) {
				continue;
			}
			List<Set<String>> reaches = new ArrayList<>();
			for (String b : branches) {
				reaches.add(reach(b));
			}
			Map<String, Integer> count = new HashMap<>();
			reaches.forEach(r -> r.forEach(n -> count.merge(n, 1, Integer::sum)));
			// Which branches were taken, regarding their reached tasks?
			List<Set<String>> owns = new ArrayList<>();
			boolean taken = false;
			List<Boolean> takenBranches = new ArrayList<>();
			for (Set<String> r : reaches) {
				Set<String> own = new HashSet<>();
				for (String n : r) {
					// A node reachable from several branches, such as one after the merge, belongs
					// to none and is never discarded here.
					if (count.get(n) == 1) {
						own.add(n);
					}
				}
				owns.add(own);
				boolean t = own.stream().anyMatch(n -> isTask(n) && SupervisionHelper.isReached(runtime(n)));
				takenBranches.add(t);
				taken |= t;
			}
			// No branch taken yet: nothing is discarded because of this gateway.
			if (!taken) {
				continue;
			}
			for (int i = 0; i < owns.size(); i++) {
				// Every taken branch is kept; only untaken branches lose their unreached tasks.
				if (!takenBranches.get(i)) {
					for (String n : owns.get(i)) {
						if (isTask(n) && !SupervisionHelper.isReached(runtime(n))) {
							res.add(n);
						}
					}
				}
			}
		}
		this.discarded = res;
		return res;
	}

	public Set<String> active() {
		Set<String> res = new LinkedHashSet<>(this.tasks.keySet());
		res.removeAll(discarded());
		return res;
	}

	/**
	 * Propagates an origin through the base flows: each node starts at the latest finish of its predecessors
	 * (never before the origin). {@code taskFinish} computes the finish of a task from its id and its start;
	 * other nodes finish when they start. The results are memoized.
	 *
	 * @return the finish of each node.
	 */
	public Map<String, Double> propagate(double origin, java.util.function.BiFunction<String, Double, Double> taskFinish) {
		Map<String, Double> res = new HashMap<>();
		for (String n : this.nodes) {
			// A fresh visiting set for each node, but a shared memo, so each node is computed
			// once. Example: origin 0, and taskFinish adding 5 for T1 and then 3 for T2 after it,
			// gives T1 5 and T2 8.
			finish(n, origin, taskFinish, res, new HashSet<>());
		}
		return res;
	}

	private double finish(String node, double origin, java.util.function.BiFunction<String, Double, Double> taskFinish,
			Map<String, Double> memo, Set<String> visiting) {
		Double known = memo.get(node);
		if (known != null) {
			return known;
		}
		// A node already on the current path closes a cycle; it contributes the origin instead of
		// recursing forever.
		if (!visiting.add(node)) {
			return origin;
		}
		double start = origin;
		for (String p : previous(node)) {
			start = Math.max(start, finish(p, origin, taskFinish, memo, visiting));
		}
		visiting.remove(node);
		// Only tasks consume time; gateways and other nodes finish at their start.
		double end = isTask(node) ? taskFinish.apply(node, start) : start;
		memo.put(node, end);
		return end;
	}

	/** The latest of the finishes, never before the origin. */
	public static double end(Map<String, Double> finishes, double origin) {
		// Empty finishes give the origin.
		double end = origin;
		for (double f : finishes.values()) {
			end = Math.max(end, f);
		}
		return end;
	}

	/** The expected duration of a task's function, or 0 when it is missing or negative. */
	public double expectedDuration(String taskId) {
		Double d = SupervisionHelper.expected(
				SupervisionHelper.property(this.tasks.get(taskId), "Function:duration"));
		return d == null || d < 0 ? 0 : d;
	}
}
