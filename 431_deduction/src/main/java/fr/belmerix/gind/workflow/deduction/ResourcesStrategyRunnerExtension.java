/*
 * Turns the results of a simulated workflow run into production figures for each function, each
 * organisation and the whole process. Each time a human task ends, onHumanTaskExecuteEnded
 * unmarshals the "runSyncResponse" variable. It appends a clone of the task carrying lot-scaled
 * duration and cost, the quantity, the production capacity and the utilization time per required
 * resource, then marshals the response back into the variable. When the process ends,
 * onProcessEnded reads that same variable and groups the recorded tasks by invoked function, and
 * the functions by the organisation that provides them. From these groups it derives lot counts,
 * resource ratios (required time over available time, with the available time adjusted by risk
 * impacts) and load versus capacity, and it records how many values fall into each band. The task
 * hook must run before the process-end hook, and the two share no state other than the response
 * variable.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.impedances.plugin.ImpedancesHelper;
import fr.belmerix.gind.impedances.plugin.util.ResourceUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.generator.AbstractWorkflowRunnerExtension;
import fr.belmerix.gind.workflow.generator.ImpactValue;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Workflow runner extension whose process-end work depends on the task entries that its own
 * human-task hook has already written into the response variable.
 */
public class ResourcesStrategyRunnerExtension extends AbstractWorkflowRunnerExtension {

    private static Logger LOG = LoggerFactory.getLogger(ResourcesStrategyRunnerExtension.class);
    /**
     * Does nothing at start, because every figure is built either when a task ends or when the
     * process ends.
     */
    @Override
    public void onProcessStarted(Execution execution, fr.belmerix.gind.workflow.engine.Process process) throws Exception {
    }



    /**
     * Works in three levels over the unmarshalled response: it sums the tasks into function
     * clones, aggregates the functions per providing organisation into resource clones and ratios,
     * and sets band counters on the process output. It then writes the response back into the
     * variable. Each pass depends on values written by the pass before it, so the order of the
     * loops cannot change.
     */
    @Override
    public void onProcessEnded(Execution execution, fr.belmerix.gind.workflow.engine.Process process) throws Exception {
        // Any failure is printed and then rethrown unchanged, so the engine still sees the
        // original exception.
        try {
            // The variable holds a DOM element, and it is unmarshalled through its owner document
            // rather than through the element itself.
            Element responseElmt = (Element) execution.getVariableValue("runSyncResponse").getValue(execution);
            LOG.debug("Print Response Element: " + XMLCompactPrinter.print(responseElmt));
            GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(responseElmt.getOwnerDocument(), GJaxbRunSyncResponse.class);
            
            // Si aucune tâche n'a enregistré de quantité, il n'y a rien à agréger.
            if (!response.isSetSimulationResults() || !response.getSimulationResults().isSetSimulationOutputByCategoryProcess()
                    || !response.getSimulationResults().getSimulationOutputByCategoryProcess().isSetOuputByTasks()) {
                // Returns without writing the variable back, so the response stays exactly as the
                // task hook left it.
                return;
            }

            // On récupère la liste des functions (les functions seront en outputs)
            GJaxbGenericModel functionsModel = process.getBehaviour().getSimulateProcessBehaviour().getFunctionModel();
            // Function nodes are looked up by id through this manager, and their input edges are
            // walked later to find the providing organisation.
            GenericModelManager mmFunctions = new GenericModelManager(functionsModel);

            // On récupère la liste des resource et ressource category
            // (les ressource et ressource category seront en outputs)
            GJaxbGenericModel resourcesModel = process.getBehaviour().getSimulateProcessBehaviour().getResourceModel();

            // Used to resolve resource ids to resource nodes and to walk the "correspond_to" and
            // "owns" edges when a resource category is expanded.
            GenericModelManager mmResources = new GenericModelManager(resourcesModel);

            // On récupère la liste des risques
            GJaxbGenericModel risksModel = process.getBehaviour().getSimulateProcessBehaviour().getRiskModel();

            // Only the risk model itself is passed on, to
            // addRiskImpactOfResourceOnAvailableTimeProperty, which builds its own manager from
            // it.
            GenericModelManager mmRisks = new GenericModelManager(risksModel);
            
            

            // On filtre les tasks par leurs functions
            Map<GJaxbNode, List<GJaxbNode>> tasksByFunctionId = new HashMap<>();
            // Each recorded task is a clone that onHumanTaskExecuteEnded added, so it already
            // carries lot-scaled duration and cost and its quantity.
            for (GJaxbNode outputTask : response.getSimulationResults().getSimulationOutputByCategoryProcess().getOuputByTasks().getNode()) {
                GJaxbProperty invokeFncts = GenericModelHelper.findProperty("invokedFunction", outputTask.getProperty());
                // Only the first row of the task's "invokedFunction" JSON array is read, so each
                // task is assigned to exactly one function.
                JSONArray array = new JSONArray(invokeFncts.getValue()).getJSONArray(0);
                List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
                String functionId = GenericModelHelper.findProperty("id", props).getValue();
                // The map key is the node taken from the function model, not a clone, so tasks
                // that resolve to the same node share one list.
                GJaxbNode invFnct = mmFunctions.getNodeById(functionId);
                if (tasksByFunctionId.get(invFnct) == null) {
                    tasksByFunctionId.put(invFnct, new ArrayList<>());
                }
                tasksByFunctionId.get(invFnct).add(outputTask);
            }
            

            // Enrichissement des functions
            for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : tasksByFunctionId.entrySet()) {

                // Calcul des consomations des ressources pour une function

                // On somme les quantités à produire, duration, cost, etc
                
                double totalQuantityToProduce = 0;
                // Each of these totals is a plain sum over the tasks of one function. For example,
                // two tasks with quantities 600 and 450 give a total quantity of 1050.
                double totalDuration = 0;
                double totalCost = 0;
                double totalProductionCapacity = 0;

                // The model's function node is cloned so that the sums are written into output
                // data and not into the simulation's function model.
                GJaxbNode clonedFnct = GenericModelHelper.cloneNode(entry.getKey());

                for (GJaxbNode task : entry.getValue()) {
                    
                    // Each task is read for four figures, so all four properties must exist on
                    // every task clone. The task hook always writes "duration", "cost",
                    // "production capacity" and "quantityToProduce".
                    double quantityToProduceForTask = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("quantityToProduce", task.getProperty()));
                    totalQuantityToProduce += quantityToProduceForTask;

                    double durationForTask = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("duration", task.getProperty()));
                    totalDuration += durationForTask;

                    double costForTask = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("cost", task.getProperty()));
                    totalCost += costForTask;

