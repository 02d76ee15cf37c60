/*
 * Packager whose only own behaviour is reporting the display name "Ingest-Funnel Standalone
 * Installer"; everything else comes from AbstractPackager.
 */
package fr.belmerix.gind.packaging.mise.standalone;

import fr.belmerix.gind.packager.AbstractPackager;

public class MiseStandaloneInstaller extends AbstractPackager {
    @Override
    public String getName() {
        return "Ingest-Funnel Standalone Installer";
    }
}
