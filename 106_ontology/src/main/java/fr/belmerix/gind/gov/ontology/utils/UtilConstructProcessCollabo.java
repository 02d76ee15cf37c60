/*
 * Builds a collaborative-process generic model from three sets of ontology query rows: rows
 * binding actor, partnertask and simtask, rows carrying distances between components, and rows
 * carrying problem gravity. createGemModeleFromExtract reduces the rows to maps (partner tasks per
 * actor, simulation tasks by name, minimum distance and minimum gravity per component, candidate
 * simulation tasks per problem), orders problems by descending gravity and passes everything to
 * ecrireGemModel. That method adds pool and task nodes, then message flows from simtask links,
 * then sequence flows chaining the problems through single tasks or split/join gateway pairs. A
 * static counter num and the current time are folded into every generated id.
 */
package fr.belmerix.gind.gov.ontology.utils;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOLink;
import fr.belmerix.gind.ontology.utils.element.IOProperty;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import javax.xml.namespace.QName;

public class UtilConstructProcessCollabo {
	private static UtilConstructProcessCollabo instance;
	/**
	 * num is reset only when the singleton is first created, so it keeps growing across every
	 * model built afterwards.
	 */
	private static int num;
	/**
	 * Name of the generic service: listerProblemSolution drops it when a problem has other
	 * candidates, and findValidTasks excludes tasks whose name contains it.
	 */
	private static String serviceGeneric = "SearchAndRescue";
	private static String serviceneeds = "SearchAndRescue";
	private static String serviceafter = "SearchAndRescue";

	public static UtilConstructProcessCollabo getInstance() {
		if (instance == null) {
			instance = new UtilConstructProcessCollabo();
			num = 0;
		}
		return instance;
	}

	public GJaxbGenericModel createGemModeleFromExtract(ArrayList<HashMap<String, IOIndividual>> extractFromOntology,
			ArrayList<HashMap<String, IOIndividual>> extractDistance,
			ArrayList<HashMap<String, IOIndividual>> extractGravity) {
		HashMap<String, ArrayList<IOIndividual>> listActorTask = listerActorTask(extractFromOntology);
		HashMap<String, IOIndividual> listSimtaskPartnerTask = listerSimtask(extractFromOntology);
		HashMap<String, Double> listDistance = listerDistance(extractDistance);
		HashMap<String, Double> listGravity = listerGravity(extractGravity);
		HashMap<String, ArrayList<String>> listProblemSolution = listerProblemSolution(listSimtaskPartnerTask,
				listGravity, listDistance);
		// The problem order depends on gravity alone; the other maps passed here are not read by
		// trierVictime_Nico.
		ArrayList<String> triVictims = trierVictime_Nico(listDistance, listGravity, listProblemSolution,
				listSimtaskPartnerTask);

		return ecrireGemModel(triVictims, listActorTask, listSimtaskPartnerTask, listDistance, listGravity,
				listProblemSolution, extractFromOntology);
	}

	/**
	 * Compares the values stored in base rather than the keys, so every key sorted must be present
	 * in base; a missing key fails when its null value is unboxed.
	 */
	class ValueComparator implements Comparator<String> {

		Map<String, Double> base;

		public ValueComparator(Map<String, Double> base) {
			this.base = base;
		}

		// Note: this comparator imposes orderings that are inconsistent with equals.
		public int compare(String a, String b) {
			// With base {a=3.0, b=5.0}, compare(a, b) finds 3.0 >= 5.0 false and returns 1, so b
			// sorts before a.
			if (base.get(a) >= base.get(b)) {
				return -1;
			} else {
				return 1;
			} // returning 0 would merge keys
		}
	}

