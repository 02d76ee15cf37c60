/*
 * Runs the service governance web service as a launcher. startRunner builds a new
 * ServiceGovWebService, copies the configuration properties into a local map and starts the server
 * with that map, and stopRunner stops it. getInfo reports the exposed addresses, the workflow
 * engines known to the ServiceGovImpl implementation and the stored properties. startRunner must
 * run before getInfo or stopRunner, because engineServer starts as null.
 */
package fr.belmerix.gind.gov.service.launcher;

import fr.belmerix.gind.gov.service.manager.ServiceGovImpl;
import fr.belmerix.gind.gov.service.manager.ServiceGovWebService;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class ServiceGovLauncher extends AbstractLauncher {

    private ServiceGovWebService engineServer = null;

    /**
     * Copy of the last configuration's properties, passed to the server and shown by getInfo.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    @Override
    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("Services Governance.\n");
        res.append("Number of services exposed: " + engineServer.getAllAddresses().size() + "\n");

        res.append("\nList of services:\n");

        for (String address : engineServer.getAllAddresses()) {
            res.append("\t- " + address + "\n");
        }

        res.append("\nWokflow Engines known:\n");
        for (String wf : engineServer.getImplementation(ServiceGovImpl.class).getWorkflowEngineKnown()) {
            res.append("\t- " + wf + "\n");
        }

        // The configuration section is printed only when at least one property was given.
        if (!map.isEmpty()) {
            res.append("\nConfiguration:\n");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                res.append("\t" + entry.getKey() + " = " + entry.getValue() + "\n");
            }
        }

        return res.toString();
    }

    @Override
    public String getName() {
        return "Service governance registry";
    }

    @Override
    public String getPromptName() {
        return "servgov";
    }

    @Override
    public void startRunner(Configuration conf) throws Exception {
        this.engineServer = new ServiceGovWebService();
        // Clearing first keeps properties from an earlier start out of this run.
        map.clear();
        map.putAll(conf.getProperties());
        this.engineServer.start(map);
    }

    @Override
    public void stopRunner() throws Exception {
        engineServer.stop();
    }
}
