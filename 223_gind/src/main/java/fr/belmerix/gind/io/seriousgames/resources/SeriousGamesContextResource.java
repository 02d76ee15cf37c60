/*
 * Builds a global context for the serious games application once per instance. The layers set
 * resources found through ServiceLoader are unmarshalled and merged into one unified set, with the
 * Mars Attack set placed last. The result is stored in the shared context as a JSON string, next
 * to the application. The static block registers the model ObjectFactory with the JSON JAXB
 * context before any instance is built.
 */
package fr.belmerix.gind.io.seriousgames.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.sig.resources.AbstractLayersSetResource;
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
import javax.ws.rs.core.MediaType;

@Path("/globalcontext")
@Produces(MediaType.APPLICATION_JSON)
public class SeriousGamesContextResource extends ApplicationContextResource {

	private ServiceLoader<AbstractLayersSetResource> layersSetResourceLoader = ServiceLoader.load(AbstractLayersSetResource.class);
	private List<AbstractLayersSetResource> layersSetResources = new ArrayList<>();
	private GJaxbUnifiedLayersSets unifiedLayersSet = new GJaxbUnifiedLayersSets();

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (SOAException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public SeriousGamesContextResource(GJaxbApplication application, Map<String, Object> context, Configuration conf) {
		super(application, context, conf);
		try {
			layersSetResources.clear();
			// Reload clears the loader's provider cache, so iteration instantiates every provider
			// afresh.
			layersSetResourceLoader.reload();
			Iterator<AbstractLayersSetResource> layersSetResourcesIterator = layersSetResourceLoader.iterator();
			while (layersSetResourcesIterator.hasNext()) {
				AbstractLayersSetResource layerSetResource = layersSetResourcesIterator.next();
				layersSetResources.add(layerSetResource);
			}
			System.out.println("layersSetResources = " + layersSetResources);
			// the "Mars Attack" layers set is always added last
			GJaxbLayersSet marsAttack = null;
			for (AbstractLayersSetResource alsr : layersSetResources) {
				// Each provider's layers set resource is unmarshalled into a GJaxbLayersSet.
				GJaxbLayersSet layersSet = SOAJAXBContext.getInstance().unmarshallDocument(alsr.getLayersSetResource(), GJaxbLayersSet.class);
				// Names are compared after lowercasing both sides, so "MARS ATTACK" or "mars
				// attack" match; if several sets match, only the last one found is kept.
				if (layersSet.getName().toLowerCase().equals("Mars Attack".toLowerCase())) {
					marsAttack = layersSet;
				} else {
					unifiedLayersSet.getLayersSet().add(layersSet);
				}
			}
			// When no provider's set is named Mars Attack, the unified set holds the others in
			// loader order.
			if (marsAttack != null) {
				unifiedLayersSet.getLayersSet().add(marsAttack);
			}
			String jsonModeler = JSONJAXBContext.getInstance().marshallAnyElement(unifiedLayersSet);
			System.out.println("unifiedLayersSet = " + jsonModeler);
			// The context keeps the JSON text, not the JAXB object.
			context.put("unifiedLayersSet", jsonModeler);
			context.put("application", this.application);
		} catch (SOAException e) {
			// Marshalling failures are rethrown unchecked, so construction fails.
			throw new UncheckedException(e);
		}
	}
}