	/**
	 * Returns the problem keys in descending gravity, e.g. {v1=2.0, v2=7.0, v3=4.0} gives [v2, v3,
	 * v1]; keys with equal gravity keep whatever order the insertions produce.
	 */
	private ArrayList<String> trierVictime_Nico(HashMap<String, Double> listDistance,
			HashMap<String, Double> listGravity, HashMap<String, ArrayList<String>> listProblemSolution,
			HashMap<String, IOIndividual> listSimtaskPartnerTask) {

		ArrayList<String> res = new ArrayList();

		TreeMap<String, Double> sorted_GravityMap = new TreeMap<String, Double>(new ValueComparator(listGravity));
		sorted_GravityMap.putAll(listGravity);
		for (Entry<String, Double> problem : sorted_GravityMap.entrySet()) {
			res.add(problem.getKey());
		}

		return res;
	}

	/**
	 * Splits problems by whether their candidate list contains serviceGeneric, keeps each group
	 * ordered by gravity, and returns the group containing serviceGeneric first; every problem in
	 * listGravity must also have an entry in listProblemSolution.
	 */
	private ArrayList<String> trierVictime_Seb(HashMap<String, Double> listDistance,
			HashMap<String, Double> listGravity, HashMap<String, ArrayList<String>> listProblemSolution) {
		ArrayList<String> res = new ArrayList();

		ArrayList<String> listnongeneric = new ArrayList();
		ArrayList<String> listgeneric = new ArrayList();
		for (Entry<String, Double> problem : listGravity.entrySet()) {
			int flag = 0;

			if (listProblemSolution.get(problem.getKey()).contains(serviceGeneric)) { // si la solution coe,prend un
																						// service
				// generic

				if (listnongeneric.size() < 2) {
					// The first two problems of each group are added in map order without
					// comparing their gravities.
					listnongeneric.add(problem.getKey());
				} else {
					for (int i = 1; i < listnongeneric.size(); i++) {
						// Inserts before the first neighbour pair that brackets the new gravity:
						// list [9, 5] with 7 gives i=1, 9 > 7 and 7 >= 5, so [9, 7, 5]; a gravity
						// of 10 matches no pair and is appended.
						if (listGravity.get(listnongeneric.get(i - 1)) > listGravity.get(problem.getKey())
								&& listGravity.get(problem.getKey()) >= listGravity.get(listnongeneric.get(i))) {
							listnongeneric.add(i, problem.getKey());
							flag = 1;
						}
					}
					if (flag == 0) {
						listnongeneric.add(problem.getKey());
					}
				}

			} else {
				if (listgeneric.size() < 2) {
					listgeneric.add(problem.getKey());
				} else {
					for (int i = 1; i < listgeneric.size(); i++) {
						if (listGravity.get(listgeneric.get(i - 1)) > listGravity.get(problem.getKey())
								&& listGravity.get(problem.getKey()) >= listGravity.get(listgeneric.get(i))) {
							listgeneric.add(i, problem.getKey());
							flag = 1;
						}
					}
					if (flag == 0) {
						listgeneric.add(problem.getKey());
					}
				}

			}

		}
		res.addAll(listnongeneric);
		res.addAll(listgeneric);
		return res;
	}

