/*
 * Supplies the plugin base class with classpath URLs for UML metamodel XML resources (three
 * package files, one metamodel and one domain), each resolved through the current thread's context
 * class loader.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginUMLMetaModel extends AbstractMetaModelPlugin {

    public static String UML_NAMESPACE = "http://fr.belmerix.gind/uml-model";

    @Override
    public List<URL> getPackages() {
        // Lookups repeat on every call. A resource missing from the classpath becomes a null list
        // element rather than an exception, and Arrays.asList returns a fixed-size list.
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/uml_meta_model/UMLClass_Package.xml"),
        Thread.currentThread().getContextClassLoader().getResource("model/uml_meta_model/UMLAssociation_Package.xml"),
		Thread.currentThread().getContextClassLoader().getResource("model/uml_meta_model/UMLPackage_Package.xml"));
    }

    @Override
    public List<URL> getMetaModels() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/uml_meta_model/UML_MetaModel.xml"));
    }

    @Override
    public List<URL> getDomains() {
        return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/uml_meta_model/UML_Domain.xml"));
    }
}
