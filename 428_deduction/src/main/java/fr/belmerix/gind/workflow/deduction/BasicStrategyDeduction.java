package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.generator.DataHelper;
import fr.belmerix.gind.workflow.report.GJaxbAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process generator that declares no fields of its own. The stages hand their results to each
 * other as method arguments and through temp-labelled nodes in the graph store, so the private
 * deduceProcess must run after both map-building stages, and it reads back what its own queries
 * created.
 */
public class BasicStrategyDeduction extends AbstractProcessGenerator {

    @Override
    public String getName() {
        return "Basic Strategy Process Deduction";
    }

    /**
     * Runs the three stages on one report and returns it wrapped in a GJaxbReports holding that
     * single report. The report is only added after the model is built, so an exception in any
     * stage leaves no report at all.
     */
    @Override
    public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data) throws Exception {
        GJaxbReports reports = new GJaxbReports();

        try {
            GJaxbReport report = new GJaxbReport();
            report.setResult(new GJaxbResult());
            report.getResult().setAnalyticReport(new GJaxbAnalyticReport());
            // The status starts as COMPLETE. Later stages only ever lower it to INCOMPLETE, when
            // an effect or risk has no objective or an objective has no path, and each stage
            // appends its details to this message.
            report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.COMPLETE);
            report.getResult().getAnalyticReport().setReportMessage("Details of deduction process: \n\n");

            // The value must be a JSON array whose elements each hold an "object" field with the
            // serialized effect or risk node. An element's position is its priority, so index 0 is
            // handled first and ranks highest.
            String orderingS = DataHelper.getValue("ordering", data);
            // This is checked only when the JVM runs with assertions enabled; otherwise a missing
            // value goes straight to the JSONArray constructor.
            assert (orderingS != null) : "Ordering of risks cannot be null";

            JSONArray ordering = new JSONArray(orderingS);

            // Step 1 : for all effects & risks of the ordering
            // we enrich a Priority Ordered Map with all objectives related to them.
            // The priority order in which objectives are added in the map represents the priority order of the effects or risks.
            TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority = createMapObjectivesByEffectOrRiskByPriority(currentCollaborationName, currentKnowledgeSpaceName, report, ordering);

            // Step 2 : Once we have the list of objectives, we enrich a map for each
            // objective with the path the most relevant path satisfying this objective:
            Map<GJaxbNode, GJaxbGenericModel> pathByObj = createMapPathByObjective(currentCollaborationName, currentKnowledgeSpaceName, report, objectivesByEffectOrRiskByPiority);

            // Step 3: when we have the objectives with the "best" path, we build the graph of MIS Pool tasks, Partner Pool tasks, Partner service tasks
            // and the process is totally ordered:
            GJaxbGenericModel processDeduced = deduceProcess(currentCollaborationName, currentKnowledgeSpaceName, report, objectivesByEffectOrRiskByPiority, pathByObj);
            // The model name, set from the MISPool id as model_instance_ followed by that id, is
            // reused as the report name.
            report.getResult().setGenericModel(processDeduced);
            report.setName(processDeduced.getName());
            reports.getReport().add(report);
            return reports;
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown unchanged, so callers
            // still see the original exception type.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds the process in the graph store. It indexes each objective by priority, environment
     * and partner, and creates the MISPool, the PartnerPools and one MIS task and partner task
     * pair per objective that has a path. It then reads those MIS tasks back to fill the indexes,
     * groups them into ordered gateways, and wires StartEvent, gateways, tasks and EndEvent with
     * SequenceFlow edges. Every generated element carries the temp label, which is how the final
     * query collects the process it returns.
     */
    private GJaxbGenericModel deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority, Map<GJaxbNode, GJaxbGenericModel> pathByObj) throws Exception {

        // Holds one slot per objective occurrence, keyed by a running index in ordering order;
        // each slot map has exactly one entry, from the objective to its MIS tasks. Example: R0
        // concerning O1 and O2, then R1 concerning O3, gives slots 0→O1, 1→O2 and 2→O3.
        TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority = new TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>>();
        // Maps objective to environment to MIS tasks. The inner map has a null key when the
        // objective's effect or risk impacts no environment.
        Map<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>> tasksByEnvByObj = new HashMap<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>>();
        // Maps objective to the partner of its best path to MIS tasks. The inner map is empty when
        // the objective has no path, and its key can be null when the path holds no Actor without
        // incoming edges.
        Map<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>> tasksByPartnerByObj = new HashMap<GJaxbNode, Map<GJaxbNode, List<GJaxbNode>>>();

        int priorityIndex = 0;
        // 1. Prepare the task maps by objective, environment and partner
        for (Map<GJaxbNode, List<GJaxbNode>> effectOrRiskByObjectives : objectivesByEffectOrRiskByPiority.values()) {
            for (Map.Entry<GJaxbNode, List<GJaxbNode>> entryEffectOrRiskAndObjectives : effectOrRiskByObjectives.entrySet()) {
                for (GJaxbNode obj : entryEffectOrRiskAndObjectives.getValue()) {
                    // register the objective with its priority
                    Map<GJaxbNode, List<GJaxbNode>> oMap = new HashMap<GJaxbNode, List<GJaxbNode>>();
                    oMap.put(obj, new ArrayList<GJaxbNode>());
                    // An objective that concerns two effects or risks gets two slots here, while
                    // the objective-keyed maps below keep only the entry put last.
                    tasksByObjByPiority.put(new Integer(priorityIndex), oMap);
                    priorityIndex++;

                    // 3. filter by impacted environments :
                    GJaxbGenericModel impactedEnvs = getCoreClient().singleQuery(new String("match (n1 { modelNodeId: '" + escapeQueryValue(entryEffectOrRiskAndObjectives.getKey().getId()) + "_c__${collaboration}_k__${knowledgeSpace}' })" + "-[:`{http://fr.belmerix.gind/core-model}Impacts`]->(n2) return n2").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                    // Environments are the nodes the effect or risk points to through an Impacts
                    // relationship; the effect or risk is found by its escaped id plus the
                    // collaboration and knowledge-space suffix.
                    Map<GJaxbNode, List<GJaxbNode>> envMap = new HashMap<GJaxbNode, List<GJaxbNode>>();
                    if (impactedEnvs != null && impactedEnvs.getNode() != null && !impactedEnvs.getNode().isEmpty()) {
                        for (GJaxbNode env : impactedEnvs.getNode()) {
                            envMap.put(env, new ArrayList<GJaxbNode>());
                        }
                    } else {
                        envMap.put(null, new ArrayList<GJaxbNode>()); // no impacted environment: null key stands for all environments.
                    }
                    // The objective is registered even when it has no environment, so that step 3
                    // can always look it up.
                    tasksByEnvByObj.put(obj, envMap);

                    Map<GJaxbNode, List<GJaxbNode>> partnerMap = new HashMap<GJaxbNode, List<GJaxbNode>>();
                    GJaxbGenericModel path = pathByObj.get(obj);
                    if (path != null) {
                        // The partner is the first Actor in the best path that has no incoming
                        // edge there. findPartner returns null when no such Actor exists, and null
                        // then becomes the map key.
                        GJaxbNode partner = findPartner(new GenericModelManager(new GJaxbGenericModel[]{path}));
                        partnerMap.put(partner, new ArrayList<GJaxbNode>());
                    }
                    // The objective is registered even with an empty partner map, so the lookup in
                    // step 3 never returns null for it.
                    tasksByPartnerByObj.put(obj, partnerMap);
                }
            }
        }

        // 2. instantiate the PartnerPools and the MISPool
        System.out.println("deduceProcess: collaborationName = " + currentCollaborationName);
        System.out.println("deduceProcess: knowledgeSpaceName = " + currentKnowledgeSpaceName);

        // clean first:
        getCoreClient().singleQuery(new String("match (n1:temp)-[r]->(n2:temp) delete n1, n2, r"), currentCollaborationName, currentKnowledgeSpaceName);

        // The pool id is the string form of rand() with "0." removed, so each run creates a
        // MISPool with a new id and modelNodeId.
        GJaxbGenericModel misPoolResponse = getCoreClient().singleQuery(new String("with replace(toString(rand()), \"0.\", \"\") as id merge (ms:MISPool:`${collaboration}`:`${knowledgeSpace}`:temp " + "{ id : 'MISPool_' + id, modelNodeId :\n" + "      'node_generated_for_MISPool_' + id + '_c__' + '${collaboration}' + '_k__' + '${knowledgeSpace}', type : " + "'{http://fr.belmerix.gind/collaborative_process}MISPool', property_name: 'MISPool', property_monitorable: 'false' }) return ms").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
        // The returned node's id is used to match the pool again by modelNodeId when each task is
        // created below.
        GJaxbNode misPool = misPoolResponse.getNode().get(0);

        // Only objectives with a non-empty best path get tasks. Objectives whose path is null are
        // skipped here but are still reported as missing by createAnalyticReport.
        for (Map.Entry<GJaxbNode, GJaxbGenericModel> path : pathByObj.entrySet()) {
            // in the case of no path found, we cannot create partner's task for this objective:
            if (path.getValue() != null && !path.getValue().getNode().isEmpty()) {
                // create partner pool and PartnerTasks
                GenericModelManager manager = new GenericModelManager(new GJaxbGenericModel[]{path.getValue()});
                GJaxbNode partner = findPartner(manager);
                // The service is the path's service node that this partner Provides; both nodes
                // come from a manager over this single path.
                GJaxbNode service = findService(manager, partner);

                // MERGE matches on the whole property map, which is built only from the partner's
                // id, so objectives served by the same partner share one PartnerPool node.
                GJaxbGenericModel partnerPoolResponse = getCoreClient().singleQuery(new String("match (a:partner " + "{ modelNodeId: '" + partner.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }) merge (pp:" + "partnerPool:`${collaboration}`:`${knowledgeSpace}`:temp { id: a.id + '_PartnerPool', " + "modelNodeId : 'node_generated_for_PartnerPool_' + a.modelNodeId, type : " + "'{http://fr.belmerix.gind/collaborative_process}PartnerPool', property_name: a.id + '_PartnerPool' }) return pp").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                GJaxbNode partnerPool = partnerPoolResponse.getNode().get(0);

                // For this objective and its capacity, creates a PartnerTask under the PartnerPool
                // and a MISTask under the MISPool, joined by a MessageFlow from the MIS task to
                // the partner task. The rand() values in the ids make each merge create new nodes.
                // associatedCapacity and associatedObjective are stored as single-quoted JSON-like
                // arrays of name and id, where the id is the modelNodeId with the suffix removed;
                // step 3 compares that id against objective ids.
                getCoreClient().singleQuery(new String(
                        "match (mp:MISPool     { modelNodeId: '" + misPool.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), " + "(pp:partnerPool { modelNodeId: '" + partnerPool.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), " + "(c:capacity     { modelNodeId: '" + service.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), " + "(o:objective    { modelNodeId: '" + path.getKey().getId() + "_c__${collaboration}_k__${knowledgeSpace}' }) " + "merge (pp)-[:isParentOf { type: 'isParentOf' }]->" + "(pt:`${collaboration}`:`${knowledgeSpace}`:partnerTask:temp { id: c.id + '_PartnerTask_' + toString(rand()), modelNodeId : 'node_generated_for PartnerTask_' + c.id + '_' + toString(rand()) + '_' + o.modelNodeId, " + "type : '{http://fr.belmerix.gind/collaborative_process}PartnerTask', property_name: c.id + ' PartnerTask', property_objective : o.id }) " + "merge (mp)-[:isParentOf { type: 'isParentOf'}]->(mt:MISTask:`${collaboration}`:`${knowledgeSpace}`:temp { id: c.id + '_MISTask_' + toString(rand()), modelNodeId : 'node_generated_for MISTask_' + c.id + '_' + toString(rand()) + '_' + o.modelNodeId, " + "type : '{http://fr.belmerix.gind/collaborative_process}MISTask', property_name: c.id + ' MISTask', property_associatedCapacity: '[{ name: \\'' + c.id + '\\', id: \\'' + replace(c.modelNodeId, '_c__${collaboration}_k__${knowledgeSpace}', '')  + '\\' }]', property_associatedObjective: '[{ name: \\'' + o.id + '\\', id: \\'' + replace(o.modelNodeId, '_c__${collaboration}_k__${knowledgeSpace}', '') + '\\'}]', property_serviceInformation: c.`property_service information`, property_monitorable: 'true' }) " + "merge (mt)-[:`{http://fr.belmerix.gind/collaborative_process}MessageFlow` { modelEdgeId : 'edge_generated_for_MessageFlow_' + mt.modelNodeId + '_to_' + pt.modelNodeId, type : '{http://fr.belmerix.gind/collaborative_process}MessageFlow' }]->(pt) return mt, pt").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
            }
        }

        // 3. add mistasks in correct tasksxxx maps according to objectives/environments/partners
        GJaxbGenericModel mtsList = getCoreClient().singleQuery(new String("match (n:MISTask:temp) return n"), currentCollaborationName, currentKnowledgeSpaceName);
        // The tasks are read back from the store rather than taken from the creation responses.
        // Each task is then filed under every slot whose objective id appears in its
        // associatedObjective property.
        if (mtsList != null && mtsList.getNode() != null) {
            // add mt in 3 maps 1 for obj, the other for env, the last by partner:
            for (GJaxbNode mt : mtsList.getNode()) {
                for (Map<GJaxbNode, List<GJaxbNode>> entry : tasksByObjByPiority.values()) {
                    // Each slot map holds a single objective, so its first key is that objective.
                    GJaxbNode objective = entry.keySet().iterator().next();

                    String jsonMtAssoObj = GenericModelHelper.findProperty("associatedObjective", mt.getProperty()).getValue();
                    // org.json accepts the single-quoted strings written by the creation query,
                    // which gives one object per associated objective, with a name and an id.
                    JSONArray mtArray = new JSONArray(jsonMtAssoObj);
                    for (int i = 0; i < mtArray.length(); i++) {
                        JSONObject mtObj = mtArray.getJSONObject(i);
                        String mtObjId = mtObj.getString("id");
                        // The stored id has no collaboration and knowledge-space suffix, and
                        // neither does the objective's own id, so plain equality matches them.
                        if (objective.getId().equals(mtObjId)) {
                            entry.get(objective).add(mt);
                            // The task is added to every environment list and every partner list
                            // of its objective, so an objective that impacts two environments puts
                            // the same task under both.
                            for (List<GJaxbNode> tl : tasksByEnvByObj.get(objective).values()) {
                                tl.add(mt);
                            }
                            for (List<GJaxbNode> tl : tasksByPartnerByObj.get(objective).values()) {
                                tl.add(mt);
                            }
                        }
                    }
                }
            }
        }

        // Step 3 :built process from pools :
        // Create parallell gateway according to environment, partner and objective ordering

        // enrich tasksByEnv with values of tasksByEnvByObj :
        Map<GJaxbNode, List<GJaxbNode>> tasksByEnv = new HashMap<GJaxbNode, List<GJaxbNode>>();
        // Merges the per-objective maps into a map from environment to tasks across all
        // objectives. Tasks of objectives whose effect or risk impacts nothing gather under the
        // null key.
        for (Map<GJaxbNode, List<GJaxbNode>> map : tasksByEnvByObj.values()) {
            for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : map.entrySet()) {
                if (tasksByEnv.get(entry.getKey()) == null) {
                    tasksByEnv.put(entry.getKey(), new ArrayList<GJaxbNode>());
                }
                tasksByEnv.get(entry.getKey()).addAll(entry.getValue());
            }
        }

        // inverse map of precedent map:
        Map<GJaxbNode, GJaxbNode> envByTask = new HashMap<GJaxbNode, GJaxbNode>();
        for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : tasksByEnv.entrySet()) {
            for (GJaxbNode task : entry.getValue()) {
                if (entry.getKey() != null) {
                    // A task tied to a real environment gets that environment's name appended in
                    // parentheses; for example, "X MISTask" for environment "Zone" becomes "X
                    // MISTask (Zone)". The change is pushed to the store through updateNode, while
                    // tasks under the null key keep their name.
                    GenericModelHelper.findProperty("name", task.getProperty()).setValue(GenericModelHelper.getName(task) + " (" + GenericModelHelper.getName(entry.getKey()) + ")");
                    GJaxbUpdateNode request = new GJaxbUpdateNode();
                    request.setNode(task);
                    request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
                    request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
                    request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
                    getCoreClient().updateNode(request);
                }
                // A task listed under several environments keeps only the environment iterated
                // last. Tasks under the null key map to null, which ruleCompliant treats as having
                // no environment.
                envByTask.put(task, entry.getKey());
            }
        }

        // enrich tasksByPartner with values of tasksByPartnerByObj :
        Map<GJaxbNode, List<GJaxbNode>> tasksByPartner = new HashMap<GJaxbNode, List<GJaxbNode>>();
        // Built like tasksByEnv, but from the partner maps; objectives without a path contribute
        // nothing.
        for (Map<GJaxbNode, List<GJaxbNode>> map : tasksByPartnerByObj.values()) {
            for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : map.entrySet()) {
                if (tasksByPartner.get(entry.getKey()) == null) {
                    tasksByPartner.put(entry.getKey(), new ArrayList<GJaxbNode>());
                }
                tasksByPartner.get(entry.getKey()).addAll(entry.getValue());
            }
        }

        // inverse map of precedent map:
        Map<GJaxbNode, GJaxbNode> partnerByTask = new HashMap<GJaxbNode, GJaxbNode>();
        for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : tasksByPartner.entrySet()) {
            for (GJaxbNode task : entry.getValue()) {
                // As with envByTask, a task listed under several partners keeps only the partner
                // iterated last.
                partnerByTask.put(task, entry.getKey());
            }
        }

        // Step 5 : build parallel gateway for tasks concerning same environment, same partner and different objectives

        // 1. create the start event in the MIS pool
        GJaxbGenericModel ses = getCoreClient().singleQuery(
                new String("MATCH (n:MISTask), (mp:MISPool:temp) where not (:MISTask)-->(n) merge (se:StartEvent:`${collaboration}`:`${knowledgeSpace}`:temp { id:\n" +
                           "      'StartEvent', modelNodeId : 'node_generated_for_StartEvent_' + mp.modelNodeId, type: '{http://fr.belmerix.gind/collaborative_process}StartEvent', property_name: 'StartEvent', property_monitorable: 'false' " +
                           "     }) merge (mp)-[:isParentOf { type: 'isParentOf' }]->(se) return se").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
        // The query merges a single StartEvent with a fixed id under the MISPool, with one row per
        // MISTask that has no incoming edge from another MISTask. When no row matches, nothing is
        // returned and startEvent stays null.
        GJaxbNode startEvent = null;
        if (ses != null && ses.getNode() != null && !ses.getNode().isEmpty()) {
            startEvent = ses.getNode().get(0);
        }

        // 2. create the end event in the MIS pool
        GJaxbGenericModel ees = getCoreClient().singleQuery(new String("MATCH (n:MISTask), (mp:MISPool:`${collaboration}`:`${knowledgeSpace}`:temp) where not (n)-->(:MISTask) merge" + "\n      (ee:EndEvent:`${collaboration}`:`${knowledgeSpace}`:temp\n      { id: 'EndEvent', modelNodeId : 'node_generated_for_EndEvent_' + mp.modelNodeId, type: '{http://fr.belmerix.gind/collaborative_process}EndEvent', " + "property_name: 'EndEvent', property_monitorable: 'false' })\n      merge (mp)-[:isParentOf { type: 'isParentOf' }]->(ee) return ee").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
        // Built the same way as the StartEvent, but matching MISTask nodes that have no outgoing
        // edge to another MISTask; endEvent stays null when none match.
        GJaxbNode endEvent = null;
        if (ees != null && ees.getNode() != null && !ees.getNode().isEmpty()) {
            endEvent = ees.getNode().get(0);
        }

        // Each entry is a group of MIS tasks, keyed by an in-memory gateway node, in the order the
        // groups must run.
        TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways = createParrallelGateways(tasksByObjByPiority, tasksByEnv, envByTask, tasksByPartner, partnerByTask, currentCollaborationName, currentKnowledgeSpaceName);
        // This is a console trace only and writes nothing to the store.
        showProcess(startEvent, orderingGateways, endEvent);
        // precedingNode is where the next sequence flow starts, currentNode is where the current
        // group is entered, and successorNode is where that group is left.
        GJaxbNode precedingNode = startEvent;
        GJaxbNode currentNode = null;
        GJaxbNode successorNode = null;
        // Trace for the groups [T1], [T2, T3], [T4]: Start→T1; T1 then serves as the fork, giving
        // T1→T2, T1→T3, T2→X and T3→X for a new join X; then X→T4, and finally T4→End.
        for (Map.Entry<GJaxbNode, List<GJaxbNode>> gateway : orderingGateways.values()) {
            // Groups of two or more tasks run in parallel between a fork and a join gateway; a
            // single-task group is wired in line.
            if (gateway.getValue().size() > 1) {
                GJaxbNode enterGateway = gateway.getKey();
                // The previous group's exit, either a join gateway or a lone task, doubles as this
                // group's fork, so consecutive groups share one node instead of being linked by an
                // extra edge.
                if (successorNode != null) {
                    enterGateway = successorNode;
                } else {
                    // Only a parallel group with nothing before it creates a fork gateway in the
                    // store, named after the in-memory gateway's UUID.
                    GJaxbGenericModel parallellGatewayEnterModel = getCoreClient().singleQuery(new String(
                            "MATCH (n:MISTask), (mp:MISPool:temp) where not (:MISTask)-->(n) merge (g:`Gateway+`:`${collaboration}`:`${knowledgeSpace}`:temp { id: " + "      'gateway+_" + enterGateway.getId() + "', modelNodeId : 'node_generated_for_Gateway+_" + enterGateway.getId() + "_c__${collaboration}_k__${knowledgeSpace}" + "', type: '{http://fr.belmerix.gind/collaborative_process}Gateway+', property_name: 'Gateway+', property_monitorable: 'false'" + "      }) merge (mp)-[:isParentOf { type: 'isParentOf' }]->(g) return g").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                    enterGateway = parallellGatewayEnterModel.getNode().get(0);
                }
                // The join gateway gets a fresh UUID, so it never merges with the fork or with an
                // earlier join.
                String id = UUID.randomUUID().toString();
                GJaxbGenericModel parallellGatewayExitModel = getCoreClient().singleQuery(new String(
                        "MATCH (n:MISTask), (mp:MISPool:temp) where not (:MISTask)-->(n) merge (g:`Gateway+`:`${collaboration}`:`${knowledgeSpace}`:temp { id: " + "     'gateway+_" + id + "', modelNodeId : 'node_generated_for_Gateway+_" + id + "_c__${collaboration}_k__${knowledgeSpace}" + "', type: '{http://fr.belmerix.gind/collaborative_process}Gateway+', property_name: 'Gateway+', property_monitorable: 'false'" + "      }) merge (mp)-[:isParentOf { type: 'isParentOf' }]->(g) return g").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                GJaxbNode exitGateway = parallellGatewayExitModel.getNode().get(0);
                // add edges from enterGateway to each task and edgeds from each task to exit gateway
                for (GJaxbNode task : gateway.getValue()) {
                    // Links the fork to each task of the group, matching both ends by modelNodeId
                    // among temp nodes.
                    getCoreClient().singleQuery(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + enterGateway.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + task.getId() + "_c__${collaboration}_k__${knowledgeSpace}' })" + " merge " + "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId," + "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                    // Links each task of the group to the join.
                    getCoreClient().singleQuery(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + task.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + exitGateway.getId() + "_c__${collaboration}_k__${knowledgeSpace}' })" + " merge " + "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId," + "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                }
                // After a parallel group, the next step is linked from the join gateway.
                currentNode = enterGateway;
                successorNode = exitGateway;
            } else {
                // A single task is both the entry and the exit of its step.
                currentNode = gateway.getValue().get(0);
                successorNode = currentNode;
            }
            // The ids are compared with != rather than equals. This is enough here because a
            // reused fork is the same object left in precedingNode, so no self-loop edge is
            // created.
            if (precedingNode.getId() != currentNode.getId()) {
                getCoreClient().singleQuery(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + precedingNode.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + currentNode.getId() + "_c__${collaboration}_k__${knowledgeSpace}' })" + " merge " + "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId," + "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
            }
            precedingNode = successorNode;
        }
        // Closes the chain with an edge to the EndEvent. precedingNode is null only when there was
        // no StartEvent and no group.
        if (precedingNode != null) {
            getCoreClient().singleQuery(new String("MATCH (n1:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + precedingNode.getId() + "_c__${collaboration}_k__${knowledgeSpace}' }), (n2:`${collaboration}`:`${knowledgeSpace}`:temp { modelNodeId : '" + endEvent.getId() + "_c__${collaboration}_k__${knowledgeSpace}' })" + " merge " + "      (n1)-[:`{http://fr.belmerix.gind/collaborative_process}SequenceFlow` { modelEdgeId : 'edge_generated_for_SequenceFlow_' + n1.modelNodeId + '_to_' + n2.modelNodeId," + "      type : '{http://fr.belmerix.gind/collaborative_process}SequenceFlow' }]->(n2)").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
        }

        // Reads back every temp relationship together with both of its ends; a temp node attached
        // to no temp relationship is not in the result.
        GJaxbGenericModel response = getCoreClient().singleQuery("match (n1:temp)-[r]->(n2:temp) return n1, n2, r", currentCollaborationName, currentKnowledgeSpaceName);

        // now add return model of CollaborativeProcess MISPool :
        GenericModelManager man = new GenericModelManager(new GJaxbGenericModel[]{response});
        // MISPool nodes are picked by type from the nodes read back.
        List<GJaxbNode> nodes = man.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
        assert (nodes != null) : "No MISPool found";
        // Both checks need assertions enabled; without them, nodes.get(0) simply takes the first
        // MISPool.
        assert (nodes.size() == 1) : "None or Several MISPOOL found";
        GJaxbNode MISPool = nodes.get(0);
        // The instance id and the name are derived from the MISPool id, which is random for each
        // run.
        response.setInstanceId("model_instance_" + MISPool.getId().toString());
        response.setName("model_instance_" + MISPool.getId().toString());
        // Marks the returned model as an instance of the CollaborativeProcess metamodel.
        response.setFromMetaModel(new QName("http://fr.belmerix.gind/collaborative_process", "CollaborativeProcess"));

        // add analytic report
        createAnalyticReport(report, pathByObj);
        return response;
    }

    /**
     * Returns the first node with the role service that has an incoming Provides edge from the
     * given partner, or null. The source is compared by reference, so partner must be the node
     * object taken from this same manager, as it is in deduceProcess.
     */
    private GJaxbNode findService(GenericModelManager manager, GJaxbNode partner) {
        List<GJaxbNode> services = manager.getNodesByRoles(new String[]{"service"});
        for (GJaxbNode service : services) {
            List<GJaxbEdge> edges = manager.findInputEdgesOfNode(service);
            for (GJaxbEdge edge : edges) {
                if (edge.getSource() == partner && edge.getType().equals(new QName("http://fr.belmerix.gind/core-model", "Provides"))) {
                    return service;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first node of type Actor in the crisis_partners namespace that has no incoming
     * edge in the path, or null if every Actor has one.
     */
    private GJaxbNode findPartner(GenericModelManager manager) {
        List<GJaxbNode> partners = manager.getNodesByType(new QName("http://fr.belmerix.gind/crisis_partners", "Actor"));
        for (GJaxbNode partner : partners) {
            // the partner is the actor without any input edge in the path
            if (manager.findInputEdgesOfNode(partner).isEmpty()) {
                return partner;
            }
        }
        return null;
    }

    /**
     * Appends one line per objective and stores the average score of the objectives that have a
     * path. Example: scores of 80 and 50, plus one objective without a path, set the status to
     * INCOMPLETE and give an indice of 130 / 2 = 65.
     */
    private void createAnalyticReport(GJaxbReport report, Map<GJaxbNode, GJaxbGenericModel> pathByObj) {
        double pertinenceIndiceGlobal = 0d;
        int count = 0;
        report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\nDetails of pertinence indice calcul:\n\n");
        for (Map.Entry<GJaxbNode, GJaxbGenericModel> entry : pathByObj.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().getNode().isEmpty()) {
                double pertinenceIndice = calculatePertinenceIndice(entry.getValue());
                pertinenceIndiceGlobal += pertinenceIndice;
                count++;
                report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : \n\t" + printPath(entry.getValue()) + " => " + DoubleHelper.formatWith2Decimal(Double.valueOf(pertinenceIndice)) + " %\n");
                System.out.println("path found for '" + GenericModelHelper.getName(entry.getKey()) + "' : " + printPath(entry.getValue()) + " => " + pertinenceIndice + " %");
            } else {
                report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
                report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'\n");
                System.out.println("no path found for '" + GenericModelHelper.getName(entry.getKey()) + "'");
            }
        }
        // The average covers found paths only; when no path is found, the indice is 0 instead of a
        // division by zero.
        report.getResult().getAnalyticReport().setPertinenceIndice(DoubleHelper.formatWith2Decimal(count > 0 ? pertinenceIndiceGlobal / count : 0d));
        report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "\n\nPertinence Indice = " + DoubleHelper.formatWith2Decimal(Double.valueOf(pertinenceIndiceGlobal)) + "/" + count + " = " + report.getResult().getAnalyticReport().getPertinenceIndice() + "\n");
    }

    /**
     * For each objective, queries every shortest partner-to-objective path and keeps the one with
     * the highest pertinence indice, or null when none exists. An objective listed under several
     * effects is queried each time and keeps the last result.
     */
    private Map<GJaxbNode, GJaxbGenericModel> createMapPathByObjective(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority) throws QueryFault {
        Map<GJaxbNode, GJaxbGenericModel> pathByObj = new HashMap<GJaxbNode, GJaxbGenericModel>();

        for (Map<GJaxbNode, List<GJaxbNode>> effectOrRiskByObjectives : objectivesByEffectOrRiskByPiority.values()) {
            for (List<GJaxbNode> objectives : effectOrRiskByObjectives.values()) {
                for (GJaxbNode obj : objectives) {
                    // Paths may cross Provides, Satisfies and near relationships in either
                    // direction. The partner and the objective must have node_status ACTIF, and at
                    // least one capacity with node_status ACTIF must lie on the path.
                    List<GJaxbGenericModel> pathsModel = getCoreClient().multipleQuery(new String(
                            "start source=node:nodes(modelNodeId = '" + obj.getId() + "_c__${collaboration}_k__${knowledgeSpace}" + "' ) " + "match p = allShortestPaths((a:partner)-[:`{http://fr.belmerix.gind/core-model}Provides`|:`{http://fr.belmerix.gind/core-model}Satisfies`|:near*]-(o:objective { modelNodeId : '" + obj.getId() + "_c__${collaboration}_k__${knowledgeSpace}'} )) " + " where filter(x in nodes(p) where x:`${collaboration}`:`${knowledgeSpace}`) and any(c in nodes(p) where c:capacity and c.node_status = 'ACTIF') and a.node_status = 'ACTIF' and o.node_status = 'ACTIF' return p").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
                    if (pathsModel != null && !pathsModel.isEmpty()) {
                        // findBestPath is only reached with a non-empty list.
                        Entry<Double, GJaxbGenericModel> bestPath = findBestPath(pathsModel);
                        pathByObj.put(obj, bestPath.getValue());
                    } else {
                        pathByObj.put(obj, null);
                    }
                }
            }
        }

        return pathByObj;
    }

    /**
     * Turns each ordering element into a GJaxbNode and looks up the objectives that point to it
     * through Concerns. Slot i holds a map whose only entry is that node mapped to its objectives,
     * or an empty map when the query returned no node list.
     */
    private TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> createMapObjectivesByEffectOrRiskByPriority(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbReport report, JSONArray ordering) throws SOAException, QueryFault {
        TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> objectivesByEffectOrRiskByPiority = new TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>>();
        for (int i = 0; i < ordering.length(); i++) {
            // The JSON unmarshaller expects the node under a "node" key, so the element's "object"
            // is wrapped before conversion.
            GJaxbNode effectOrRisk = (GJaxbNode) JSONJAXBContext.getInstance().unmarshall("{ \"node\" : " + ordering.getJSONObject(i).getJSONObject("object").toString() + " }", GJaxbNode.class);
            Map<GJaxbNode, List<GJaxbNode>> objectivesByEffectOrRisk = new HashMap<GJaxbNode, List<GJaxbNode>>();
            GJaxbGenericModel assoObj = getCoreClient().singleQuery(new String("match (n1)-[:`{http://fr.belmerix.gind/core-model}Concerns`]->(n2 { modelNodeId: '" + escapeQueryValue(effectOrRisk.getId()) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n1").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName);
            // An effect or risk without objectives lowers the report status and is named in the
            // message, but it still takes its priority slot.
            if (assoObj == null || assoObj.getNode() == null || assoObj.getNode().size() == 0) {
                report.getResult().getAnalyticReport().setStatus(GJaxbStatusType.INCOMPLETE);
                report.getResult().getAnalyticReport().setReportMessage(report.getResult().getAnalyticReport().getReportMessage() + "Error: Impossible to find at least one objective corresponding to this effect or risk: " + GenericModelHelper.getName(effectOrRisk) + "\n");
            }
            if (assoObj != null && assoObj.getNode() != null) {
                objectivesByEffectOrRisk.put(effectOrRisk, assoObj.getNode());
            }
            // The keys follow array positions, so the TreeMap iterates the effects and risks in
            // the given order.
            objectivesByEffectOrRiskByPiority.put(new Integer(i), objectivesByEffectOrRisk);
        }

        return objectivesByEffectOrRiskByPiority;
    }

    /**
     * Escapes a value for a single-quoted query literal. Backslashes are doubled before quotes are
     * escaped, so a'b becomes a\'b and a\b becomes a\\b. If quotes were escaped first, the
     * backslash added for a quote would be doubled too and end the literal. A null value stays
     * null.
     */
    private String escapeQueryValue(String value) {
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Keeps the path with the highest pertinence indice and returns that indice with it. The >=
     * comparison lets a later path win ties, so when all paths score 0 the last one is returned.
     */
    private Entry<Double, GJaxbGenericModel> findBestPath(List<GJaxbGenericModel> pathsModel) {
        double pertinenceIndiceMax = 0d;
        GJaxbGenericModel bestPath = null;
        for (GJaxbGenericModel path : pathsModel) {
            double pertinenceIndice = calculatePertinenceIndice(path);
            if (pertinenceIndice >= pertinenceIndiceMax) {
                pertinenceIndiceMax = pertinenceIndice;
                bestPath = path;
            }
        }
        Map.Entry<Double, GJaxbGenericModel> entry = new AbstractMap.SimpleEntry<Double, GJaxbGenericModel>(pertinenceIndiceMax, bestPath);
        return entry;
    }

    /**
     * Multiplies one fraction per edge: coverage when present, otherwise near at, otherwise the
     * edge counts as 1. The product is then scaled back to a percentage. Example: coverage 80 and
     * near at 50 give 0.8 × 0.5 × 100 = 40, and a path with no such edges scores 100. A
     * non-numeric value throws NumberFormatException.
     */
    private double calculatePertinenceIndice(GJaxbGenericModel path) {
        // note que l'on fait un pourcentage sur le chemin
        double res = 1;
        for (GJaxbEdge edge : path.getEdge()) {
            // Besoin de SATISFIES
            GJaxbProperty satisfiesProp = GenericModelHelper.findProperty("coverage", edge.getProperty());
            // coverage takes precedence over near at when an edge has both.
            if (satisfiesProp != null && satisfiesProp.getValue() != null) {
                double coverage = Double.parseDouble(satisfiesProp.getValue()) / 100d;
                res *= coverage;
                continue;
            }
            GJaxbProperty nearProp = GenericModelHelper.findProperty("near at", edge.getProperty());
            if (nearProp != null && nearProp.getValue() != null) {
                // Besoin de NEAR
                double near = Double.parseDouble(nearProp.getValue()) / 100d;
                res *= near;
            }
        }
        return res * 100d;
    }

    /**
     * Renders the path as text, starting from the node marked firstInPath. It follows outgoing
     * edges and, once none remain, switches for good to incoming edges; each edge is used only
     * once. Example: edges A→B and C→B, starting from A, give "(A)->(B)<-(C)". Returns an empty
     * string when no node is marked.
     */
    private String printPath(GJaxbGenericModel path) {
        String pathS = "";

        GJaxbNode currentNode = findStartNode(path.getNode());
        boolean reverse = false;
        List<GJaxbEdge> edges = new ArrayList<GJaxbEdge>();
        edges.addAll(path.getEdge());
        while (currentNode != null) {
            // Once reverse is set, outgoing edges are ignored, so the walk can change direction
            // only once.
            GJaxbEdge currentEdge = findEdgeWhereSourceIs(edges, currentNode);
            if (currentEdge != null && !reverse) {
                pathS += "(" + GenericModelHelper.getName(currentNode) + ")" + "->";
                currentNode = currentEdge.getTarget();
                // Removing the edge stops the walk from coming back along it.
                edges.remove(currentEdge);
            } else {
                currentEdge = findEdgeWhereTargetIs(edges, currentNode);
                if (currentEdge != null) {
                    reverse = true;
                    pathS += "(" + GenericModelHelper.getName(currentNode) + ")" + "<-";
                    currentNode = currentEdge.getSource();
                    edges.remove(currentEdge);
                } else {
                    pathS += "(" + GenericModelHelper.getName(currentNode) + ")";
                    currentNode = null;
                }
            }
        }

        return pathS;
    }

    /**
     * Returns the first edge leaving the node, compared by id, or null if there is none.
     */
    private GJaxbEdge findEdgeWhereSourceIs(List<GJaxbEdge> edges, GJaxbNode currentNode) {
        for (GJaxbEdge edge : edges) {
            if (edge.getSource().getId().equals(currentNode.getId())) {
                return edge;
            }
        }
        return null;
    }

    /**
     * Returns the first edge entering the node, compared by id, or null if there is none.
     */
    private GJaxbEdge findEdgeWhereTargetIs(List<GJaxbEdge> edges, GJaxbNode currentNode) {
        for (GJaxbEdge edge : edges) {
            if (edge.getTarget().getId().equals(currentNode.getId())) {
                return edge;
            }
        }
        return null;
    }

    /**
     * Returns the first node whose firstInPath property parses as true, ignoring case, or null if
     * there is none.
     */
    private GJaxbNode findStartNode(List<GJaxbNode> nodes) {
        for (GJaxbNode node : nodes) {
            GJaxbProperty first = GenericModelHelper.findProperty("firstInPath", node.getProperty());
            if (first != null && first.getValue() != null && Boolean.valueOf(first.getValue())) {
                return node;
            }
        }

        return null;
    }

    /**
     * Prints the planned steps to the console, numbered from 1: the start event, then each group
     * as a comma-separated list or a single name, then the end event.
     */
    private void showProcess(GJaxbNode startEvent, TreeMap<Integer, Map.Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways, GJaxbNode endEvent) {
        List<Object> process = new ArrayList<Object>();
        process.add(startEvent);
        for (Map.Entry<GJaxbNode, List<GJaxbNode>> gateway : orderingGateways.values()) {
            if (gateway.getValue().size() > 1) {
                process.add(gateway.getValue());
            } else {
                process.add(gateway.getValue().get(0));
            }
        }
        process.add(endEvent);
        System.out.println("#######################################################");
        int i = 1;
        for (Object step : process) {
            if (step instanceof GJaxbNode) {
                System.out.println("step " + i + ": " + GenericModelHelper.getName((GJaxbNode) step));
            } else {
                System.out.print("step " + i + ": ");
                // A null start or end event fails the instanceof test and ends up here, so it
                // prints as an empty step.
                if (step != null) {
                    for (GJaxbNode node : (List<GJaxbNode>) step) {
                        System.out.print(GenericModelHelper.getName(node) + ", ");
                    }
                }
                System.out.println();
            }
            i++;
        }
        System.out.println("#######################################################");
    }

    /**
     * Builds one in-memory Gateway+ node for each objective slot that still has unused tasks, and
     * fills its task list through addTasksInGateway. It then orders the gateways by the first
     * priority slot whose task list holds one of their tasks. These gateway nodes exist only in
     * memory; deduceProcess reads their ids and tasks.
     */
    private TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> createParrallelGateways(TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority, Map<GJaxbNode, List<GJaxbNode>> tasksByEnv, Map<GJaxbNode, GJaxbNode> envByTask, Map<GJaxbNode, List<GJaxbNode>> tasksByPartner, Map<GJaxbNode, GJaxbNode> partnerByTask, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
        Map<GJaxbNode, List<GJaxbNode>> gateways = new HashMap<GJaxbNode, List<GJaxbNode>>();

        // we suppose that each task is dedicated to an environment AND an objective

        // Pour chaque objectif, calculer les taches concernant cet objectif:
        List<GJaxbNode> nodesAlreadyUsed = new ArrayList<GJaxbNode>();
        // This counter is used only for the console trace.
        int priorityInd = 0;
        for (Map<GJaxbNode, List<GJaxbNode>> entryObjTasks : tasksByObjByPiority.values()) {
            System.out.println("\n\n************************************\npriorityIndex = " + priorityInd);
            priorityInd++;

            // calculer la liste des services createdTasks concernant l'objectif en cours
            List<GJaxbNode> gateWayNodes = new ArrayList<GJaxbNode>();
            // The group starts with the slot's own tasks that no earlier group has taken.
            for (GJaxbNode t : entryObjTasks.values().iterator().next()) {
                if (nodesAlreadyUsed.contains(t)) {
                    continue;
                } else {
                    gateWayNodes.add(t);
                }
            }

            // A slot whose tasks were all taken by earlier groups gets no gateway.
            if (!gateWayNodes.isEmpty()) {
                // 2. calculer la liste des environnements et la liste des partners qui ont des missions concernant l'objectif en cours
                // 3. calculer les envTask et partnerTask qui sont en relation
                // 4. calculer l'union des services qui soient en relation avec un environnement et un partenaire à la fois
                // --> ajouter les services createdTasks (à l'étape 1) à cette liste.
                // 5. choisir la tache la plus prioritaire par rapport aux objectifs liées à l'environnement ou au partenaire en cours
                // 6. retirer les services createdTasks de l'objectif en cours, l'environnement en cours et le partenaire en cours de la liste d'entrée
                // 7. si il reste des services createdTasks concernant l'environnement en cours et le partenaire en cours: retour à l'étape 2
                addTasksInGateway(tasksByEnv, envByTask, tasksByPartner, partnerByTask, nodesAlreadyUsed, gateWayNodes, tasksByObjByPiority);
                // 9. Chaque correspondance env/partner donne une liste de services createdTasks qui doivent être liés au front (à la manière d'un parelell gateway)
                GJaxbNode parallellGateway = new GJaxbNode();
                // The random id also names the fork gateway that deduceProcess may create for this
                // group.
                parallellGateway.setId(UUID.randomUUID().toString());
                parallellGateway.setType(new QName("http://fr.belmerix.gind/collaborative_process", "Gateway+"));
                parallellGateway.getRole().add("MediationComponent");
                parallellGateway.getRole().add("Gateway");
                parallellGateway.getRole().add("Gateway+");
                parallellGateway.getProperty().add(GenericModelHelper.createProperty("monitorable", "false"));

                // A group may hold a single task, which deduceProcess then wires without gateways.
                gateways.put(parallellGateway, gateWayNodes);
            }
        }

        TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>> orderingGateways = new TreeMap<Integer, Entry<GJaxbNode, List<GJaxbNode>>>();
        int priorityIndex = 0;
        // Places each gateway once, at the next index, when the first of its tasks is met in
        // priority order; removing it from gateways prevents a second placement.
        for (Map<GJaxbNode, List<GJaxbNode>> objTasks : tasksByObjByPiority.values()) {
            // recuperer les services tasks of the objective and provide order : generate order
            for (GJaxbNode mtCorrespondingToSameObjective : objTasks.values().iterator().next()) {
                GJaxbNode gateway = findGatewayContainingTask(mtCorrespondingToSameObjective, gateways);
                if (gateway != null) {
                    orderingGateways.put(new Integer(priorityIndex), new AbstractMap.SimpleEntry<GJaxbNode, List<GJaxbNode>>(gateway, gateways.get(gateway)));
                    gateways.remove(gateway);
                    priorityIndex++;
                }
            }
        }

        return orderingGateways;
    }

    /**
     * Adds tasks to gateWayNodes one at a time, recursively. Candidates are tasks found in both an
     * environment list and a partner list, each with a non-null key, whose environment and partner
     * do not yet appear among the group's tasks. The highest-priority candidate is added, all
     * group tasks are marked used and removed from every environment and partner list, and the
     * search repeats until no candidate remains. The slot's starting tasks are marked used only if
     * at least one task was added.
     */
    private void addTasksInGateway(Map<GJaxbNode, List<GJaxbNode>> tasksByEnv, Map<GJaxbNode, GJaxbNode> envByTask, Map<GJaxbNode, List<GJaxbNode>> tasksByPartner, Map<GJaxbNode, GJaxbNode> partnerByTask, List<GJaxbNode> nodesAlreadyUsed, List<GJaxbNode> gateWayNodes, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority) {
        // 1. calculer la liste des services createdTasks qui respectent les 2 régles suivantes:
        // --> Ce sont des services d'environnementTasks qui n'ont pas encore été ajoutées dans un pgw
        // --> Ce sont des services d'environnementTasks qui satisfont strictement des services d'un partnerTasks à ce stade non encore ajouté dans un pgw
        List<GJaxbNode> tasks = new ArrayList<GJaxbNode>();
        for (Entry<GJaxbNode, List<GJaxbNode>> entryEnvTasks : tasksByEnv.entrySet()) {
            for (Entry<GJaxbNode, List<GJaxbNode>> entryPartnerTasks : tasksByPartner.entrySet()) {
                // a envTask and a partnerTask for this objective and this environment is found:
                if (entryEnvTasks.getKey() != null && (entryPartnerTasks.getKey() != null)) {
                    // ruleCompliant
                    if (ruleCompliant(gateWayNodes, envByTask, partnerByTask, entryEnvTasks, entryPartnerTasks)) {
                        // createUnion keeps only the tasks present in both lists, meaning tasks of
                        // this environment and this partner.
                        tasks.addAll(createUnion(entryEnvTasks.getValue(), entryPartnerTasks.getValue()));
                    }
                }
            }
        }

        // 2. Choisir dans une liste uniquement une tache.
        // (Pour choisir cette tache, choisir plutôt la tache satisfaisant des objectifs qui sont dans la liste des objectifs priotaires )
        GJaxbNode task = takePrioritaryTaskInList(tasks, tasksByObjByPiority);
        // The added task is removed from every list below, so the candidate set shrinks with each
        // call and the recursion ends.
        if (task != null) {
            // 3. ajouter la tache dans le ParrallellGateway
            gateWayNodes.add(task);
            // 4. enlever le service des nodeCreated
            for (GJaxbNode t : gateWayNodes) {
                // Tasks already used were removed from the lists when first marked, so only new
                // tasks need removal.
                if (nodesAlreadyUsed.contains(t)) {
                    continue;
                } else {
                    nodesAlreadyUsed.add(t);
                    for (Entry<GJaxbNode, List<GJaxbNode>> entryEnvTasks : tasksByEnv.entrySet()) {
                        for (Entry<GJaxbNode, List<GJaxbNode>> entryPartnerTasks : tasksByPartner.entrySet()) {
                            // The removal is repeated for each environment and partner pair, but
                            // it has no effect after the first time.
                            entryEnvTasks.getValue().remove(t);
                            entryPartnerTasks.getValue().remove(t);
                        }
                    }
                }
            }
            // 5. recursive case
            addTasksInGateway(tasksByEnv, envByTask, tasksByPartner, partnerByTask, nodesAlreadyUsed, gateWayNodes, tasksByObjByPiority);
        }
    }

    /**
     * Returns false when any task already in the group has the candidate environment or the
     * candidate partner, compared by id. A task whose environment or partner is null never blocks
     * on that side.
     */
    private boolean ruleCompliant(List<GJaxbNode> tasksByGateway, Map<GJaxbNode, GJaxbNode> envByTask, Map<GJaxbNode, GJaxbNode> partnerByTask, Entry<GJaxbNode, List<GJaxbNode>> entryEnvTasks, Entry<GJaxbNode, List<GJaxbNode>> entryPartnerTasks) {
        // l'env ou/et le partenaire satisfont-ils des tâches déjà dans le gateway en cours ?
        boolean res = true;
        for (GJaxbNode t : tasksByGateway) {
            GJaxbNode env = envByTask.get(t);
            GJaxbNode partner = partnerByTask.get(t);
            if ((env != null && entryEnvTasks.getKey().getId().equals(env.getId())) || (partner != null && entryPartnerTasks.getKey().getId().equals(partner.getId()))) {
                res = false;
            }
        }
        return res;
    }

    /**
     * Returns the tasks found in both lists by id, in envTasks order; a task listed twice in
     * either list appears more than once.
     */
    private List<GJaxbNode> createUnion(List<GJaxbNode> envTasks, List<GJaxbNode> partnersTask) {
        List<GJaxbNode> union = new ArrayList<GJaxbNode>();
        for (GJaxbNode eT : envTasks) {
            for (GJaxbNode pT : partnersTask) {
                if (eT.getId().equals(pT.getId())) {
                    union.add(eT);
                }
            }
        }
        return union;
    }

    /**
     * Returns the first gateway whose task list holds a task with this task's id, or null.
     */
    private GJaxbNode findGatewayContainingTask(GJaxbNode task, Map<GJaxbNode, List<GJaxbNode>> gateways) {
        for (Entry<GJaxbNode, List<GJaxbNode>> entry : gateways.entrySet()) {
            for (GJaxbNode tInG : entry.getValue()) {
                if (tInG.getId().equals(task.getId())) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * Scans the slots in priority order, and within each slot the objective's tasks in list order,
     * returning the first candidate with a matching id, or null.
     */
    private GJaxbNode takePrioritaryTaskInList(List<GJaxbNode> tasks, TreeMap<Integer, Map<GJaxbNode, List<GJaxbNode>>> tasksByObjByPiority) {
        // look for Most prioritary task for the objective:
        for (Map<GJaxbNode, List<GJaxbNode>> objTasks : tasksByObjByPiority.values()) {
            for (GJaxbNode mtCorrespondingToSameObjective : objTasks.values().iterator().next()) {
                for (GJaxbNode task : tasks) {
                    if (task.getId().equals(mtCorrespondingToSameObjective.getId())) {
                        return task;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns JavaScript that opens a BasicStrategyDeductionFormDialog and shows it.
     * processGeneratorInstance, $http and sharedContextService are free names that must exist
     * where the snippet is evaluated, and the callback only logs to the console.
     */
    @Override
    public String getJavascriptFunctionToCall() {
        // Javascript code transmitted to the dynamic user interface for execution:
        String function = "new BasicStrategyDeductionFormDialog(processGeneratorInstance, $http, sharedContextService, [], function() {\n" + "                console.log(\"!!!!!!!!!!!!!!!!!! cypher generator genial\");\n" + "            }).show();";

        return function;
    }

    @Override
    public String getDescription() {
        return "This strategy has been implemented for NRBC usecases but it could be used for any usecases. It is the first strategy implemented.";
    }

}