	/**
	 * Each "represents" link from a simtask to a problem known in listGravity adds that simtask's
	 * name to the problem's candidate list; problems with no such link get no entry, which
	 * completeSFFromTo treats as nothing to schedule.
	 */
	private HashMap<String, ArrayList<String>> listerProblemSolution(
			HashMap<String, IOIndividual> listSimtaskPartnerTask, HashMap<String, Double> listGravity,
			HashMap<String, Double> listDistance) {

		HashMap<String, ArrayList<String>> res = new HashMap<String, ArrayList<String>>();
		for (Entry<String, IOIndividual> simtask : listSimtaskPartnerTask.entrySet()) {
			for (IOLink link : simtask.getValue().getLinks()) {
				if (link.getName().equals("represents")) {
					if (listGravity.containsKey(link.getTarget())) {
						if (!res.containsKey(link.getTarget())) {
							res.put(link.getTarget(), new ArrayList<String>());
						}
						res.get(link.getTarget()).add(simtask.getKey());
					}

				}
			}
		}
		// si un Pb a au moins une solution spécifique, on ne conserve que les
		// solutions spécifiques

		for (Entry<String, ArrayList<String>> r : res.entrySet()) {
			int flag = 0;
			for (String runit : r.getValue()) {
				// Example: [SearchAndRescue, Medic] becomes [Medic], while a list holding only
				// SearchAndRescue is left as it is.
				if (!runit.equals(serviceGeneric)) {
					flag = 1;
				}
			}
			if (flag == 1) {
				ArrayList<String> runitsWithoutGeneric = new ArrayList();
				for (String runit : r.getValue()) {
					if (!runit.equals(serviceGeneric)) {
						runitsWithoutGeneric.add(runit);
					}
				}
				// Replacing the value of an existing key is not a structural change, so the
				// entrySet iteration continues normally.
				res.put(r.getKey(), runitsWithoutGeneric);
			}
		}
		return res;
	}

	/**
	 * Keeps the smallest gravity seen for each component, e.g. rows c1=3.0 then c1=1.5 leave 1.5;
	 * a gravity value that doesn't parse throws NumberFormatException.
	 */
	private HashMap<String, Double> listerGravity(ArrayList<HashMap<String, IOIndividual>> extractGravity) {
		HashMap<String, Double> res = new HashMap();
		for (HashMap<String, IOIndividual> inds : extractGravity) {
			if (res.containsKey(inds.get("component").getName())) {
				if (res.get(inds.get("component").getName()) > Double
						.parseDouble(inds.get("problem").getProperties().get("gravity").getValue())) {
					res.put(inds.get("component").getName(),
							Double.parseDouble(inds.get("problem").getProperties().get("gravity").getValue()));
				}
			} else {
				res.put(inds.get("component").getName(),
						Double.parseDouble(inds.get("problem").getProperties().get("gravity").getValue()));
			}
		}
		return res;
	}

	/**
	 * The component's distance value is recorded for both component and componentto, each keeping
	 * its minimum: rows (A, B, 4.0) and (B, C, 2.0) give A=4.0, B=2.0, C=2.0.
	 */
	private HashMap<String, Double> listerDistance(ArrayList<HashMap<String, IOIndividual>> extractDistance) {
		HashMap<String, Double> res = new HashMap();
		for (HashMap<String, IOIndividual> inds : extractDistance) {
			if (res.containsKey(inds.get("component").getName())) {
				if (res.get(inds.get("component").getName()) > Double
						.parseDouble(inds.get("component").getProperties().get("distance").getValue())) {
					res.put(inds.get("component").getName(),
							Double.parseDouble(inds.get("component").getProperties().get("distance").getValue()));
				}
			} else {
				res.put(inds.get("component").getName(),
						Double.parseDouble(inds.get("component").getProperties().get("distance").getValue()));
			}
			if (res.containsKey(inds.get("componentto").getName())) {
				if (res.get(inds.get("componentto").getName()) > Double
						.parseDouble(inds.get("component").getProperties().get("distance").getValue())) {
					res.put(inds.get("componentto").getName(),
							Double.parseDouble(inds.get("component").getProperties().get("distance").getValue()));
				}
			} else {
				res.put(inds.get("componentto").getName(),
						Double.parseDouble(inds.get("component").getProperties().get("distance").getValue()));
			}
		}
		return res;
	}

	private HashMap<String, IOIndividual> listerSimtask(ArrayList<HashMap<String, IOIndividual>> extractFromOntology) {
		HashMap<String, IOIndividual> res = new HashMap();
		for (HashMap<String, IOIndividual> vars : extractFromOntology) {
			// Keyed by simtask name, so a later row with the same name replaces the earlier
			// individual.
			res.put(vars.get("simtask").getName(), vars.get("simtask"));
		}
		return res;
	}

