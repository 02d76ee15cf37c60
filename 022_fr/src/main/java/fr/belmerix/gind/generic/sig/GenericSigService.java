package fr.belmerix.gind.generic.sig;

import com.yammer.dropwizard.config.Configuration;
import com.yammer.dropwizard.config.Environment;

import fr.belmerix.gind.commons.utils.cxf.CXFServerHelper;
import fr.belmerix.gind.commons.utils.cxf.Server;
import fr.belmerix.gind.generic.sig.resources.SigContextResource;
import fr.belmerix.gind.generic.sig.soap.SigCommandImpl;
import fr.belmerix.gind.users.UsersService;
import fr.weltavo.emac.sig.command.SigCommand;

import java.util.Map;

public class GenericSigService extends UsersService {

    public GenericSigService() {
        super();
    }

    public GenericSigService(Map<String, Object> context) {
        super(context);
    }

    @Override
    public void run(Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);
        context.put("redirect", "Sig");
        environment.addResource(new SigContextResource(application, context));

        if (conf.getProperties().get("sigCommandServicePort") != null) {
            Server server = CXFServerHelper.getService("http://0.0.0.0:" + (String) conf.getProperties().get("sigCommandServicePort") + "/SigCommandService", SigCommand.class, new SigCommandImpl(configuration.getHttpConfiguration().getPort()));
            server.start();
        }
    }
}
