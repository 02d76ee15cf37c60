/*
 * Runs the workflow engine as a WSContainer under the launcher framework. The constructor
 * registers two monitoring tasks; startRunner builds the configuration map, starts the container
 * and only then gives it to those tasks. getInfo lists the container's exposed addresses and the
 * configuration used. getInfo and stopRunner rely on startRunner having run first, since
 * engineServer is null until then.
 */
package fr.belmerix.gind.workflow.engine.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.belmerix.gind.workflow.engine.launcher.tasks.ActiveMonitoringTask;
import fr.belmerix.gind.workflow.engine.launcher.tasks.DesactiveMonitoringTask;

import java.util.HashMap;
import java.util.Map;

public class WFEngineLauncher extends AbstractLauncher {

    private WSContainer engineServer = null;
    private Map<String, Object> map = new HashMap();
    private ActiveMonitoringTask activeMonitoringTask = new ActiveMonitoringTask();
    private DesactiveMonitoringTask desactiveMonitoringTask = new DesactiveMonitoringTask();

    public WFEngineLauncher() {
        addTask(activeMonitoringTask);
        addTask(desactiveMonitoringTask);
    }

    @Override
    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("Workflow engine.\n");
        res.append("Number of services exposed: " + engineServer.getAllAddresses().size() + "\n");
        res.append("\nList of services:\n");
        for (String address : engineServer.getAllAddresses()) {
            res.append("\t- " + address + "\n");
        }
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
        return "Workflow Engine";
    }

    @Override
    public String getPromptName() {
        return "wfe";
    }

    @Override
    public void startRunner(Configuration conf) throws Exception {
        engineServer = new WSContainer();
        // Clearing first keeps a restart from carrying over keys from an earlier configuration.
        map.clear();
        map.put("serviceName", "WFEngine");
        // The default is put before the configuration properties, so a configured "serviceName"
        // replaces "WFEngine".
        map.putAll(conf.getProperties());
        engineServer.start(map);
        // The tasks receive the engine only after it has started; before that they have none.
        activeMonitoringTask.setMonitorableEngine(engineServer);
        desactiveMonitoringTask.setMonitorableEngine(engineServer);
    }

    @Override
    public void stopRunner() throws Exception {
        engineServer.stop();
    }
}
