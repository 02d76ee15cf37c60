/*
 * Describes an embedded MongoDB server to the packager. The distribution folder name depends on
 * the host OS, and all paths sit under DEFAULT_COMPONENT_PATH plus "mongodb-embedded-" and
 * getVersion(). Startup runs the mongod binary with "-f" pointing at the conf file. Shutdown reads
 * bind_ip and port from that same conf file, sends the admin "shutdown" command, and then deletes
 * the data directory.
 */
package fr.belmerix.gind.packaging.mise.standalone.components;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.packager.component.AbstractComponent;
import fr.belmerix.gind.packager.component.OthersComponent;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.bson.Document;

public class MongoDBComponent extends OthersComponent {
    private String windowsName = "mongodb-win32-x86_64-2008plus-2.4.3";
    private String linuxName = "mongodb-linux-x86_64-2.4.6";

    @Override
    public String getName() {
        // The choice is made per call, so getLocation and getStartupFiles follow whichever OS the
        // code runs on.
        if (OSValidator.isWindows()) {
            return windowsName;
        }
        return linuxName;
    }

    @Override
    public URL getLocation() throws Exception {
        return new File(AbstractComponent.DEFAULT_COMPONENT_PATH + "mongodb-embedded-" + getVersion() + "/distrib/" + getName()).toURI().toURL();
    }

    @Override
    public URL getConfigurationFile() throws Exception {
        return new File(AbstractComponent.DEFAULT_COMPONENT_PATH + "mongodb-embedded-" + getVersion() + "/conf/mongodb.conf").toURI().toURL();
    }

    @Override
    public Map<OS, URL> getStartupFiles() throws Exception {
        Map<OS, URL> map = new HashMap<>();
        map.put(OS.Win64, new File(new File(getLocation().toURI()), "bin/mongod.exe").toURI().toURL());
        // The Linux path is built, and setExecutable attempted, even on Windows; its boolean
        // result is ignored, so a missing file does not fail here.
        File linuxFile = new File(new File(getLocation().toURI()), "bin/mongod");
        linuxFile.setExecutable(true);
        map.put(OS.Linux, linuxFile.toURI().toURL());
        return map;
    }

    @Override
    public Map<OS, URL> getStopFiles() throws Exception {
        Map<OS, URL> map = new HashMap<>();
        // Win64 maps to null and Linux has no entry, so no stop script is offered; shutdown goes
        // through runSpecificShutdownProcess instead.
        map.put(OS.Win64, null);
        return map;
    }

    @Override
    public URL getLockFile() throws Exception {
        return null;
    }

    @Override
    public List<AbstractComponent.Param> getStartupParams() throws Exception {
        return Arrays
                .asList(new Param(this, "-f", "../../../conf/mongodb.conf"));
    }

    @Override
    public boolean hasASpecificShutdownProcess() {
        return true;
    }

    @Override
    public void runSpecificShutdownProcess() throws Exception {
        // Read properties
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(new File(getConfigurationFile().toURI()))) {
            props.load(in);
        }
        String host = props.getProperty("bind_ip");
        // Throws NumberFormatException if "port" is missing or not numeric, before any connection
        // is tried.
        int port = Integer.parseInt(props.getProperty("port"));

        MongoClient client = MongoClients.create("mongodb://" + host + ":" + port);
        try {
            client.getDatabase("admin").runCommand(new Document("shutdown", 1));
        } finally {
            // Closing in finally releases the client even when the shutdown command throws.
            client.close();
        }

        // Reached only if the shutdown command returns without throwing, so a failed shutdown
        // leaves the data directory in place.
        FileUtils.deleteDirectory(new File(AbstractComponent.DEFAULT_COMPONENT_PATH + "mongodb-embedded-" + getVersion() + "/data/"));
    }
}