	/**
	 * Groups partner tasks per actor in row order. A task repeated across rows is listed once.
	 */
	private HashMap<String, ArrayList<IOIndividual>> listerActorTask(
			ArrayList<HashMap<String, IOIndividual>> extractFromOntology) {
		HashMap<String, ArrayList<IOIndividual>> res = new HashMap();
		for (HashMap<String, IOIndividual> vars : extractFromOntology) {
			ArrayList<IOIndividual> partnertask = new ArrayList();
			if (res.containsKey(vars.get("actor").getName())) {
				// The stored list is reused by reference, so adding to it updates the map
				// directly; the put below only matters for a new actor.
				partnertask = res.get(vars.get("actor").getName());
			}
			boolean known = false;
			for (IOIndividual t : partnertask) {
				if (t.getName().equals(vars.get("partnertask").getName())) {
					known = true;
				}
			}
			if (!known) {
				partnertask.add(vars.get("partnertask"));
			}
			res.put(vars.get("actor").getName(), partnertask);
		}
		return res;
	}

	/**
	 * Nodes must be in the model and in listID before edges are built, because message flows and
	 * createSF find their endpoints by scanning mpc's nodes for ids recorded in listID; an end
	 * that isn't found stays unset.
	 */
	private GJaxbGenericModel ecrireGemModel(ArrayList<String> triVictims,
			HashMap<String, ArrayList<IOIndividual>> listActorTask, HashMap<String, IOIndividual> listSimtask,
			HashMap<String, Double> listDistance, HashMap<String, Double> listGravity,
			HashMap<String, ArrayList<String>> listProblemSolution,
			ArrayList<HashMap<String, IOIndividual>> extractFromOntology) {

		HashMap<String, String> listID = new HashMap<String, String>();
		HashMap<String, ArrayList<String>> listSFFromTo = new HashMap<String, ArrayList<String>>();

		GJaxbGenericModel mpc = new GJaxbGenericModel();
		mpc.setTitle("DeducedCollaborativeProcess");
		mpc.setFromMetaModel(new QName("http://www.gind.belmerix.fr/modeler/metaModel", "CollaborativeProcess"));
		mpc.setInstanceId("deduced_collaborative_process_" + System.currentTimeMillis());
		mpc.setEdgeType("FIXED");

		// Ecriture des noeaux PartnerPool
		for (Entry<String, ArrayList<IOIndividual>> actor : listActorTask.entrySet()) {
			GJaxbNode nodeActor = new GJaxbNode();
			nodeActor.setType(new QName("PartnerPool"));
			// Incrementing num after each id keeps ids distinct even when several are created in
			// the same millisecond.
			nodeActor.setId("node_actor_" + actor.getKey() + "_" + UtilConstructProcessCollabo.num + "_"
					+ System.currentTimeMillis());
			UtilConstructProcessCollabo.num++;

			GJaxbProperty name = new GJaxbProperty();
			name.setName("name");
			name.setType("string");
			name.setValue(actor.getKey());
			nodeActor.getProperty().add(name);

			GJaxbProperty partnername = new GJaxbProperty();
			partnername.setName("PartnerName");
			partnername.setType("string");
			partnername.setValue(actor.getKey());
			nodeActor.getProperty().add(partnername);

			mpc.getNode().add(nodeActor);

			for (IOIndividual pt : actor.getValue()) {
				GJaxbNode nodept = new GJaxbNode();
				nodept.setType(new QName("PartnerTask"));
				// Requires every partner task to have a "name" property.
				nodept.setId("node_partner_task_" + pt.getProperties().get("name").getValue() + "_"
						+ UtilConstructProcessCollabo.num + "_" + System.currentTimeMillis());
				UtilConstructProcessCollabo.num++;

				// listID maps the ontology name to the generated node id so later edges can locate
				// this node.
				listID.put(pt.getName(), nodept.getId());
				nodept.setParentNode(nodeActor);

				GJaxbProperty namept = new GJaxbProperty();
				namept.setName("TaskName");
				namept.setType("string");
				namept.setValue(pt.getName());
				nodept.getProperty().add(namept);

				// The same PartnerName property object is attached to the pool node and to each of
				// its task nodes.
				nodept.getProperty().add(partnername);

				GJaxbProperty partnertask = new GJaxbProperty();
				partnertask.setName("name");
				partnertask.setType("string");
				// With findProblem returning "_P1_P2" for task name Evacuate, the value becomes
				// "Evacuate_for_P1_P2".
				partnertask.setValue(pt.getProperties().get("name").getValue() + "_for" + findProblem(pt, listSimtask));
				nodept.getProperty().add(partnertask);

				mpc.getNode().add(nodept);
			}
		}

		// Ecriture du poole SIM
		GJaxbNode nodeSIMPOOL = new GJaxbNode();
		nodeSIMPOOL.setType(new QName("SIMPool"));
		nodeSIMPOOL.setId("node_nodeSIMPOOL_" + System.currentTimeMillis());
		GJaxbProperty name = new GJaxbProperty();
		name.setName("name");
		name.setType("string");
		name.setValue("SIM");
		nodeSIMPOOL.getProperty().add(name);
		mpc.getNode().add(nodeSIMPOOL);

		// Ecriture des nodes ProblemManagement
		for (Entry<String, IOIndividual> simtask : listSimtask.entrySet()) {
			GJaxbNode nodeSIMTask = new GJaxbNode();
			nodeSIMTask.setType(new QName("SIMTask"));
			nodeSIMTask.setId(
					"node_nodeSIMTask_" + simtask.getKey() + "_" + num + "_" + System.currentTimeMillis());
			num++;
			listID.put(simtask.getKey(), nodeSIMTask.getId());
			nodeSIMTask.setParentNode(nodeSIMPOOL);

			name = new GJaxbProperty();
			name.setName("name");
			name.setType("string");
			name.setValue(simtask.getKey());
			nodeSIMTask.getProperty().add(name);

			mpc.getNode().add(nodeSIMTask);

			for (IOLink link : simtask.getValue().getLinks()) {
				// Each MessageFlow link yields two edges, simtask to partner task and back; the
				// partner task is located through listID, which the loop above has already filled.
				if (link.getName().equals("MessageFlow")) {
					GJaxbEdge mf = new GJaxbEdge();
					mf.setType(new QName("MessageFlow"));
					mf.setEdgeType("FIXED");
					mf.setTarget(nodeSIMTask);

					GJaxbEdge mf1 = new GJaxbEdge();
					mf1.setType(new QName("MessageFlow"));
					mf1.setEdgeType("FIXED");
					mf1.setSource(nodeSIMTask);

					for (GJaxbNode n : mpc.getNode()) {
						if (n.getId().equals(listID.get(link.getTarget()))) {
							mf1.setTarget(n);
							mf.setSource(n);
						}
					}

					mpc.getEdge().add(mf1);
					mpc.getEdge().add(mf);
				}
				if (link.getName().equals("SequenceFlow")) {
					// SequenceFlow links pre-fill the successor map before completeSFFromTo
					// appends the problem chain, and the entries they add are kept.
					if (listSFFromTo.get(simtask.getKey()) == null) {
						listSFFromTo.put(simtask.getKey(), new ArrayList<String>());
					}
					listSFFromTo.get(simtask.getKey()).add(link.getTarget());
				}

			}
		}

		listSFFromTo = completeSFFromTo(triVictims, listProblemSolution, listSFFromTo, listSimtask);

		for (Entry<String, ArrayList<String>> sfs : listSFFromTo.entrySet()) {
			// A "start" key is always present because completeSFFromTo puts it.
			if (sfs.getKey().equals("start")) {
				GJaxbNode startEvent = createEvent("startEvent", "StartEvent");
				startEvent.setParentNode(nodeSIMPOOL);
				listID.put("start", startEvent.getId());
				mpc.getNode().add(startEvent);
			}

			// Keys are classified as gateways by the substring "gateway"; a gateway node is
			// created only once, whether it first appears as a source or as a target.
			if (sfs.getKey().contains("gateway")) {
				if (!listID.containsKey(sfs.getKey())) {
					GJaxbNode gateway = createGateway(sfs.getKey());
					gateway.setParentNode(nodeSIMPOOL);
					listID.put(sfs.getKey(), gateway.getId());
					mpc.getNode().add(gateway);
				}
			}

			// An element with no successors is last in its path and gets its own EndEvent;
			// overwriting listID's "endEvent" entry makes createSF connect to the event just
			// added.
			if (sfs.getValue().size() == 0) {
				GJaxbNode endEvent = createEvent("endEvent", "EndEvent");
				endEvent.setParentNode(nodeSIMPOOL);
				listID.put("endEvent", endEvent.getId());
				mpc.getNode().add(endEvent);
				mpc.getEdge().add(createSF(sfs.getKey(), "endEvent", listID, mpc));
			} else {
				for (String sfsind : sfs.getValue()) {

					if (sfsind.contains("gateway")) {
						// Gateways reached as targets are created before the edge, so createSF can
						// find them in the model.
						if (!listID.containsKey(sfsind)) {
							GJaxbNode gateway = createGateway(sfsind);
							gateway.setParentNode(nodeSIMPOOL);
							listID.put(sfsind, gateway.getId());
							mpc.getNode().add(gateway);
						}
					}

					mpc.getEdge().add(createSF(sfs.getKey(), sfsind, listID, mpc));
				}

			}
		}

		return mpc;
	}

