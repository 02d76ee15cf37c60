/*
 * Exposes Drools strategy management over REST under a per-application path: listing, lookup,
 * draft saving, cloning, zip export and import, validation, publishing, and a dry-run test. Every
 * endpoint hands its work to the registry and takes an authenticated user that it does not read.
 * When the registry throws IllegalArgumentException, the endpoint returns 400 with that message;
 * an unknown strategy id returns 404. The test endpoint picks the draft or published version,
 * turns the request body's nested classes into objective, function-candidate and actor-candidate
 * facts, and runs them through the rule engine. It then reports accepted and rejected objectives,
 * candidate scores and execution time.
 */
package fr.belmerix.gind.r.ioded.resources;

import fr.belmerix.gind.generic.application.users.DWUser;
import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyProjectArchive;
import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsActorCandidateFact;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsFunctionCandidateFact;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsObjectiveFact;
import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsRuleValidation;

import io.dropwizard.auth.Auth;

import javax.inject.Inject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@Path("/{app}/r-ioded/drools")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class DroolsStrategiesResource {

	/**
	 * Obtained from the registry's getInstance when the resource is constructed; every endpoint
	 * below reads and writes strategies only through it.
	 */
	private final DroolsStrategyRegistry registry = DroolsStrategyRegistry.getInstance();
	/**
	 * Injected application context; it is read only by resolveRioVersion, which uses it to stamp
	 * exported archives with a build version.
	 */
	private Map<String, Object> context = null;

	@Inject
	public DroolsStrategiesResource(Map<String, Object> context) {
		this.context = context;
	}

	@GET
	@Path("/strategies")
	public List<DroolsStrategyDefinition> list(@Auth DWUser user) {
		// Returns the registry's list unchanged, with no filtering by user.
		return registry.listDefinitions();
	}

	@GET
	@Path("/strategies/{id}")
	public DroolsStrategyDefinition find(@Auth DWUser user, @PathParam("id") String id) {
		// The registry returns null for an unknown id, and that null is turned into a 404 here.
		DroolsStrategyDefinition definition = registry.find(id);
		if (definition == null) {
			throw new NotFoundException("Unknown Drools strategy: " + id);
		}
		return definition;
	}

	@POST
	@Path("/strategies")
	public DroolsStrategyDefinition saveDraft(@Auth DWUser user, DroolsStrategyDefinition definition) {
		try {
			return registry.saveDraft(definition);
		} catch (IllegalArgumentException exception) {
			throw new BadRequestException(exception.getMessage(), exception);
		}
	}

	@POST
	@Path("/strategies/{id}/clone")
	public DroolsStrategyDefinition cloneStrategy(@Auth DWUser user, @PathParam("id") String id, Map<String, String> request) {
		try {
			return registry.cloneStrategy(id, request == null ? null : request.get("name"));
		} catch (IllegalArgumentException exception) {
			throw new BadRequestException(exception.getMessage(), exception);
		}
	}

	@GET
	@Path("/strategies/{id}/export")
	@Produces("application/zip")
	public Response exportStrategy(@Auth DWUser user, @PathParam("id") String id) {
		// Existence is checked before exportStrategy is called, so an unknown id gives a 404
		// rather than whatever the registry would do with it.
		DroolsStrategyDefinition definition = registry.find(id);
		if (definition == null) {
			throw new NotFoundException("Unknown Drools strategy: " + id);
		}
		byte[] archive = DroolsStrategyProjectArchive.create(definition, registry.exportStrategy(id), resolveRioVersion());
		// The archive is returned as a zip attachment whose file name comes from the archive
		// helper, so browsers save it instead of displaying it.
		return Response.ok(archive, "application/zip")
				.header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + DroolsStrategyProjectArchive.fileName(definition) + "\"")
				.header("Content-Transfer-Encoding", "binary")
				.build();
	}

	@POST
	@Path("/strategies/import")
	@Consumes({ "application/zip", MediaType.APPLICATION_OCTET_STREAM })
	public DroolsStrategyDefinition importStrategy(@Auth DWUser user, InputStream archive) {
		try {
			return registry.importStrategy(DroolsStrategyProjectArchive.readStrategy(archive));
		} catch (IllegalArgumentException exception) {
			throw new BadRequestException(exception.getMessage(), exception);
		}
	}

	@POST
	@Path("/strategies/{id}/validate")
	public DroolsRuleValidation validate(@Auth DWUser user, @PathParam("id") String id) {
		try {
			return registry.validateDraft(id);
		} catch (IllegalArgumentException exception) {
			throw new BadRequestException(exception.getMessage(), exception);
		}
	}

	@POST
	@Path("/strategies/{id}/publish")
	public DroolsStrategyDefinition publish(@Auth DWUser user, @PathParam("id") String id) {
		try {
			return registry.publish(id);
		} catch (IllegalArgumentException exception) {
			throw new BadRequestException(exception.getMessage(), exception);
		}
	}

	@POST
	@Path("/strategies/{id}/test")
	public Map<String, Object> test(@Auth DWUser user, @PathParam("id") String id, DroolsTestRequest request) {
		DroolsStrategyDefinition definition = registry.find(id);
		if (definition == null) {
			throw new NotFoundException("Unknown Drools strategy: " + id);
		}
		// The setters replace null lists with empty ones, so isEmpty can read all three lists
		// safely; a body with no facts of any kind is refused.
		if (request == null || request.isEmpty()) {
			throw new BadRequestException("At least one test fact is required.");
		}
		String source = request.getVersionSource();
		if (source == null || source.isBlank()) {
			// If no source is given, the draft is tested when one exists and the published version
			// otherwise; a strategy with only a published version therefore defaults to
			// "PUBLISHED".
			source = definition.getDraftVersion() == null ? "PUBLISHED" : "DRAFT";
		}
		// Uppercasing with Locale.ROOT lets "draft" or "Published" match regardless of the
		// server's default locale.
		source = source.toUpperCase(Locale.ROOT);
		if (!"DRAFT".equals(source) && !"PUBLISHED".equals(source)) {
			throw new BadRequestException("Version source must be DRAFT or PUBLISHED.");
		}
		DroolsStrategyVersion version = "PUBLISHED".equalsIgnoreCase(source) ? definition.getPublishedVersion() : definition.getDraftVersion();
		if (version == null) {
			// Covers a valid source whose version is absent, for example "DRAFT" requested on a
			// strategy that has no draft.
			throw new BadRequestException("The requested " + source.toLowerCase() + " version does not exist.");
		}

		// Facts are added in a fixed order: objectives first, then function candidates, then actor
		// candidates.
		List<Object> facts = new ArrayList<>();
		// Insertion order is kept so the rejected list later follows the order of the request; the
		// set also detects duplicate ids.
		Set<String> allObjectiveIds = new LinkedHashSet<>();
		for (DroolsTestFact fact : request.getFacts()) {
			if (fact == null || fact.getId() == null || fact.getId().isBlank()) {
				throw new BadRequestException("Every test objective must have an ID.");
			}
			// Set.add returns false when the id is already present, which is how duplicates are
			// caught.
			if (!allObjectiveIds.add(fact.getId())) {
				throw new BadRequestException("Duplicate test objective ID: " + fact.getId());
			}
			facts.add(new DroolsObjectiveFact(fact.getId(), fact.getName(), fact.getPriority()));
		}

		// Function and actor candidate ids are tracked in separate sets, so a function candidate
		// and an actor candidate may share an id.
		Set<String> functionCandidateIds = new LinkedHashSet<>();
		for (DroolsFunctionTestFact fact : request.getFunctionCandidates()) {
			// validateCandidateId throws for a null fact before the next line dereferences it, so
			// the null guard inside the call is what keeps the next line from failing.
			validateCandidateId("function", fact == null ? null : fact.getCandidateId(), functionCandidateIds);
			facts.add(new DroolsFunctionCandidateFact(fact.getCandidateId(), fact.getObjectiveId(), fact.getObjectiveName(),
					fact.getFunctionId(), fact.getFunctionName(), fact.getPertinence(), fact.getPriority()));
		}

		Set<String> actorCandidateIds = new LinkedHashSet<>();
		for (DroolsActorTestFact fact : request.getActorCandidates()) {
			validateCandidateId("actor", fact == null ? null : fact.getCandidateId(), actorCandidateIds);
			facts.add(new DroolsActorCandidateFact(fact.getCandidateId(), fact.getObjectiveId(), fact.getObjectiveName(),
					fact.getFunctionId(), fact.getFunctionName(), fact.getExpertise()));
		}

		try {
			// The timer starts before the checksum fallback, so any checksum computation is
			// counted in the reported time.
			long startedAt = System.nanoTime();
			// Versions without a stored checksum get one computed from their rule source
			DroolsDecisionCollector collector = registry.getRuleEngine().execute(
					version.getChecksum() == null ? DroolsStrategyRegistry.checksum(version.getRuleSource()) : version.getChecksum(),
					version.getRuleSource(), facts);
			// Integer division truncates: 2,750,000 ns is reported as 2 ms.
			long durationMs = (System.nanoTime() - startedAt) / 1_000_000L;
			Set<String> accepted = collector.getAcceptedObjectiveIds();
			// Rejected ids are the requested objectives missing from the accepted set, kept in
			// request order; for requested A, B, C with B accepted, the result is [A, C].
			List<String> rejected = allObjectiveIds.stream().filter(objectiveId -> !accepted.contains(objectiveId)).toList();
			// A LinkedHashMap keeps the response keys in the order they are put.
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("strategyId", definition.getId());
			result.put("version", version.getVersion());
			result.put("versionSource", source.toUpperCase());
			result.put("acceptedObjectiveIds", accepted);
			result.put("rejectedObjectiveIds", rejected);
			result.put("functionCandidateScores", collector.getFunctionCandidateScores());
			result.put("actorCandidateScores", collector.getActorCandidateScores());
			result.put("executionTimeMs", durationMs);
			return result;
		} catch (IllegalArgumentException exception) {
			throw new BadRequestException(exception.getMessage(), exception);
		}
	}

	/**
	 * Rejects a null or blank id and any id already in the given set. It adds each accepted id to
	 * the set as a side effect, and type is used only in the error messages.
	 */
	private static void validateCandidateId(String type, String candidateId, Set<String> candidateIds) {
		if (candidateId == null || candidateId.isBlank()) {
			throw new BadRequestException("Every " + type + " candidate must have an ID.");
		}
		if (!candidateIds.add(candidateId)) {
			throw new BadRequestException("Duplicate " + type + " candidate ID: " + candidateId);
		}
	}

	/**
	 * Uses the context entry's string form as the build version, falling back to "1.0-SNAPSHOT"
	 * when the entry is missing or its text is blank.
	 */
	private String resolveRioVersion() {
		String buildVersion = this.context.get("r-ioded...version") != null
				? this.context.get("r-ioded...version").toString()
				: "1.0-SNAPSHOT";
		return buildVersion == null || buildVersion.isBlank() ? "1.0-SNAPSHOT" : buildVersion;
	}

	/**
	 * JSON body of the test endpoint. All three lists start empty and the setters turn null into
	 * an empty list, so callers never see a null list.
	 */
	public static class DroolsTestRequest {
		private String versionSource;
		private List<DroolsTestFact> facts = new ArrayList<>();
		private List<DroolsFunctionTestFact> functionCandidates = new ArrayList<>();
		private List<DroolsActorTestFact> actorCandidates = new ArrayList<>();

		public String getVersionSource() {
			return versionSource;
		}

		public void setVersionSource(String versionSource) {
			this.versionSource = versionSource;
		}

		public List<DroolsTestFact> getFacts() {
			return facts;
		}

		public void setFacts(List<DroolsTestFact> facts) {
			this.facts = facts == null ? new ArrayList<>() : facts;
		}

		public List<DroolsFunctionTestFact> getFunctionCandidates() {
			return functionCandidates;
		}

		public void setFunctionCandidates(List<DroolsFunctionTestFact> functionCandidates) {
			this.functionCandidates = functionCandidates == null ? new ArrayList<>() : functionCandidates;
		}

		public List<DroolsActorTestFact> getActorCandidates() {
			return actorCandidates;
		}

		public void setActorCandidates(List<DroolsActorTestFact> actorCandidates) {
			this.actorCandidates = actorCandidates == null ? new ArrayList<>() : actorCandidates;
		}

		/**
		 * True only when all three lists are empty; any single fact is enough to run a test.
		 */
		public boolean isEmpty() {
			return facts.isEmpty() && functionCandidates.isEmpty() && actorCandidates.isEmpty();
		}
	}

	/**
	 * One test objective. The id must be present and unique within the request, and an omitted
	 * priority deserializes to 0.
	 */
	public static class DroolsTestFact {
		private String id;
		private String name;
		private float priority;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public float getPriority() {
			return priority;
		}

		public void setPriority(float priority) {
			this.priority = priority;
		}
	}

	/**
	 * One function candidate linked to an objective by id and name. Its pertinence and priority
	 * are copied unchanged into the engine fact, and an omitted number deserializes to 0.
	 */
	public static class DroolsFunctionTestFact {
		private String candidateId;
		private String objectiveId;
		private String objectiveName;
		private String functionId;
		private String functionName;
		private double pertinence;
		private float priority;

		public String getCandidateId() {
			return candidateId;
		}

		public void setCandidateId(String candidateId) {
			this.candidateId = candidateId;
		}

		public String getObjectiveId() {
			return objectiveId;
		}

		public void setObjectiveId(String objectiveId) {
			this.objectiveId = objectiveId;
		}

		public String getObjectiveName() {
			return objectiveName;
		}

		public void setObjectiveName(String objectiveName) {
			this.objectiveName = objectiveName;
		}

		public String getFunctionId() {
			return functionId;
		}

		public void setFunctionId(String functionId) {
			this.functionId = functionId;
		}

		public String getFunctionName() {
			return functionName;
		}

		public void setFunctionName(String functionName) {
			this.functionName = functionName;
		}

		public double getPertinence() {
			return pertinence;
		}

		public void setPertinence(double pertinence) {
			this.pertinence = pertinence;
		}

		public float getPriority() {
			return priority;
		}

		public void setPriority(float priority) {
			this.priority = priority;
		}
	}

	/**
	 * One actor candidate linked to an objective and a function. Its expertise is copied into the
	 * engine fact; the list fields start empty, and their setters turn null into an empty list.
	 */
	public static class DroolsActorTestFact {
		private String candidateId;
		private String objectiveId;
		private String objectiveName;
		private String functionId;
		private String functionName;
		private double expertise;
		private int unavailableTimeSlotCount;
		private List<String> actorNames = new ArrayList<>();
		private List<String> actorAndResourceNames = new ArrayList<>();

		public String getCandidateId() {
			return candidateId;
		}

		public void setCandidateId(String candidateId) {
			this.candidateId = candidateId;
		}

		public String getObjectiveId() {
			return objectiveId;
		}

		public void setObjectiveId(String objectiveId) {
			this.objectiveId = objectiveId;
		}

		public String getObjectiveName() {
			return objectiveName;
		}

		public void setObjectiveName(String objectiveName) {
			this.objectiveName = objectiveName;
		}

		public String getFunctionId() {
			return functionId;
		}

		public void setFunctionId(String functionId) {
			this.functionId = functionId;
		}

		public String getFunctionName() {
			return functionName;
		}

		public void setFunctionName(String functionName) {
			this.functionName = functionName;
		}

		public double getExpertise() {
			return expertise;
		}

		public void setExpertise(double expertise) {
			this.expertise = expertise;
		}

		public int getUnavailableTimeSlotCount() {
			return unavailableTimeSlotCount;
		}

		public void setUnavailableTimeSlotCount(int unavailableTimeSlotCount) {
			this.unavailableTimeSlotCount = unavailableTimeSlotCount;
		}

		public List<String> getActorNames() {
			return actorNames;
		}

		public void setActorNames(List<String> actorNames) {
			this.actorNames = actorNames == null ? new ArrayList<>() : actorNames;
		}

		public List<String> getActorAndResourceNames() {
			return actorAndResourceNames;
		}

		public void setActorAndResourceNames(List<String> actorAndResourceNames) {
			this.actorAndResourceNames = actorAndResourceNames == null ? new ArrayList<>() : actorAndResourceNames;
		}
	}
}
