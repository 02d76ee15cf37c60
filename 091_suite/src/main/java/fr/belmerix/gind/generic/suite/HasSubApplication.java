/*
 * Lets an application expose its own sub-applications and receive the complete application list
 * the suite builds.
 */
package fr.belmerix.gind.generic.suite;

import fr.belmerix.gind.generic.application.GenericApplicationService;

import java.util.List;

public interface HasSubApplication {
    public List<GenericApplicationService> getSubApplications();

    public void setAllSubApplications(List<GenericApplicationService> subApplications);

}
