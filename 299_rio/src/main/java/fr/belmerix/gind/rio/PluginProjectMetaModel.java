/*
 * Supplies the modeler plugin with a single project metamodel resource from the classpath, and
 * empty package and domain lists.
 */
package fr.belmerix.gind.rio;

import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

public class PluginProjectMetaModel extends AbstractMetaModelPlugin {

  public static String PROJECT_NAMESPACE = "http://fr.belmerix.gind/iosuite/project";

  @Override
  public List<URL> getPackages() {
    return Arrays.asList();
  }

  @Override
  public List<URL> getMetaModels() {
    // The lookup uses the current thread's context class loader, and a missing resource gives a
    // one-element list holding null, not an empty list.
    return Arrays.asList(Thread.currentThread().getContextClassLoader().getResource("model/project/Project_MetaModel.xml"));
  }

  @Override
  public List<URL> getDomains() {
    return Arrays.asList();
  }
}
