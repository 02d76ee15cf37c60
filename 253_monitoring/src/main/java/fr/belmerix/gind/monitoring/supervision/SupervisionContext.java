package fr.belmerix.gind.monitoring.supervision;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.xml.namespace.QName;

import org.json.JSONObject;

/**
 * Everything a supervision strategy can exploit: the baseline, the field, the expected state, the solution
 * and its runtime, the objectives, the history and the projections.
 */
public class SupervisionContext {

	/**
	 * Mutable holder: its collections start empty and are handed out by reference, so callers fill
	 * them through the getters, which are their only access.
	 */
	private String collaborationName;
	private String knowledgeSpaceName;

	private GJaxbNode project;
	private GJaxbNode solution;
	private GJaxbNode solutionProcess;

	/** The instant from which the supervision counts the elapsed time. */
	private long supervisedAt;
	/** The instant at which the supervision is performed. */
	private long now = System.currentTimeMillis();

	/** The baseline objects. */
	private Map<String, GJaxbNode> baseline = new HashMap<>();
	/** The objects of the field. */
	private Map<String, GJaxbNode> field = new HashMap<>();
	/** The expected objects. */
	private Map<String, GJaxbNode> expected = new HashMap<>();

	/** The ids of the resources of the remaining tasks. */
	private Set<String> resourcesOfRemainingTasks = new HashSet<>();
	/** The ids of the problems treated by the solution. */
	private Set<String> treatedProblems = new HashSet<>();

	/** The tasks and flows of the solution. */
	private List<GJaxbNode> solutionTasks = new ArrayList<>();
	/**
	 * ProcessGraph skips edges whose source, target or type is null.
	 */
	private List<GJaxbEdge> solutionFlows = new ArrayList<>();
	/** The runtime instance of each task of the solution, keyed by task id. */
	private Map<String, GJaxbNode> runtimeTasks = new HashMap<>();
	/** Every element of the solution (gateways included), keyed by id. */
	private Map<String, GJaxbNode> solutionNodes = new HashMap<>();
	/** The runtime tasks not belonging to the solution. */
	private List<GJaxbNode> unexpectedRuntimeTasks = new ArrayList<>();

	/** The deadline of each objective. */
	private Map<String, Long> objectiveDeadlines = new HashMap<>();

	/** The roles each instance plays, keyed by instance id. */
	private Map<String, Set<String>> roles = new HashMap<>();

	/** The previous supervisions, as JSON. */
	private List<JSONObject> history = new ArrayList<>();
	/** The projections, as JSON. */
	private List<JSONObject> projections = new ArrayList<>();
	/** The current score of each category. */
	private Map<SupervisionCategory, Double> currentScores = new EnumMap<>(SupervisionCategory.class);

	/** The lineage of a concept: by default the concept alone. */
	private Function<QName, List<QName>> lineage = type -> List.of(type);
	/** The default value of a property of a concept: by default none. */
	private BiFunction<QName, String, String> defaultValue = (type, property) -> null;

	public String getCollaborationName() {
		return this.collaborationName;
	}

	public void setCollaborationName(String collaborationName) {
		this.collaborationName = collaborationName;
	}

	public String getKnowledgeSpaceName() {
		return this.knowledgeSpaceName;
	}

	public void setKnowledgeSpaceName(String knowledgeSpaceName) {
		this.knowledgeSpaceName = knowledgeSpaceName;
	}

	public GJaxbNode getProject() {
		return this.project;
	}

	public void setProject(GJaxbNode project) {
		this.project = project;
	}

	public GJaxbNode getSolution() {
		return this.solution;
	}

	public void setSolution(GJaxbNode solution) {
		this.solution = solution;
	}

	public GJaxbNode getSolutionProcess() {
		return this.solutionProcess;
	}

	public void setSolutionProcess(GJaxbNode solutionProcess) {
		this.solutionProcess = solutionProcess;
	}

	public long getSupervisedAt() {
		return this.supervisedAt;
	}

	/**
	 * supervisedAt is 0 until set, so elapsedSeconds counts from the epoch until then.
	 */
	public void setSupervisedAt(long supervisedAt) {
		this.supervisedAt = supervisedAt;
	}

	public long getNow() {
		return this.now;
	}

	/**
	 * now defaults to the instant this context was created; set it to evaluate at another instant.
	 */
	public void setNow(long now) {
		this.now = now;
	}

	public Map<String, GJaxbNode> getBaseline() {
		return this.baseline;
	}

	public Map<String, GJaxbNode> getField() {
		return this.field;
	}

	public Map<String, GJaxbNode> getExpected() {
		return this.expected;
	}

	public Set<String> getResourcesOfRemainingTasks() {
		return this.resourcesOfRemainingTasks;
	}

	public Set<String> getTreatedProblems() {
		return this.treatedProblems;
	}

	public boolean isInvolved(String instanceId) {
		return this.resourcesOfRemainingTasks.contains(instanceId) || this.treatedProblems.contains(instanceId);
	}

	public List<GJaxbNode> getSolutionTasks() {
		return this.solutionTasks;
	}

	public List<GJaxbEdge> getSolutionFlows() {
		return this.solutionFlows;
	}

	/**
	 * A task with no runtime instance gets null from ProcessGraph.runtime.
	 */
	public Map<String, GJaxbNode> getRuntimeTasks() {
		return this.runtimeTasks;
	}

	public Map<String, GJaxbNode> getSolutionNodes() {
		return this.solutionNodes;
	}

	public List<GJaxbNode> getUnexpectedRuntimeTasks() {
		return this.unexpectedRuntimeTasks;
	}

	public List<JSONObject> getProjections() {
		return this.projections;
	}

	public Map<String, Long> getObjectiveDeadlines() {
		return this.objectiveDeadlines;
	}

	public Map<String, Set<String>> getRoles() {
		return this.roles;
	}

	public Set<String> rolesOf(String instanceId) {
		// An unknown id gets an immutable empty set, so callers must not add to the result.
		return this.roles.getOrDefault(instanceId, Set.of());
	}

	public List<JSONObject> getHistory() {
		return this.history;
	}

	/**
	 * An EnumMap: entries iterate in category order and null keys are rejected.
	 */
	public Map<SupervisionCategory, Double> getCurrentScores() {
		return this.currentScores;
	}

	public List<QName> lineage(QName type) {
		// A null type yields an empty lineage without calling the function.
		return type == null ? List.of() : this.lineage.apply(type);
	}

	public void setLineage(Function<QName, List<QName>> lineage) {
		// Must not be null once a non-null type is asked for.
		this.lineage = lineage;
	}

	public String defaultValue(QName concept, String property) {
		// A null concept or property returns null without calling the function; the default
		// function returns null for everything.
		return concept == null || property == null ? null : this.defaultValue.apply(concept, property);
	}

	public void setDefaultValue(BiFunction<QName, String, String> defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** The elapsed time since supervisedAt, in seconds, never negative. */
	public double elapsedSeconds() {
		// Example: supervisedAt 1000 and now 4500 give 3.5; a now before supervisedAt gives 0.
		return Math.max(0, (this.now - this.supervisedAt) / 1000.0);
	}
}
