/*
 * Deploys one process zip to every configured workflow engine. The list of results is stored in
 * the strategy's shared map under the first result, so later calls can be spread over the copies.
 * The constructor needs a context holding the engines and a strategy class name; without one,
 * strategy stays null and deploy, undeploy and next throw NullPointerException. undeploy finds the
 * entry by service QName, undeploys everywhere and then drops the entry. next asks the strategy
 * which copy to use.
 */
package fr.belmerix.gind.repository.deployer.dispatch;

import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbProperty;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;
import fr.belmerix.gind.we.deployer.GJaxbUndeployResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DispatcherManager {
    private static Logger LOG = LoggerFactory.getLogger(DispatcherManager.class);
    private AbstractDispatcherStrategy strategy = null;
    protected Map<String,WorkflowClientDeployer> workflowEngineDeployerClients = new HashMap<String,WorkflowClientDeployer>();

    /**
     * "workflowEngines" is read through toString as JSON array text whose objects each carry "url"
     * and "name".
     */
    public DispatcherManager(Map<String, Object> context) throws Exception {
        if(context != null && context.get("workflowEngines") != null) {
            JSONArray array = new JSONArray(context.get("workflowEngines").toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject weUrl = array.getJSONObject(i);
                String url = weUrl.getString("url").trim()+"_deployerService";
                String name = weUrl.getString("name").trim();
                // With duplicate names the first engine is kept and later entries are ignored.
                if(workflowEngineDeployerClients.get(name) == null)
                    workflowEngineDeployerClients.put(name,new WorkflowClientDeployer(url));
            }
            // Only checked when assertions are enabled with -ea.
            assert(workflowEngineDeployerClients.size() > 0): "No workflow engine setted !!!";
            String strategyClassName = (String) context.get("dispatcher-strategy");

            // The named class needs a public no-argument constructor and must extend
            // AbstractDispatcherStrategy; a missing key makes Class.forName throw
            // NullPointerException.
            strategy = (AbstractDispatcherStrategy) Class.forName(strategyClassName).newInstance();
        }
    }

    /**
     * Engines are visited in HashMap order, and the first result collected becomes the key. A
     * failure on any engine aborts with RuntimeException, leaving engines already deployed in
     * place and the map unchanged. With no engines, res.get(0) throws IndexOutOfBoundsException.
     */
    public GJaxbDeployResult deploy(File zip, List<GJaxbProperty> properties) {
        List<GJaxbDeployResult> res = Collections.synchronizedList(new ArrayList<GJaxbDeployResult>());
        workflowEngineDeployerClients.values().stream().forEach(w -> {
            try {
                res.add(w.deploy(zip,properties));
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        });
        strategy.getDeployProcessesAdresses().put(res.get(0),res);
        return res.get(0);
    }

    public GJaxbUndeployResponse undeploy(QName processQName){
        Map.Entry<GJaxbDeployResult, List<GJaxbDeployResult>> entryFound = null;
        // If several keys share the QName, the last one met in iteration wins.
        for (Map.Entry<GJaxbDeployResult, List<GJaxbDeployResult>> entry : strategy.getDeployProcessesAdresses().entrySet()) {
            if(entry.getKey().getServiceQName().equals(processQName)) {
                entryFound = entry;
            }
        }
        if(entryFound == null) {
            throw new IllegalArgumentException("No deployed process found for: " + processQName);
        }
        GJaxbDeployResult resultKey = entryFound.getKey();
        List<GJaxbUndeployResponse> res = Collections.synchronizedList(new ArrayList<GJaxbUndeployResponse>());
        // Every engine receives the same request, built from the key result returned by the first
        // engine.
        workflowEngineDeployerClients.values().stream().forEach(w -> {
            try {
                GJaxbUndeploy undeploy = new GJaxbUndeploy();
                undeploy.setRequest(resultKey);
                res.add(w.undeploy(undeploy));
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        });
        // The entry is removed only after all engines succeed, so a failure leaves it mapped.
        strategy.getDeployProcessesAdresses().remove(resultKey);
        return res.get(0);
    }

    /**
     * The key must be a result returned by deploy, because the strategy looks it up in the shared
     * map.
     */
    public GJaxbDeployResult next(GJaxbDeployResult key){
        GJaxbDeployResult wcd = strategy.next(key);
        LOG.debug("Send on workflow engine: "+wcd.getEndpointAddress());
        return wcd;
    }

    public List<WorkflowClientDeployer> getWorkflowEngineDeployerClients() {
        // Returns a new list, while getWorkflowEngines below exposes the live map itself.
        return new ArrayList<WorkflowClientDeployer>(workflowEngineDeployerClients.values());
    }

    public Map<String,WorkflowClientDeployer> getWorkflowEngines() {
        return workflowEngineDeployerClients;
    }

}
