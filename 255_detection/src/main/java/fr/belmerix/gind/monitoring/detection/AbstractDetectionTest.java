/*
 * Base class for tests of a detection strategy, which keeps the strategy a subclass passes in and
 * builds comparison input for it. It parses an expected and a field XML document from URLs into
 * generic models. It then wraps them as the two sides of one comparison tagged "objectives".
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDetectionTest extends GindTest {

    /**
     * Assigned once by the constructor from whatever the subclass passes.
     */
    private AbstractDetection strategy = null;

    public AbstractDetectionTest(AbstractDetection strategy){
        this.strategy = strategy;
    }

    protected List<GJaxbModelsComparison> prepareComparison(URL expected, URL field) throws SOAException, Exception {

        GJaxbModelsComparison context = new GJaxbModelsComparison();
        // Every comparison built here carries the fixed category "objectives".
        context.setCategory("objectives");

        GJaxbModelsComparison.ExpectedModel expectedModel = new GJaxbModelsComparison.ExpectedModel();
        // Each URL is parsed into a DOM and then unmarshalled into a generic model; any parse or
        // unmarshal failure propagates, so no partial result is returned.
        GJaxbGenericModel expectedGenericModel =
                XMLJAXBContext.getInstance().unmarshallDocument(
                        DOMUtil.getInstance().parse(expected), GJaxbGenericModel.class);
        expectedModel.setGenericModel(expectedGenericModel);
        context.setExpectedModel(expectedModel);

        GJaxbModelsComparison.FieldModel fieldModel = new GJaxbModelsComparison.FieldModel();
        GJaxbGenericModel fieldGenericModel =
                XMLJAXBContext.getInstance().unmarshallDocument(
                        DOMUtil.getInstance().parse(field), GJaxbGenericModel.class);
        fieldModel.setGenericModel(fieldGenericModel);
        context.setFieldModel(fieldModel);
        context.setFieldModel(fieldModel);

        // The returned list always holds exactly one comparison.
        List<GJaxbModelsComparison> modelsComparisons = new ArrayList<>();
        modelsComparisons.add(context);
        return modelsComparisons;
    }
}
