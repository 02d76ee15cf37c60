/*
 * Supplies only the prompt name prorisksuite; everything else about launching is inherited from
 * SuiteLauncher.
 */
package fr.belmerix.gind.orkid.suite.launcher;

import fr.belmerix.gind.generic.suite.launcher.SuiteLauncher;

public class ProriskSuiteLauncher extends SuiteLauncher {

    public ProriskSuiteLauncher() throws Exception {
        super();
    }

    public String getPromptName() {
        return "prorisksuite";
    }
}