	/**
	 * For every simtask with a MessageFlow link to pt, appends "_" plus the target of each of that
	 * simtask's "represents" links; returns "" when no simtask points to pt.
	 */
	private String findProblem(IOIndividual pt, HashMap<String, IOIndividual> listSimtask) {
		String res = "";

		for (IOIndividual simtask : listSimtask.values()) {
			for (IOLink link : simtask.getLinks()) {
				if (link.getName().equals("MessageFlow")) {
					if (link.getTarget().equals(pt.getName())) {
						for (IOLink link2 : simtask.getLinks()) {
							if (link2.getName().equals("represents")) {
								res = res + "_" + link2.getTarget();
							}
						}
					}
				}
			}
		}

		return res;
	}

	/**
	 * Keeps tasks whose individual's name property doesn't contain serviceGeneric; if none remain,
	 * every input task is returned, e.g. [A(generic), B] gives [B] and [A(generic)] gives [A].
	 */
	private List<String> findValidTasks(ArrayList<String> allpossibletasks,
			HashMap<String, IOIndividual> listSimtaskPartnerTask) {

		List<String> res = new ArrayList();

		for (String task : allpossibletasks) {
			IOIndividual individu = listSimtaskPartnerTask.get(task);
			System.out.println("individu: " + individu);
			if (individu != null && individu.getProperties() != null && individu.getProperties().get("name") != null) {
				System.out.println("individu task : " + individu.getProperties().get("name").getValue());
			}
			if (individu != null && individu.getProperties() != null && individu.getProperties().get("name") != null
					&& individu.getProperties().get("name").getValue() != null
					&& !individu.getProperties().get("name").getValue().contains(serviceGeneric)) {
				res.add(task);
			}
		}

		if (res.isEmpty()) {
			res.addAll(allpossibletasks);
		}

		return res;
	}

