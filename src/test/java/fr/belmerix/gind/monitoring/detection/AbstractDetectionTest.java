/*
 * Builds detection-test input by parsing two XML documents into generic models and wrapping them
 * as the expected and field sides of one comparison tagged "objectives". A concrete test passes
 * its detection strategy to the constructor and calls prepareComparison with document URLs.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.bootstrap.test.GindTest;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbModelsComparison;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDetectionTest extends GindTest{

    private AbstractDetection<?> strategy = null;

    public AbstractDetectionTest(AbstractDetection<?> strategy) {
        this.strategy = strategy;
    }

    /**
     * Each URL is parsed to a DOM and then unmarshalled through the shared JAXB context, so a
     * parse or unmarshalling failure reaches the caller as the declared exception.
     */
    protected List<GJaxbModelsComparison> prepareComparison(URL expected, URL field) throws Exception {
        GJaxbModelsComparison context = new GJaxbModelsComparison();
        context.setCategory("objectives");
        GJaxbModelsComparison.ExpectedModel expectedModel = new GJaxbModelsComparison.ExpectedModel();
        GJaxbGenericModel expectedGenericModel = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(expected),
                GJaxbGenericModel.class);
        expectedModel.setGenericModel(expectedGenericModel);
        context.setExpectedModel(expectedModel);
        GJaxbGenericModel fieldGenericModel = XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(field),
                GJaxbGenericModel.class);
        GJaxbModelsComparison.FieldModel fieldModel = new GJaxbModelsComparison.FieldModel();
        fieldModel.setGenericModel(fieldGenericModel);
        context.setFieldModel(fieldModel);
        context.setFieldModel(fieldModel);
        // The result is a list holding exactly this one comparison.
        List<GJaxbModelsComparison> modelsComparisons = new ArrayList<>();
        modelsComparisons.add(context);

        return modelsComparisons;
    }

}
