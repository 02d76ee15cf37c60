/*
 * Component registered under the name "gind-echo-transform", with every other behaviour inherited
 * from GindComponent.
 */
package fr.belmerix.gind.packaging.mise.standalone.components;

import fr.belmerix.gind.packager.component.GindComponent;

public class MacroTransformComponent extends GindComponent {
    @Override
    public String getName() {
        return "gind-echo-transform";
    }
}
