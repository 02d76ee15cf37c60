/*
 * Serves metamodel lookups at /{genericApplication}/metamodels from the raw metamodel map given at
 * construction. For a requested QName, it builds the effective metamodel once and caches it per
 * name in a concurrent map. It then marshals the result to JSON and replaces
 * "##application_name##" with the application name. An unknown name yields a null response body.
 */
package fr.belmerix.gind.modeler.iosuite.project.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.generic.application.GindWebApplicationException;
import fr.belmerix.gind.gov.models_gov.ObjectFactory;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.namespace.QName;

@Path("/{genericApplication}/metamodels")
@Produces(MediaType.APPLICATION_JSON)
public class MetaModelsResource {

    private String name = null;
    /**
     * Holds the caller's map itself, so later changes made by the caller are seen by lookups.
     */
    private Map<QName, GJaxbMetaModel> allMetaModels = null;
    /**
     * Filled only by findByQname, one entry per name that has been requested and found.
     */
    private Map<QName, GJaxbEffectiveMetaModel> allEffectiveMetaModels = new ConcurrentHashMap<QName, GJaxbEffectiveMetaModel>();

    static {
        try {
            // Preparing the jaxb context for json conversion
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public MetaModelsResource(String name, Configuration conf, Map<QName, GJaxbMetaModel> allMetaModels) {
        this.name = name;
        this.allMetaModels = allMetaModels;
    }

    @POST
    @Path("/findByQName")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String findByQname(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
        System.out.println("findByQName");
        assert (user != null && user.getPassword() != null);
        String resp = null;
        try {
            // QName.valueOf reads the "{namespace}local" form, so "{ns}Context" has namespace ns;
            // a string without braces gives a name with an empty namespace.
            QName name = QName.valueOf((String) jsonObject.get("name"));
            GJaxbEffectiveMetaModel effMetaModel = allEffectiveMetaModels.get(name);
            // The check and the put are separate steps, so two simultaneous first lookups may each
            // generate the model, and the later put replaces the earlier one.
            if (effMetaModel == null) {
                GJaxbMetaModel metaModel = allMetaModels.get(name);
                if (metaModel != null) {
                    effMetaModel = MetaModelHelper.generateEffectiveMetaModel(metaModel);
                    allEffectiveMetaModels.put(name, effMetaModel);
                }
            }
            if (effMetaModel != null) {
                resp = JSONJAXBContext.getInstance().marshallAnyElement(effMetaModel);
                // The substitution is applied to each response string, so the cached object never
                // contains the application name.
                resp = resp.replace("##application_name##", this.name);
            }
            return resp;
        } catch (Exception e) {
            throw new GindWebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR, ReflectionHelper.getCurrentMethod(this));
        }
    }

}