	/**
	 * The key becomes the name property and the id prefix; callers map the key, not the id, in
	 * listID.
	 */
	private GJaxbNode createGateway(String key) {
		GJaxbNode ngate = new GJaxbNode();
		ngate.setType(new QName("Gateway+"));
		ngate.setId(key + "_" + num + "_" + System.currentTimeMillis());
		num++;

		GJaxbProperty pname = new GJaxbProperty();
		pname.setName("name");
		pname.setType("string");
		pname.setValue(key);
		ngate.getProperty().add(pname);

		return ngate;
	}

	/**
	 * Both ends are resolved by scanning the model's nodes for the ids stored under from and to;
	 * an end with no match stays null.
	 */
	private GJaxbEdge createSF(String from, String to, HashMap<String, String> listID, GJaxbGenericModel mpc) {
		GJaxbEdge sf = new GJaxbEdge();
		sf.setType(new QName("SequenceFlow"));
		sf.setEdgeType("FIXED");
		sf.setId("sequenceflow_" + num + "_" + System.currentTimeMillis());
		num++;
		for (GJaxbNode node : mpc.getNode()) {
			if (node.getId().equals(listID.get(from))) {
				sf.setSource(node);
			}
			if (node.getId().equals(listID.get(to))) {
				sf.setTarget(node);
			}
		}
		return sf;
	}

