/*
 * Runs the detection web service as a launcher. startRunner copies the configuration properties
 * into a map and starts a new DetectionWebService with it, getInfo reports the service addresses
 * and that configuration, and stopRunner stops the service.
 */
package fr.belmerix.gind.monitoring.detection.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.monitoring.detection.DetectionWebService;

import java.util.HashMap;
import java.util.Map;

public class DetectionLauncher extends AbstractLauncher {

    private DetectionWebService detection = null;

    private Map<String, Object> map = new HashMap<>();

    @Override
    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("Detection Service." + "\n");
        // detection is set only by startRunner, so getInfo before a start throws
        // NullPointerException.
        res.append("Number of services exposed: " + detection.getAllAddresses().size() + "\n");
        res.append("\nList of services:" + "\n");
        for (String address : detection.getAllAddresses()) {
            res.append("\t- " + address + "\n");
        }
        if (!map.isEmpty()) {
            res.append("\nConfiguration:" + "\n");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                res.append("\t" + entry.getKey() + " = " + entry.getValue() + "\n");
            }
        }
        return res.toString();
    }

    public String getName() {
        return "Detection Service";
    }

    public String getPromptName() {
        return "detection-gov";
    }

    @Override
    public void startRunner(Configuration conf) throws Exception {
        detection = new DetectionWebService();
        // Clearing before copying keeps a restart from reporting properties left over from an
        // earlier configuration.
        map.clear();
        map.putAll(conf.getProperties());
        detection.start(map);
    }

    @Override
    public void stopRunner() throws Exception {
        // Needs a prior startRunner for the same reason as getInfo.
        detection.stop();
    }

}
