/*
 * A JSON REST resource at /globalcontext that takes the place of the plain application context
 * resource. All of its work happens in the constructor. It uses ServiceLoader to find each
 * AbstractLayersSetResource provider on the classpath and unmarshals the document at each
 * provider's URL into a layers set. It collects the sets into one unified object. It then writes
 * JSON strings of that unified object and of the application into the context map that was also
 * passed to the parent constructor.
 */
package fr.belmerix.gind.generic.sig.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.sig.model.GJaxbLayersSet;
import fr.belmerix.gind.sig.model.GJaxbUnifiedLayersSets;
import fr.belmerix.gind.sig.model.ObjectFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("/globalcontext")
@Produces("application/json")
public class SigContextResource extends ApplicationContextResource {
    /**
     * Each instance has its own loader, so a new resource finds the providers again.
     */
    private ServiceLoader<AbstractLayersSetResource> layersSetResourceLoader = ServiceLoader.load(AbstractLayersSetResource.class);
    private List<AbstractLayersSetResource> layersSetResources = new ArrayList<>();
    private GJaxbUnifiedLayersSets unifiedLayersSet = new GJaxbUnifiedLayersSets();

    static {
        // Registers the SIG model factory with the shared JSON context once per class load, so
        // that GJaxbUnifiedLayersSets can be marshalled; a failure here aborts class
        // initialization.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public SigContextResource(GJaxbApplication application, Map<String, Object> context, Configuration conf) {
        super(application, context, conf);
        try {
            // The list is empty on a fresh instance; reload drops the loader's cached providers,
            // so iteration creates each provider anew.
            this.layersSetResources.clear();
            this.layersSetResourceLoader.reload();
            Iterator<AbstractLayersSetResource> layersSetResourcesIterator = this.layersSetResourceLoader.iterator();
            // Providers come in service-configuration order, and each next() instantiates one; a
            // provider that fails to load throws ServiceConfigurationError, which the SOAException
            // catch does not handle.
            while (layersSetResourcesIterator.hasNext()) {
                AbstractLayersSetResource layerSetResource = layersSetResourcesIterator.next();
                this.layersSetResources.add(layerSetResource);
            }
            System.out.println("layersSetResources = " + layersSetResources);

            // Concatenate all layersSet.
            for (AbstractLayersSetResource alsr : layersSetResources) {
                // Each provider adds one entry, so two providers give a list of two sets and no
                // providers give an empty unified set.
                GJaxbLayersSet layersSet = SOAJAXBContext.getInstance().unmarshallDocument(alsr.getLayersSetResource(), GJaxbLayersSet.class);
                unifiedLayersSet.getLayersSet().add(layersSet);
            }
            String jsonModeler = JSONJAXBContext.getInstance().marshallAnyElement(unifiedLayersSet);
            System.out.println("unifiedLayersSet = " + jsonModeler);

            // Stored as a JSON string, not as an object, so readers of the context get text.
            context.put("unifiedLayersSet", jsonModeler);

            String jsonApplication = JSONJAXBContext.getInstance().marshallAnyElement(application);
            System.out.println("jsonApplication = " + jsonApplication);

            context.put("application", jsonApplication);

        } catch (SOAException e) {
            // Wraps the checked exception so the constructor needs no throws clause.
            throw new UncheckedException(e);
        }
    }
}
