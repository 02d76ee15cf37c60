/*
 * Defines a modeler service that supplies its own name and HTML page path, and leaves context
 * handling, booting and Dropwizard startup to GenericModelerService.
 */
package fr.belmerix.gind.modeler.bprim;

import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.GenericModelerService;

import io.dropwizard.setup.Environment;

import java.util.HashMap;
import java.util.Map;

public class BprimModelerService extends GenericModelerService {

    /**
     * Passes an empty HashMap so the parent always gets a non-null, mutable context.
     */
    public BprimModelerService() throws Exception {
        this(new HashMap<String, Object>());
    }

    public BprimModelerService(Map<String, Object> context) throws Exception {
        super(context);
    }

    public String getName() {
        return "bprim_modeler";
    }

    /**
     * Points at the page packaged under the webjars resource path.
     */
    public String getShortPath() {
        return "/webjars/gind/bprim_modeler/bprim_modeler.html";
    }

    @Override
    public void boot(Configuration conf) throws Exception {
        super.boot(conf);
    }

    /**
     * Only delegates, so the parent's setup still runs for this service.
     */
    @Override
    public void run(io.dropwizard.Configuration configuration, Environment environment) throws Exception {
        super.run(configuration, environment);
    }

}