                    // A task only carries a non-zero production capacity when its function has no
                    // required resources (see the task hook), so this sum can be 0.
                    double productionCapacityForTask = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("production capacity", task.getProperty()));
                    totalProductionCapacity += productionCapacityForTask;

                }

                // Sommes dans les functions
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("duration", clonedFnct.getProperty()), totalDuration);

                // Looked up without the creating flag, so these properties are expected to exist
                // already on the function node taken from the model.
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("cost", clonedFnct.getProperty()), totalCost);

                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("production capacity", clonedFnct.getProperty()), totalProductionCapacity);
                
                //ajout une propriété pour stocker la quantité totale à produire
                if (GenericModelHelper.findProperty("quantityToProduce", clonedFnct.getProperty()) == null) {
                    // Seeds the property with a precise impedance value when the function lacks
                    // one, so that the update below always has a target.
                    JSONArray impedanceValue = ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(totalQuantityToProduce), "MASS", "g");
                    GenericModelHelper.findProperty("quantityToProduce", clonedFnct.getProperty(), true).setValue(impedanceValue.toString());
                }                    
                
                // Runs even when the property was just seeded, which keeps a single write path for
                // both cases.
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("quantityToProduce", clonedFnct.getProperty()), totalQuantityToProduce);
                
                
                //On va chercher le numberLotToProduce (= une quantity produite par une function)
                JSONArray producesArray = ResourceUtil.findProducesResource(execution, clonedFnct);
                //On va chercher l'array + dans le cas de cluster on est ok au niveau de l'array
                if (producesArray != null && producesArray.length() > 0) {
                    // Only the first produces row is read, and its "utilization quantity" is taken
                    // as the lot size of the function.
                    JSONArray firstRowProducesArray = producesArray.getJSONArray(0);
                    List<GJaxbProperty> propsProducesArray = GenericModelHelper.convertJSONArrayToPropertyList(firstRowProducesArray);

                    double quantityLinkOfFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilization quantity", propsProducesArray));
                    
                    // Partial lots count as a full lot. For example, a total of 1050 with a lot
                    // size of 100 gives 10.5, which rounds up to 11. A lot size of 0 gives an
                    // infinite or NaN result from the double division.
                    double numberOfLotToProduce = Math.ceil(totalQuantityToProduce / quantityLinkOfFunction);

                    //ajout une propriété pour stocker le nombre de lots à produire
                    if (GenericModelHelper.findProperty("numberOfLotToProduce", clonedFnct.getProperty()) == null) {
                        // Seeded the same way as the quantity, with a precise impedance value,
                        // before the update below writes the real count.
                        JSONArray impedanceValue = ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(numberOfLotToProduce), "UNIT","quantity");
                        GenericModelHelper.findProperty("numberOfLotToProduce", clonedFnct.getProperty(), true).setValue(impedanceValue.toString());
                    }                    
                    
                    // Functions that produce nothing skip this block entirely and get no
                    // "numberOfLotToProduce" property.
                    ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("numberOfLotToProduce", clonedFnct.getProperty()), numberOfLotToProduce);
                    
                    
                    }
                
                
                // On ajoute la fonction dans les outputs functions
                response.getSimulationResults().getSimulationOutputByCategoryFunctions().getOuputByFunctions().getNode()
                        .add(clonedFnct);
                
            }

            // Enrichissement des fonctions
            for (GJaxbNode invFnct : response.getSimulationResults().getSimulationOutputByCategoryFunctions().getOuputByFunctions().getNode()) {

                // This pass covers every node in the functions output, including the clones added
                // just above, and reads back the quantity written there.
                JSONArray producesArray = ResourceUtil.findProducesResource(execution, invFnct);
                
                // The list of required resources or resource categories, one JSON row per
                // requirement, each with id, name and "utilization time".
                JSONArray requiresArray = ResourceUtil.findRequiredResourceOrResourceCategory(execution, invFnct);
                
                // Functions that lack either a produces link or a requires link get no utilization
                // entry, so the organisation pass later skips their resource work.
                if (producesArray != null && producesArray.length() > 0 && requiresArray != null && requiresArray.length() > 0) {
                    // On va chercher l'array + dans le cas de cluster on est ok au niveau de l'array
                    JSONArray firstRowProducesArray = producesArray.getJSONArray(0);
                    List<GJaxbProperty> propsProducesArray = GenericModelHelper.convertJSONArrayToPropertyList(firstRowProducesArray);
    
                    // Same lot size as in the first pass: the "utilization quantity" of the first
                    // produces row.
                    double quantityLinkOfFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilization quantity", propsProducesArray));
                    
                    //Ajout le numberOfLotToProduce si la Function produit un résultat
                    double quantityToProduceByFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("quantityToProduce", invFnct.getProperty()));
                    
                    // Recomputed from the stored "quantityToProduce", so the lot count stays
                    // consistent with whatever quantity the node carries at this point.
                    double numberOfLotToProduce = Math.ceil(quantityToProduceByFunction / quantityLinkOfFunction);

                    // Looked up without creating it, so it relies on the first pass having added
                    // it, which always happens when the function has a non-empty produces array.
                    ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("numberOfLotToProduce", invFnct.getProperty()),numberOfLotToProduce);

    
                    //On va chercher le requires
                    //On ajout la propriété "utilizationTimeRequiredByResourceOrResourceCategory" dans la function pour stocker l'information
                    for (int j = 0; j < requiresArray.length(); j++) {
                        
                        // One requirement row gives one output entry, so a resource listed twice
                        // yields two entries for the same id.
                        JSONArray req = requiresArray.getJSONArray(j);
                        
                        List<GJaxbProperty> propsRequireArray = GenericModelHelper.convertJSONArrayToPropertyList(req);

                        // The "utilization time" of the requirement is the time needed per lot.
                        double requiresLinkOfFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilization time", propsRequireArray));

                        // Each entry is a row of name/value pairs. The required time is lots
                        // multiplied by time per lot: 11 lots at 15 minutes gives 165.
                        JSONArray reqOut = new JSONArray();
                        reqOut.put(Map.of("name", "name", "value", GenericModelHelper.findProperty("name", propsRequireArray).getValue()));
                        reqOut.put(Map.of("name", "id", "value", GenericModelHelper.findProperty("id", propsRequireArray).getValue()));
                        // The time is wrapped as a precise impedance value, so readers downstream
                        // extract it with getPreciseValue like any other property.
                        reqOut.put(Map.of("name", "utilizationTimeRequired", "value", String.valueOf(ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(Math.ceil(quantityToProduceByFunction / quantityLinkOfFunction) * requiresLinkOfFunction), "minute", "TIME"))));

                        // Appends to any array already stored on the function rather than
                        // replacing it, so entries build up across the rows of this loop.
                        JSONArray arrayReq = null;
                        
                        // The property is re-read and re-parsed on each row so that the entries
                        // added on earlier rows are kept.
                        if (GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", invFnct.getProperty()) != null) {
                            arrayReq = new JSONArray(GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", invFnct.getProperty()).getValue());
                        }
                        else {
                            arrayReq = new JSONArray();
                        }

                        arrayReq.put(reqOut);

                        // The whole array is serialized back as a string on each row, so after the
                        // loop the property holds one entry per requirement row.
                        GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", invFnct.getProperty(), true).setValue(arrayReq.toString());
                            
                    }
                     
                }
            }
            
            // Band counters for the whole process. The "LoadVa" counters track load versus
            // capacity per function, the "Ratio" counters track required over available time per
            // resource, and the two sums accumulate how far values go above 1.
            int process_numberLoadVaCapacityUnder08 = 0;
            int process_numberRatioResourcesUnder08 = 0;
            int process_numberLoadVaCapacityBetween08_1 = 0;
            int process_numberRatioResourcesBetween08_1 = 0;
            int process_numberLoadVaCapacityAbove1 = 0;
            int process_numberRatioResourcesAbove1 = 0;
            double process_sumMaxLoadVaCapacityAbove1 = 0;
            double process_sumMaxRatioResourcesAbove1 = 0;

            
            // On filtre les functions par leurs organisations
            Map<GJaxbNode, List<GJaxbNode>> functionsByOrganisationId = new HashMap<>();
            // Groups every output function, including those without resource requirements, by the
            // organisation linked to it through a "provides" edge.
            for (GJaxbNode invFnct : response.getSimulationResults().getSimulationOutputByCategoryFunctions().getOuputByFunctions().getNode()) {
                // Edges exist only in the model, so the model node is fetched by the clone's id.
                // Only the first edge whose role contains "provides" is used.
                Optional<GJaxbEdge> inputEdges = mmFunctions.findInputEdgesOfNode(mmFunctions.getNodeById(invFnct.getId())).stream().filter(e -> e.getRole().contains("provides")).findFirst();
                // Optional.get throws NoSuchElementException when a function has no incoming
                // "provides" edge, which aborts the whole process-end step.
                GJaxbNode organisation = inputEdges.get().getSource();
                
                if (functionsByOrganisationId.get(organisation) == null) {
                    functionsByOrganisationId.put(organisation, new ArrayList<>());
                }
                functionsByOrganisationId.get(organisation).add(invFnct);
            }
            
            // Enrichissement des organisations
            //
            // Pour chaque organisations
            //
            // On somme les ressources AVEC prise en compte du risque en paramètre
            // => s'il y a des ressources category, on additionne le temps disponible
            // des ressources qui lui correspondent et que possède l'organisation
            for (Map.Entry<GJaxbNode, List<GJaxbNode>> entry : functionsByOrganisationId.entrySet()) {

                // The organisation is cloned because this clone receives the outputs
                // "requiredResources" and "invokedFunctions" and is added to the results.
                GJaxbNode organisation = GenericModelHelper.cloneNode(entry.getKey());
                
                String organisationId = organisation.getId();
                
                String organisationName = GenericModelHelper.getName(organisation);
                
                // Maps a resource id to a cloned resource node. For this organisation the clone
                // accumulates the total required time, the available time and the ratio.
                Map<String, GJaxbNode> mapByRscOfOrg = new HashMap<>();

                // First pass over the organisation's functions. It builds the resource totals that
                // the capacity pass below divides by, so the capacity pass cannot run until this
                // one is complete.
                for (GJaxbNode invokedFunction : entry.getValue()) {
                    // Calcul des consomations des ressources pour une function qui necessite des ressources au niveau des functions (on a juste besoin de ça, pas besoin d'aller dans les tasks[cluster])
                    // On somme les quantités à produire, duration, cost, etc
                    
                    if (GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory",invokedFunction.getProperty()) != null) {
                        JSONArray utilizationTimeRequiredByResourceOrResourceCategoryOfFnct = new JSONArray(GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", invokedFunction.getProperty()).getValue());
                        for (int k = 0; k < utilizationTimeRequiredByResourceOrResourceCategoryOfFnct.length(); k++) {
                            JSONArray rsc = utilizationTimeRequiredByResourceOrResourceCategoryOfFnct.getJSONArray(k);
                            List<GJaxbProperty> rscProps = GenericModelHelper.convertJSONArrayToPropertyList(rsc);
                            // The lookup uses the "id" value from the entry, while insertion uses
                            // the clone's node id, so the two are expected to be equal.
                            GJaxbNode rscInMap = mapByRscOfOrg.get(GenericModelHelper.findProperty("id", rscProps).getValue());
                            
                            if (rscInMap == null) {
                                // Clones the resource from the resource model the first time it is
                                // met in this organisation. A missing "utilizationTimeRequired"
                                // property is seeded with 0 minutes.
                                rscInMap = GenericModelHelper.cloneNode(mmResources.getNodeById(GenericModelHelper.findProperty("id", rscProps).getValue()));
                                
                                // Création d'une propriété utilizationTimeRequired nécessaire
                                if (GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty()) == null) {
                                    JSONArray impedanceValue = ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(0), "minute", "TIME");
                                    GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty(), true).setValue(impedanceValue.toString());
                                }
        
                                mapByRscOfOrg.put(rscInMap.getId(), rscInMap);
                            }
                            // On additionne le utilizationTimeRequired présent dans la map et dans la fonction
                            {
                                // Running total for this organisation. For example, functions
                                // needing 165 and 60 minutes of the same resource leave 225.
                                double utilizationTimeRequiredTotal = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty()));
        
                                double utilizationTimeRequired = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscProps));
        
                                utilizationTimeRequiredTotal += utilizationTimeRequired;
        
                                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty()), utilizationTimeRequiredTotal);
                            }

                            // Somme les available time des category dans l'organisation
                            // Si c'est une resource (et pas une category), on garde son propre available time

                            double currentAvailableTimeByRscCat = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("available time", rscInMap.getProperty()));

                            // Roles are compared after cleanList so that surrounding whitespace
                            // does not hide a match.
                            if (cleanList(rscInMap.getRole()).contains("resource_category")) {

                                // The reset to 0 happens only when a "correspond_to" edge exists.
                                // A category with no such edges keeps its own available time,
                                // while one whose resources belong to other organisations ends at
                                // 0.
                                boolean first = true;

                                // Walks from the category to each resource that corresponds to it,
                                // then to the organisations that own that resource.
                                for (GJaxbEdge edgeCorrespondTo : mmResources.findInputEdgesOfNode(rscInMap)) {

                                    if (cleanList(edgeCorrespondTo.getRole()).contains("correspond_to")) {

                                        if (first) {
                                            currentAvailableTimeByRscCat = 0.0;
                                            first = false;
                                        }

                                        GJaxbNode rscNode = edgeCorrespondTo.getSource();

                                        for (GJaxbEdge edgeOwns : mmResources.findInputEdgesOfNode(rscNode)) {

                                            if (cleanList(edgeOwns.getRole()).contains("owns")) {
                                                GJaxbNode orga = edgeOwns.getSource();

                                                // Only resources owned by the organisation being
                                                // processed add to the category's time.
                                                if (orga.getId().equals(organisationId)) {
                                                    Double availableTimeByResource = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("available time", rscNode.getProperty()));

                                                    // récupérer les risques, si le risque est définis comme opportunity_threat et contient dans ses composant d'environnement une resource qui est celle de la boucle, il faut prendre en compte le besoin d'impact sur la ligne
                                                    //On ajoute les risques sur le temps disponible de la ressource.
                                                    availableTimeByResource = addRiskImpactOfResourceOnAvailableTimeProperty(execution, rscNode.getId(), risksModel, availableTimeByResource);

                                                    currentAvailableTimeByRscCat += availableTimeByResource;
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                            // Written back on every visit, so the ratio computed below uses the
                            // available time that was just derived.
                            ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("available time", rscInMap.getProperty()),
                                    currentAvailableTimeByRscCat);

                            //Ajout de la propriété "resourceRatio" dans la resource contenu dans l'organisation
                            double resourceRatio = -1;
                            
                            // A new property starts at -1, which marks a ratio with no available
                            // time.
                            if (GenericModelHelper.findProperty("resourceRatio", rscInMap.getProperty()) == null) {
                                JSONArray impedanceValue = ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(resourceRatio), "quantity", "UNIT");
                                GenericModelHelper.findProperty("resourceRatio", rscInMap.getProperty(), true).setValue(impedanceValue.toString());
                            }

                            //resourceRatio = temps requis / temps disponible
                            if (currentAvailableTimeByRscCat > 0) {
                                // Ratio of the total required time to the available time. For
                                // example, 225 over 300 gives 0.75.
                                resourceRatio = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty())) / currentAvailableTimeByRscCat;
                                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("resourceRatio", rscInMap.getProperty()), resourceRatio);
                            }
                            else {
                                // With zero or negative available time the ratio is set to -1
                                // rather than dividing by zero.
                                resourceRatio = -1;
                                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("resourceRatio", rscInMap.getProperty()), resourceRatio);
                            }
                            
                            // The counters grow on every visit to a resource, so a resource
                            // required by several functions is counted once per function, each
                            // time with the running total reached so far. A ratio of -1 falls into
                            // "Under 0.8".
                            if (resourceRatio > 1) {
                                process_numberRatioResourcesAbove1 += 1;
                            } 
                            else if (resourceRatio > 0.8 && resourceRatio <= 1) {
                                process_numberRatioResourcesBetween08_1 += 1;
                            }
                            else if (resourceRatio <= 0.8) {
                                process_numberRatioResourcesUnder08 += 1;
                            }
                            
                            // Only the part above 1 is added: a ratio of 1.3 adds 0.3, while 0.75
                            // and -1 add nothing.
                            process_sumMaxRatioResourcesAbove1 += Math.max(resourceRatio - 1, 0);

                        }
                    }
                    
                }
                
                
                // Enrichissement des fonctions pour les ressources
                for (GJaxbNode invFnct : entry.getValue()) {

                    // Functions without utilization entries keep the capacity they got from their
                    // tasks and go straight to the load calculation.
                    if (GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory",invFnct.getProperty()) != null) {
                        // method pour ajouter la capacité de production
                        JSONArray utilizationTimeRequiredByResourceOrResourceCategoryOfFnct = new JSONArray(GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", invFnct.getProperty()).getValue());
                        // Only the first produces row is read below. This assumes a non-empty
                        // produces array, which the utilization entries only exist with.
                        JSONArray producesArray = ResourceUtil.findProducesResource(execution, invFnct);
                        JSONArray requiresArray = ResourceUtil.findRequiredResourceOrResourceCategory(execution, invFnct);
                        
                        double productionCapacity = 0;
                        
                        // The capacity is the smallest value over all required resources, which
                        // makes the scarcest resource the bottleneck.
                        for (int k = 0; k < utilizationTimeRequiredByResourceOrResourceCategoryOfFnct.length(); k++) {
                            JSONArray rsc = utilizationTimeRequiredByResourceOrResourceCategoryOfFnct.getJSONArray(k);
    
                            List<GJaxbProperty> rscProps = GenericModelHelper.convertJSONArrayToPropertyList(rsc);
                            // Always found, because the first pass put every id from these entries
                            // into the map.
                            GJaxbNode rscInMap = mapByRscOfOrg.get(GenericModelHelper.findProperty("id", rscProps).getValue());
                            
                            LOG.trace("\n\n########################################");
                            LOG.trace("resource: " + GenericModelHelper.getName(rscInMap));
                            LOG.trace("organisation: " + organisationName);
                            LOG.trace("available time: " + ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("available time", rscInMap.getProperty())));
                            LOG.trace("utilizationTimeRequired: " +ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty())));
                            LOG.trace("########################################");
                            
                            List<GJaxbProperty> rscInFnct = null;
    
                            // Finds this function's own entry for the resource. When a resource
                            // appears twice, only the first matching entry is used.
                            JSONArray utilizationTimeRequiredForFunctionArray = new JSONArray(GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", invFnct.getProperty()).getValue());
                            
                            for (int m = 0; m < utilizationTimeRequiredForFunctionArray.length(); m++) {
                                JSONArray arrayRsc = utilizationTimeRequiredForFunctionArray.getJSONArray(m);
                                List<GJaxbProperty> rscArrayProps = GenericModelHelper.convertJSONArrayToPropertyList(arrayRsc);
    
                                if (GenericModelHelper.findProperty("id", rscArrayProps).getValue().equals(rscInMap.getId())) {
                                    rscInFnct = rscArrayProps;
                                    break;
                                }
                            }
                            
                            // Finds the requirement row again to get the time per lot for this
                            // resource. The first row with a matching id wins.
                            List<GJaxbProperty> requireRsc = null;
                            for (int m = 0; m < requiresArray.length(); m++) {
                                JSONArray reqArray = requiresArray.getJSONArray(m);
                                List<GJaxbProperty> reqArrayProps = GenericModelHelper.convertJSONArrayToPropertyList(reqArray);
    
                                if (GenericModelHelper.findProperty("id", reqArrayProps).getValue().equals(rscInMap.getId())) {
                                    requireRsc = reqArrayProps;
                                    break;
                                }
                            }
                            
                            JSONArray producesArrayTable = producesArray.getJSONArray(0);
                            List<GJaxbProperty> producesArrayProps = GenericModelHelper.convertJSONArrayToPropertyList(producesArrayTable);
                            
                            //Pour calculer la capacité de production 
                            //on va regarder chaque ressource que utilise une fonction et calculer la capacité                    
                            double availableTime = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("available time", rscInMap.getProperty()));
                            double utilizationTimeRequiredForFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscInFnct));
                            double utilizationTimeRequiredByOrganisation = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilizationTimeRequired", rscInMap.getProperty()));
                            double requiresLinkOfFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilization time", requireRsc));
                            double quantityLinkOfFunction = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("utilization quantity", producesArrayProps));
                            
                            // The available time is shared out in proportion to this function's
                            // required time, divided into whole lots, then converted to quantity.
                            // For example, 165/225 of 300 minutes at 15 minutes per lot and 100
                            // per lot gives floor(14.67)=14 lots, or 1400.
                            double currentProductionCapacity = (Math.floor(utilizationTimeRequiredForFunction / utilizationTimeRequiredByOrganisation * availableTime / requiresLinkOfFunction)) * quantityLinkOfFunction;
                            
                            // A value of 0 is treated as not set yet, so a zero capacity from an
                            // earlier resource is replaced by the next one that is computed.
                            if (productionCapacity == 0) {
                                productionCapacity = currentProductionCapacity;
                            }
                            else if (currentProductionCapacity < productionCapacity) {
                                productionCapacity = currentProductionCapacity;
                            }
                        }
                        // Overwrites the capacity that the first pass had summed from the tasks.
                        ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("production capacity", invFnct.getProperty()), productionCapacity);
                    }
                    //method pour ajouter le loadVScapacity sur les functions => on a bien la production capacity + quantity to produce de renseigner
                    
                    double loadVsCapacity = -1;
                    // Load versus capacity is the quantity divided by the capacity, and it stays
                    // at -1 when the capacity is not positive. For example, 1050 over 1400 gives
                    // 0.75.
                    if (ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("production capacity", invFnct.getProperty())) > 0) {
                        loadVsCapacity = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("quantityToProduce", invFnct.getProperty())) / ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("production capacity", invFnct.getProperty()));
                    }
                    
                    // Seeded with the value computed above when the function lacks the property,
                    // and then overwritten with that same value.
                    if (GenericModelHelper.findProperty("loadVsCapacity", invFnct.getProperty()) == null) {
                        JSONArray impedanceValue = ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(loadVsCapacity), "quantity", "UNIT");
                        GenericModelHelper.findProperty("loadVsCapacity", invFnct.getProperty(), true).setValue(impedanceValue.toString());
                    }
                    
                    ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("loadVsCapacity", invFnct.getProperty()), loadVsCapacity);
                    
                    // Counted once per function. A value of -1 falls into "Under 0.8", and a value
                    // such as 1.25 adds 0.25 to the sum above 1.
                    if (loadVsCapacity > 1) {
                        process_numberLoadVaCapacityAbove1 += 1;
                    }
                    else if (loadVsCapacity > 0.8 && loadVsCapacity <= 1) {
                        process_numberLoadVaCapacityBetween08_1 += 1;
                    }
                    else if (loadVsCapacity <= 0.8) {
                        process_numberLoadVaCapacityUnder08 += 1;
                    }
                    
                    process_sumMaxLoadVaCapacityAbove1 += Math.max(loadVsCapacity - 1, 0);
                }
                
                // Every resource clone met for this organisation is serialized into JSON and
                // stored as an array string on the organisation clone.
                JSONArray requiresResources = new JSONArray();
                
                for (GJaxbNode rsc : mapByRscOfOrg.values()) {
                    requiresResources.put(JSONJAXBContext.getInstance().marshallAnyElement(rsc));
                }

                //ajout une propriété pour stocker les ressources requises
                GenericModelHelper.findProperty("requiredResources", organisation.getProperty(), true).setValue(requiresResources.toString());
                
                // Permet de stocker les function invoquées afin de calculer localement le temps demandé par chaque ressource.
                JSONArray invokedFunctions = new JSONArray();
                // The enriched function clones are stored with the organisation so that the time
                // required by each resource can be recomputed from them later.
                for (GJaxbNode invokedFunction : entry.getValue()) {
                    invokedFunctions.put(JSONJAXBContext.getInstance().marshallAnyElement(invokedFunction));
                }

                //ajout une propriété pour stocker les fonctions invoquées
                GenericModelHelper.findProperty("invokedFunctions", organisation.getProperty(), true).setValue(invokedFunctions.toString());

                // The same organisation clone is added to both the functions output and the
                // resources output, so the two lists share one object.
                response.getSimulationResults().getSimulationOutputByCategoryFunctions().getOuputByOrganisations()
                        .getNode().add(organisation);
                
                response.getSimulationResults().getSimulationOutputByCategoryResources().getOuputByOrganisations()
                .getNode().add(organisation);
            }
            
            // Each table is an array holding one row of three name/value objects, with the counts
            // turned into strings.
            JSONArray tableNumberLoadVaCapacity = new JSONArray();
            JSONArray numberLoadVaCapacity = new JSONArray();
            numberLoadVaCapacity.put(Map.of("name", "Above 1", "value", String.valueOf(process_numberLoadVaCapacityAbove1)));
            numberLoadVaCapacity.put(Map.of("name", "Between 0.8 and 1", "value", String.valueOf(process_numberLoadVaCapacityBetween08_1)));
            numberLoadVaCapacity.put(Map.of("name", "Under 0.8", "value", String.valueOf(process_numberLoadVaCapacityUnder08)));
            tableNumberLoadVaCapacity.put(numberLoadVaCapacity);
            
            
            JSONArray tableNumberRatioResources = new JSONArray();
            JSONArray numberRatioResources = new JSONArray();
            numberRatioResources.put(Map.of("name", "Above 1", "value", String.valueOf(process_numberRatioResourcesAbove1)));
            numberRatioResources.put(Map.of("name", "Between 0.8 and 1", "value", String.valueOf(process_numberRatioResourcesBetween08_1)));
            numberRatioResources.put(Map.of("name", "Under 0.8", "value", String.valueOf(process_numberRatioResourcesUnder08)));
            tableNumberRatioResources.put(numberRatioResources);
            
            // The band counts and the sums above 1 are stored on the process output, next to the
            // task list they were derived from.
            response.getSimulationResults().getSimulationOutputByCategoryProcess().setNumberLoadVsCapacity(tableNumberLoadVaCapacity.toString());
            response.getSimulationResults().getSimulationOutputByCategoryProcess().setSumMaxLoadVsCapacityAbove1(process_sumMaxLoadVaCapacityAbove1);
            
            response.getSimulationResults().getSimulationOutputByCategoryProcess().setNumberRatioResources(tableNumberRatioResources.toString());
            response.getSimulationResults().getSimulationOutputByCategoryProcess().setSumMaxRatioResourcesAbove1(process_sumMaxRatioResourcesAbove1);


            // Trace output only, listing capacity, quantity and lot count for every function in
            // the output.
            for (GJaxbNode invokedFunction : response.getSimulationResults().getSimulationOutputByCategoryFunctions()
                    .getOuputByFunctions().getNode()) {
                LOG.trace("\n\n-------------------------------------");
                
                LOG.trace("function name: " + GenericModelHelper.getName(invokedFunction));
                
                LOG.trace("production capacity: " + ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("production capacity", invokedFunction.getProperty())));
                
                LOG.trace("quantityToProduce (prod obj units): " + ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("quantityToProduce", invokedFunction.getProperty())));
                
                LOG.trace("numberOfLotToProduce (prod obj lots): " + ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("numberOfLotToProduce", invokedFunction.getProperty())));
                
                LOG.trace("-------------------------------------");
            }

            // The modified response is marshalled and written back into the same variable, which
            // replaces the element that was read at the start.
            responseElmt = XMLJAXBContext.getInstance().marshallAnyElement(response).getDocumentElement();
            execution.getVariableValue("runSyncResponse").assignValue(responseElmt, execution);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Applies the impacts of every opportunity/threat named in the request parameter
     * "opportunityThreats" to one resource's available time. Each matching impact is computed from
     * the original input value, not from the result of an earlier impact, so the last match in
     * sorted name order sets the result. The input is returned unchanged when no risk matches.
     */
    private Double addRiskImpactOfResourceOnAvailableTimeProperty(Execution execution, String rscId, GJaxbGenericModel riskModel, Double availableTimeByResource) throws Exception {
        Double newAvailableTimeByResource = availableTimeByResource;
        // The risk names come from the run request and not from the model, so the same model can
        // be simulated with different risk selections.
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
        if (ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats") != null) {
            String risksString = ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats").getValue();
            // Quotes and brackets are stripped to leave a comma-separated list. For example,
            // ["A","B"] becomes A,B.
            String risksStringList = risksString.replace("'", "").replace("\"", "").replace("[", "").replace("]", "");
            if (risksStringList != null &&!risksStringList.trim().isEmpty()) {
                // The entries are not trimmed here, but each name is trimmed when it is compared
                // below.
                List<String> risks =  Arrays.asList(risksStringList.split(","));
                // The names are sorted in natural string order, which fixes which risk's impact is
                // applied last.
                Collections.sort(risks, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
       
                GenericModelManager riskManager = new GenericModelManager(riskModel);
                // The candidates are every node of the risk model with the role
                // "opportunity_threat".
                List<GJaxbNode> risksModel = riskManager.getNodesByRoles("opportunity_threat");
                for (String risk : risks) {
                    
                    // Le premier risque portant ce nom est retenu
                    GJaxbNode riskFound = risksModel.stream().filter(r -> GenericModelHelper.findProperty("name",r.getProperty()).getValue().trim().equals(risk.trim())).findFirst().get();
                    // A risk without impacts, or with a blank impacts value, is skipped.
                    GJaxbProperty prop = GenericModelHelper.findProperty("Impacts on environment components",riskFound.getProperty());
                    if(prop != null && prop.getValue() != null && !prop.getValue().trim().isEmpty()) {
                        JSONArray json = new JSONArray(prop.getValue());
                        for(int i=0; i<json.length(); i++) {
                            JSONArray envComp = json.getJSONArray(i);
                            List<GJaxbProperty> envCompProps = GenericModelHelper.convertJSONArrayToPropertyList(envComp);
                            // Only the first environment component of each impact row is checked
                            // against the resource.
                            JSONArray envComponent = new JSONArray(GenericModelHelper.findProperty("environment components",envCompProps).getValue());
                            if (envComponent.length() > 0) {
                                List<GJaxbProperty> envComponentProps =  GenericModelHelper.convertJSONArrayToPropertyList(envComponent.getJSONArray(0));
                                JSONArray impactableProperties = new JSONArray(GenericModelHelper.findProperty("impactable properties",envComponentProps).getValue());
                                String componentId = GenericModelHelper.findProperty("id", envComponentProps).getValue().trim();
                                // if the components impacted is the resource and the property is available time => adapt the available value with impact definition 
                                if(componentId.equals(rscId)) {
                                    for(int j=0; j< impactableProperties.length(); j++) {
                                        JSONObject impactableProperty = impactableProperties.getJSONObject(j);
                                        String name = impactableProperty.getString("name");
                                        // The match is a prefix test, so any impactable property
                                        // whose name starts with "available time" applies.
                                        if(name.startsWith("available time")) {

                                            // Only PRECISE impacts are supported. Any other mode
                                            // throws an UncheckedException, which aborts the
                                            // process-end step.
                                            if(impactableProperty.getString("uncertainlyMode").trim().equals("PRECISE")) {
                                                Double newValue;
                                                // The value is read as text and parsed, so both
                                                // numeric and string JSON values are accepted.
                                                Double impactValue = Double.parseDouble(impactableProperty.get("value").toString());
                                                String operator = impactableProperty.getString("operator").trim();
                                                if(operator.equals("*")) {
                                                    newValue = availableTimeByResource * impactValue;
                                                }
                                                else if(operator.equals("/")) {
                                                    newValue = availableTimeByResource / impactValue;
                                                }
                                                else if(operator.equals("+")) {
                                                    newValue = availableTimeByResource + impactValue;
                                                }
                                                else if(operator.equals("-")) {
                                                    newValue = availableTimeByResource - impactValue;
                                                }
                                                else {
                                                    // An operator other than *, /, + or - sets the
                                                    // available time to 0.
                                                    newValue = 0.0;
                                                }
                                                
                                                newAvailableTimeByResource = newValue;
                                            }
                                            else {
                                                throw new UncheckedException("Not implemented for mode: "+impactableProperty.getString("uncertainlyMode"));
                                            }
                                            
                                        }
                                    }
                                }
                            } 
                        }
                    }
                }
            }
        }
        return newAvailableTimeByResource;
    }
    
    /**
     * Returns a new list in which each role is trimmed and has the literal sequences "//n" and
     * "//t" removed. The input list is left as it is.
     */
    private static List<String> cleanList(List<String> roles) {
        List<String> list = new ArrayList<>();
        roles.forEach(role -> {
            list.add(role.trim().replace("//n", "").replace("//t", ""));
        });
        return list;
    }

    /**
     * Runs after each human task. It only records the task when the task produces a quantity that
     * is greater than 0. The response is unmarshalled, extended and marshalled back each time, so
     * the task entries build up across calls until onProcessEnded reads them.
     */
    @Override
    public void onHumanTaskExecuteEnded(Execution execution, Node node) throws Exception {
        
        GJaxbNode model = (GJaxbNode) node.getModel();
        
        // The key is the quantity to produce, and the value is the JSON row of the produced
        // resource, which includes its "utilization quantity".
        Map.Entry<Double, String> quantityEntry = ResourceUtil.findQuantityToProduceIfExist(execution, model);

        // un calcul dans la task, calcul du temps => duration
        if (quantityEntry != null)  {
            //ajout de la quantity pour chaque task calcul supplementaire pour la production capacity avec la quantité
        
            Double quantity = quantityEntry.getKey();
            
            List<GJaxbProperty> propsRscQty = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(quantityEntry.getValue()));
            // The lot size is the "value" of the first row of the produced resource's "utilization
            // quantity". A value that is not numeric makes parseDouble throw.
            JSONArray arrayQtyVal = new JSONArray(GenericModelHelper.findProperty("utilization quantity", propsRscQty).getValue());
            List<GJaxbProperty> propsQty = GenericModelHelper.convertJSONArrayToPropertyList(arrayQtyVal.getJSONArray(0));
            String value = GenericModelHelper.findProperty("value", propsQty).getValue();
            Double lotSize = Double.parseDouble(value);
            
            if (quantity != null && quantity > 0) {

                // Trouver la function

                JSONArray arrayInvokedFunction = new JSONArray(GenericModelHelper.findProperty("invokedFunction", model.getProperty()).getValue()).getJSONArray(0);

                List<GJaxbProperty> propsFnct = GenericModelHelper.convertJSONArrayToPropertyList(arrayInvokedFunction);

                String functionId = GenericModelHelper.findProperty("id", propsFnct).getValue();
                
                // On récupère la liste des functions (les functions seront en outputs)
                GJaxbGenericModel functionsModel = node.getProcess().getBehaviour().getSimulateProcessBehaviour().getFunctionModel();
                GenericModelManager mm = new GenericModelManager(functionsModel);

                GJaxbNode invFnct = mm.getNodeById(functionId);

                Element responseElmt = (Element) execution.getVariableValue("runSyncResponse").getValue(execution);
                LOG.debug("Print Response Element: " + XMLCompactPrinter.print(responseElmt));
                GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(responseElmt.getOwnerDocument(), GJaxbRunSyncResponse.class);

                // S'il n'y a pas de résultat, on instancie un resultat pour le process.
                if (!response.isSetSimulationResults()) {   
                    // An empty result set is created when the response has none yet, so the first
                    // task to finish starts the output.
                    response.setSimulationResults(new GJaxbSimulationResults());
                }
                
                // The task model is cloned so that the scaled figures go into the output and the
                // workflow model stays untouched.
                GJaxbNode cloneNode = GenericModelHelper.cloneNode(model);

                response.getSimulationResults().getSimulationOutputByCategoryProcess().getOuputByTasks().getNode()
                        .add(cloneNode);

                // Keeps the produced resource's JSON row on the task entry.
                GenericModelHelper.findProperty("resourceToProduce", cloneNode.getProperty(), true).setValue(quantityEntry.getValue());
                
                
                // Calcul lié la task
                Double taskDuration = 0.0;
                
                if (GenericModelHelper.findProperty("duration", model.getProperty()) != null) {
                    taskDuration = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("duration", model.getProperty()));
                }
                
                // Duration and cost are per lot and scaled by the lot count. For example, 250 with
                // a lot size of 100 gives 3 lots, so a duration of 20 becomes 60.
                double numberOfLotToProduce = Math.ceil(quantity / lotSize);
                taskDuration = taskDuration * numberOfLotToProduce;
                
                //Ajout dans le cloneNode de la propriété "duration"
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("duration", cloneNode.getProperty(), true), taskDuration);

                // A task without a "cost" property counts as cost 0, and the same goes for
                // "duration" above.
                Double taskCost = 0.0;

                if (GenericModelHelper.findProperty("cost", model.getProperty()) != null) {
                    taskCost = ImpedancesHelper.getPreciseValue(GenericModelHelper.findProperty("cost", model.getProperty()));
                }
                
                taskCost = taskCost * numberOfLotToProduce;
                
                //Ajout dans le cloneNode de la propriété "cost"
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("cost", cloneNode.getProperty(), true), taskCost);
                //prendre la valeur de production capacity par la function si pas de required, ajouter la propriété dans le clonnage
                Double productionCapacity = 0.0;
                
                // Production capacity is copied from the function only when the function requires
                // no resources. Otherwise it stays 0 here and is derived at process end from the
                // available resource time.
                JSONArray requiresArray = ResourceUtil.findRequiredResourceOrResourceCategory(execution, invFnct);
                
                if (requiresArray == null || requiresArray.length() == 0) {
                    if (GenericModelHelper.findProperty("production capacity", invFnct.getProperty()) != null) {
                        // The first row's "value" is parsed directly as the capacity, so it must
                        // be numeric.
                        JSONArray prodCapaArray = new JSONArray(GenericModelHelper.findProperty("production capacity", invFnct.getProperty()).getValue()).getJSONArray(0);
                        List<GJaxbProperty> propsProdCapa = GenericModelHelper.convertJSONArrayToPropertyList(prodCapaArray);
                        String valuepropsProdCapa = GenericModelHelper.findProperty("value", propsProdCapa).getValue();
                        productionCapacity = Double.parseDouble(valuepropsProdCapa);
                    }
                }
                
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("production capacity", cloneNode.getProperty(), true), productionCapacity);
                

                // Unlike duration and cost, the quantity is stored as it is, not rounded to lots.
                double quantityToProduce = quantity;

                // Seeds "quantityToProduce" with a precise mass value when missing, so the update
                // below has a target.
                if (GenericModelHelper.findProperty("quantityToProduce", cloneNode.getProperty()) == null) {
                    JSONArray impedanceValue = ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(quantityToProduce), "MASS", "g");
                    GenericModelHelper.findProperty("quantityToProduce", cloneNode.getProperty(), true).setValue(impedanceValue.toString());
                }                    
                
                ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("quantityToProduce", cloneNode.getProperty()), quantityToProduce);
                
                LOG.trace("-----------------------------------");
                LOG.trace("task: " + GenericModelHelper.getName((GJaxbNode)node.getModel()));
                LOG.trace("quantityToProduce: " + quantityToProduce);
                LOG.trace("\n\n-----------------------------------");

                //Enregistrer chacune des ressources requises par la tache avec le temps demandé dans un array

                JSONArray utilizationTimeRequired = new JSONArray();
                
                // These are the requirements of the task itself, not of its function, and a null
                // result leaves the array empty.
                JSONArray requires = ResourceUtil.findRequiredResourceOrResourceCategory(execution, model);
                
                if (requires != null) {
                    for (int i = 0; i < requires.length(); i++) {
                        JSONArray require = requires.getJSONArray(i);
                        List<GJaxbProperty> requireProps = GenericModelHelper.convertJSONArrayToPropertyList(require);
                        GJaxbProperty utilizationTimeP = GenericModelHelper.findProperty("utilization time", requireProps);
                        JSONArray utilizationTimeArray = new JSONArray(utilizationTimeP.getValue()).getJSONArray(0);
                        List<GJaxbProperty> utilizationTimeProps = GenericModelHelper.convertJSONArrayToPropertyList(utilizationTimeArray);
                        String valueUtr = GenericModelHelper.findProperty("value", utilizationTimeProps).getValue();
                        double utilizationTime = Double.parseDouble(valueUtr);
                        // The required time is quantity multiplied by the time per unit. For
                        // example, 250 at 0.5 minutes gives 125.
                        double utilizationTimeReq = quantityToProduce * utilizationTime;

                        JSONArray utr = new JSONArray();
                        utr.put(Map.of("name", "id", "value", GenericModelHelper.findProperty("id", requireProps).getValue()));
                        utr.put(Map.of("name", "name", "value", GenericModelHelper.findProperty("name", requireProps).getValue()));
                        utr.put(Map.of("name", "utilizationTimeRequired", "value", String.valueOf(ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(utilizationTimeReq), "minute", "TIME").toString())));
                        utilizationTimeRequired.put(utr);
                    }
                }
                
                // Always written, even as an empty array when there are no requirements.
                GenericModelHelper.findProperty("utilizationTimeRequiredByResourceOrResourceCategory", cloneNode.getProperty(), true).setValue(String.valueOf(utilizationTimeRequired));


                // Writing the response back is what lets the next task and the process-end hook
                // see this task's entry.
                responseElmt = XMLJAXBContext.getInstance().marshallAnyElement(response).getDocumentElement();
                execution.getVariableValue("runSyncResponse").assignValue(responseElmt, execution);
            }
        }

    }

    /**
     * Returns null for every function, execution and node, so this extension contributes no
     * specific risk impact.
     */
    @Override
    public ImpactValue calculateSpecificRiskImpact(String functionName, Execution execution, Node node) throws Exception {

        return null;
    }
}
