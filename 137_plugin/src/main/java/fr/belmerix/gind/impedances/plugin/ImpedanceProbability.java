/*
 * Computes a process-level probability impedance from a model of risks and strategies. It
 * publishes the value both as a workflow execution variable and as a read-only numeric entry in
 * the simulation response. initialize must run before the other methods, because they all read the
 * name of the meta impedance it loads. The variable named process_ plus that name starts at 0 and
 * is replaced at the end of the process by the product that computeProbability builds; the
 * per-task hook adds nothing.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.maths.DoubleHelper;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;

public class ImpedanceProbability extends AbstractImpedancePlugin {


    public ImpedanceProbability() throws Exception {
    }

    @Override
    public void initialize() throws Exception {
        // The descriptor comes from the classpath through the thread's context class loader, and
        // its name keys both the context variable and the response entry.
        metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
                Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_probability.xml"),
                GJaxbMetaImpedance.class);
    }

    @Override
    public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
        // Seeds the variable with 0 so it exists during the run; setImpedanceAtEndOfProcess
        // overwrites it with the real value.
        execution.getContext().put("process_" + metaImpedance.getName(), new Double(0));
    }

    /**
     * Nothing is accumulated per task; the whole value is computed once, at the end of the
     * process.
     */
    @Override
    public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {

    }

    @Override
    public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response, GJaxbGenericModel riskModel) throws Exception {
        // Add probability in processus variables (can be reuse in th WF)
        double proba = computeProbability(request, riskModel);
        // Uses the same key as initializeProcessVariable, so the seeded 0 is replaced and later
        // workflow steps can read the result.
        execution.getContext().put("process_" + metaImpedance.getName(), proba);
        // add probability in the response
        if (!response.isSetSimulationResults()) {
            response.setSimulationResults(new GJaxbSimulationResults());
        }
        if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
            response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
        }
        // An existing entry with the same name is reused, so repeated calls update one impedance
        // instead of adding duplicates.
        GJaxbImpedance probability = findImpedance(metaImpedance.getName(), response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());
        if (probability == null) {
            probability = new GJaxbImpedance();
            probability.setModel(new GJaxbImpedance.Model());
            probability.getModel().setName(metaImpedance.getName());
            probability.setMetaModel(new GJaxbMetaModelPropertyType());
            probability.getMetaModel().setName(metaImpedance.getName());
            probability.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
            probability.getMetaModel().setReadonly(true);
            probability.getMetaModel().setCategory("Impedances");
            response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(probability);
        }
        // The number is stored as Double text, so 0.14 becomes "0.14".
        probability.getModel().setValue(new Double(proba).toString());
    }

    /**
     * Multiplies one factor per Implementation Risk node; without the opportunityThreats parameter
     * the product stays 1.
     */
    private double computeProbability(GJaxbRunSync request, GJaxbGenericModel riskAndStrategyModel) throws Exception {
        double proba = 1;
        if (ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats") != null) {
            String risksString = ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats").getValue();
            // Strips quotes and brackets, so ['R1', "R2"] gives R1 and " R2"; the leading space is
            // trimmed when names are compared.
            List<String> risks = Arrays.asList(risksString.replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
            GenericModelManager riskManager = new GenericModelManager(riskAndStrategyModel);
            List<Double> multipliers = new ArrayList<>();
            // Every risk node contributes exactly one multiplier, whether it was selected or not.
            List<GJaxbNode> risksModel = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Implementation Risk"));
            for (GJaxbNode riskModel : risksModel) {
                double probabilityRiskDouble;
                GJaxbNode riskFound = null;
                GJaxbNode strategyFound = null;
                double probabilityStrategyDouble = 0;
                assert (GenericModelHelper.findProperty("probability", riskModel.getProperty()) != null);
                String probabilityRisk = (GenericModelHelper.findProperty("probability", riskModel.getProperty()).getValue());
                // The probability property holds a JSON array whose first element is itself an
                // array of properties; the entry named value in it is parsed as the risk's
                // probability.
                List<GJaxbProperty> probsRisk = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(probabilityRisk).getJSONArray(0));

                probabilityRiskDouble = Double.parseDouble(GenericModelHelper.findProperty("value", probsRisk).getValue());

                for (String risk : risks) {
                    // Both names are trimmed, and only whether any selected name matches matters.
                    if (GenericModelHelper.findProperty("name", riskModel.getProperty()).getValue().trim().equals(risk.trim())) {
                        riskFound = riskModel;
                        break;
                    }
                }
                List<String> strategies = new ArrayList<>();

                // The strategy list is re-read for each risk; if the parameter is absent, the list
                // is empty and only the risk's own probability is used.
                if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
                    String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
                    strategies.addAll(Arrays.asList(preventiveStrategiesString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(",")));
                }

                // The labelled break leaves both loops at the first match, so the earliest listed
                // strategy that is linked to this risk wins.
                search:
                for (String strategyActivate : strategies) {
                    List<GJaxbNode> strategyModel = riskManager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Strategy"));
                    for (GJaxbNode strategy : strategyModel) {
                        // The parameter name is trimmed, while the node's name is compared exactly
                        // as stored.
                        if (strategyActivate.trim().equals(GenericModelHelper.findProperty("name", strategy.getProperty()).getValue())) {
                            // look for an input edge of the strategy coming from the current risk
                            for (GJaxbEdge edge : riskManager.findInputEdgesOfNode(strategy)) {
                                // This is a reference comparison, so the edge's source must be
                                // this exact risk node object, not merely an equal one.
                                if (edge.getSource() == riskModel) {
                                    strategyFound = strategy;
                                    break search;
                                }
                            }

                        }
                    }
                }

                // An active strategy fed by this risk replaces the risk's own probability in the
                // product.
                if (strategyFound != null) {
                    String probabilityStrategy = (GenericModelHelper.findProperty("probability", strategyFound.getProperty()).getValue());
                    List<GJaxbProperty> probsStrategy = GenericModelHelper.convertJSONArrayToPropertyList(new JSONArray(probabilityStrategy).getJSONArray(0));
                    probabilityStrategyDouble = Double.parseDouble(GenericModelHelper.findProperty("value",
                            probsStrategy).getValue());
                    if (riskFound != null) {
                        multipliers.add(probabilityStrategyDouble);
                    } else {
                        // For a risk that was not selected, the strategy's complement is used,
                        // e.g. 0.5 gives 0.5.
                        double strategyComplement = 1 - probabilityStrategyDouble;
                        multipliers.add(strategyComplement);
                    }

                } else {
                    if (riskFound != null) {
                        multipliers.add(probabilityRiskDouble);
                    } else {
                        // For a risk that was not selected and has no strategy, e.g. with
                        // probability 0.3, the factor is 0.7.
                        double riskComplement = 1 - probabilityRiskDouble;
                        multipliers.add(riskComplement);
                    }
                }
            }

            // Example: R1 with 0.2 is selected and R2 with 0.3 is not, so the result is 0.2 × 0.7
            // = 0.14. If strategy S with 0.5, fed by R1, is also active, the result becomes 0.5 ×
            // 0.7 = 0.35.
            for (double value : multipliers) {
                proba *= value;
            }
        }
        // The result, including the default of 1, passes through DoubleHelper.formatWith3Decimal
        // before it is returned.
        return DoubleHelper.formatWith3Decimal(proba);
    }


}
