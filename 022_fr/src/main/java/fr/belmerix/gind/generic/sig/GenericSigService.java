/*
 * Adds the SIG features to the users service once the inherited run is done. It sets the context's
 * "redirect" entry to "Sig" and turns on the pub/sub servlet. It then swaps the application
 * context resource for a SIG context resource on the same path. If a command port is configured,
 * it starts a SOAP command server there. The server field keeps that SOAP server from doRun until
 * stop, which shuts it down before the parent stops.
 */
package fr.belmerix.gind.generic.sig;

import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.generic.application.resources.ApplicationContextResource;
import fr.belmerix.gind.generic.application.utils.RestResourceManager;
import fr.belmerix.gind.generic.sig.resources.SigContextResource;
import fr.belmerix.gind.generic.sig.soap.SigCommandImpl;
import fr.belmerix.gind.users.UsersService;
import fr.weltavo.emac.sig.command.SigCommand;

import io.dropwizard.setup.Environment;

import java.util.Map;

public class GenericSigService extends UsersService {

    /**
     * Stays null when no sigCommandServicePort property is set, so stop must check it before
     * calling server.stop().
     */
    private Server server = null;

    public GenericSigService() throws Exception {
        super();
    }

    public GenericSigService(Map<String, Object> context) throws Exception {
        super(context);
    }

    @Override
    public void doRun(io.dropwizard.Configuration configuration, Environment environment, RestResourceManager resourcesManager) throws Exception {
        super.doRun(configuration, environment, resourcesManager);
        // Set after super.doRun, so this value replaces any "redirect" entry the parent run
        // already put in the context.
        context.put("redirect", "Sig");
        // the topic globalSigEvent of the pages, to which SigCommand pushes
        activatePubSubServerServlet(environment);
        // the SIG context takes the place of the application context, on the same path
        resourcesManager.getResources().removeIf(r -> r.getClass().equals(ApplicationContextResource.class));
        resourcesManager.addResource(new SigContextResource(application, context, conf));

        if (conf.getProperties().get("sigCommandServicePort") != null) {
            server = CXFServerHelper.getService("http://0.0.0.0:" + (String) conf.getProperties().get("sigCommandServicePort") + "/SigCommandService", SigCommand.class, new SigCommandImpl(conf.getPort()));
            server.start();
        }
    }

    @Override
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
        // Own server first, then parent teardown.
        super.stop();
    }
}
