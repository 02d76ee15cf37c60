/*
 * Adds simulation results to a workflow process run. When the process starts in SIMULATION mode,
 * executeOnStarted picks a start date and puts it in the execution context, then creates the
 * duration, path, cost and probability entries that the request's parameters ask for. When the
 * process ends, executeOnEnded unmarshals the "runSyncResponse" variable, adds start and end
 * dates, the longest path and metrics, and writes it back. The end step reads the context entries
 * and variables created by the start step, so the start step must have run first for the same
 * execution. The probability metric is computed from the model given to setRiskModel.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours.simulate;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.interfaces.SimulateProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.proc.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil;
import fr.belmerix.gind.workflow.engine.proc.variable.MostBigVariableValuesMergerForDuration;
import fr.belmerix.gind.workflow.engine.proc.variable.TaskResult;
import fr.belmerix.gind.workflow.engine.proc.variable.VariableValuesClonerForTaskResult;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.GJaxbDetails;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbLongestPath;
import fr.weltavo.emac.defaultprocess.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.GJaxbTaskReference;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SimulateProcessBehaviour extends ScopeBehaviour implements SimulateProcessBehaviourItf {

    /**
     * Parses only the day part of the project's "begin date", so a start date taken from the
     * project always begins at midnight in the default time zone.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stays null until setRiskModel is called, and is read only by calculateProbability when the
     * request carries a "risks" parameter.
     */
    private GJaxbGenericModel riskModel = null;

    @Override
    public void executeOnStarted(Execution execution) throws Exception {
        System.out.println("enter in process");
        // executeOnEnded fetches the request again from the execution, so a start date written
        // into it here is visible there.
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

        // Only SIMULATION runs get a start date and the accumulators; the duration block at the
        // end checks the same execution type.
        if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
            // The start date comes from the request if it has one, otherwise from the first node
            // of project.xml, otherwise from the current time.
            if (request.getStartDate() == null) {                          
                // project.xml is looked up next to the process model, resolved against the model's
                // base URI.
                URI projectURI = URIHelper.resolve(getNode().getModel().getBaseURI(), "project.xml");
                if (new File(projectURI).exists()) {
                    GJaxbGenericModel projectModel = SOAJAXBContext.getInstance().unmarshallDocument(projectURI.toURL(),
                            GJaxbGenericModel.class);
                    // Needs at least one node and a "begin date" property on the first node;
                    // without both the start date falls back to now.
                    if (!projectModel.getNode().isEmpty() && GenericModelHelper.findProperty("begin date", projectModel.getNode().get(0).getProperty()) != null) {
                        GJaxbNode project = projectModel.getNode().get(0);
                        String startDateProp = GenericModelHelper.findProperty("begin date", project.getProperty()).getValue();
                        System.out.println("projectURI: " + projectURI);
                        // When the "begin date" value contains a "T", only the part before it, with
                        // quotes removed, is parsed as yyyy-MM-dd, so the time of day is dropped.
                        // A value without "T" is parsed whole, with quotes removed.
                        String startDateString = (startDateProp.indexOf("T") >= 0 ? startDateProp.substring(0, startDateProp.indexOf("T")) : startDateProp).replace("\"", "").replace("\'", "");
                        // A value that does not begin with a yyyy-MM-dd pattern makes parse throw,
                        // and the exception leaves executeOnStarted.
                        Date startDate = dateFormatter.parse(startDateString);
                        GregorianCalendar startCal = (GregorianCalendar) GregorianCalendar.getInstance();
                        startCal.setTime(startDate);
                        // The request and the context each get their own calendar object built
                        // from the same parsed day.
                        request.setStartDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(startCal));
                        execution.getContext().put("startDate", DatatypeFactory.newInstance().newXMLGregorianCalendar(startCal));
                    } else {
                        // Falls back to the current time, including the time of day, unlike a
                        // project date, which is cut to midnight.
                        execution.getContext().put("startDate", DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
                    }

                } else {
                    execution.getContext().put("startDate", DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
                }
            } else {
                // A start date already present in the request is used unchanged, time of day
                // included.
                execution.getContext().put("startDate", request.getStartDate());
            }

            // Only the presence of the parameter is checked here, so "calculateDuration" set to
            // "false" still creates the variables, while executeOnEnded skips the duration output
            // because it also requires the value to be true.
            if (ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null) {
                VariableDefinition currentDurationdef = new VariableDefinition("currentDuration", null, null, VariableDefinition.Mode.CLONED,
                        new MostBigVariableValuesMergerForDuration(), null);
                // The definition is registered on this scope before initializeVariable receives
                // it, so the variable is declared before its value is set.
                addVariableDefinition(currentDurationdef);

                // Starts at 0.0; executeOnEnded reads it back as a Double and treats it as
                // minutes.
                execution.initializeVariable(currentDurationdef, new Double(0.0));

                VariableDefinition currentPathdef = new VariableDefinition("currentPath", null, null, VariableDefinition.Mode.CLONED, null,
                        new VariableValuesClonerForTaskResult());
                addVariableDefinition(currentPathdef);

                // Starts empty; at the end each TaskResult in it becomes one task reference of the
                // longest path.
                execution.initializeVariable(currentPathdef, new ArrayList<TaskResult>());
            }
            if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null) {
                // Cost lives in the plain context, not in a variable; executeOnEnded reads it only
                // through toString.
                execution.getContext().put("currentCost", new Double(0.0));
            }

            if (ParametersUtil.getParameterByName(request.getParameter(), "calculateProbability") != null) {
                // Placeholder only: executeOnEnded replaces it with the value from
                // calculateProbability.
                execution.getContext().put("currentProbability", new Double(0.0));
            }
        }
    }

    @Override
    public void executeOnEnded(Execution execution) throws Exception {
        System.out.println("777777777777777777777777777777 PROCESS BEHAVIOUR ENDED !!!!!!!!!!!!!!!!!!!!!!!");
        // The response is held as a DOM element; its owner document is unmarshalled, so the whole
        // document is parsed, not just this element.
        Element responseElmt = (Element) execution.getVariableValue("runSyncResponse").getValue(execution);
        System.out.println("resp : \n"+XMLPrettyPrinter.print(responseElmt));
        GJaxbRunSyncResponse response = SOAJAXBContext.getInstance().unmarshallDocument(responseElmt.getOwnerDocument(),
                GJaxbRunSyncResponse.class);

        // Details must exist because the duration block writes start date, end date and longest
        // path into it.
        if (response.getDetails() == null) {
            response.setDetails(new GJaxbDetails());
        }

        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

        // Boolean.valueOf gives true only for "true" in any letter case; any other value,
        // including null, leaves the duration output out.
        if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)
                && ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration") != null
                && Boolean.valueOf(ParametersUtil.getParameterByName(request.getParameter(), "calculateDuration").getValue())) {
            // Relies on the "startDate" context entry put by executeOnStarted for this execution.
            Date startDate = ((XMLGregorianCalendar) execution.getContext().get("startDate")).toGregorianCalendar().getTime();
            GregorianCalendar startCal = (GregorianCalendar) GregorianCalendar.getInstance();
            startCal.setTime(startDate);
            Instant instantStart = Instant.ofEpochMilli(startDate.getTime());
            // Minutes are added to local wall-clock time in the system zone, then turned back into
            // an instant with the same zone.
            LocalDateTime startLDT = LocalDateTime.ofInstant(instantStart, ZoneId.systemDefault());

            // The duration is cut to whole minutes: 90.7 becomes 90, and 1500.2 becomes 1500.
            long time = new Double(((Double) execution.getVariableValue("currentDuration").getValue(execution))).longValue();

            // Starting at midnight, 90 minutes gives 01:30 the same day and 1500 minutes gives
            // 01:00 the next day.
            LocalDateTime endLDT = startLDT.plusMinutes(time);

            Instant instantEnd = endLDT.atZone(ZoneId.systemDefault()).toInstant();
            Date endDate = Date.from(instantEnd);
            GregorianCalendar endCal = (GregorianCalendar) GregorianCalendar.getInstance();
            endCal.setTime(endDate);

            response.getDetails().setStartDate((XMLGregorianCalendar) execution.getContext().get("startDate"));
            response.getDetails().setEndDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(endCal));

            GJaxbMetric duration = new GJaxbMetric();
            duration.setName("duration");
            // The metric shows the untruncated double, such as "90.7", while the end date used the
            // truncated 90 minutes.
            duration.setValue(execution.getVariableValue("currentDuration").getValue(execution).toString());
            duration.setMetaModel(new GJaxbMetric.MetaModel());
            duration.getMetaModel().setName("duration");
            duration.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
            duration.getMetaModel().setReadonly(true);
            duration.getMetaModel().setCategory("Metrics");
            response.getMetric().add(duration);

            List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
            response.getDetails().setLongestPath(new GJaxbLongestPath());

            List<JSONObject> jsonObjList = new ArrayList();
            // Task references follow the list order, each carrying the task's id and name.
            for (TaskResult tres : currentPath) {
                jsonObjList.add(tres.toJSON());
                GJaxbTaskReference tref = new GJaxbTaskReference();
                tref.setTaskId(tres.getId());
                tref.setTaskName(tres.getTaskName());
                response.getDetails().getLongestPath().getTaskReference().add(tref);
            }
        }

        // Unlike duration, this block does not check the execution type; it reads the
        // "currentCost" entry that executeOnStarted puts in the context.
        if (ParametersUtil.getParameterByName(request.getParameter(), "calculateCost") != null
                && Boolean.valueOf(ParametersUtil.getParameterByName(request.getParameter(), "calculateCost").getValue())) {
            GJaxbMetric cost = new GJaxbMetric();
            cost.setName("cost");
            cost.setValue(execution.getContext().get("currentCost").toString());
            cost.setMetaModel(new GJaxbMetric.MetaModel());
            cost.getMetaModel().setName("cost");
            cost.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
            cost.getMetaModel().setReadonly(true);
            cost.getMetaModel().setCategory("Metrics");
            response.getMetric().add(cost);
        }
        if (ParametersUtil.getParameterByName(request.getParameter(), "calculateProbability") != null
                && Boolean.valueOf(ParametersUtil.getParameterByName(request.getParameter(), "calculateProbability").getValue())) {
            // Stored back in the context so that the computed value replaces the 0.0 placeholder.
            double proba = calculateProbability(request);
            execution.getContext().put("currentProbability", proba);
            GJaxbMetric probability = new GJaxbMetric();
            probability.setName("probability");
            probability.setValue(new Double(proba).toString());
            probability.setMetaModel(new GJaxbMetric.MetaModel());
            probability.getMetaModel().setName("probability");
            probability.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
            probability.getMetaModel().setReadonly(true);
            probability.getMetaModel().setCategory("Metrics");
            response.getMetric().add(probability);
        }

        // The response is marshalled into a new document and assigned back, replacing the earlier
        // value of "runSyncResponse".
        Document respDoc = SOAJAXBContext.getInstance().marshallAnyElement(response);
        System.out.println("respDoc: \n "+XMLPrettyPrinter.print(respDoc));
        execution.assignVariableValue("runSyncResponse", respDoc.getDocumentElement());
    }

    //Produit des probabilites des RISQUES ACTIVES ET LES STRATEGIES AAACTIVEESS pour les tâches
    private double calculateProbability(GJaxbRunSync request) throws Exception{
        // With no "risks" parameter, or no risk nodes in the model, nothing is multiplied and the
        // result is 1.0.
        double proba = 1.0;
        if (ParametersUtil.getParameterByName(request.getParameter(), "risks") != null) {
            String risksString = ParametersUtil.getParameterByName(request.getParameter(), "risks").getValue();
            // Quotes and brackets are removed before splitting on commas, so "['R1', 'R2']" gives
            // "R1" and " R2"; the spaces are trimmed when compared below.
            List<String> risks = Arrays.asList(risksString.replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
            GJaxbGenericModel riskAndStrategyModel = getRiskModel();
            GenericModelManager riskManager = new GenericModelManager(riskAndStrategyModel);
            List<Double> number2Mult = new ArrayList<>();
            // Risk and strategy nodes are picked from the same model by their QName types.
            List<GJaxbNode> risksModel = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Risk"));
            // Every risk node in the model yields one factor, whether or not the request names it
            // as active.
            for(GJaxbNode riskModel :risksModel){
                GJaxbNode riskFound = null;
                for(String risk : risks){
                    // A risk counts as active when its trimmed "name" property equals a trimmed
                    // requested name.
                    if(GenericModelHelper.findProperty("name",riskModel.getProperty()).getValue().trim().equals(risk.trim())){
                        riskFound = riskModel;
                        break;
                    }
                }
                GJaxbNode strategyFound = null;
                List<String> strategies = new ArrayList<>();
                // The strategy list is rebuilt from the same parameter for each risk node, so
                // every risk sees the same list.
                if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) { 
                    String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
                    // The whole string is trimmed here, and each item is trimmed when compared
                    // below, so "[A, B]" matches strategies named "A" and "B".
                    strategies.addAll(Arrays.asList(preventiveStrategiesString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(",")));
                }
                System.out.println("riskModel: "+GenericModelHelper.getName(riskModel));
                // first activated strategy linked to this risk by an input edge
                for(String strategyActivate : strategies){
                    List<GJaxbNode> strategyModel = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/risk", "Strategy"));
                    for(GJaxbNode strategy : strategyModel){
                        // Only the requested name is trimmed; the model's strategy name must match
                        // it exactly.
                        if(strategyActivate.trim().equals(GenericModelHelper.findProperty("name",strategy.getProperty()).getValue())){
                            System.out.println("strategy: "+GenericModelHelper.getName(strategy));
                            for(GJaxbEdge edge : riskManager.findInputEdgesOfNode(strategy)){
                                System.out.println("risk associated: "+GenericModelHelper.getName(edge.getSource()));
                                // The check is by object reference, so it holds only when the
                                // edge's source is the very node object returned by
                                // getNodesByType.
                                if(edge.getSource() == riskModel)  {
                                    strategyFound = strategy;
                                    break;
                                }
                            }
                            // These breaks leave the nested loops once a strategy has been found
                            // for this risk.
                            if(strategyFound != null){
                                break;
                            }
                        }
                    }
                    if(strategyFound != null){
                        break;
                    }
                }
                // Factor rules: strategy with active risk gives the strategy's probability,
                // strategy with inactive risk gives one minus it, and without a strategy the
                // risk's own probability or one minus it is used. Example: active R1 at 0.2 and
                // inactive R2 at 0.3, no strategies, gives 0.2 × 0.7 = 0.14.
                if(strategyFound != null){
                    if(riskFound != null){
                        // The "probability" property must parse as a double; otherwise parseDouble
                        // throws and the exception leaves executeOnEnded.
                        double number_strat = Double.parseDouble(GenericModelHelper.findProperty("probability",strategyFound.getProperty()).getValue());
                        number2Mult.add(number_strat);
                    }else{
                        double number_stratComp = 1.0 - Double.parseDouble(GenericModelHelper.findProperty("probability",strategyFound.getProperty()).getValue());
                        number2Mult.add(number_stratComp);
                    }
                }else{
                    if(riskFound != null){
                        double number_r = Double.parseDouble(GenericModelHelper.findProperty("probability",riskModel.getProperty()).getValue());
                        number2Mult.add(number_r);
                    }else{
                        double number_rComp = 1.0 - Double.parseDouble(GenericModelHelper.findProperty("probability",riskModel.getProperty()).getValue());
                        number2Mult.add(number_rComp);
                    }
                }
            }
            // The factors are multiplied in model order; with none, proba stays 1.0.
            for(Double d : number2Mult){
                proba*=d;
            }
        }
        return DoubleHelper.formatWith3Decimal(proba);
    }

    /**
     * Must be called before an ended run asks for probability with a "risks" parameter, since
     * calculateProbability reads the model through getRiskModel.
     */
    public void setRiskModel(GJaxbGenericModel riskModel) {
        this.riskModel = riskModel;
    }

    public GJaxbGenericModel getRiskModel() {
        return riskModel;
    }
}
