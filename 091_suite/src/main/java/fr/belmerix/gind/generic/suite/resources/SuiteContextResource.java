/*
 * Serves the suite's context over JAX-RS and publishes the list of plugged applications. The
 * constructor turns the valid applications into a GJaxbApplications summary and stores it in the
 * shared context under "pluggedApplications". It then builds a flat list that includes
 * sub-applications and hands that list to every HasSubApplication. Each application's context also
 * receives a summary of the flat list under "allPluggedApplications". globalcontext marks the
 * redirect as "Suite" and then delegates to the inherited handler.
 */
package fr.belmerix.gind.generic.suite.resources;

import fr.belmerix.gind.application.model.GJaxbApplication;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.generic.application.GenericApplicationService;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.suite.HasSubApplication;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.suite.model.GJaxbApplications;
import fr.belmerix.gind.suite.model.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/{genericApplication}/context")
@Produces(MediaType.APPLICATION_JSON)
public class SuiteContextResource extends ApplicationContextResource {
    private GJaxbApplications applications = null;
    private Configuration conf = null;

    static {
        try {
            // Registers the suite model's ObjectFactory with the JSON JAXB context; a failure
            // aborts class initialization with a RuntimeException.
            JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
        } catch (SOAException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * The context argument is written to here, so it must be a mutable map.
     */
    public SuiteContextResource(GJaxbApplication application, Map<String, Object> context, List<GenericApplicationService> applications, Configuration conf) {
        super(application, context, conf);
        this.applications = createApplications(applications);
        this.conf = conf;
        context.put("pluggedApplications", this.applications);
        // check if there is a hasSubApplication that need to know all applications
        List<HasSubApplication> subApps = new ArrayList<HasSubApplication>();
        List<GenericApplicationService> subApplications = new ArrayList<GenericApplicationService>();
        // A container's sub-applications come before the container itself. For example, [A, B with
        // S1 and S2] becomes [A, S1, S2, B].
        for (GenericApplicationService app : applications) {
            if (app instanceof HasSubApplication) {
                subApplications.addAll(((HasSubApplication) app).getSubApplications());
                subApps.add((HasSubApplication) app);
                subApplications.add(app);
            } else {
                subApplications.add(app);
            }

        }
        // give every HasSubApplication the full list of applications
        subApps.forEach(subApp -> subApp.setAllSubApplications(subApplications));

        // expose all applications, sub-applications included, in each application's context
        for (GenericApplicationService app : applications) {
            // An existing entry is kept. Each application that lacks one gets its own freshly
            // built summary of the flat list.
            if (app.getContext().get("allPluggedApplications") == null) {
                app.getContext().put("allPluggedApplications", createApplications(subApplications));
            }
        }

    }

    /**
     * Applications without a carousel get only a name and an icon; their URL, description and
     * image stay unset.
     */
    public static GJaxbApplications createApplications(List<GenericApplicationService> applications) {
        GJaxbApplications apps = new GJaxbApplications();

        for (GenericApplicationService app : applications) {
            fr.belmerix.gind.suite.model.GJaxbApplication appJaxb = new fr.belmerix.gind.suite.model.GJaxbApplication();
            appJaxb.setName(app.getApplication().getTitle());
            appJaxb.setIcon(app.getApplication().getFaviconIco());
            if (app.getApplication().getCarousel() != null) {
                Integer proxyPort = null;
                if (app.getConfiguration().getProperties().get("proxy-port") != null) {
                    // proxy-port must be a decimal string; any other value makes parseInt throw
                    // and the whole summary fails.
                    proxyPort = Integer.parseInt((String) app.getConfiguration().getProperties().get("proxy-port"));
                }

                // The host part comes from IPUtil.createPrettyHost using host, port and the
                // optional proxy port, and the carousel page path is trimmed before joining.
                appJaxb.setUrl("http://" + IPUtil.createPrettyHost(app.getConfiguration().getHost(), app.getConfiguration().getPort(), proxyPort) + app.getApplication().getCarousel().getShortMainPageUrl().trim());
                appJaxb.setDescription(app.getApplication().getCarousel().getDescription());
                appJaxb.setImage(app.getApplication().getCarousel().getImage());
            }
            apps.getApplication().add(appJaxb);
        }

        return apps;
    }

    @Override
    @GET
    @Path("/globalcontext")
    public Map<String, Object> globalcontext() throws Exception {
        // The shared context's redirect is overwritten on every request before the parent builds
        // its response.
        context.put("redirect", "Suite");

        return super.globalcontext();
    }

}
