/*
 * Lets the shared launcher run the witness command web service. startRunner copies the
 * configuration into a map and starts a new server with it; getInfo lists that map, and stopRunner
 * stops the server.
 */
package fr.belmerix.gind.witnesscommand.api.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.witnesscommand.api.WitnessCommandApiWebService;

import java.util.HashMap;
import java.util.Map;

public class WitnessCommandApiLauncher extends AbstractLauncher {
    private WitnessCommandApiWebService witnessServer = null;
    private Map<String, Object> map = new HashMap<String, Object>();

    @Override
    public String getInfo() {
        StringBuffer res = new StringBuffer();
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
        return "Witness Command Api";
    }

    @Override
    public String getPromptName() {
        return "witness";
    }

    @Override
    public void startRunner(Configuration conf) throws Exception {
        witnessServer = new WitnessCommandApiWebService();
        // Clearing first drops keys from an earlier start, so getInfo shows only the current
        // configuration.
        map.clear();
        map.putAll(conf.getProperties());
        witnessServer.start(map);
    }

    @Override
    public void stopRunner() throws Exception {
        // Requires a prior startRunner, since witnessServer is null until then.
        witnessServer.stop();
    }
}