	private GJaxbNode createEvent(String string, String type) {

		GJaxbNode endEvent = new GJaxbNode();
		endEvent.setType(new QName(type));
		// The given string serves as the id prefix and as the name property.
		endEvent.setId(string + "_" + num + "_" + System.currentTimeMillis());
		num++;

		GJaxbProperty pname = new GJaxbProperty();
		pname.setName("name");
		pname.setType("string");
		pname.setValue(string);
		endEvent.getProperty().add(pname);

		return endEvent;

	}

	/**
	 * Builds the successor map for the problem chain: with triVictims [P1, P2], P1 → [T1], P2 →
	 * [T2, T3] and num = 10, the result is start → [T1], T1 → [gateway_10], gateway_10 → [T2, T3],
	 * T2 and T3 → [gateway_11], gateway_11 → [].
	 */
	private HashMap<String, ArrayList<String>> completeSFFromTo(ArrayList<String> triVictims,
			HashMap<String, ArrayList<String>> listProblemSolution, HashMap<String, ArrayList<String>> listSFFromTo,
			HashMap<String, IOIndividual> listSimtask) {

		String elementBefore = "start";
		// Any existing "start" entry is replaced with an empty list, so the chain always begins
		// fresh.
		listSFFromTo.put(elementBefore, new ArrayList<String>());

		for (String vict : triVictims) {
			// Problems without candidates are skipped, and the chain continues from the previous
			// element.
			if (listProblemSolution.get(vict) != null) {
				if (listProblemSolution.get(vict).size() == 1) {// 1 solution donc actions sequentiel
					if (listSFFromTo.get(listProblemSolution.get(vict).get(0)) == null) {
						listSFFromTo.put(listProblemSolution.get(vict).get(0), new ArrayList<String>());
					}
					listSFFromTo.get(elementBefore).add(listProblemSolution.get(vict).get(0));
					elementBefore = listProblemSolution.get(vict).get(0);
				}

				else {
					// creation gateway ET sf entre elementBefore et le gateway proposant
					// les différentes solutions
					String gatewaydeb = "gateway_" + num;
					// Gateway keys take their numbers from num, so successive gateway pairs never
					// share a key.
					num++;
					String gatewayfin = "gateway_" + num;
					num++;
					listSFFromTo.put(gatewaydeb, new ArrayList<>());
					listSFFromTo.put(gatewayfin, new ArrayList<>());
					listSFFromTo.get(elementBefore).add(gatewaydeb);
					for (String simtask : listProblemSolution.get(vict)) {
						if (listSFFromTo.get(simtask) == null) {
							listSFFromTo.put(simtask, new ArrayList<>());
						}
						listSFFromTo.get(gatewaydeb).add(simtask);
						listSFFromTo.get(simtask).add(gatewayfin);
					}
					// The next problem is attached after the join gateway, so every alternative
					// merges before the chain continues.
					elementBefore = gatewayfin;// correspond au fin du Gateway
				}
			}

		}

		return listSFFromTo;
	}

}
