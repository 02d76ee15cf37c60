/*
 * Round-robin over the results stored for a key: the first call returns the first copy, and each
 * later call returns the next one, wrapping after the last. With copies A, B, C the calls return
 * A, B, C, A. synchronized keeps each read-then-update step atomic.
 */
package fr.belmerix.gind.repository.deployer.dispatch;

import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

public class SimpleSequenceDispatcherStrategy extends AbstractDispatcherStrategy {


    @Override
    public synchronized GJaxbDeployResult next(GJaxbDeployResult key) {
        // A key missing from the deploy map makes get(key) null and throws NullPointerException.
        if(currentProcessesAdress.get(key) == null)
            currentProcessesAdress.put(key,getDeployProcessesAdresses().get(key).get(0));
        else if(currentProcessesAdress.get(key) == getDeployProcessesAdresses().get(key).get(getDeployProcessesAdresses().get(key).size()-1)) {
            currentProcessesAdress.put(key,getDeployProcessesAdresses().get(key).get(0));
        }
        else
            currentProcessesAdress.put(key,getDeployProcessesAdresses().get(key).get(getDeployProcessesAdresses().get(key).indexOf(currentProcessesAdress.get(key))+1));
        return currentProcessesAdress.get(key);

    }
}
