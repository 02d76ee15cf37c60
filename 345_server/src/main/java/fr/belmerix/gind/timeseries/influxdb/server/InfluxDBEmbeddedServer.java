/*
 * Wraps an embedded InfluxDB 1.7.6 server whose HTTP and UDP ports come from a context map,
 * storing data under ./target/influxdb_data and the extracted binary under the user's home
 * repository. The constructor only builds the server, and start and stop drive it. Stop also wipes
 * the data directory and force-kills any leftover extracted influxd process. Backup zips the data
 * subdirectories, and restore stops, wipes, unzips a stream into the data directory and starts
 * again. Start and stop lock on the server object, so both need a fully built instance.
 */
package fr.belmerix.gind.timeseries.influxdb.server;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.commons.utils.process.ProcessHelper;
import fr.belmerix.gind.launcher.Configuration;

import io.apisense.embed.influx.InfluxServer;
import io.apisense.embed.influx.configuration.InfluxConfigurationWriter;
import io.apisense.embed.influx.configuration.InfluxVersion;
import io.apisense.embed.influx.configuration.VersionConfiguration;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;

import net.lingala.zip4j.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfluxDBEmbeddedServer {
    private static Logger LOG = LoggerFactory.getLogger(InfluxDBEmbeddedServer.class);

    /**
     * Read for the "influxdb-http-port", "influxdb-udp-port" and "host" keys; only "host" is used
     * after construction, in start's log line.
     */
    private Map<String, Object> context = null;

    private InfluxServer server = null;
    /**
     * Stays -1 only until the constructor parses the port from the context.
     */
    private int httpPort = -1;

    private int udpPort = -1;

    private File influxData = new File("./target/influxdb_data");

    public InfluxDBEmbeddedServer(Configuration conf) throws Exception {
        this(conf.getMapObjects());
    }

    public InfluxDBEmbeddedServer(Map<String, Object> context) throws Exception {
        this.context = context;
        InfluxServer.Builder builder = new InfluxServer.Builder();

        // A missing key throws NullPointerException and a non-numeric value throws
        // NumberFormatException, so no server gets built.
        httpPort = Integer.parseInt(context.get("influxdb-http-port").toString());
        udpPort = Integer.parseInt(context.get("influxdb-udp-port").toString());
        LOG.debug("http port: " + httpPort);
        LOG.debug("udp port: " + udpPort);

        influxData.mkdirs();
        InfluxConfigurationWriter influxConfig = new InfluxConfigurationWriter.Builder().setDataPath(influxData)
                .setHttp(httpPort).setUdp(udpPort).build();

        String userHomeDirectoryName = System.getProperty("user.home");
        File userHomeDirectory = new File(userHomeDirectoryName);

        File embeddedInfluxRepository = new File(userHomeDirectory, "/gindRepository/embeddedInfluxDB/");
        embeddedInfluxRepository.mkdirs();
        builder.setStorePath(embeddedInfluxRepository);
        builder.setInfluxConfiguration(influxConfig);
        builder.setVersionConfig(VersionConfiguration.fromRuntime(InfluxVersion.V1_7_6));

        server = builder.build();
    }

    public void start() throws Exception {
        synchronized (server) {
            server.start();
            // Waits a fixed five seconds while still holding the lock, so a concurrent stop or
            // restore blocks until the wait ends.
            Thread.sleep(5000);
            LOG.info("influxdb server started at: "
                    + IPUtil.createPrettyHost(this.context.get("host").toString(), this.httpPort, -1));
        }
    }

    public void stop() throws Exception {
        synchronized (server) {
            server.stop();
            // Stopping also deletes the data directory, so any data not saved by backup first is
            // lost.
            deleteOldInfluxDBIfExist();
            LOG.info("EMBEDDED INFLUX-DB SERVER STOPPED");
        }
    }

    /**
     * Static so cleanup can run without an instance. It deletes the data, kills any process
     * matching the extracted binary's name, waits, then deletes that binary from the temp
     * directory.
     */
    public static void deleteOldInfluxDBIfExist() throws Exception {
        FileUtil.deleteDirectory(new File("./target/influxdb_data"));
        // If there was and old influxdb process.
        Optional<ProcessHandle> ph = null;
        if (OSValidator.isWindows()) {
            ph = ProcessHelper.findProcess(".*extract-.*influxd.exe");
        } else {
            ph = ProcessHelper.findProcess(".*extract-.*influxd");
        }
        if (ph.isPresent()) {
            Runtime rt = Runtime.getRuntime();
            if (OSValidator.isWindows()) {
                rt.exec("taskkill /F /PID " + ph.get().pid());
            } else {
                rt.exec("kill -9 " + ph.get().pid());
            }
        }
        // Gives the killed process a second to exit before its executable file is deleted.
        Thread.sleep(1000);
        File influxdbExe = null;
        if (OSValidator.isWindows()) {
            influxdbExe = new File(System.getProperty("java.io.tmpdir"),
                    "extract-" + System.getProperty("user.name") + "-influxd.exe");
        } else {
            influxdbExe = new File(System.getProperty("java.io.tmpdir"),
                    "extract-" + System.getProperty("user.name") + "-influxd");
        }

        if (influxdbExe != null && influxdbExe.exists()) {
            // The boolean result of delete is ignored, so a failed deletion passes silently.
            influxdbExe.delete();
        }
    }

    public File backup() throws Exception {
        // Folders are added to this archive one by one in the loop below.
        ZipFile zipfile = new ZipFile("./target/influxdb_data.zip");
        File[] subDir = influxData.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.isDirectory() && pathname.getParentFile() != influxData) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        for (int i = 0; i < subDir.length; i++) {
            zipfile.addFolder(subDir[i]);
        }

        // Returns a File for the same path the ZipFile above wrote to.
        File zip = new File("./target/influxdb_data.zip");
        return zip;
    }

    public void restore(File zip) throws Exception {
        restore(zip.toURI().toURL().openStream());
    }

    public void restore(InputStream is) throws Exception {
        // The server is stopped before its files are wiped and replaced. The stream is not closed
        // here.
        stop();
        deleteOldInfluxDBIfExist();
        server.cleanup();
        // Unpacks the archive into the data directory that the configuration points the server at.
        ZipUtil.unZip(is, influxData);
        start();
    }

}
