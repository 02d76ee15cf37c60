/*
 * Supplies a meta-model plugin with XML resources found through the current thread's context class
 * loader: one package file, one meta-model file and one extension file, with no domain files.
 */
package fr.belmerix.gind.rio.extension.animal;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginAnimalModel extends AbstractMetaModelPlugin {

    @Override
    public List<URL> getPackages() {
        // The resource is looked up again on each call, and a missing file gives a one-element
        // list holding null.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/extension_animal_model/AnimalContextAndPartners_Package.xml")
        );
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(
                Thread.currentThread().getContextClassLoader().getResource("model/extension_animal_model/Animal_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        // Returns an immutable empty list.
        return List.of();
    }

    @Override
    public List<URL> getExtensions() {
        return Arrays.asList(
                Thread.currentThread().getContextClassLoader().getResource("model/extension_animal_model/Animal_Extension.xml")
        );
    }
}
