/*
 * Component registered under the name "gind-job-scheduler", with every other behaviour inherited
 * from GindComponent.
 */
package fr.belmerix.gind.packaging.mise.standalone.components;

import fr.belmerix.gind.packager.component.GindComponent;

public class JobSchedulerComponent extends GindComponent {

    public String getName() {
        return "gind-job-scheduler";
    }
}
