/*
 * Plugs the CrizLab connector application into the launcher framework. startRunner picks a
 * configuration, boots the application with it and runs it as a server on its YAML file.
 * stopRunner stops the application and swaps in a fresh instance so that a later start works on a
 * new object.
 */
package fr.belmerix.gind.crizinnov.launcher;

import fr.belmerix.gind.crizinnov.RioCrizLabConnectorApplication;
import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;

import java.io.File;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RIOCrizLabLauncher extends AbstractLauncher {

    private static Logger LOG = LoggerFactory.getLogger(RIOCrizLabLauncher.class.getName());

    private RioCrizLabConnectorApplication runner = new RioCrizLabConnectorApplication();

    public RIOCrizLabLauncher() throws Exception {
        super();
    }

    @Override
    public String getPromptName() {
        return "r-io-CrizLab-connector";
    }

    @Override
    public void startRunner(Configuration conf) throws Exception {
        // its own settings, in the file that "conf-r-io-CrizLab-connector" names beside the configuration
        if (conf.getProperties().get("conf-" + getPromptName()) != null) {
            // new URL(base, spec) resolves the named file against the main configuration's URL, so
            // a base of file:/etc/app/main.properties with a value of crizlab.properties reads
            // file:/etc/app/crizlab.properties.
            conf = new Configuration(new URL(conf.getUrl(), (String) conf.getProperties().get("conf-" + getPromptName())));
        }
        runner.boot(conf);
        // boot runs first with the chosen configuration, and the YAML path is made canonical
        // before it is passed after "server".
        runner.run("server", new File(runner.getYmlConfig().toURI()).getCanonicalFile().toString());
    }

    /**
     * Stops the connector application.
     */
    @Override
    public void stopRunner() throws Exception {
        runner.stop();
        // A new instance means the next startRunner never boots the object that was just stopped.
        runner = new RioCrizLabConnectorApplication();
    }

    @Override
    public String getName() {
        return "R-IO CrizLab Connector";
    }

    @Override
    public String getInfo() {
        StringBuffer res = new StringBuffer();
        res.append("R-IO CrizLab Connector informations:\n");
        res.append("None\n");
        return res.toString();
    }
}
