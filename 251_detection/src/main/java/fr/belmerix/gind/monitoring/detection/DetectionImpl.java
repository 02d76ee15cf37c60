/*
 * Exposes a SOAP detection operation that hands each request to a pluggable detector found through
 * ServiceLoader. The constructor builds core and models governance clients from the context's host
 * and port. It then loads every AbstractDetection provider, gives it both clients and indexes it
 * by its fully qualified class name. detect looks up the provider named in the request's generator
 * instance and passes it the core client. It then calls the provider with the request's
 * collaboration, knowledge space, input properties and model comparison, and wraps the returned
 * reports in a response.
 */
package fr.belmerix.gind.monitoring.detection;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstance;
import fr.belmerix.gind.detectiongeneratorinstance.GJaxbDetectionGeneratorInstances;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.monitoring.detectionReport.GJaxbDetectionReports;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(name = "detection", targetNamespace = "http://www.gind.belmerix.fr/monitoring/detection/")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public class DetectionImpl implements Detection {

    private static Logger LOG = LoggerFactory.getLogger(DetectionImpl.class.getName());

    /**
     * Kept as given; in this class it is read only in the constructor.
     */
    private Map<String, Object> context = null;

    /* A service LOADER to retrieve ALL Detection EXECUTORs */
    private ServiceLoader<AbstractDetection<?>> detectionGeneratorLoader = (ServiceLoader) ServiceLoader.load(AbstractDetection.class);

    /**
     * Detectors keyed by fully qualified class name, the same string a caller sends as the
     * generator instance clazz in detect.
     */
    private Map<String, AbstractDetection<?>> detectionGenerators = new HashMap<>();
    private CoreGov coreClient = null;
    private ModelsGov modelsClient = null;

    /**
     * The context must hold "host" and "port"; "proxy-port" is optional, as SPIWebServicePrimitives
     * reads it. A missing port entry throws NullPointerException, and a non-numeric one throws
     * NumberFormatException.
     */
    public DetectionImpl(Map<String, Object> context) throws Exception {
        this.context = context;
        String host = (String) context.get("host");
        Integer port = Integer.parseInt(context.get("port").toString());
        // When proxy-port is absent, -1 is passed to createAddress for both clients.
        Integer proxyPort = context.get("proxy-port") != null ? Integer.parseInt(context.get("proxy-port").toString()) : -1;
        this.coreClient = CoreGovClient.createClient(SPIWebServicePrimitives.createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, host, port, proxyPort, "/gov_core"));
        this.modelsClient = ModelsGovClient.createClient(SPIWebServicePrimitives.createAddress(IPUtil.TRANSPORT_PROTOCOL.HTTP, host, port, proxyPort, "/GovModels"));

        // Runs after both clients exist, because each loaded detector receives them.
        initDetectionGenerators();
    }


    public GJaxbDetectResponse detect(GJaxbDetect parameters) throws DetectFault {
        GJaxbDetectionReports reports = null;
        try {
            // A clazz with no registered detector yields null here, so procGen.setCore throws
            // NullPointerException, which the catch below turns into DetectFault.
            AbstractDetection<?> procGen = detectionGenerators.get(parameters.getDetectionGeneratorInstance().getClazz());

            LOG.debug(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(parameters)));

            procGen.setCore(coreClient);

            List<GJaxbProperty> inputParams = null;
            // When there is no input data, inputParams stays null and the detector receives null
            // rather than an empty list.
            if (parameters.getInputData() != null) inputParams = parameters.getInputData().getProperty();

            reports = procGen.detect(parameters.getCurrentCollaborationName(),
                    parameters.getCurrentKnowledgeSpaceName(),
                    inputParams,
                    parameters.getModelsComparison());

        } catch (Throwable e) {
            e.printStackTrace();

            // Any Throwable, including runtime errors from the detector, becomes a DetectFault
            // carrying the original message and cause, so no response is built.
            throw new DetectFault(e.getMessage(), null, e);
        }
        GJaxbDetectResponse resp = new GJaxbDetectResponse();
        resp.setDetectionReports(reports);
        return resp;
    }


    /**
     * A method to retrieve all instances of Detection Generators.
     *
     * @return {@link GJaxbDetectionGeneratorInstances}
     * @throws Exception
     */
    private GJaxbDetectionGeneratorInstances initDetectionGenerators() throws Exception {
        GJaxbDetectionGeneratorInstances res = new GJaxbDetectionGeneratorInstances();

        // Clearing first makes a repeat call rebuild the map from the current providers only.
        detectionGenerators.clear();

        // reload drops the loader's cached providers, so iteration instantiates fresh detectors
        // instead of reusing earlier ones.
        detectionGeneratorLoader.reload();
        Iterator<AbstractDetection<?>> DetectionGeneratorsIterator = detectionGeneratorLoader.iterator();

        while (DetectionGeneratorsIterator.hasNext()) {
            AbstractDetection<?> detectionGenerator = DetectionGeneratorsIterator.next();
            detectionGenerator.setCoreClient(coreClient);
            detectionGenerator.setModelClient(modelsClient);

            // Two providers of the same class share a key, and the later one replaces the earlier.
            detectionGenerators.put(detectionGenerator.getClass().getName(), detectionGenerator);

            // The descriptor mirrors the registry entry: clazz is the key stored above, alongside
            // the name, the description and the two JavaScript function names for input and
            // output.
            GJaxbDetectionGeneratorInstance gen = new GJaxbDetectionGeneratorInstance();
            gen.setName(detectionGenerator.getName());
            gen.setClazz(detectionGenerator.getClass().getName());
            gen.setDescription(detectionGenerator.getDescription());
            gen.setInputNgClickFunction(detectionGenerator.getInputJavascriptFunctionToCall());
            gen.setOutputNgClickFunction(detectionGenerator.getOutputJavascriptFunctionToCall());

            res.getDetectionGeneratorInstance().add(gen);
        }
        return res;
    }
}
