/*
 * Serves a Dropwizard web application that exposes SensorsEventsResource for a JSON connector
 * agent. boot() stores the context and agent, reads the listener port and host from the context,
 * and writes a temporary YAML config built from a classpath template. getYmlConfig returns that
 * file's URL. When Dropwizard calls run(), the stored agent is set as the Jersey property
 * "jsonAgent" and the resource is registered, so boot() has to come first.
 */
package fr.belmerix.gind.event.producer.agent.protocol.json_connector;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;

import io.dropwizard.Application;
import io.dropwizard.Configuration;
import io.dropwizard.setup.Environment;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONConnectorManagerApplication extends Application<Configuration> {
    private static Logger LOG = LoggerFactory.getLogger(JSONConnectorManagerApplication.class.getName());
    protected URL ymlConfig = null;
    private Map<String, Object> context = null;
    private Environment environment = null;
    private JSONConnectorEventProducerAgent jsonAgent = null;
    private String host = null;
    private int port = -1;

    /**
     * The template's application port becomes the given port and the admin port the next one up,
     * so 8080 yields 8080 and 8081; the filled text goes to a fresh temp file whose canonical URL
     * is returned.
     */
    public URL generateYAML(int port) throws Exception {
        URL confYMLTemplate = Thread.currentThread().getContextClassLoader().getResource("conf/configYML-template-without-swagger.yml");
        String buffer = FileUtil.getContents(confYMLTemplate.openStream());
        buffer = buffer.replace("${applicationPort}", String.valueOf(port));
        buffer = buffer.replace("${adminPort}", String.valueOf(port + 1));
        File ymltemp = File.createTempFile("json_connector", ".yml");
        ymltemp.createNewFile();
        FileUtil.setContents(ymltemp, buffer);
        LOG.info("YML File created: " + ymltemp);
        LOG.trace("YML File content: " + buffer);
        return ymltemp.getCanonicalFile().toURI().toURL();
    }

    public void boot(Map<String, Object> context, JSONConnectorEventProducerAgent jsonAgent) throws Exception {
        try {
            this.context = context;
            this.jsonAgent = jsonAgent;
            // Only a missing key is rejected here; a non-numeric value fails in parseInt below.
            if (context.get("json_connector_listener_port") == null) {
                throw new Exception("json_connector_listener_port must be define");
            }
            this.port = Integer.parseInt(context.get("json_connector_listener_port").toString());
            // A missing host key throws a NullPointerException here, which the catch also wraps.
            this.host = context.get("host").toString();
            this.ymlConfig = generateYAML(port);
            LOG.info("ymlConfig: " + ymlConfig);
            LOG.debug("ymlConfig exist: " + (new File(ymlConfig.toURI())).exists());
        } catch (Exception e) {
            // Every failure, checked or unchecked, leaves boot() as an UncheckedException wrapping
            // the cause.
            throw new UncheckedException(e);
        }
    }

    public String getPrettyAddress() {
        // Until boot() has run, host is null and port is -1.
        return "http://" + IPUtil.createPrettyHost(host, port, null);
    }

    @Override
    public void run(Configuration configuration, Environment environment) throws Exception {
        // Only add the resources
        this.environment = environment;
        // boot() must run before Dropwizard calls run(), or the resource reads a null agent.
        this.environment.jersey().property("jsonAgent", jsonAgent);
        this.environment.jersey().register(new SensorsEventsResource());
    }

    public URL getYmlConfig() {
        return ymlConfig;
    }
}
