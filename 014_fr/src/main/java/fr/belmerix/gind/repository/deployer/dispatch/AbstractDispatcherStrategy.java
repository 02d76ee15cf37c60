/*
 * Base for strategies that choose which engine's copy of a deployed process gets the next call.
 * deployProcessesAdresses maps a key deploy result to the results from all engines, and
 * currentProcessesAdress records the last pick for each key.
 */
package fr.belmerix.gind.repository.deployer.dispatch;

import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractDispatcherStrategy {
    private Map<GJaxbDeployResult, List<GJaxbDeployResult>> deployProcessesAdresses = Collections.synchronizedMap(new HashMap<GJaxbDeployResult, List<GJaxbDeployResult>>());
    protected Map<GJaxbDeployResult, GJaxbDeployResult> currentProcessesAdress = Collections.synchronizedMap(new HashMap<GJaxbDeployResult, GJaxbDeployResult>());

    public abstract GJaxbDeployResult next(GJaxbDeployResult key);

    public Map<GJaxbDeployResult, List<GJaxbDeployResult>> getDeployProcessesAdresses() {
        return deployProcessesAdresses;
    }

}
