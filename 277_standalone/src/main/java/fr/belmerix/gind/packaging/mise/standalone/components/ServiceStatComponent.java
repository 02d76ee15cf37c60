package fr.belmerix.gind.packaging.mise.standalone.components;

import fr.belmerix.gind.packager.component.GindComponent;

/**
 * Component registered under the name "gind-service-statistic", with every other behaviour
 * inherited from GindComponent.
 */
public class ServiceStatComponent extends GindComponent {
    @Override
    public String getName() {
        return "gind-service-statistic";
    }
}
