/*
 * Launcher that starts the interpretation container with the configuration's properties, stops it,
 * and reports the container's exposed addresses and those properties. startRunner must run before
 * getInfo or stopRunner, since both use the container it creates.
 */
package fr.belmerix.gind.io.interpretation.launcher;

import fr.belmerix.gind.io.interpretation.engine.InterpretationEngineContainer;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.util.HashMap;
import java.util.Map;

public class InterpretationEngineLauncher extends AbstractLauncher {

    /**
     * Replaced by a new container on each startRunner call; null until then.
     */
    private InterpretationEngineContainer eps = null;
    /**
     * Copy of the last configuration's properties, cleared before each start so keys from an
     * earlier run do not linger; getInfo prints it.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    //--------------- Constructor ----------------

    public InterpretationEngineLauncher() {
    }

    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("Interpretation Engine Service.\n");
        res.append("Number of services exposed: " + eps.getAllAddresses().size() + "\n");
        res.append("\nList of services:\n");
        for (String address : eps.getAllAddresses()) {
            res.append("\t- " + address + "\n");
        }
        // The configuration section is left out entirely when no properties were given.
        if (!map.isEmpty()) {
            res.append("\nConfiguration:\n");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                res.append("\t" + entry.getKey() + " = " + entry.getValue() + "\n");
            }
        }
        return res.toString();
    }

    public String getName() {
        return "Interpretation Engine Service";
    }

    public String getPromptName() {
        return "interpretation-engine";
    }

    public void startRunner(Configuration conf) throws Exception {
        this.eps = new InterpretationEngineContainer();
        map.clear();
        map.putAll(conf.getProperties());
        eps.start(map);
    }

    public void stopRunner() throws Exception {
        eps.stop();
    }

}
