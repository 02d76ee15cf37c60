/*
 * Adds risk nodes to a process model by drawing on a knowledge space, through two lookups that
 * each build a map from a process node to the risks to create under it. The danger lookup reads
 * every danger in the "context" view, matches its "Risks generation" rules to process nodes by
 * concept type, and keeps a risk when the node's geometry intersects or lies inside the danger.
 * The adjustment-task lookup matches process adjustment tasks to knowledge adjustment tasks by
 * name, reads their facts, and collects the risks linked to those facts. Each risk is cloned from
 * the knowledge, appended to the model's node list and parented to the matched node.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.models.generic.modeler.GeometryHelper;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeedRisksImprover extends AbstractProcessMiningImprover {

	private static final Logger LOG = LoggerFactory.getLogger(FeedRisksImprover.class.getName());

	public FeedRisksImprover() throws Exception {
		super();
	}

	@Override
	public String getName() {
		return "Feed Risks";
	}

	@Override
	public String getDescription() {
		return "Add new risks from knowledge";
	}

	@Override
	public List<String> domains() {
		return null;
	}

	@Override
	public boolean couldBeImproved(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName) throws Exception {
		// Runs both lookups in full and returns true as soon as one map is non-empty. Both lookups
		// add a key only together with at least one risk, so any entry means there is a risk to
		// create.
		return findRisksByDanger(originalProcess, project, collaborationName, knowledgeSpaceName).size() > 0 || findRisksByAdjustmentTask(originalProcess, project, collaborationName, knowledgeSpaceName).size() > 0;
	}

	@Override
	public void doImprove(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName) throws Exception {
		EffectiveMetaModelManager effMM = getProcessEffectiveMetaModelManager();

		// The lookups are run again rather than reused from couldBeImproved. Danger risks are
		// created before the adjustment-task lookup runs, and both steps edit originalProcess in
		// place.
		Map<GJaxbNode, List<GeolocatedRiskToProduce>> risksByNode = findRisksByDanger(originalProcess, project, collaborationName, knowledgeSpaceName);
		if (risksByNode != null && risksByNode.size() > 0) {
			createRisksByDanger(risksByNode, effMM, originalProcess, collaborationName, knowledgeSpaceName);
		}
		Map<GJaxbNode, List<RiskAttachedToAdjTaskToProduce>> risksByAdjustmentTask = findRisksByAdjustmentTask(originalProcess, project, collaborationName, knowledgeSpaceName);
		if (risksByAdjustmentTask != null && risksByAdjustmentTask.size() > 0) {
			createRisksAndAdjustmentTasks(risksByAdjustmentTask, effMM, originalProcess, collaborationName, knowledgeSpaceName);
		}
	}

	// echappe une valeur inseree dans un litteral de chaine Cypher
	private static String escapeCypher(String value) {
		// Backslashes are doubled before quotes are escaped; the other order would double the
		// backslash just put in front of each quote. Example: a'b becomes a\'b, and a\b becomes
		// a\\b. A null input gives null, which string concatenation writes as "null".
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
	}

	private void createRisksAndAdjustmentTasks(Map<GJaxbNode, List<RiskAttachedToAdjTaskToProduce>> risksbyAdjTask, EffectiveMetaModelManager effM, GJaxbGenericModel originalProcess,
			String collaborationName, String knowledgeSpaceName) throws Exception {
		// The counter is shared across all tasks, so the suffix numbers every risk made in this
		// call: the third risk created gets " 3" whatever task it hangs under.
		int index = 0;
		for (Map.Entry<GJaxbNode, List<RiskAttachedToAdjTaskToProduce>> entry : risksbyAdjTask.entrySet()) {
			GJaxbNode parentNode = entry.getKey();//adjustment
			for (RiskAttachedToAdjTaskToProduce riskToProduce : entry.getValue()) {
				GJaxbNode newRisk = createRisk(riskToProduce.getIdRisk(), parentNode, collaborationName, knowledgeSpaceName);
				LOG.debug("risk created from adjustment task " + GenericModelHelper.getName(newRisk));
				//Name
				GJaxbProperty property = GenericModelHelper.findProperty("name", newRisk.getProperty());
				String value = GenericModelHelper.findProperty("name", newRisk.getProperty()).getValue();
				String name = GenericModelHelper.getName(riskToProduce.getFact());
				index++;
				// The knowledge risk's name, then " generates fact", then the fact name and the
				// counter, is written into the clone's "name" property.
				property.setValue(value + " generates fact" + name + " " + index);

				// The risk is attached to the map key, the adjustment task of the process, and not
				// to the knowledge task kept in the record.
				originalProcess.getNode().add(newRisk);

				//le fait est reporte sur les edges adjustment_sequence_flow de l'adjustment task
				GenericModelManager mm = new GenericModelManager(originalProcess);
				// The value has the same table shape used across this class: a JSON array of rows,
				// each row an array of {name, value} objects, here with one row holding the fact's
				// name and id.
				JSONArray tableArray = new JSONArray();
				JSONArray rowArray = new JSONArray();
				rowArray.put(Map.of("name", "name", "value", GenericModelHelper.getName(riskToProduce.getFact())));
				rowArray.put(Map.of("name", "id", "value", riskToProduce.getFact().getId()));
				tableArray.put(rowArray);
				String factAsProp = tableArray.toString();
				// Every adjustment_sequence_flow edge touching the task gets its "fact" property
				// created if missing and then overwritten. When a task has several risks, the
				// edges end up holding the fact of the last risk in the list.
				mm.findEdgesOfNode(parentNode).stream().filter(e -> e.getRole().contains("adjustment_sequence_flow")).forEach(e -> {
					GenericModelHelper.findProperty("fact", e.getProperty(), true).setValue(factAsProp);
				});
			}
		}
	}

	// parcours en sens inverse (edges entrants) jusqu'a une passerelle invalide
	public void makePathsUntilInvalidGatewayFound(GJaxbNode node, GenericModelManager mm, List<PathInProcess> paths) {
		// Walks backward from node along input edges and appends what it meets to the last path in
		// paths, so the caller must pass a list holding at least one path.
		makePathsUntilInvalidGatewayFound(node, mm, paths, new HashSet<>());
	}

	// walking holds the nodes of the current backward walk, so a loop back onto one of them stops there
	private void makePathsUntilInvalidGatewayFound(GJaxbNode node, GenericModelManager mm, List<PathInProcess> paths, Set<GJaxbNode> walking) {
		// The node is removed again on every return, so the set holds only the chain being walked.
		// Another branch can still pass through the same node, while a cycle back into the current
		// chain stops there.
		if (!walking.add(node)) {
			return;
		}
		List<GJaxbEdge> inputEdges = mm.findInputEdgesOfNode(node);
		if (inputEdges.size() > 0) {
			// Only the first input edge extends the current path; any further input edges are
			// handled below as new paths.
			paths.get(paths.size() - 1).addEdge(inputEdges.get(0));
			paths.get(paths.size() - 1).addNode(inputEdges.get(0).getSource());
			//if sommet mm != passerelle lance recursivite
			//sinon stop
			if (detectInvalidGateway(inputEdges.get(0).getSource(), mm)) {
				//passerelle trouvee (invalide) => on return
				walking.remove(node);
				return;
			}
			if (inputEdges.size() == 1) {
				makePathsUntilInvalidGatewayFound(inputEdges.get(0).getSource(), mm, paths, walking); //ajoute
			} else {
				//ajouter TODO forker notre path
				makePathsUntilInvalidGatewayFound(inputEdges.get(0).getSource(), mm, paths, walking);
				// Each extra input edge starts a new path at the end of the list, so the recursive
				// call that follows extends that new path. Each fork begins as a copy of the nodes
				// and edges of the first path in the list.
				for (int i = 1; i < inputEdges.size(); i++) { //1 car le 0 je l'ai deja rajoute la premiere fois dans le path parent
					PathInProcess newPath = new PathInProcess();
					newPath.copyProcessInPath(paths.get(0));
					newPath.addEdge(inputEdges.get(i));
					newPath.addNode(inputEdges.get(i).getSource());
					paths.add(newPath);
					makePathsUntilInvalidGatewayFound(inputEdges.get(i).getSource(), mm, paths, walking);
				}
			}
		}
		walking.remove(node);
	}

	/**
	 * Holds one backward path as parallel lists of visited nodes and the edges taken, in the order
	 * they were added.
	 */
	public class PathInProcess {
		public List<GJaxbNode> nodes = new ArrayList<>();
		public List<GJaxbEdge> edges = new ArrayList<>();

		public void addNode(GJaxbNode node) {
			nodes.add(node);
		}

		public void addEdge(GJaxbEdge edge) {
			edges.add(edge);
		}

		/**
		 * Appends the other path's nodes and edges after whatever this path already holds; the
		 * list entries are shared, not cloned.
		 */
		public void copyProcessInPath(PathInProcess parentPath) {
			nodes.addAll(parentPath.nodes);
			edges.addAll(parentPath.edges);
		}

		//TEST
		public void print() {
			for (GJaxbEdge edge : edges) {
				String source = GenericModelHelper.getName(edge.getSource());
				if (source.isBlank()) {
					source = edge.getSource().getType().getLocalPart();
				}
				String target = GenericModelHelper.getName(edge.getTarget());
				if (target.isBlank()) {
					target = edge.getTarget().getType().getLocalPart();
				}
				System.out.println(source + "-->" + target);
			}
		}
	}

	/**
	 * Collects the non-blank "conditionExpression" values on the node's output edges. The node
	 * counts as invalid when any value repeats exactly, e.g. two outgoing edges both guarded by "x
	 * > 1". A node with no conditions, or with all different ones, returns false.
	 */
	private boolean detectInvalidGateway(GJaxbNode node, GenericModelManager mm) {
		List<String> conditions = mm.findOutputEdgesOfNode(node).stream().map(e -> GenericModelHelper.findProperty("conditionExpression", e.getProperty())).filter(p -> p != null).map(GJaxbProperty::getValue).filter(c -> c != null && !c.isBlank())
				.collect(Collectors.toList());
		if (conditions != null && conditions.size() > 0) {
			Set<String> duplicates = findDuplicates(conditions);
			if (!duplicates.isEmpty()) {
				LOG.debug("duplicate condition found " + duplicates.iterator().next());
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns each value seen more than once, found by adding to a seen-set and keeping values
	 * whose add fails. Example: ["a", "b", "a", "a"] gives {"a"}.
	 */
	private Set<String> findDuplicates(List<String> conditions) {
		Set<String> setToReturn = new HashSet();
		Set<String> set1 = new HashSet();

		for (String cond : conditions) {
			if (!set1.add(cond)) {
				setToReturn.add(cond);
			}
		}
		return setToReturn;
	}

	private GJaxbNode createRisk(String idRisk, GJaxbNode parentNode, String collaborationName, String knowledgeSpaceName) throws QueryFault {
		//creer un nouveau risque attache a parentNode
		GJaxbQuery request = new GJaxbQuery();
		// The knowledge risk is looked up by a modelNodeId built as the risk id, "_c__", the
		// collaboration name, "_k__" and the knowledge space name, with each part escaped.
		request.setQuery("match (r:risk { modelNodeId : '" + escapeCypher(idRisk) + "_c__" + escapeCypher(collaborationName) + "_k__" + escapeCypher(knowledgeSpaceName) + "' }) return r");
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		request.setViewName("risks");
		GJaxbQueryResponse response = getCore().query(request);
		GJaxbGenericModel model = response.getSingle().getGenericModel();
		// The first node of the single response is taken as the risk. An empty result makes get(0)
		// throw, and a response with no single result fails before that.
		GJaxbNode risk_freeze = model.getNode().get(0);
		GJaxbNode newRisk = GenericModelHelper.cloneNode(risk_freeze);
		// The clone gets a "temp" role and a fresh "risk_" plus random UUID id, so it never shares
		// an id with the knowledge node or with earlier clones.
		newRisk.getRole().add("temp");
		newRisk.setId("risk_" + UUID.randomUUID().toString());

		//set similar concepts
		JSONArray table = new JSONArray();
		JSONArray row = new JSONArray();
		row.put(Map.of("name", "name", "value", GenericModelHelper.getName(risk_freeze)));
		row.put(Map.of("name", "near", "value", "100"));
		row.put(Map.of("name", "id", "value", risk_freeze.getId()));
		table.put(row);
		GenericModelHelper.findProperty("similar concepts", newRisk.getProperty()).setValue(table.toString());

		//Si il n'y a pas de fonction impacted, on set un tableau vide
		GJaxbProperty functionProperty = GenericModelHelper.findProperty("Impacts on functions", newRisk.getProperty());
		// A missing or null function impact is set to an empty table first, so the JSONArray parse
		// below always gets valid JSON.
		if (functionProperty == null || functionProperty.getValue() == null) {
			GenericModelHelper.findProperty("Impacts on functions", newRisk.getProperty(), true).setValue("[]");
		}

		//deplacer l'impact sur fonction vers un impact sur la tache parente
		JSONArray tableFnct = new JSONArray(GenericModelHelper.findProperty("Impacts on functions", newRisk.getProperty()).getValue());
		// Only the first row of the function impact is moved. Inside it, the "function" cell is
		// itself a JSON table whose first row holds the function's properties.
		if (tableFnct != null && tableFnct.optJSONArray(0) != null) {
			JSONArray rowFnct = tableFnct.getJSONArray(0);
			List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(rowFnct);
			GJaxbProperty _fnct = GenericModelHelper.findProperty("function", props);
			if (_fnct != null && _fnct.getValue() != null && new JSONArray(_fnct.getValue()).optJSONArray(0) != null) {
				JSONArray tableFnctProp = new JSONArray(_fnct.getValue()).getJSONArray(0);
				List<GJaxbProperty> propsFnct = GenericModelHelper.convertJSONArrayToPropertyList(tableFnctProp);
				// Points the impacted element at the parent node's id, so the impact now targets
				// the task the risk is attached to.
				GenericModelHelper.findProperty("id", propsFnct).setValue(parentNode.getId());
				JSONArray tableTask = new JSONArray();
				JSONArray rowTask = new JSONArray();
				tableTask.put(rowTask);
				// Map.of rejects null, so a function property with a null value makes this throw a
				// NullPointerException.
				propsFnct.forEach(p -> {
					rowTask.put(Map.of("name", p.getName(), "value", p.getValue()));
				});
				//deplacer functio impact -> task sequence & id
				_fnct.setName("task");
				_fnct.setValue(tableTask.toString());

				JSONArray impactTableTask = new JSONArray();
				JSONArray impactRowTask = new JSONArray();
				impactTableTask.put(impactRowTask);
				props.forEach(p -> {
					impactRowTask.put(Map.of("name", p.getName(), "value", p.getValue()));
				});
				// The whole first impact row, with the renamed task cell, becomes the single row
				// of "Impacts on tasks".
				GenericModelHelper.findProperty("Impacts on tasks", newRisk.getProperty()).setValue(impactTableTask.toString());
			}
		}
		//clean le function impacts si jamais
		GenericModelHelper.findProperty("Impacts on functions", newRisk.getProperty()).setValue("[]");
		newRisk.setParentNode(parentNode);

		LOG.debug("creating risk " + GenericModelHelper.getName(newRisk));
		return newRisk;
	}

	private void createRisksByDanger(Map<GJaxbNode, List<GeolocatedRiskToProduce>> risksByNode, EffectiveMetaModelManager effM, GJaxbGenericModel originalProcess, String collaborationName,
			String knowledgeSpaceName) throws QueryFault {
		// As with adjustment tasks, one counter numbers the risks across all nodes, giving names
		// such as "<risk> caused by <danger> 2".
		int index = 0;
		for (Map.Entry<GJaxbNode, List<GeolocatedRiskToProduce>> entry : risksByNode.entrySet()) {
			GJaxbNode parentNode = entry.getKey();
			for (GeolocatedRiskToProduce riskToProduce : entry.getValue()) {
				GJaxbNode newRisk = createRisk(riskToProduce.getIdRisk(), parentNode, collaborationName, knowledgeSpaceName);
				LOG.debug("risk created from danger.");
				//Name
				GJaxbProperty property = GenericModelHelper.findProperty("name", newRisk.getProperty());
				String value = GenericModelHelper.findProperty("name", newRisk.getProperty()).getValue();
				String name = GenericModelHelper.getName(riskToProduce.getCausedBy());
				index++;
				property.setValue(value + " caused by " + name + " " + index);

				//modelling
				GJaxbNode.Modeling.Category catProcessParent = GenericModelHelper.findCategory(newRisk, "process");
				if (catProcessParent != null) {
					newRisk.setModeling(new GJaxbNode.Modeling());
					GJaxbNode.Modeling.Category catProcess = (GJaxbNode.Modeling.Category) catProcessParent.clone();
					newRisk.getModeling().getCategory().add(catProcess);
				}
				//image du point reprise du metamodele
				newRisk.setGeoLocalisation(new GJaxbNode.GeoLocalisation());
				newRisk.getGeoLocalisation().setPoint(new GJaxbNode.GeoLocalisation.Point());
				// The point image comes from the first meta-model node of the risk's type, which
				// assumes the meta-model defines at least one.
				newRisk.getGeoLocalisation().getPoint().setImage(effM.getNodesByType(newRisk.getType()).get(0).getGeoLocalisation().getPoint().getImage());
				//position de l'intersection, sinon premier point du noeud parent
				if (riskToProduce.getPosition() == null) {
					newRisk.getGeoLocalisation().getPoint().setLatitude(parentNode.getGeoLocalisation().getPolyline().getPoint().get(0).getLatitude());
					newRisk.getGeoLocalisation().getPoint().setLongitude(parentNode.getGeoLocalisation().getPolyline().getPoint().get(0).getLongitude());
					newRisk.getGeoLocalisation().getPoint().setAltitude(parentNode.getGeoLocalisation().getPolyline().getPoint().get(0).getAltitude());
				} else {
					newRisk.getGeoLocalisation().getPoint().setLatitude(riskToProduce.getPosition().getLatitude());
					newRisk.getGeoLocalisation().getPoint().setLongitude(riskToProduce.getPosition().getLongitude());
					newRisk.getGeoLocalisation().getPoint().setAltitude(riskToProduce.getPosition().getAltitude());
				}

				//rajouter juste a la fin
				originalProcess.getNode().add(newRisk);
			}
		}
	}

	private Map<GJaxbNode, List<RiskAttachedToAdjTaskToProduce>> findRisksByAdjustmentTask(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName,
			String knowledgeSpaceName) throws Exception {
		//pour chaque adjustment task du process, retrouver les adjustment tasks de la connaissance,
		//puis leurs faits, puis les risques directement connectes a ces faits

		Map<GJaxbNode, List<RiskAttachedToAdjTaskToProduce>> res = new HashMap();
		//tous les adjustmentTask
		List<GJaxbNode> adkTasksOfProcess = originalProcess.getNode().stream().filter(n -> n.getRole().contains("adjustmentTask")).collect(Collectors.toList());
		for (GJaxbNode adkTaskOfProcess : adkTasksOfProcess) {

			// A prefix match: a process task named "Check" also matches knowledge tasks named
			// "Check valve" or "Checkpoint".
			String whereCause = " where  n:adjustmentTask " + "and n.property_name STARTS WITH '" + escapeCypher(GenericModelHelper.getName(adkTaskOfProcess)) + "' ";

			GJaxbQuery request = new GJaxbQuery();
			request.setQuery("match (n:FREEZE) " + whereCause + " return n");
			request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
			request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
			request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
			request.setViewName("process");
			GJaxbQueryResponse response = getCore().query(request);
			if (response.getSingle() != null) {
				GJaxbGenericModel model = response.getSingle().getGenericModel();
				if (!model.getNode().isEmpty()) {
					//adjustment task in knowledge
					for (GJaxbNode adjTask : model.getNode()) {
						LOG.debug("adjustment task found in knowledge " + GenericModelHelper.getName(adjTask));
						//get fact in adjTask
						JSONArray facts = GenericModelHelper.parsePropertyValueAsJSONArray(adjTask, "fact");
						if (facts != null) {
							for (int i = 0; i < facts.length(); i++) {
								JSONArray fact = facts.getJSONArray(i);
								List<GJaxbProperty> factProp = GenericModelHelper.convertJSONArrayToPropertyList(fact);
								// Each row of a knowledge task's "fact" table must carry an "id"
								// cell; it is the key of the second query.
								String factId = GenericModelHelper.findProperty("id", factProp).getValue();
								//find risque of fact
								request = new GJaxbQuery();
								// Finds risks linked to the fact by a relation of any type and
								// direction, returning the fact too, in the "objectives" view.
								request.setQuery("match (n:fact {modelNodeId : '" + escapeCypher(factId) + "_c__" + escapeCypher(collaborationName) + "_k__" + escapeCypher(knowledgeSpaceName) + "' })-[rel]-(r:risk) return r,n");
								request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
								request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
								request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
								request.setViewName("objectives");
								response = getCore().query(request);
								GJaxbGenericModel riskModel = response.getSingle().getGenericModel();
								if (!riskModel.getNode().isEmpty()) {
									for (GJaxbNode riskFound : riskModel.getNode().stream().filter(n -> n.getRole().contains("risk")).collect(Collectors.toList())) {
										// The fact put in the record is any node with the "fact"
										// role in this response; since the query matched one
										// modelNodeId, that is normally the queried fact.
										RiskAttachedToAdjTaskToProduce riskToProduce = new RiskAttachedToAdjTaskToProduce(riskFound.getId(), adjTask, riskModel.getNode().stream().filter(n -> n.getRole().contains("fact")).findAny().get());
										// Entries are keyed by the process task, not the knowledge
										// task. A risk reached through two knowledge tasks or two
										// facts is added twice.
										List<RiskAttachedToAdjTaskToProduce> tempList = res.get(adkTaskOfProcess);
										if (tempList == null) {
											tempList = new ArrayList<>();
											res.put(adkTaskOfProcess, tempList);
										}
										tempList.add(riskToProduce);
									}
								}
							}
						}
					}
				}
			}
		}

		return res;
	}

	public Map<GJaxbNode, List<GeolocatedRiskToProduce>> findRisksByDanger(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName)
			throws Exception {
		Map<GJaxbNode, List<GeolocatedRiskToProduce>> risksByNode = new HashMap<>(); // node -> risks
		GJaxbQuery request = new GJaxbQuery();
		// All dangers of the knowledge space are read in the "context" view, whatever their
		// location.
		request.setQuery("match (n:danger) return n");
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
		request.setViewName("context");
		GJaxbQueryResponse response = getCore().query(request);
		if (response.getSingle() != null) {
			GJaxbGenericModel model = response.getSingle().getGenericModel();
			if (!model.getNode().isEmpty()) {
				//for each danger
				for (GJaxbNode danger : model.getNode()) {
					// Each danger must have a "Risks generation" property holding a JSON table;
					// each row gives a Concept, an Action and the risks it Produces.
					GJaxbProperty prop = GenericModelHelper.findProperty("Risks generation", danger.getProperty());
					JSONArray table = new JSONArray(prop.getValue());
					for (int i = 0; i < table.length(); i++) {
						JSONArray row = table.getJSONArray(i);
						List<GJaxbProperty> propsRow = GenericModelHelper.convertJSONArrayToPropertyList(row);
						GJaxbProperty concept = GenericModelHelper.findProperty("Concept", propsRow);
						// The Concept cell is a table whose first row carries the "QName" used to
						// match process nodes by type.
						JSONArray conceptTable = new JSONArray(concept.getValue()).getJSONArray(0);
						List<GJaxbProperty> propsConcepts = GenericModelHelper.convertJSONArrayToPropertyList(conceptTable);
						QName conceptQName = QName.valueOf(GenericModelHelper.findProperty("QName", propsConcepts).getValue());
						String action = GenericModelHelper.findProperty("Action", propsRow).getValue();
						GJaxbProperty produces = GenericModelHelper.findProperty("Produces", propsRow);
						// Collects the id cell of every Produces row; these ids are the knowledge
						// risk ids passed to createRisk.
						JSONArray producesTable = new JSONArray(produces.getValue());
						List<String> risksIdToProduce = new ArrayList<>();
						for (int j = 0; j < producesTable.length(); j++) {
							JSONArray riskRow = producesTable.getJSONArray(j);
							List<GJaxbProperty> riskRowProp = GenericModelHelper.convertJSONArrayToPropertyList(riskRow);
							risksIdToProduce.add(GenericModelHelper.findProperty("id", riskRowProp).getValue());
						}

						//noeuds du process du type du concept, directement ou via la fonction invoquee
						List<GJaxbNode> conceptsImpactedByDanger = originalProcess.getNode().stream().filter(n -> {
							//TODO BETTER SYSTEM
							if (n.getRole().contains("task")) {
								GJaxbProperty invokedFunction = GenericModelHelper.findProperty("invokedFunction", n.getProperty());
								if (invokedFunction != null) {
									JSONArray fnctTables = new JSONArray(invokedFunction.getValue());
									if (fnctTables.length() > 0) {
										JSONArray fnctRow = fnctTables.getJSONArray(0);
										List<GJaxbProperty> fnctProps = GenericModelHelper.convertJSONArrayToPropertyList(fnctRow);
										//compare le type de la fonction invoquee au concept
										QName functionType = QName.valueOf(GenericModelHelper.findProperty("type", fnctProps).getValue());
										if (conceptQName.equals(functionType)) {
											return true;
										}
									}
								}

							}
							return conceptQName.equals(n.getType());
						}).collect(Collectors.toList());

						//Intersects or contains?
						for (GJaxbNode nodeIBD : conceptsImpactedByDanger) {
							//si risque cree et deja connecte ou pas
							List<String> validRisk = deleteRiskAlreadyExistInNode(risksIdToProduce, nodeIBD, originalProcess);
							if (!validRisk.isEmpty()) {
								// The action text is trimmed and compared exactly; a value other
								// than "intersects" or "contains" produces no risk.
								if ("intersects".equals(action.trim()) && GeometryHelper.getInstance().intersects(nodeIBD, danger)) {
									if (!risksByNode.containsKey(nodeIBD)) {
										risksByNode.put(nodeIBD, new ArrayList<>());
									}
									for (String riskId : validRisk) {
										risksByNode.get(nodeIBD).add(new GeolocatedRiskToProduce(riskId, GeometryHelper.getInstance().getFirstIntersection(nodeIBD, danger), danger));
									}
								} else if ("contains".equals(action.trim()) && GeometryHelper.getInstance().contains(danger, nodeIBD)) {
									if (!risksByNode.containsKey(nodeIBD)) {
										risksByNode.put(nodeIBD, new ArrayList<>());
									}
									for (String riskId : validRisk) {
										// The argument order differs from the intersects test:
										// here the danger must contain the node.
										risksByNode.get(nodeIBD).add(new GeolocatedRiskToProduce(riskId, null, danger));
									}
								}
							}
						}
					}
				}
			}
		}

		return risksByNode;
	}

	private List<String> deleteRiskAlreadyExistInNode(List<String> risksIdToProduce, GJaxbNode nodeIBD, GJaxbGenericModel originalProcess) throws Exception {
		// Keeps the ids for which no child risk of the node already has the id in its "similar
		// concepts" value. The check is a substring test on the raw JSON text, and a child risk
		// without that property makes it throw.
		List<String> validRisk = new ArrayList<>();
		//get children de nodeIBD
		GenericModelManager mm = new GenericModelManager(originalProcess);
		List<GJaxbNode> child = mm.getChildNodes(nodeIBD);
		List<GJaxbNode> childRisks = child.stream().filter(c -> c.getRole().contains("risk")).collect(Collectors.toList());
		for (String riskId : risksIdToProduce) {
			boolean found = false;
			for (GJaxbNode childRisk : childRisks) {
				GJaxbProperty similarConcepts = GenericModelHelper.findProperty("similar concepts", childRisk.getProperty());
				if (similarConcepts.getValue().contains(riskId)) {
					found = true;
					break;
				}
			}
			if (!found) {
				validRisk.add(riskId);
			}
		}
		return validRisk;
	}

	/**
	 * Records one risk to create for a process adjustment task: the knowledge risk id, the
	 * knowledge adjustment task it was found through, and the fact that links them.
	 */
	private class RiskAttachedToAdjTaskToProduce {
		private String idRisk;
		private GJaxbNode parentNode; //celui sur lequel le risque doit etre attache
		private GJaxbNode fact;

		public RiskAttachedToAdjTaskToProduce(String idRisk, GJaxbNode parentNode, GJaxbNode fact) {
			this.idRisk = idRisk;
			this.parentNode = parentNode;
			this.fact = fact;
		}

		public String getIdRisk() {
			return idRisk;
		}

		public GJaxbNode getParentNode() {
			return parentNode;
		}

		public GJaxbNode getFact() {
			return fact;
		}
	}

	/**
	 * Records one risk to create for a node hit by a danger: the knowledge risk id, the danger
	 * that caused it and, for intersects matches, the point where it is placed.
	 */
	private class GeolocatedRiskToProduce {
		private String idRisk;
		private GJaxbNode.GeoLocalisation.Point position;
		private GJaxbNode causedBy;

		public GeolocatedRiskToProduce(String idRisk, GJaxbNode.GeoLocalisation.Point position, GJaxbNode causedBy) {
			this.idRisk = idRisk;
			this.position = position;
			this.causedBy = causedBy;
		}

		public String getIdRisk() {
			return idRisk;
		}

		public GJaxbNode.GeoLocalisation.Point getPosition() {
			return position;
		}

		public GJaxbNode getCausedBy() {
			return causedBy;
		}

	}
}
